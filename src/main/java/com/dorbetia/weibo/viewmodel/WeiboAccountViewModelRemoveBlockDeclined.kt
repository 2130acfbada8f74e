/*
 * Private helper that always invokes the callback with false.
 */
package com.dorbetia.weibo.viewmodel

private suspend fun removeBlockDeclined(callback: (value: Boolean) -> Unit) {
    callback(false)
}
