/*
 * Builds a new HookMMKVUtils for the given name on each call.
 */
package com.dorbetia.live.app

import com.dorbetia.live.app.helper.HookMMKVUtils

private val AppDeepLinkOnCreate20 = fun (name: String): HookMMKVUtils {
    return HookMMKVUtils(name)
}
