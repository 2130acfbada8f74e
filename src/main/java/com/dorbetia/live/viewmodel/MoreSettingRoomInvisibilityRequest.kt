/*
 * Wraps the room-invisibility API call as a suspending request that sends the captured isOpen flag
 * and converts the response into a ZpResult.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult

internal class MoreSettingRoomInvisibilityRequest(
    private val viewModel: MoreSettingViewmodel,
    private val isOpen: Boolean
) : suspend () -> ZpResult<Any> {
    override suspend fun invoke(): ZpResult<Any> {
        return viewModel.moreSettingApi.setRoomInvisibility(isOpen).toZpResult()
    }
}
