package com.dorbetia.live.programmes.bean

/**
 * @Description: 模块子项
 */
data class ModuleItem(
    val id: Int,
    val name: String,
    var sort: Int,
    val title: String,
    val items: String,
    val config: String,
)
