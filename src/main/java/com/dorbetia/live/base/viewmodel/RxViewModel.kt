/*
 * Ties RxJava subscriptions and a UiDelegate progress indicator to the ViewModel's lifetime.
 * RxObserver registers each Disposable through addDisposable on subscribe, and onCleared disposes
 * them all and cancels the delegate. with replaces the default MockUiDelegate and, given an owner,
 * maps StatusEvent values onto show or cancel.
 */
package com.dorbetia.live.base.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.library.log.L
import com.dorbetia.live.base.coroutine.AbsViewModel
import com.dorbetia.live.base.view.delegate.MockUiDelegate
import com.dorbetia.live.base.view.delegate.ProgressObserver
import com.dorbetia.live.base.view.delegate.UiDelegate
import com.dorbetia.live.base.viewmodel.status.StatusEvent
import com.blankj.utilcode.util.ThreadUtils
import io.reactivex.disposables.Disposable
import java.util.concurrent.CopyOnWriteArrayList

/**
 * ProgressObserver + RxJava 基类
 *
 * Note: 非必需情况下，尽量使用[com.dorbetia.live.base.coroutine.AbsViewModel]
 */
@Deprecated("尽量使用 ZpViewModel")
open class RxViewModel : AbsViewModel() {
    /**
     * A copy-on-write list lets subscriptions be added while dispose iterates it.
     */
    var mDisposables = CopyOnWriteArrayList<Disposable>()
    var uiDelegate: UiDelegate = MockUiDelegate()

    private var statusLiveData = MutableLiveData<StatusEvent>()

    protected fun addDisposable(subscription: Disposable) {
        if (subscription.isDisposed) {
            //subscribe有返回值，当rxjava是subject时，如果subject已经结束，此处会返回已经dispose的对象
            return
        }
        mDisposables.add(subscription)
    }

    public override fun onCleared() {
        dispose()
        uiDelegate.cancel()
        super.onCleared()
    }

    fun dispose() {
        // The iterator walks a snapshot, so disposing cannot hit a concurrent-modification
        // failure. clear then drops the disposed entries.
        val iterator: Iterator<Disposable> = mDisposables.iterator()
        while (iterator.hasNext()) {
            iterator.next().dispose()
        }
        mDisposables.clear()
    }

    //通过反射为尚未初始化的LiveData字段创建实例
    protected fun createLiveData() {
        //当前的类对象
        val cls: Class<*> = javaClass
        try {
            // declaredFields covers only fields of the runtime subclass, not its superclasses. A
            // null field typed exactly PageLiveData gets a PageLiveData, any other null
            // LiveData-typed field gets an RxLiveData, and fields already set are left alone.
            cls.declaredFields.forEach { field ->
                val type: Class<*> = field.type
                field.isAccessible = true
                if (PageLiveData::class.java == type && field.get(this) == null) {
                    field.set(this, PageLiveData<Any>())
                } else if (LiveData::class.java.isAssignableFrom(type) && field.get(this) == null
                ) {
                    field.set(this, RxLiveData<Any?>())
                }
            }
        } catch (e: Exception) {
            // A reflection failure is only printed, and it ends the loop, so the remaining fields
            // stay null.
            e.printStackTrace()
        }
    }

    /**
     * 发布状态变情
     */
    protected fun postLoading() {
        uiDelegate?.show()
    }

    protected fun postSuccess() {
        //在主线程中取消
        uiDelegate?.run { ThreadUtils.runOnUiThread { cancel() } }
    }

    protected fun postError() {
        uiDelegate?.cancel()
    }

    fun <T : RxViewModel> with(owner: LifecycleOwner?, uiDelegate: UiDelegate): T {
        this.uiDelegate = uiDelegate
        if (owner != null) {
            statusLiveData.observe(owner, DefaultObserver { event: StatusEvent ->
                when (event) {
                    StatusEvent.LOADING -> {
                        uiDelegate.show()
                    }
                    StatusEvent.ERROR -> {
                        uiDelegate.cancel()
                    }
                    StatusEvent.SUCCESS -> {
                        uiDelegate.cancel()
                    }
                    else -> Unit
                }
            })
        }
        // This is an unchecked cast chosen by the caller. A T that does not match the actual
        // subclass fails with ClassCastException at the call site.
        return this as T
    }

    /**
     * The uiDelegat default is read when the observer is constructed, so call with before creating
     * observers that should use the real delegate.
     */
    abstract inner class RxObserver<T> @JvmOverloads constructor(errorLiveData: MutableLiveData<Throwable>? = null, uiDelegat: UiDelegate? = uiDelegate, toastOnError: Boolean = true) :
        ProgressObserver<T>(uiDelegat, toastOnError) {
        private var mErrorLiveData: MutableLiveData<Throwable>? = null

        init {
            mErrorLiveData = errorLiveData
        }

        override fun onSubscribe(d: Disposable) {
            addDisposable(d)
        }

        override fun onError(e: Throwable) {
            // ProgressObserver handles the error first. The error is then posted to the optional
            // errorLiveData and logged.
            super.onError(e)
            mErrorLiveData?.postValue(e)
            L.e("RxViewModel") { e.message.toString() }
        }
    }

    /**
     * Discards every value, keeping only RxObserver's disposal tracking, progress handling and
     * error reporting.
     */
    inner class FullRxObserver<T> : RxObserver<T>() {
        override fun onNext(t: T & Any) {}
    }
}
