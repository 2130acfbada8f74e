/*
 * Enlarges a view's touch area once the view is attached. It adds the view to the parent's
 * existing LantarexSawaTouchDelegate, or installs a new one if the parent has none.
 */
package com.dorbetia.base.toucharea

import android.graphics.Rect
import android.view.LantarexSawaTouchDelegate
import android.view.View
import androidx.core.view.doOnAttach
import com.dorbetia.android.GlobalContext

object ExpandTabHelper {

    const val SIZE_MINIMUM = 36

    /**
     * 扩大触摸区域
     */
    fun expendTouchArea(view: View) {
        if (view.isInEditMode) {
            return
        }
        // The parent is only known after attach; a view whose parent isn't a View is left
        // unchanged.
        view.doOnAttach {
            (view.parent as? View)?.let { parentView ->
                expandImmediately(parentView, view)
            }
        }
    }

    /**
     * Expand view immediately
     */
    private fun expandImmediately(parentView: View, view: View) {
        val touchDelegate = parentView.touchDelegate
        if (touchDelegate is LantarexSawaTouchDelegate) {
            touchDelegate.addDelegateView(Rect(), view)
        } else {
            parentView.touchDelegate = LantarexSawaTouchDelegate(Rect(), view)
        }
    }

    /**
     * Converts 36 dp to pixels with rounding; for example, density 2.0 gives 72.5, which becomes
     * 72.
     */
    fun queryMinimumSize(): Int = (SIZE_MINIMUM * GlobalContext.get().resources.displayMetrics.density + 0.5f).toInt()
}
