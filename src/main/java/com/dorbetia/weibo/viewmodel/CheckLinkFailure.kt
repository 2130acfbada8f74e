/*
 * Reports a failed link check by passing false and the exception.
 */
package com.dorbetia.weibo.viewmodel

private fun checkLinkFailure(callback: (Boolean, Exception?) -> Unit, e: Exception) {
    callback(false, e)
}
