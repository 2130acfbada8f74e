/*
 * Estimates server time from one server timestamp given in seconds. The state lives in the
 * companion, so every instance shares it.
 */
package com.dorbetia.live.base.dao

@Deprecated("请使用`TimestampUtils.getTimestamp()`")
class TimeDAO() {
    fun setTs(lts: Long) {
        serverTs = lts
        tsDiff = lts - System.currentTimeMillis() / 1000
    }

    fun getServerTs(): Long = serverTs * 1000
    fun ts(): Long = System.currentTimeMillis() / 1000 + tsDiff

    companion object{
        private var serverTs: Long = 0
        private var tsDiff: Long = 0
    }
}
