package com.dorbetia.live.home.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 帮助与反馈的一个问题：title 为当前语言标题，title_zh 为中文标题(用于埋点)，
 * link 不为空时直接打开该链接，否则按 id 打开问题内容页
 */
@Parcelize
data class KnowledgeItem(
    var id: Int = 0,
    var title: String? = null,
    var title_zh: String? = null,
    var link: String? = null,
    /** The answer in markdown, sent when the question is queried by id. */
    var content: String? = null,
) : Parcelable
