/*
 * Empty class; the constructor takes no arguments and stores nothing.
 */
package com.dorbetia.live.event

class EnterLiveRoomEvent() {
}
