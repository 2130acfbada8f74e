/*
 * Pairs a row type code with the label shown for it.
 */
package com.dorbetia.baseui.demo

data class UserListItem(val type: Int, val desc: String)
