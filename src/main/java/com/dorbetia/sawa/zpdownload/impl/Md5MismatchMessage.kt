/*
 * Builds a text that shows the resource md5 beside the request md5, in that order.
 */
package com.dorbetia.sawa.zpdownload.impl

class Md5MismatchMessage(
    private val resourceMD5: String,
    private val requestMD5: String
) : () -> String {
    override fun invoke(): String = "request md5 != resource md5 (${resourceMD5} != ${requestMD5})"
}
