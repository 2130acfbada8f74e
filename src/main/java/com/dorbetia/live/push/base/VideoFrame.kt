/*
 * One frame's bytes, size, mirroring and transform matrix; only rotation is immutable.
 */
package com.dorbetia.live.push.base

class VideoFrame(
    var data: ByteArray,
    var width: Int,
    var height: Int,
    var mirror: Boolean,
    var texTransFormation: FloatArray,
    val rotation: Int,
)
