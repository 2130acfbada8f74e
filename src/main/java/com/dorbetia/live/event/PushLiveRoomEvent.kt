/*
 * Carries one room id; as a plain class, equality is by reference only.
 */
package com.dorbetia.live.event

class PushLiveRoomEvent (val roomId: Int) {
}
