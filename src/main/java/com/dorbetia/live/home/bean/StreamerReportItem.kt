/*
 * Holds one row of a streamer's report and renders its numbers as text. Fields named in the
 * waiting list print as "-" instead of their value, tracked by a lazily built set that refreshData
 * rebuilds from each newer item.
 */
package com.dorbetia.live.home.bean

data class StreamerReportItem(
    var date: Int = 0,
    var duration: Int = 0,
    private var fans: Int = 0,
    private var audiences: Int = 0,
    var gem: Int = 0,
    private var free_gift: Int = 0,
    private var exp: Int = 0,
    private var waiting: List<String>? = null
) {

    private val notUpdate = "-"

    // 仍在等待更新的字段，显示为 notUpdate
    private val notUpdateFieldSet: MutableSet<String> by lazy {
        fillNotUpdateField()
    }

    /**
     * Copies waiting into a new set, so later clear calls never touch the list itself; a null list
     * yields an empty set.
     */
    private fun fillNotUpdateField(): MutableSet<String> {
        return waiting?.let {
            val set = HashSet<String>()
            set.addAll(it)
            set
        } ?: kotlin.run {
            HashSet()
        }
    }

    /**
     * 用传入的数据刷新当前数据
     */
    fun refreshData(item: StreamerReportItem) {
        date = item.date
        duration = item.duration
        fans = item.fans
        audiences = item.audiences
        gem = item.gem
        free_gift = item.free_gift
        exp = item.exp
        waiting = item.waiting
        // A null waiting list clears all markers, and a non-null one replaces them. A field
        // stays "-" only while the latest waiting list names it.
        if (waiting == null) {
            notUpdateFieldSet.clear()
        }
        waiting?.let {
            notUpdateFieldSet.clear()
            notUpdateFieldSet.addAll(it)
        }
    }

    fun formatDate(): String {
        // Keeps only the last two digits of date, so 1215 gives "15".
        return "${date % 100}"
    }

    fun formatDuration(): String {
        // Duration is in seconds and leftover seconds are dropped: 5430 gives 1 hour and 30
        // minutes, shown as "01:30".
        val hour = duration / 60 / 60
        val min = duration % 3600 / 60
        return String.format("%02d:%02d", hour, min)
    }

    fun fans(): String {
        return if (notUpdateFieldSet.contains("fans")) notUpdate else fans.toString()
    }

    fun audiences(): String {
        return if (notUpdateFieldSet.contains("audiences")) notUpdate else audiences.toString()
    }

    fun freeGift(): String {
        return if (notUpdateFieldSet.contains("free_gift")) notUpdate else free_gift.toString()
    }

    fun exp(): String {
        return if (notUpdateFieldSet.contains("exp")) notUpdate else exp.toString()
    }

}
