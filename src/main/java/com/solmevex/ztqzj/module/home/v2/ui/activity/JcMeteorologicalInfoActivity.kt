/*
 * Shows meteorological-info files grouped into columns, with one column's files listed at a time.
 * The column list arrives as a parcelable intent extra, and each column becomes a radio button in
 * rgColumn. Checking a button asks JcViewModel for that column's files and records a tracking
 * point. The view model's uiState flow then pushes the resulting list into the adapter. Tapping a
 * file with a path opens it in WebViewActivity.
 */
package com.solmevex.ztqzj.module.home.v2.ui.activity

import android.view.View
import com.solmevex.ztqcorelib.net.data.constant.NetConstants
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.solmevex.ztqcorelib.core.ui.decoration.SpaceItemDecoration
import com.solmevex.ztqcorelib.core.utils.dp
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqcorelib.core.utils.removeAllItemDecoration
import com.solmevex.ztqzj.module.home.v2.data.bean.jc.JcFileColumnBean
import com.solmevex.ztqzj.module.home.v2.ui.adapter.JcMeteorologicalInfoAdapter
import com.solmevex.ztqzj.module.home.v2.ui.viewmodel.JcViewModel
import com.solmevex.ztqzj.ui.activity.WebViewActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.calletia.qxjcfw.digitalmeteorology.R
import org.calletia.qxjcfw.digitalmeteorology.databinding.ActivityJcMeteorologicalInfoBinding
import org.calletia.qxjcfw.digitalmeteorology.databinding.RbJcQxxxColumnBinding

/*
 * 气象信息 全部
 * */
@AndroidEntryPoint
class JcMeteorologicalInfoActivity : Hilt_JcMeteorologicalInfoActivity<ActivityJcMeteorologicalInfoBinding>() {

    private val viewModel: JcViewModel by viewModels()

    private val listAdapter: JcMeteorologicalInfoAdapter = JcMeteorologicalInfoAdapter()

    /**
     * Acts only when a button becomes checked, so the uncheck event fired for the previously
     * selected button in the group is ignored. The column bean comes from the button's tag, set in
     * initContentView.
     */
    private val onCheckListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                val jcFileColumnBean = buttonView.tag as? JcFileColumnBean
                if (jcFileColumnBean != null) {
                    // A null columnTitleId is requested as an empty string, while the tracking
                    // call below is skipped for it.
                    viewModel.getJcMenuListByColumnId(jcFileColumnBean.columnTitleId.orEmpty())
                    jcFileColumnBean.columnTitleId?.let {
                        viewModel.addTrackingPoint(it)
                    }
                }
            }
        }

    override fun initContentViewBinding(): ActivityJcMeteorologicalInfoBinding {
        return ActivityJcMeteorologicalInfoBinding.inflate(this.inflater())
    }

    override fun initTitle(): String {
        return "气象信息"
    }
    override fun initContentView() {
        titleLayout.setBackgroundResource(R.mipmap.bg_meteorological_info_title)
        // Null when the extra is absent, in which case no buttons are built and no request is
        // made.
        val list =
            IntentCompat.getParcelableArrayListExtra(intent, "extra_jc_file_more", JcFileColumnBean::class.java)
        contentBinding.rgColumn.removeAllViews()
        list?.forEachIndexed { index, item ->
            val columnBinding =
                RbJcQxxxColumnBinding.inflate(contentBinding.root.inflater(), contentBinding.root as ViewGroup,false)
            // A fresh id per button gives the radio group distinct ids, which it uses to track
            // which single button is checked.
            columnBinding.rb.id = View.generateViewId()
            columnBinding.rb.tag = item
            columnBinding.rb.text = item.columnTitleName
            columnBinding.rb.setOnCheckedChangeListener(onCheckListener)
            contentBinding.rgColumn.addView(columnBinding.root)
            // Checking happens after the listener is attached, so the first column's request fires
            // at once. With three columns, only index 0 triggers a load at start.
            if (index == 0) {
                columnBinding.rb.isChecked = true
            }
        }
        contentBinding.rvFile.apply {
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setLayoutManager(layoutManager)
            // Clears earlier decorations so the 8dp spacing is not stacked if this setup runs
            // again.
            removeAllItemDecoration()
            addItemDecoration(SpaceItemDecoration(verticalSpacing = 8.dp))
            adapter = listAdapter
        }
        listAdapter.setOnItemClickListener { view, item ->
            if (!item.filePath.isNullOrEmpty()) {
                // The file URL is the server prefix with filePath appended directly. A null
                // fileName becomes an empty title.
                WebViewActivity.gotoUrl(
                    contentBinding.rvFile.context,
                    NetConstants.serverUrl("https://service.example/zlqx/img/") + item.filePath,
                    true, item.fileName ?: "", true
                )
            }
        }
        handleState()
    }
    private fun handleState() {
        // Collection is tied to the activity's lifecycleScope. Each GetJcMenuListByColumn state
        // replaces the whole list, and every other state is ignored.
        viewModel.uiState.onEach { uiState ->
            when (uiState) {
                is JcViewModel.UiState.GetJcMenuListByColumn -> {
                    listAdapter.submitList(uiState.list)
                }

                else -> {}
            }
        }.launchIn(this.lifecycleScope)
    }
}
