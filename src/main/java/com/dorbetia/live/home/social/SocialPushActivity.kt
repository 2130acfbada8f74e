/*
 * A short-lived activity that closes itself and routes home when needed. At the first idle moment
 * after creation it schedules a check 2 seconds later. If the activity is still on top and not
 * stopped, the check opens /LiveHome when home is absent and then finishes. Returning via
 * onRestart cancels that check and finishes, routing home only when at most two activities exist
 * and home is absent.
 */
package com.dorbetia.live.home.social

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity

import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.router.RouterHolder
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils

class SocialPushActivity : FragmentActivity() {

    private var isStop = false
    private val task = Runnable {
        if (isStop) return@Runnable
        if (ActivityUtils.getTopActivity() is SocialPushActivity) {
            val _homeExits = LiveBaseHook.homeExist()
            if (!_homeExits) {
                RouterHolder.routeToPage("/LiveHome")
            }
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        check()
    }

    private fun check() {
        Looper.myQueue().addIdleHandler {
            checkHandleDeeplink()
            //返回false，只执行一次
            false
        }
    }

    private fun checkHandleDeeplink() {
        //延迟2秒后检查是否需要关闭当前页面
        ThreadUtils.getMainHandler().postDelayed(task, 2000)
    }

    override fun onRestart() {
        super.onRestart()
        ThreadUtils.getMainHandler().removeCallbacks(task)
        val _back2Home = ActivityUtils.getActivityList().size <= 2
        val _homeExist = LiveBaseHook.homeExist()
        if (_back2Home && !_homeExist) {
            RouterHolder.routeToPage("/LiveHome")
        }
        finish()
    }

    override fun onStop() {
        super.onStop()
        // Setting the flag and removing the callback both stop the delayed check once the page is
        // no longer visible.
        isStop = true
        ThreadUtils.getMainHandler().removeCallbacks(task)
    }
}
