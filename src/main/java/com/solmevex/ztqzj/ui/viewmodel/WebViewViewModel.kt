package com.solmevex.ztqzj.ui.viewmodel

import javax.inject.Inject

class WebViewViewModel @Inject constructor() : BaseViewModel()
