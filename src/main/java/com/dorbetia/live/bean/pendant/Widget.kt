/*
 * Immutable widget record with display text, icon, link and an end time, usable wherever a
 * Property is expected.
 */
package com.dorbetia.live.bean.pendant

import com.dorbetia.live.bean.propertymap.bean.Property

data class Widget(
    val id: String,
    val title: String,
    val content: String,
    val icon: String,
    val url: String,
    val endTime: Long
) : Property()
