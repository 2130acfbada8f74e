/*
 * Builds a FollowApi proxy from a new ZvodRetrofit on each call; no instance is cached.
 */
package com.dorbetia.live.home.social

import com.dorbetia.live.base.api.FollowApi
import com.dorbetia.live.base.api.ZvodRetrofit

internal object FollowApiProvider : () -> FollowApi {
    override fun invoke(): FollowApi {
        return ZvodRetrofit().proxy(FollowApi::class.java)
    }
}
