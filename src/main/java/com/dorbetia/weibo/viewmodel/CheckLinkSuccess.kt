/*
 * Passes a link check result to the callback with no exception.
 */
package com.dorbetia.weibo.viewmodel

private fun checkLinkSuccess(callback: (Boolean, Exception?) -> Unit, res: Boolean) {
    callback(res, null)
}
