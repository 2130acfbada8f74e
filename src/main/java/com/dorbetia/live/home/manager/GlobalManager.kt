/*
 * Holds one shared, mutable location, null until some code assigns it.
 */
package com.dorbetia.live.home.manager

import android.location.Location

object GlobalManager {
    var location: Location? = null
}
