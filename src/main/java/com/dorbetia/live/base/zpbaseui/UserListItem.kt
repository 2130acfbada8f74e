/*
 * Holds one sample row's type code and title text.
 */
package com.dorbetia.live.base.zpbaseui

data class UserListItem(val type: Int, val desc: String)
