/*
 * Data class holding an activity hash code; equal codes give equal events.
 */
package com.dorbetia.live.base.event

data class FinishActivityEvent(val activityHashCode: Int)
