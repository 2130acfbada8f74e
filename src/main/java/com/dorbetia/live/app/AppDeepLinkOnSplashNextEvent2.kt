/*
 * Supplies a fixed log message for the splash-next step that uploads active data.
 */
package com.dorbetia.live.app

private val AppDeepLinkOnSplashNextEvent2 = fun (): String {
    return "onSplashNextEvent: uploadActiveData"
}
