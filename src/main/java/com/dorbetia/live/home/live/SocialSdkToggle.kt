/*
 * Implements (Boolean) -> Unit with an empty body, so calls return without reading newState.
 */
package com.dorbetia.live.home.live

object SocialSdkToggle : (Boolean) -> Unit {
    override fun invoke(newState: Boolean) {}
}
