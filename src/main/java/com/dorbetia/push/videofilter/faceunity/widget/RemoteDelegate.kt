/*
 * Binds remote effect items and handles taps on them, using the bundle model to tell whether each
 * bundle is loading, stored locally or still to be fetched.
 */
package com.dorbetia.push.videofilter.faceunity.widget

import android.widget.ImageView

import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.faceunity.R
import com.dorbetia.live.faceunity.ui.base.BaseDelegate
import com.dorbetia.live.faceunity.ui.base.BaseListAdapter
import com.dorbetia.live.faceunity.ui.base.BaseViewHolder
import com.dorbetia.live.push.viewmodel.BundleFileState
import com.dorbetia.live.push.viewmodel.PkBundleModel
import com.dorbetia.sawa.base.extension.visibleOrGone

abstract class RemoteDelegate<T>(private val bundleModel: PkBundleModel) : BaseDelegate<T>() {
    private val itemWidth = 69.dp

    /**
     * An empty icon URL means a built-in item, shown from iconResId with no badge. Otherwise the
     * badge shows a loading icon while the bundle loads, or a download icon only if no local copy
     * exists.
     */
    fun setCoverInfo(helper: BaseViewHolder, index: Int, desRes: String, icon: String, iconResId: Int, bundlePath: String?) {
        helper.setText(R.id.tv_control, desRes)
        if (icon.isEmpty()) {
            helper.setImageResource(R.id.iv_control, iconResId)
            helper.getView<ImageView>(R.id.iv_download)?.visibleOrGone(false)
        } else {
            helper.getView<ImageView>(R.id.iv_control)?.loadImage(icon)
            if (bundleModel.isLoading(bundlePath)) {
                helper.getView<ImageView>(R.id.iv_download)?.apply {
                    visibleOrGone(true)
                    setImageResource(R.drawable.icon_control_loading)
                }
            } else {
                val show = !bundleModel.hasLocal(index, bundlePath)
                helper.getView<ImageView>(R.id.iv_download)?.apply {
                    visibleOrGone(show)
                    setImageResource(R.drawable.icon_control_download)
                }
            }
        }
    }

    fun setItemVisibility(helper: BaseViewHolder, position: Int, adapterShowNone: Boolean) {
        // Position 0 is hidden unless the adapter shows a none item, and a hidden item also gets
        // zero width so it takes no room in the row.
        val visible = adapterShowNone || position > 0
        helper.itemView.visibleOrGone(visible)
        helper.itemView.layoutParams?.width = if (visible) itemWidth.toInt() else 0
    }

    /**
     * Passes an empty string when there is no bundle and the local path when one is stored.
     * Otherwise it starts a download and passes the path once it succeeds.
     */
    fun onRemoteItemClick(adapter: BaseListAdapter<T>, index: Int, bundlePath: String?, position: Int, callback: (String) -> Unit) {
        if (bundlePath.isNullOrEmpty()) {
            callback("")
            return
        }

        val localFile = bundleModel.getLocalFile(index, bundlePath)

        if (localFile != null) {
            callback.invoke(localFile)
            return
        }

        bundleModel.download(index, bundlePath, true)

        bundleModel.watch(index, bundlePath) { fileState: BundleFileState, localPath: String ->
            when(fileState) {
                // Rebinds the item so setCoverInfo redraws its badge from the current bundle
                // state.
                BundleFileState.DOWNLOADING -> adapter.notifyItemChanged(position)
                BundleFileState.SUCCESS -> callback(localPath)
                else -> {  /* no-op */ }
            }
        }
    }
}
