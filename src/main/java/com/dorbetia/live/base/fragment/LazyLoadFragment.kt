/*
 * Deprecated base fragment that calls onLazyLoad once, the first time the fragment is resumed,
 * visible to the user and holding a view. onResume, setUserVisibleHint and a delayed check after
 * onViewCreated all go through loadData. The hasLoad flag guards loadData and is reset for each
 * new view. It also gives second-based timestamps shifted by a stored offset.
 */
package com.dorbetia.live.base.fragment

import android.os.Bundle
import android.view.View
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.getIdString
import com.blankj.utilcode.util.SPUtils

@Deprecated("please use LazyFragment")
abstract class LazyLoadFragment: BaseFragment() {
    protected open val fragmentType: String = this::class.java.simpleName

    /**
     * 可见性
     */
    protected var isVisibleToUser = true

    /**
     * onResume
     */
    protected var isOnResume = false

    /**
     * 是否加载
     */
    protected var hasLoad = false

    override fun onResume() {
        super.onResume()
        isOnResume = true
        L.d(TAG) { "onResume($fragmentType): "}
        loadData()
    }

    override fun onPause() {
        super.onPause()
        isOnResume = false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        L.d(TAG) { "setUserVisibleHint($fragmentType): [isVisibleToUser=$isVisibleToUser]"}
        loadData()
    }

    private fun loadData() {
        // Once loaded, later resumes and visibility changes do nothing until a new view resets
        // hasLoad.
        if (hasLoad) return
        if (isOnResume && isVisibleToUser && view != null) {
            L.d(TAG) {
                "loadData($fragmentType): onLazyLoad: [isOnResume=$isOnResume, isVisibleToUser=$isVisibleToUser, view=${view?.getIdString()}]"
            }
            onLazyLoad()
            // This is set only after onLazyLoad returns, so if onLazyLoad throws, the next trigger
            // tries again.
            hasLoad = true
        } else {
            L.d(TAG) {
                "loadData($fragmentType): [isOnResume=$isOnResume, isVisibleToUser=$isVisibleToUser, view=${view?.getIdString()}]"
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        L.d(TAG) { "setUserVisibleHint($fragmentType): "}
        // A recreated view loads again.
        hasLoad = false
        // This goes through BaseFragment.postDelayed, so the check is skipped if the view, context
        // or activity is gone when the 30 ms delay ends.
        postDelayed({
            loadData()
        }, 30)
    }

    /**由子类实现加载数据的逻辑**/
    protected abstract fun onLazyLoad()

    //获取时间戳 秒
    protected fun getCurTsTime():Int{
        // Adds the "timeDiff" offset stored in SPUtils to the device clock, then truncates to
        // whole seconds. For example, 10,000 ms with an offset of 2,500 gives 12.
        return ((System.currentTimeMillis()+ com.blankj.utilcode.util.SPUtils.getInstance().getLong("timeDiff"))/1000).toInt()
    }
    //判断时间戳是否过期
    protected fun isTsTimeout(time:Int):Boolean{
        val timeCur=getCurTsTime()
        // A time equal to the current second counts as timed out. With the current time at 12, an
        // input of 12 or less returns true.
        return time<=timeCur
    }
}
