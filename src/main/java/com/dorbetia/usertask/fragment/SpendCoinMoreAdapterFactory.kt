/*
 * Stateless singleton factory function that builds a fresh VerticalGoodsAdapter on every
 * invocation, never sharing one.
 */
package com.dorbetia.usertask.fragment

import com.dorbetia.usertask.adapter.VerticalGoodsAdapter

//更多商品
private object SpendCoinMoreAdapterFactory : () -> VerticalGoodsAdapter {
    override fun invoke(): VerticalGoodsAdapter {
        return VerticalGoodsAdapter()
    }
}
