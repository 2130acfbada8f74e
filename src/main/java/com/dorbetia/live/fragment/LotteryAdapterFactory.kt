/*
 * Returns a brand-new LotteryAdapter on each call, so no two callers share one instance.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.room.lottery.LotteryAdapter

private object LotteryAdapterFactory : () -> LotteryAdapter {
    override fun invoke(): LotteryAdapter {
        return LotteryAdapter()
    }
}
