/*
 * Loads popular-science articles page by page from the weather repository and reports each page on
 * a shared flow. Each page is tagged as a fresh list, an extra page, or the end of the list.
 * Callers start with getNewArticleList and then call getMoreArticleList, and both go through one
 * private loader that uses the page number passed to it.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.PopularScienceBean
import com.solmevex.ztqzj.module.home.v2.data.repository.WeatherRepository
import com.solmevex.ztqzj.ui.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Description:科普模块逻辑处理
 */
@HiltViewModel
class PopularScienceViewModel @Inject constructor(private val savedStateHandle: SavedStateHandle,
    private val weatherRepository: WeatherRepository):BaseViewModel() {

    enum class ArticleState{
        NEW_DATA,MORE_DATA,NO_MORE_DATA
    }
    private val pageSize = 10
    private var currentPage = 1

    interface UiState{
        data class GetPopularScienceList(val list: List<PopularScienceBean>,val state: ArticleState):UiState
    }

    private val _uiState = MutableSharedFlow<UiState>()

    val uiState =_uiState.asSharedFlow()

    fun getNewArticleList(){
        // Resets paging so that the next getMoreArticleList call asks for page 2.
        currentPage = 1
        getPopularSciencePageList(1, ArticleState.NEW_DATA)
    }

    fun getMoreArticleList(){
        // The page number advances before the request, whatever the request's outcome. For
        // example, after a refresh and two calls here, page 3 is requested.
        currentPage++
        getPopularSciencePageList(currentPage, ArticleState.MORE_DATA)
    }

    private fun getPopularSciencePageList(currentPage: Int,state: ArticleState){
        weatherRepository.getPopularSciencePageList(pageSize,currentPage)
            .onEach {
                val articleList = when (it){
                    is Result.Success->{
                        it.data?.records?: mutableListOf()
                    }
                    is Result.Error -> {
                        mutableListOf()
                    }
                }
                // Only an empty extra page marks the end of the list. An empty first page,
                // including one that comes from an Error, stays NEW_DATA.
                val realState =  if(articleList.isEmpty() && state == ArticleState.MORE_DATA){
                        ArticleState.NO_MORE_DATA
                    }else{state}
                _uiState.emit(UiState.GetPopularScienceList(articleList, realState))
            }
            .launchIn(viewModelScope)
    }

}
