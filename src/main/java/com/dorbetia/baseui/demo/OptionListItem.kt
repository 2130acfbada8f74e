/*
 * Pairs an OptionListFragment type code with its row label.
 */
package com.dorbetia.baseui.demo

data class OptionListItem(val type: Int, val desc: String)
