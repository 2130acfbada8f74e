/*
 * Forwards a tag and message to LogManager's error-level logging.
 */
package com.dorbetia.live.app

import com.dorbetia.live.base.utils.LogManager

private val AppDeepLinkOnCreate13 = fun (tag: String, msg: String) {
    LogManager.e(tag, msg)
}
