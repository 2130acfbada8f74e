/*
 * Adds an overridable integer sort value to the empty base bean.
 */
package com.dorbetia.live.programmes.bean

open class ProgrammesAdapterSortBean(
    open val sort: Int,
) : ProgrammesAdapterBean()
