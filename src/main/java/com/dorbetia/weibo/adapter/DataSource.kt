/*
 * Base list row: a TYPE_* kind plus an overridable group id.
 */
package com.dorbetia.weibo.adapter

/**
 * 微博信息数据类
 */
open class DataSource(
    val localType: Int,
    open val groupId: Long,
) {
    companion object {
        const val TYPE_TIP = 0
        const val TYPE_WEIBO = 1
        const val TYPE_COMMENT = 2
    }
}
