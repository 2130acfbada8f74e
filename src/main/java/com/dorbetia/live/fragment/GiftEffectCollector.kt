/*
 * Collects gift effects from a flow and passes each one, in emission order, to the fragment's gift
 * effects view for display.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.gift.effect.GiftEffect
import kotlinx.coroutines.flow.FlowCollector

internal class GiftEffectCollector(
    private val fragment: LiveDetailFragment
): FlowCollector<GiftEffect> {
    override suspend fun emit(value: GiftEffect) {
        fragment.binding.giftEffectsView.showEffect(value)
    }

}
