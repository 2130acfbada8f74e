/*
 * Handles a tap on a style item: passes its key and local value to FuRemoteSource.setStyle, shows
 * the edit icon only for a non-empty key, reselects the tapped row and shows the seek bar.
 */
package com.dorbetia.push.videofilter.faceunity.widget

import android.view.View
import android.widget.ImageView
import com.dorbetia.live.extension.visibleOrGone
import com.dorbetia.live.faceunity.data.source.FuRemoteSource
import com.dorbetia.live.faceunity.ui.entity.StyleBean
import com.dorbetia.live.push.R

internal class StyleItemClickListener(
    private val data: StyleBean,
    private val view: FaceUnityControlView,
    private val itemView: View,
    private val position: Int
) : (String) -> Unit {
    override fun invoke(local: String) {
        FuRemoteSource.setStyle(data.key ?: "", local)
        val beautyDataFactory = view.mStyleDataFactory
        // Read before anything changes so the previous row can be redrawn below.
        val currentStyleIndex = beautyDataFactory.currentStyleIndex
        itemView.findViewById<ImageView>(R.id.iv_edit)?.apply {
            visibleOrGone(data.key?.isNotEmpty() == true)
        }

        view.changeAdapterSelected(
            view.mStyleAdapter,
            currentStyleIndex,
            position
        )
        beautyDataFactory.currentStyleIndex = position
        beautyDataFactory.onStyleSelected(data.key)
        view.mStyleAdapter.notifyItemChanged(currentStyleIndex)
        view.mStyleAdapter.notifyItemChanged(position)
        // Posted to the view's message queue, so the seek bar is shown after this handler returns.
        view.post {
            view.showStyleSeekBar(data)
        }
    }
}
