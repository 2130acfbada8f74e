/*
 * Singleton that returns the fixed text for an error when starting checkInit.
 */
package com.dorbetia.sawa.zpdownload.impl

object StartCheckInitErrorMessage : () -> String {
    override fun invoke(): String = "start checkInit error"
}
