/*
 * String constants stored in keywordType on search results and ClickTag.
 */
package com.dorbetia.live.bean.search

/**
 * 搜索关键词类型
 */
object KeywordType {
    const val HISTROY = "搜索历史"
    const val HOT_WORD = "搜索热词"
    const val INPUT = "手动输入"
}
