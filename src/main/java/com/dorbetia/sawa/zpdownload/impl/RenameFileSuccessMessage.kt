/*
 * Singleton that returns the fixed rename success text on each invoke.
 */
package com.dorbetia.sawa.zpdownload.impl

object RenameFileSuccessMessage : () -> String {
    override fun invoke(): String  = "rename file success"
}
