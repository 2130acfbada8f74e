/*
 * Adapter that always reports true to the wrapped Boolean callback.
 */
package com.dorbetia.weibo.viewmodel

internal class BlockUserTrueCallback(private val callback: (Boolean) -> Unit) {
    operator fun invoke() {
        callback(true)
    }
}
