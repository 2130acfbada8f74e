/*
 * Tracks whether the fragment's view currently exists: the flag becomes true in onCreateView and
 * false after onDestroyView, and subclasses can read or override it through the protected
 * accessors.
 */
package com.dorbetia.chorus.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorbetia.live.base.fragment.BaseFragment

abstract class BaseChorusFragment : BaseFragment() {

    private var isAlive = false

    /**
     * Each subclass supplies its own reload logic.
     */
    abstract fun onRefresh()

    protected fun isAlive(): Boolean = isAlive

    protected fun setAlive(isAlive: Boolean) {
        this.isAlive = isAlive
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isAlive = true
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isAlive = false
    }
}
