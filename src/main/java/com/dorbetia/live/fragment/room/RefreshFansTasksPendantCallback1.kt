/*
 * Callback that, when invoked, asks the controller to refresh its fans tasks pendant.
 */
package com.dorbetia.live.fragment.room

internal class RefreshFansTasksPendantCallback1(private val `receiver`: RoomTaskPendantController) : Function0<Unit> {
  override operator fun invoke() {
    receiver.refreshFansTasksPendant()
  }
}
