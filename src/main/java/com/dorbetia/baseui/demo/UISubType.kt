/*
 * A Serializable demo-screen key; parentType and type select the detail fragment.
 */
package com.dorbetia.baseui.demo

import java.io.Serializable

data class UISubType(val parentType: Int, val type: Int, val name: String, val desc: String = "") : Serializable
