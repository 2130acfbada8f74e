/*
 * Wraps a prebuilt string as a message supplier that returns it unchanged.
 */
package com.dorbetia.sawa.base.network.domain.entity

internal class DebugLogMessage(private val msg: String) : () -> String {
    override fun invoke(): String = msg
}
