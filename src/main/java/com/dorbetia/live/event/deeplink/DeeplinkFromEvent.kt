/*
 * Groups a deeplink origin string, a from-clipboard flag and an Android Bundle.
 */
package com.dorbetia.live.event.deeplink

import android.os.Bundle

data class DeeplinkFromEvent(
    val deeplinkFrom: String,
    val fromClipboard: Boolean,
    val bundle: Bundle,
)
