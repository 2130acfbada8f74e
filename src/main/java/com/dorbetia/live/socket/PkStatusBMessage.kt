/*
 * Fixed log text for the PK_STATUS B case, built on invocation.
 */
package com.dorbetia.live.socket

internal object PkStatusBMessage : Function0<String> {
    override fun invoke(): String = "PK_STATUS, 10036, [B]"
}
