/*
 * Reads the window's visible display frame through the given view, then moves the fragment's
 * likeRegion bottom 45 dp above that frame's bottom edge.
 */
package com.dorbetia.live.fragment

import android.graphics.Rect
import android.view.View
import com.dorbetia.live.base.utils.dp2px

private class LiveDetailFragmentOnViewCreated5(private val view: View, private val fragment: LiveDetailFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            likeRegion.bottom = rect.bottom - 45f.dp2px()
        }
    }
}
