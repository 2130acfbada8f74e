/*
 * Yields a new, empty MutableLiveData for banner lists on every call.
 */
package com.dorbetia.live.home.profile

import androidx.lifecycle.MutableLiveData

import com.dorbetia.live.bean.LiveHotBanner

class BannerLiveDataFactory(
) : () -> MutableLiveData<List<LiveHotBanner>> {

    override fun invoke(): MutableLiveData<List<LiveHotBanner>> {
        // It starts with no value, so observers receive nothing until one is set.
        return MutableLiveData()
    }
}
