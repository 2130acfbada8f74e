/*
 * Immutable value pairing an icon string with an Int res.
 */
package com.lorrelix.social.xjfad.bean

data class TabIcon(val icon: String, val res: Int)
