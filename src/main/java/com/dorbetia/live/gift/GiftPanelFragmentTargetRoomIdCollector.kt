/*
 * Forwards each emitted target room id to the fragment's onChangeTargetRoomId handler.
 */
package com.dorbetia.live.gift

import kotlinx.coroutines.flow.FlowCollector

internal class GiftPanelFragmentTargetRoomIdCollector(private val fragment: GiftPanelFragment) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        fragment.onChangeTargetRoomId(value)
    }
}
