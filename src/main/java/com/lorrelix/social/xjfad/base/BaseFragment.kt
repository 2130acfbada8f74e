/*
 * Base fragment that forwards its resume, pause, hidden-change, visibility-hint and view-created
 * events to the Sensors Analytics FragmentTrackHelper. It keeps objects registered through add
 * until the fragment's view, or the fragment itself, is destroyed.
 */
package com.lorrelix.social.xjfad.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.dorbetia.library.log.L
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.lorrelix.social.xjfad.utils.Utils

open class BaseFragment : Fragment(), Release {

    protected val TAG: String = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        L.d(TAG) {
            "onCreate:"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mReleases.clean()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleaning here as well as in onDestroy keeps registered objects from outliving the view,
        // and the holder is cleaned again when the fragment itself is destroyed.
        mReleases.clean()
    }

    val isSafe: Boolean get() = Utils.isSafe(this)

    private val mReleases = WeakActionRelease.Factory.create()

    override fun <T> add(t: T): T {
        return mReleases.add(t)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this);
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this);
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The deprecated visibility hint is still forwarded, so pager-driven visibility changes
        // are tracked as well.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
