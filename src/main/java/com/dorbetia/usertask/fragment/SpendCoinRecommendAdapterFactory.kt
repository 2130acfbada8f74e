/*
 * Stateless singleton factory, usable as a no-argument function, that builds a fresh
 * HorizontalGoodsAdapter on every invocation.
 */
package com.dorbetia.usertask.fragment

import com.dorbetia.usertask.adapter.HorizontalGoodsAdapter

//推荐
private object SpendCoinRecommendAdapterFactory : () -> HorizontalGoodsAdapter {
    override fun invoke(): HorizontalGoodsAdapter {
        return HorizontalGoodsAdapter()
    }
}
