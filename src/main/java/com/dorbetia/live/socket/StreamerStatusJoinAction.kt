/*
 * When invoked, asks the fragment to join the room, tagged streamer_status.
 */
package com.dorbetia.live.socket

internal class StreamerStatusJoinAction(
    private val listener: RoomSocketListener
) : Function0<Unit> {
  override fun invoke() {
    listener.fragment.joinRoom("streamer_status")
  }
}
