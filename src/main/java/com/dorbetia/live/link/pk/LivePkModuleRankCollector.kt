package com.dorbetia.live.link.pk

import com.dorbetia.live.link.LiveLinkViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Any ranking whose room id differs from this room's is treated as the opponent's.
 */
internal class LivePkModuleRankCollector(
    private val roomId: Int,
    private val module: LivePkModule,
): FlowCollector<LiveLinkViewModel.PkRankingResult> {
    override suspend fun emit(result: LiveLinkViewModel.PkRankingResult) {
        // Own room's ranking goes on the left, the opponent's on the right
        if (result.roomId == roomId) {
            module.updateLeftRank(result.items)
        } else {
            module.updateRightRank(result.items)
        }
    }
}
