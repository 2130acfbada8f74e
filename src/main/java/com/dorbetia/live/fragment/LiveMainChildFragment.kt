/*
 * Base for pages shown in a ViewPager, built on FragmentView. It keeps isPause in step with
 * onResume and onPause, and gives subclasses empty hooks for page selection and tab presses.
 */
package com.dorbetia.live.fragment

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.fragment.FragmentView

/**
 * ViewPager 的分页View
 */
abstract class LiveMainChildFragment : FragmentView {
    /**
     * Never written in this class; whoever drives the pager must keep it current.
     */
    var isPageSelected = false
    var isPause = false
    val uiLiveData = MutableLiveData<Boolean>()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onResume() {
        super.onResume()
        isPause = false
    }

    /**
     * Super runs first, so isPause is still false while super.onPause runs.
     */
    override fun onPause() {
        super.onPause()
        isPause = true
    }

    open fun onSelect() {}

    open fun onTabPress(isRepress: Boolean) {}
}
