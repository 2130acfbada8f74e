package com.dorbetia.weibo.ui.selectPoi

// Default selection callback: ignores the selected item
internal object SelectPoiKeywordFragmentOnPoiSelected : (PoiAdapter.PoiItem) -> Unit {
    override fun invoke(item: PoiAdapter.PoiItem) {
    }
}
