/*
 * Fixed log text for the PK_STATUS A update case, built lazily.
 */
package com.dorbetia.live.socket

internal object PkStatusAUpdateMessage : Function0<String> {
    override fun invoke(): String = "PK_STATUS, 10036, [A]-updatePkStatus"
}
