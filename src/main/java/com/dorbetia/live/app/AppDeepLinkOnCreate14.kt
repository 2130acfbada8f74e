/*
 * Forwards a tag and a Throwable to LogManager's error-level logging.
 */
package com.dorbetia.live.app

import com.dorbetia.live.base.utils.LogManager

private val AppDeepLinkOnCreate14 = fun (tag: String, msg: Throwable) {
    LogManager.e(tag, msg)
}
