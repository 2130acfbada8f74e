/*
 * Base activity that, when a subclass asks for a login check, finishes itself at creation unless
 * AccountManager reports a logged-in user; a null login value also counts as logged out. Otherwise
 * it makes the status bar transparent and hands off to onSafeCreate. Objects registered through
 * add go to a private release holder. That holder is cleaned, together with all pending
 * main-thread callbacks, both in finish and in onDestroy, so this cleanup can run twice.
 */
package com.lorrelix.social.xjfad.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.dorbetia.library.log.L
import com.lorrelix.social.xjfad.manager.AccountManager
import com.lorrelix.social.xjfad.utils.Utils

/**
 * Activity基类
 */
open class BaseActivity : AppCompatActivity(), Release {
    internal val TAG = javaClass.simpleName
    fun getTAG(): String {
        return TAG
    }

    protected val mHandler = Handler(Looper.getMainLooper())

    val isSafe: Boolean get() = Utils.isSafe(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        L.i("def", "PageAction") { "$TAG onCreate" }

        if (needCheckLogin()) {
            if (AccountManager.isLogin.value != true) {
                finish()
                return
            }
        }

        setTransparentStatusBar()
        // Skipped when the activity is already finishing, so subclasses never set up views for a
        // page that is closing.
        if (!isFinishing) onSafeCreate(savedInstanceState)
    }

    protected open fun onSafeCreate(savedInstanceState: Bundle?) {

    }

    /**
     * 统一在这里处理头部登录校验
     */
    open fun needCheckLogin(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
        mRelease.clean()
    }

    override fun finish() {
        super.finish()
        mHandler.removeCallbacksAndMessages(null)
        mRelease.clean()
    }

    private val mRelease = WeakActionRelease.Factory.create()

    override fun <T> add(t: T): T {
        return mRelease.add(t)
    }

    open fun allowPhoneCallNotice(uid: Int): Boolean {
        return true
    }
}
