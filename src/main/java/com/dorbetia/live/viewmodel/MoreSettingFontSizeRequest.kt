/*
 * Wraps the font-size API call as a suspending request that sends the captured size and converts
 * the response into a ZpResult.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult

internal class MoreSettingFontSizeRequest(
    private val viewModel: MoreSettingViewmodel,
    private val size: Int
) : suspend () -> ZpResult<Any> {
    override suspend fun invoke(): ZpResult<Any> {
        return viewModel.moreSettingApi.setFontSize(size).toZpResult()
    }
}
