/*
 * Builds a new prop adapter on each call, with an empty list, rows bound by the view's
 * PropDelegate over the factory, and the square title-image layout.
 */
package com.dorbetia.push.videofilter.faceunity.widget

import com.dorbetia.live.faceunity.ui.base.BaseListAdapter
import com.dorbetia.live.faceunity.ui.entity.PropBean
import com.dorbetia.live.push.R

/**
 * 创建道具Item adapter
 */
internal class PropListAdapterFactory(
    private val view: FuEffectControlView,
    private val propAdapter: FuEffectControlView.PropAdapter
) : () -> BaseListAdapter<PropBean> {
    override fun invoke(): BaseListAdapter<PropBean> {
        // Row clicks forward to propAdapter.onItemClick; the lambda's view parameter shadows the
        // field of the same name.
        return BaseListAdapter(mutableListOf(), view.PropDelegate(propAdapter.factory) { view, data, position ->
            propAdapter.onItemClick(view, data, position)
        }, R.layout.list_item_control_title_image_square)
    }
}
