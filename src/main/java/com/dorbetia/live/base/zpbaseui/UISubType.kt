/*
 * Serializable so that UIDetailActivity.launch can pass it as an intent extra.
 */
package com.dorbetia.live.base.zpbaseui

import java.io.Serializable

data class UISubType(
    val parentType: Int, // 一级类型
    val type: Int,
    val name: String,
    val desc: String = "",
) : Serializable
