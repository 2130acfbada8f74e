/*
 * Forwards a tag and message to LogManager's debug-level logging.
 */
package com.dorbetia.live.app

import com.dorbetia.live.base.utils.LogManager

private val AppDeepLinkOnCreate15 = fun (tag: String, msg: String) {
    LogManager.d(tag, msg)
}
