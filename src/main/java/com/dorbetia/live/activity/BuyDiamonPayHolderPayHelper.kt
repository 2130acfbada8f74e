/*
 * Factory function that builds a new PayHelper on each invocation.
 */
package com.dorbetia.live.activity

import com.dorbetia.live.utils.PayHelper

internal object BuyDiamonPayHolderPayHelper : Function0<PayHelper> {
    override fun invoke(): PayHelper {
        return PayHelper()
    }
}
