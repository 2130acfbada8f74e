/*
 * Pairs a publish-quality sample with the time, in epoch milliseconds, when the record was
 * created.
 */
package com.dorbetia.push.bean

import com.zego.zegoavkit2.entities.ZegoPublishStreamQuality

data class ZegoPublishStreamQualityRecord(val streamQuality: ZegoPublishStreamQuality) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it.
     */
    val time: Long = System.currentTimeMillis()
}
