/*
 * Builds the log message for a login callback from its captured state code.
 */
package com.dorbetia.zego.ui

internal class OnLoginCallbackLog(private val stateCode: Int) : () -> String {
    override fun invoke(): String {
        return "onLoginCallback: stateCode=$stateCode"
    }
}
