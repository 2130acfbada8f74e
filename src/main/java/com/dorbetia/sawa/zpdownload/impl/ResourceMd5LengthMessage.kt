/*
 * Singleton that returns the fixed text for a resource md5 whose length is not 32.
 */
package com.dorbetia.sawa.zpdownload.impl

object ResourceMd5LengthMessage : () -> String {
    override fun invoke(): String = "resource md5 length != 32"
}
