/*
 * A named emoticon set with its icon, description and the EmoticonItem entries it contains.
 */
package com.dorbetia.live.base.bean.emoticon

data class EmoticonSeriesItem(
    val name: String,
    val icon: String,
    val desc: String,
    val items: List<EmoticonItem>
)
