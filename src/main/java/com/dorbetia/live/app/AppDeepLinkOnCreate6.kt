/*
 * Reads an int "type" from the bundle, using 0 if it is absent, and opens the auth center with it;
 * nothing happens when LiveBridge.authCenter is null.
 */
package com.dorbetia.live.app

import android.content.Context
import android.os.Bundle
import com.dorbetia.live.LiveBridge

private val AppDeepLinkOnCreate6 = fun (context: Context?, bundle: Bundle): Boolean {
    val type = bundle.getInt("type", 0)
    LiveBridge.authCenter?.toAuthCenter(type)
    return true
}
