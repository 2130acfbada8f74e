/*
 * Takes a verification token from the server and opens the real-person auth route, passing the
 * token together with the view model's callback.
 */
package com.dorbetia.live.push.activity.withdraw

import com.dorbetia.live.push.activity.withdraw.bean.TokenResult
import com.dorbetia.router.RouterHolder

internal class RealPersonTokenHandler(
    private val viewModel: WithdrawViewModel
) : (TokenResult) -> Unit {
    override fun invoke(it: TokenResult) {
        val token = it.token
        val callback = viewModel.rpEventListener.get()
        RouterHolder.routeAction("/rpauth", hashMapOf("token" to token, "callback" to callback))
    }
}
