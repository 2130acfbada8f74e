/*
 * Bit flags worth 1, 2 and 4 that combine with or; for example Audio or FrontCamera gives 3.
 */
package com.dorbetia.live.push

object LinkPermissions {
    const val Audio = 1
    const val FrontCamera = 1 shl 1
    const val RearVideo = 1 shl 2
}
