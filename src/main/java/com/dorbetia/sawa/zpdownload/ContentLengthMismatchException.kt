package com.dorbetia.sawa.zpdownload

import java.io.IOException

/**
 * The server answered a slice with another length than the slice still needs.
 */
class ContentLengthMismatchException(val length: Long, val expected: Long) :
    IOException("content length mismatch: $length != $expected")
