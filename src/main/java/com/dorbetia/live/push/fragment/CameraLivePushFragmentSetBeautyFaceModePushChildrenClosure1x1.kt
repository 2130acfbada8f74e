/*
 * Decides whether a view is the push view, the second video view or one of the room visibility
 * views, using the binding and list captured at construction.
 */
package com.dorbetia.live.push.fragment

import android.view.View
import com.dorbetia.live.push.databinding.LivePushLayoutBinding
import com.dorbetia.live.widget.room.visibility.IRoomVisibilityPriorityView

internal class CameraLivePushFragmentSetBeautyFaceModePushChildrenClosure1x1(
    private val binding: LivePushLayoutBinding,
    private val roomViews: List<IRoomVisibilityPriorityView>
) : (View) -> Boolean {
    /**
     * Views are matched by reference, and any roomViews entry that is not a View is dropped by
     * filterIsInstance, so it can never match.
     */
    override fun invoke(view: View): Boolean {
        return listOf(
                binding.pushViewLayout.root,
                binding.secondVideoLayout.root
        ).contains(view) || roomViews.filterIsInstance<View>().contains(view)
    }
}
