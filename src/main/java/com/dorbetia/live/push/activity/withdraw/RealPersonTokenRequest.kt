/*
 * Asks the api to start a real-person captcha for the given scene's data value and wraps the
 * returned token result in a Success.
 */
package com.dorbetia.live.push.activity.withdraw

import com.dorbetia.comm.ZpResult
import com.dorbetia.live.push.activity.withdraw.bean.RealPersonCaptchaSceneEnum
import com.dorbetia.live.push.activity.withdraw.bean.TokenResult

internal class RealPersonTokenRequest(
    private val viewModel: WithdrawViewModel,
    private val scene: RealPersonCaptchaSceneEnum
) {
    suspend operator fun invoke(): ZpResult<TokenResult> {
        // Exceptions from the api call are not caught here.
        return ZpResult.Success(viewModel.api.startRealPersonCaptcha(scene.data))
    }
}
