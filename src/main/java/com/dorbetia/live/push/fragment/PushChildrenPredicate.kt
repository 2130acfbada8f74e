/*
 * Predicate telling whether a child view is either of the two push video layout roots or one of
 * the room priority views.
 */
package com.dorbetia.live.push.fragment

import android.view.View
import android.view.ViewGroup

import com.dorbetia.live.push.databinding.LivePushLayoutBinding
import com.dorbetia.live.widget.room.visibility.IRoomVisibilityPriorityView

/**
 * 判断视图是否为推流画面或房间优先级视图
 */
private class PushChildrenPredicate(
    private val binding: LivePushLayoutBinding,
    private val roomViews: List<IRoomVisibilityPriorityView>
) : (View) -> Boolean {
    override fun invoke(child: View): Boolean {
        // Matching compares view objects by equality, and room views that are not Views are
        // dropped by filterIsInstance.
        return arrayOf<ViewGroup>(
            binding.pushViewLayout.root,
            binding.secondVideoLayout.root
        ).contains(child) || roomViews.filterIsInstance<View>().contains(child)
    }
}
