/*
 * Singleton that returns the fixed rename failure text on each invoke.
 */
package com.dorbetia.sawa.zpdownload.impl

object RenameFileNameFailedMessage : () -> String {
    override fun invoke(): String = "rename file name failed"
}
