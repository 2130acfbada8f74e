package com.dorbetia.live.base.viewmodel

/**
 * LiveData for a paged list. RxViewModel.createLiveData fills a null field of this exact type with
 * a new instance; otherwise it behaves like RxLiveData.
 */
open class PageLiveData<T> : RxLiveData<T>()
