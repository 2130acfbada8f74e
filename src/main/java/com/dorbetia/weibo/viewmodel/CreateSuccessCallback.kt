/*
 * Wraps a no-argument callback and runs it once per invoke.
 */
package com.dorbetia.weibo.viewmodel

internal class CreateSuccessCallback(private val callback: () -> Unit) {
    operator fun invoke() {
        callback()
    }
}
