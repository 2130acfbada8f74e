/*
 * Fixed log text for the PK_STATUS A case, built on invocation.
 */
package com.dorbetia.live.socket

internal object PkStatusAMessage : Function0<String> {
    override fun invoke(): String = "PK_STATUS, 10036, [A]"
}
