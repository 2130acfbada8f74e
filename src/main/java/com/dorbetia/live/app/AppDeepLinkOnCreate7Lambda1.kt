/*
 * No-op Boolean callback passed to SocialSDK.logout; its result is discarded.
 */
package com.dorbetia.live.app

internal val AppDeepLinkOnCreate7Lambda1 = fun (it: Boolean) { }
