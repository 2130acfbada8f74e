/*
 * Forwards a tag and message to LogManager's info-level logging.
 */
package com.dorbetia.live.app

import com.dorbetia.live.base.utils.LogManager

private val AppDeepLinkOnCreate16 = fun (tag: String, msg: String) {
    LogManager.i(tag, msg)
}
