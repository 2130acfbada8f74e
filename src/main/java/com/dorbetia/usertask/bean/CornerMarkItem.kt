package com.dorbetia.usertask.bean

// 角标
data class CornerMarkItem(
    val id: Int,
    val title: String
)
