/*
 * Adds nothing to the base; the injected constructor lets Hilt supply its repositories.
 */
package com.solmevex.ztqzj.ui.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WebViewViewModel @Inject constructor() : BaseViewModel()
