/*
 * Maps a chorus music status flow to a flow of its possibly null KTV function info, with one
 * emission per upstream status.
 */
package com.dorbetia.live.gift

import com.dorbetia.live.bean.ChorusMusicStatus
import com.dorbetia.live.bean.KTVFunctionInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class GiftDialogFragmentObserve15Map(
    private val flow: Flow<ChorusMusicStatus>,
) : Flow<KTVFunctionInfo?> {
    override suspend fun collect(collector: FlowCollector<KTVFunctionInfo?>) {
        flow.collect {
            collector.emit(it.ktvFunctionInfo)
        }
    }
}
