/*
 * Adapter that always reports false to the wrapped Boolean callback.
 */
package com.dorbetia.weibo.viewmodel

internal class BlockUserFalseCallback(private val callback: (Boolean) -> Unit) {
    operator fun invoke() {
        callback(false)
    }
}
