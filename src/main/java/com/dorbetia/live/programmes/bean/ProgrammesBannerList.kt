/*
 * Wraps a banner list and overrides sort with the value it also passes to the parent constructor.
 */
package com.dorbetia.live.programmes.bean

import com.dorbetia.live.bean.LiveHotBanner

data class ProgrammesBannerList(
    val datas: List<LiveHotBanner>,
    override val sort: Int,
) : ProgrammesAdapterSortBean(sort)
