/*
 * Shows a paged list of popular-science articles in a vertical RecyclerView, driven by
 * PopularScienceViewModel. First start and pull-to-refresh ask for a fresh list. Scrolling to the
 * bottom asks for the next page. Results return through the view model's uiState flow, which
 * handleState collects in lifecycleScope before the first request is sent. NEW_DATA replaces the
 * list, MORE_DATA appends to it, and NO_MORE_DATA stops further paging. Two flags, shared by the
 * scroll listener and the collector, block a new page request while one is pending or after the
 * end is reached.
 */
package com.solmevex.ztqzj.module.home.v2.ui.activity

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqcorelib.core.utils.toast
import com.solmevex.ztqzj.module.home.v2.ui.adapter.PopularScienceAdapter
import com.solmevex.ztqzj.module.home.v2.ui.viewmodel.PopularScienceViewModel
import com.solmevex.ztqzj.module.home.v2.ui.viewmodel.PopularScienceViewModel.ArticleState.MORE_DATA
import com.solmevex.ztqzj.module.home.v2.ui.viewmodel.PopularScienceViewModel.ArticleState.NEW_DATA
import com.solmevex.ztqzj.module.home.v2.ui.viewmodel.PopularScienceViewModel.ArticleState.NO_MORE_DATA

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.calletia.qxjcfw.digitalmeteorology.databinding.ActivityPopularScienceBinding

@AndroidEntryPoint
class PopularScienceActivity :
    Hilt_PopularScienceActivity<ActivityPopularScienceBinding>() {
    /**
     * Set true by each request and cleared only when a GetPopularScienceList event arrives; while
     * it is true, the scroll listener sends no page request.
     */
    private var isLoading = false
    /**
     * Set once NO_MORE_DATA arrives and reset only by getNewArticleList, so a refresh turns paging
     * back on.
     */
    private var isNoMoreData = false
    private val viewModel: PopularScienceViewModel by viewModels()
    private val popularScienceAdapter = PopularScienceAdapter()

    override fun initContentViewBinding(): ActivityPopularScienceBinding {
        return ActivityPopularScienceBinding.inflate(inflater())
    }

    override fun initTitle(): String {
        return "气象科普"
    }

    override fun initContentView() {
        with(contentBinding.rvList) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // With no item animator, submitting a replaced or extended list shows no change
            // animations.
            itemAnimator = null
            adapter = popularScienceAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // canScrollVertically(1) is false only at the bottom edge, and checking it
                        // only when scrolling goes idle triggers one request per stop rather than
                        // one per scroll frame.
                        if (!recyclerView.canScrollVertically(1) && !isLoading && !isNoMoreData) {
                            getMoreArticleList()
                        }
                    }
                }
            })
        }
        // 刷新
        contentBinding.swipeRefresh.setOnRefreshListener {
            getNewArticleList()
        }
        handleState()
        getNewArticleList()
    }

    private fun handleState() {
        viewModel.uiState.onEach { event ->
            when (event) {
                is PopularScienceViewModel.UiState.GetPopularScienceList -> {
                    // Cleared for every list event, including NO_MORE_DATA, so both the paging
                    // lock and the refresh spinner end on any reply.
                    isLoading = false
                    contentBinding.swipeRefresh.isRefreshing = false
                    when (event.state) {
                        NEW_DATA -> {
                            popularScienceAdapter.submitList(event.list)
                        }

                        MORE_DATA -> {
                            // Builds a new list of the old items followed by the new ones (10
                            // shown plus 10 received gives 20) and submits that for diffing.
                            val currentList = popularScienceAdapter.currentList.toMutableList()
                            popularScienceAdapter.submitList(currentList + event.list)
                        }

                        NO_MORE_DATA -> {
                            isNoMoreData = true
                            toast("没有更多数据")
                        }
                    }
                }
            }
        }.launchIn(lifecycleScope)
    }

    private fun getNewArticleList() {
        isLoading = true
        // A refresh starts again from the first page, so an earlier end-of-data must no longer
        // block paging.
        isNoMoreData = false
        viewModel.getNewArticleList()
    }

    private fun getMoreArticleList() {
        isLoading = true
        viewModel.getMoreArticleList()
    }
}
