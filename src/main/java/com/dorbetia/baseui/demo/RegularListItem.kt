/*
 * Pairs a row type key with the label the demo list shows.
 */
package com.dorbetia.baseui.demo

data class RegularListItem(val type: Int, val desc: String)
