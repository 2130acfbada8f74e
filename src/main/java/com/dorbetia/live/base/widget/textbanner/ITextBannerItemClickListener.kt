package com.dorbetia.live.base.widget.textbanner

/**
 * Receives the tapped item's string and its index.
 */
interface ITextBannerItemClickListener {
    /**
     * 点击了TextBanner的某一项
     * @param position 索引
     */
    fun onItemClick(data: String, position: Int)
}
