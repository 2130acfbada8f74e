/*
 * Holds a type code and a description for one list row.
 */
package com.dorbetia.baseui.demo

data class MessageListItem(
    val type: Int,
    val desc: String
)
