/*
 * Builds an enqueue task text that holds the given Boolean result.
 */
package com.dorbetia.sawa.zpdownload.impl

class EnqueueResultMessage(
    private val result: Boolean
) : () -> String {
    override fun invoke(): String = "enqueue task: $result"
}
