/*
 * Factory function that builds a new FansTaskRankingViewModel each time it is invoked.
 */
package com.dorbetia.live.fansclub

import com.dorbetia.live.viewmodel.FansTaskRankingViewModel

internal object FansTaskRankingViewModelProvider : Function0<FansTaskRankingViewModel> {

    override fun invoke() = FansTaskRankingViewModel()
}
