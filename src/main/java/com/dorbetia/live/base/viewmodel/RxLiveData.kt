/*
 * Suppresses sticky delivery, so observers added through observe get only values set after they
 * subscribed. Every setValue and postValue bumps mVersion, and each observer is wrapped so it
 * forwards a change only when mVersion has passed the last version it saw. postValue also stamps
 * postTime.
 */
package com.dorbetia.live.base.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 重写LiveData，解决订阅粘性消息问题
 *
 * Note: 非必需情况下，尽量使用[com.dorbetia.live.base.coroutine.BaseLiveData]、[com.dorbetia.live.base.coroutine.ZpLiveData]
 *
 */
@Deprecated("尽量使用BaseLiveData/ZpLiveData")
open class RxLiveData<T> : MutableLiveData<T>() {
    var errorLiveData: MutableLiveData<Throwable> = MutableLiveData<Throwable>()

    //时间记录
    var postTime: Long = 0

    //初始版本号
    companion object {
        const val START_VERSION = -1
    }

    //数据版本号
    var mVersion: Int = START_VERSION

    override fun setValue(value: T?) {
        mVersion++
        super.setValue(value)
    }

    override fun postValue(value: T) {
        postTime = System.currentTimeMillis()
        mVersion++
        super.postValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, ObserverWrapper(observer, this))
    }

    inner class ObserverWrapper<T>(val observer: Observer<in T>, val liveData: RxLiveData<T>) :
        Observer<T> {
        //上次接收的版本号
        private var mLastVersion = liveData.mVersion

        override fun onChanged(t: T) {
            //如果没有比上次接收的版本号更新的数据,就不分发数据
            if (mLastVersion >= liveData.mVersion) {
                return
            }
            //更新版本号
            mLastVersion = liveData.mVersion
            //把onChanged目标方分发给 实际观察者对象 observer
            observer.onChanged(t)
        }
    }
}
