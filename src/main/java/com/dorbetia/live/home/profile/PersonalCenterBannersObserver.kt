/*
 * Pushes each banner list the stream delivers into the banner LiveData shared through
 * LiveProfileFragment.
 */
package com.dorbetia.live.home.profile

import com.dorbetia.live.bean.LiveHotBanner

import io.reactivex.SimpleObserver

class PersonalCenterBannersObserver(
): SimpleObserver<List<LiveHotBanner>> {
    override fun onNext(t: List<LiveHotBanner>) {
        // postValue may be called off the main thread; if several posts land before dispatch, only
        // the newest reaches observers.
        LiveProfileFragment.bannerLiveData.postValue(t)
    }
}
