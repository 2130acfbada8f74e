/*
 * Title row in the programmes list, ordered by the inherited sort value.
 */
package com.dorbetia.live.programmes.bean

data class Title(val title: String, override val sort: Int): ProgrammesAdapterSortBean(sort)
