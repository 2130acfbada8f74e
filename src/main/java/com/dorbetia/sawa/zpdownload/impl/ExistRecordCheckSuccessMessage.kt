/*
 * Singleton that returns the fixed text for a successful exist record check.
 */
package com.dorbetia.sawa.zpdownload.impl

object ExistRecordCheckSuccessMessage : () -> String {
    override fun invoke(): String = "exist record check success"
}
