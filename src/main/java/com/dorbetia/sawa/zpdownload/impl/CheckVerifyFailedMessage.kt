/*
 * Builds, when invoked, a verify-failure text that carries the temp file's md5.
 */
package com.dorbetia.sawa.zpdownload.impl

class CheckVerifyFailedMessage(
    private val tempFileMd5: String
) : () -> String {
    override fun invoke(): String = "check verify failed: $tempFileMd5"
}
