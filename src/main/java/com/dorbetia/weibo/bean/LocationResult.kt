/*
 * Pairs an Android Location with a flag marking whether it is an update.
 */
package com.dorbetia.weibo.bean

import android.location.Location

data class LocationResult(val location: Location, val isUpdate: Boolean)
