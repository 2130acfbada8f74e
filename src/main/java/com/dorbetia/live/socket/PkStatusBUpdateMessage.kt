/*
 * Fixed log text for the PK_STATUS B update case, built lazily.
 */
package com.dorbetia.live.socket

internal object PkStatusBUpdateMessage : Function0<String> {
    override fun invoke(): String = "PK_STATUS, 10036, [B]-updatePkStatus"
}
