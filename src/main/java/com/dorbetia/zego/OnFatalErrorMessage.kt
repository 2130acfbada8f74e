/*
 * Builds the fatal-error log text only when invoked.
 */
package com.dorbetia.zego

private class OnFatalErrorMessage(private val errorCode: Int) : () -> Any? {
    override fun invoke(): Any? {
        return "onFatalError: errorCode=$errorCode"
    }
}
