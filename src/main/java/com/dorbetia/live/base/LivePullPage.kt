/*
 * Implemented by pages that expose a readable and writable Int room id.
 */
package com.dorbetia.live.base

interface LivePullPage {
    var roomId: Int
}
