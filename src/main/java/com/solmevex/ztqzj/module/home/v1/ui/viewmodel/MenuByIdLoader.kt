/*
 * Publishes menus for an id as a GetMenuById UI state; a null id or a failed request yields an
 * empty list.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.MenuBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 按 ID 获取菜单
 */
suspend fun MapViewModel.loadMenuById(menuId: Int?,scope: CoroutineScope) {
    // launchIn runs the repository flow in the given scope, so this function returns before the
    // menu arrives; the null-id branch emits immediately.
    menuId?.let{
        repository.getMenuById(it).onEach {
            val data = when (it) {
                is Result.Success -> it.data as MutableList<MenuBean>
                is Result.Error -> arrayListOf()
            }
            _uiState.emit(MapViewModel.UiState.GetMenuById(data))
        }.launchIn(scope)
    }?:_uiState.emit(MapViewModel.UiState.GetMenuById(arrayListOf()))
}
