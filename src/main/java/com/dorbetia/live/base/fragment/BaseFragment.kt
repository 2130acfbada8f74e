/*
 * Base class for the app's fragments. It reapplies the language setting through MultiLanguage at
 * creation, at resume and on configuration change. It forwards view creation, resume, pause,
 * hidden and user-visible changes to FragmentTrackHelper for analytics. Two helpers run a block
 * later on the main thread, and each checks again that the host is still alive before the block
 * runs.
 */
package com.dorbetia.live.base.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.language.MultiLanguage
import com.blankj.utilcode.util.ActivityUtils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseFragment : Fragment() {

    /**
     * Defaults to the runtime subclass's simple name, so each subclass logs under its own name
     * unless it overrides this.
     */
    open val TAG = this::class.java.simpleName
    private val _tag = "$TAG-BaseFragment"
    override fun onCreate(savedInstanceState: Bundle?) {
        // The language update runs before super.onCreate, so it comes ahead of the superclass's
        // creation work.
        MultiLanguage.updateLanguage(context, "$TAG - BaseFragment onCreate")
        super.onCreate(savedInstanceState)
        L.d(this::class.simpleName.toString()) {
            "onCreate"
        }
    }

    override fun onResume() {
        super.onResume()
        MultiLanguage.updateLanguage(context, "$TAG - BaseFragment onResume")
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        MultiLanguage.updateLanguage(context, "$TAG - BaseFragment onConfigurationChanged")
    }

    /**
     * Returns false without queueing anything while there is no view, which is before onCreateView
     * or after onDestroyView. Otherwise it returns the result of View.post. The block is dropped
     * if the activity is no longer alive when the runnable runs.
     */
    protected fun post(unit: () -> Unit): Boolean {
        return view?.post {
            if (ActivityUtils.isActivityAlive(activity)) {
                unit()
            }
        } ?: false
    }

    /**
     * The coroutine lives in the fragment's lifecycleScope, so it is cancelled when the fragment
     * is destroyed. After onDestroyView alone it still fires, but the view check skips the block.
     * The returned Job lets callers cancel early. For example, a delay of 30 waits about 30 ms off
     * the main thread, then switches to Main before running the block.
     */
    open fun postDelayed(block: () -> Unit, delayMillis: Long): Job {
        val innerBlock= Runnable {
            if (context != null && view != null && !isDetached && ActivityUtils.isActivityAlive(context)) {
                block()
            }
        }
        return lifecycleScope.launch(Dispatchers.IO) {
            delay(delayMillis)
            withContext(Dispatchers.Main) {
                innerBlock.run()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)

    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

}
