/*
 * Private helper that always invokes the callback with true.
 */
package com.dorbetia.weibo.viewmodel

private suspend fun removeBlockConfirmed(callback: (value: Boolean) -> Unit) {
    callback(true)
}
