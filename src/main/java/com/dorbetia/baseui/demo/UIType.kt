/*
 * Pairs an integer type code with a display name.
 */
package com.dorbetia.baseui.demo

data class UIType(val type: Int, val name: String)
