/*
 * Exposes an AssetsApi proxy to holders of this RxViewModel; it is built from AssetsZvodRetrofit
 * on first access.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.api.AssetsZvodRetrofit
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.push.api.AssetsApi

class AssetsViewModel : RxViewModel() {
    val assetsApi: AssetsApi by lazy { AssetsZvodRetrofit().proxy(AssetsApi::class.java) }
}
