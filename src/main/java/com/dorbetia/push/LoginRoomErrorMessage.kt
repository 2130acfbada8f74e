/*
 * Yields the throwable's message as log text, or an empty string when it has none.
 */
package com.dorbetia.push

private class LoginRoomErrorMessage(private val e: Throwable) : () -> Any{
    override fun invoke(): Any {
        return e.message ?: ""
    }
}
