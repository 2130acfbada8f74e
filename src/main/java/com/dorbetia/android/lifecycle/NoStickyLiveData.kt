package com.dorbetia.android.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 和[MutableLiveData]一样，只是没有粘性：
 * 订阅时不会收到订阅之前已经发送的数据，只会收到订阅之后发送的数据
 *  ---------------------------------------
 * 实现：每次[setValue]/[postValue]时版本号加一，[ObserverWrapper]记录订阅时的版本号，
 * 只有当前版本号比记录的版本号新时才回调[Observer.onChanged]，并更新记录的版本号
 *  ---------------------------------------
 *@see MutableLiveData.observe
 */
open class NoStickyLiveData<T> : MutableLiveData<T>() {
    /**有效版本范围[0,n]*/
    @Volatile
    private var version = START_VERSION

    override fun postValue(value: T) {
        // Incremented on the calling thread before the main-thread dispatch, so several posts
        // before dispatch deliver only the last value once.
        synchronized(this) { version++ }
        super.postValue(value)
    }

    override fun setValue(value: T) {
        synchronized(this) { version++ }
        super.setValue(value)
    }
    /**
     * @see LifecycleOwner.observe
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Each call wraps the observer anew; the wrapper compares equal to the original observer
        // instance, so removeObserver with that instance matches this wrapper.
        super.observe(owner, ObserverWrapper(observer, this))
    }
    override fun removeObserver(observer: Observer<in T>) {
        super.removeObserver(observer)
    }

    private class ObserverWrapper<T>(val observer: Observer<in T>, val liveData: NoStickyLiveData<T>) : Observer<T> {
        /**
         * Captured at subscription: with version -1 and no value yet, the first set makes it 0 and
         * is delivered.
         */
        private var lastVersion: Int = liveData.version

        override fun equals(other: Any?): Boolean = other === this || other === observer

        override fun hashCode(): Int = observer.hashCode()
        override fun onChanged(t: T) {
            // A wrapper created after the last set starts equal to version, so the replayed sticky
            // value is dropped; only later sets pass.
            if (lastVersion >= liveData.version) {
                return
            }
            lastVersion = liveData.version
            observer.onChanged(t)
        }
    }

    companion object { private const val START_VERSION = -1 }
}
