/*
 * Reports one uid's sound level and whether it was measured on capture.
 */
package com.dorbetia.rtc.api.data

class RtcSoundLevelEvent(val uid: Int, val soundLevel: Float, val isCapture: Boolean)
