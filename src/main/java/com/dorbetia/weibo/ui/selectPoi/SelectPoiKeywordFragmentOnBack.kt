package com.dorbetia.weibo.ui.selectPoi

// Default back callback: does nothing
internal object SelectPoiKeywordFragmentOnBack : () -> Unit {
    override fun invoke() {
    }
}
