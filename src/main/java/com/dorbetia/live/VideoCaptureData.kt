/*
 * Holds an optional Bitmap with a mutable position and view size.
 */
package com.dorbetia.live

import android.graphics.Bitmap

class VideoCaptureData(
    val bitmap: Bitmap?,
    var left: Int,
    var top: Int,
    var viewWidth: Int,
    var viewHeight: Int,
)
