package com.dorbetia.live.bean.search

/**
 * 搜索标签
 */
data class ClickTag(
    val keyword: String,
    val keywordType: String
)
