/*
 * Formats a Location's latitude, longitude and provider into one brace-wrapped string.
 */
package com.dorbetia.weibo.ui.selectPoi

import android.location.Location

fun Location.log(): String {
    return "{" +
            "latitude=$latitude, " +
            "longitude=$longitude, " +
            "provider=$provider" +
            "}"
}
