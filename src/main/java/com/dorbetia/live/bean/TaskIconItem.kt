/*
 * Pairs an icon URL string with an action string.
 */
package com.dorbetia.live.bean

data class TaskIconItem(var url: String, var action: String)
