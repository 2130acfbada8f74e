/*
 * Holds the string key naming the home IM update type.
 */
package com.dorbetia.live.bean.bridge

object UpdateTypes {
    const val HOME_IM = "home_im"
}
