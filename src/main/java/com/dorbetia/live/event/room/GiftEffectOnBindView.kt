/*
 * Pairs a GiftEffect with a Rect; the companion flow has no replay, so collectors that subscribe
 * late miss values emitted earlier.
 */
package com.dorbetia.live.event.room

import android.graphics.Rect
import com.dorbetia.live.bean.gift.GiftEffect
import kotlinx.coroutines.flow.MutableSharedFlow

data class GiftEffectOnBindView(
    val giftEffect: GiftEffect,
    val animViewRect: Rect
){
    companion object{
        val flow = MutableSharedFlow<GiftEffectOnBindView>()
    }
}
