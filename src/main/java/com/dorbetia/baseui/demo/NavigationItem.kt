/*
 * Pairs a NavigationBarFragment type code with its row label.
 */
package com.dorbetia.baseui.demo

data class NavigationItem(
    val type : Int,
    val desc : String
)
