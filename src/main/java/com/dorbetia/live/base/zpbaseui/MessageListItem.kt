/*
 * Immutable pair of an integer type code and a description text.
 */
package com.dorbetia.live.base.zpbaseui

data class MessageListItem(
    val type: Int,
    val desc: String,
)
