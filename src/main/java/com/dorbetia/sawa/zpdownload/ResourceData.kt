/*
 * Pairs a resource's input stream with its size as a Long.
 */
package com.dorbetia.sawa.zpdownload

import java.io.InputStream

data class ResourceData(val inputStream: InputStream, val size: Long)
