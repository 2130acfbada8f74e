/*
 * Handles a tap on a prop item: stores the local value, updates the selection, applies the bean
 * and its tips, then moves the factory's index to the tapped position.
 */
package com.dorbetia.push.videofilter.faceunity.widget

import com.dorbetia.live.faceunity.ui.entity.PropBean

/**
 * 道具Item点击事件监听
 */
internal class PropItemClickListener(
    private val data: PropBean,
    private val view: FuEffectControlView,
    private val propAdapter: FuEffectControlView.PropAdapter,
    private val position: Int
) : (String) -> Unit {
    override fun invoke(local: String) {

        data.local = local
        view.changeAdapterSelected(propAdapter.adapter, propAdapter.factory.currentPropIndex, position)
        // onItemSelected runs while currentPropIndex still holds the previous index.
        propAdapter.factory.onItemSelected(data)
        view.setTips(data.id, data.descId)
        val currentPropIndex = propAdapter.factory.currentPropIndex
        propAdapter.factory.currentPropIndex = position

        propAdapter.adapter.notifyItemChanged(position)
        propAdapter.adapter.notifyItemChanged(currentPropIndex)
    }
}
