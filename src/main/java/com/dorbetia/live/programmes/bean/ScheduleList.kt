/*
 * Groups shows under one title and overrides sort with the value it passes to the parent.
 */
package com.dorbetia.live.programmes.bean

data class ScheduleList(
    val datas: List<LiveShow>,
    val title: String,
    override val sort: Int,
) : ProgrammesAdapterSortBean(sort)
