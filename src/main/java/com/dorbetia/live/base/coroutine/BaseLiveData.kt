/*
 * Extends MutableLiveData so that observers added through observe only receive values set or
 * posted after they register, and adds lazily created channels for errors and loading state. Every
 * setValue and postValue raises a shared version counter. ObserverWrapper records the version when
 * it is created and drops callbacks for versions it has already seen. observeState collects
 * callbacks in a ListenerBuilder and then attaches them to the value, error and loading channels.
 */
package com.dorbetia.live.base.coroutine

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.live.lifecycle.DefaultObserver

class BaseLiveData<T> : MutableLiveData<T>() {
    /**
     * 异常信息
     */
    val errorLiveData: MutableLiveData<Throwable> by lazy { MutableLiveData() }

    /**
     * 收否正在加载中
     */
    val loadingLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * The counter starts at -1 and only grows. It is raised under the instance lock and read
     * without the lock by each wrapper.
     */
    @Volatile
    private var version = START_VERSION
    override fun postValue(value: T?) {
        synchronized(this) { version++ }
        super.postValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, ObserverWrapper(observer, this))
    }

    override fun setValue(value: T?) {
        synchronized(this) { version++ }
        super.setValue(value)
    }

    /**
     * 使用 ListenerBuilder 方式监听状态
     */
    fun observeState(owner: LifecycleOwner, listeners: ListenerBuilder.()->Unit) {
        val builder = ListenerBuilder()
        builder.listeners()
        val observer = DefaultObserver<T> { builder.successAction?.invoke(it); builder.completeAction?.invoke() }
        if(builder.errorAction != null) {
            // errorLiveData and loadingLiveData are plain MutableLiveData, so they replay their
            // latest value when an observer registers. A null error would throw here.
            errorLiveData.observe(owner, DefaultObserver<Throwable> { builder.errorAction?.invoke(it!!); builder.completeAction?.invoke() })
        }
        // Setting only completeAction still registers this observer, but completeAction itself
        // runs only from the success and error callbacks.
        if(builder.loadingAction != null || builder.startAction != null || builder.completeAction != null) {
            loadingLiveData.observe(owner, DefaultObserver<Boolean> {
                builder.loadingAction?.invoke(it!!)
                if(it) builder.startAction?.invoke()
            })
        }
        observe(owner, observer)
    }

    inner class ListenerBuilder {
        internal var successAction: ((T) -> Unit)? = null
        internal var errorAction: ((Throwable) -> Unit)? = null
        internal var loadingAction: ((Boolean) -> Unit)? = null
        internal var startAction: (() -> Unit)? = null
        internal var completeAction: (()->Unit)? = null

        fun onSuccess(action: (T) -> Unit) {
            successAction = action
        }
        fun onError(action: (Throwable) -> Unit) {
            errorAction = action
        }
        fun onLoading(action: (Boolean) -> Unit) {
            loadingAction = action
        }
        fun onStart(action: () -> Unit) {
            startAction = action
        }
        fun onComplete(action: () -> Unit) {
            completeAction = action
        }
    }

    private class ObserverWrapper<T>(
        val observer: Observer<in T>,
        val liveData: BaseLiveData<T>
    ) : Observer<T> {
        /**
         * For example, after one setValue the version is 0. A new observer stores 0, so the
         * current value that is replayed to it is skipped. The next set raises the version to 1,
         * and that value is delivered.
         */
        private var lastVersion = liveData.version

        override fun onChanged(t: T) {
            //lastVersion >= liveData.version,说明重复回调
            if (lastVersion >= liveData.version) {
                return
            }
            lastVersion = liveData.version
            observer.onChanged(t)
        }

        /**
         * The wrapper is equal to, and hashed like, the observer it wraps, so the original
         * observer can stand in for its wrapper as a key.
         */
        override fun equals(other: Any?): Boolean = other === this || other === observer

        override fun hashCode(): Int = observer.hashCode()
    }

    companion object {
        private const val START_VERSION = -1
    }
}
