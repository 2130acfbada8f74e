/*
 * Shows a room's wish-list pendant and keeps it in step with the room's wish-list state. Each
 * update to that state goes to onChanged, which switches between a progress layout for an open,
 * unfinished list and a shared text-and-button layout for the finished and not-open cases. A tap
 * records a tracking event with the current state and opens the wish-list dialog. Dev builds also
 * get a long-press debug menu.
 */
package com.dorbetia.live.room.wishlist

import android.content.Context
import android.content.pm.ActivityInfo
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.dp
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.component.DebugListDialog
import com.dorbetia.image.request.SizeRequest
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.activity
import com.dorbetia.live.base.utils.exclusionStrategyGson
import com.dorbetia.live.base.utils.http.DomainHelper
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.prettyJson
import com.dorbetia.live.bean.wishlist.StatusWishListField
import com.dorbetia.live.bean.wishlist.WishListStatusEnum
import com.dorbetia.live.databinding.ViewWishlistPendantViewBinding
import com.dorbetia.live.room.pendant.AbsPendantView
import com.dorbetia.live.utils.track.WishListSaUtils
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.bean.Orientation
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.sawa.base.extension.orientation
import com.dorbetia.android.utils.Toasty
import com.dorbetia.common.network.provider.NetClientType
import com.dorbetia.common.network.provider.OkHttpClientProviders
import io.reactivex.Observable
import okhttp3.Request

class WishListPendantView constructor(
    context: Context,
    roomId: Int,
    isAnchor: Boolean,
) : AbsPendantView(context, roomId, isAnchor) {

    companion object {
        private const val TAG = "WishListPendantView"
    }

    /**
     * Inflated and attached to this view on first use, which happens in init, so the layout exists
     * before any state update arrives.
     */
    private val binding by lazy { ViewWishlistPendantViewBinding.inflate(layoutInflater, this, true) }

    init {
        // Registers the observer before any click handler, so onChanged receives each new
        // wish-list value and redraws the pendant.
        roomStatus.wishListLiveData.observe(this, DefaultObserver<StatusWishListField> { onChanged(it!!) })
        binding.root.setOnClickListener {
            WishListSaUtils.trackWishListEntranceClick(
                roomId,
                isAnchor,
                roomStatus.wishListLiveData.value?.let {
                    // FINISHED gives "done" whatever isOpen is. Otherwise the open flag decides
                    // the label, and with no value yet the label is "unknown".
                    if (it.getStatus() == WishListStatusEnum.FINISHED) "done"
                    else if (it.isOpen) "turned_on" else "not_turned_on"
                } ?: "unknown",
            )
            // 横屏需要强制竖屏
            this@WishListPendantView.activity?.let {
                // Switches the activity to portrait before the dialog opens, so the dialog is
                // always shown upright.
                if (it.orientation == Orientation.LANDSCAPE) {
                    it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
            WishListDialog.show(binding.root.context, isAnchor, roomId)
        }
        // The long-press menu is registered only in dev builds, so release builds react to taps
        // alone.
        if (DevConstants.isDevBuild()) {
            binding.root.setOnLongClickListener {
                val builder = DebugListDialog.Builder(context)
                    .addItem("查看状态同步") {
                        // Dumps the latest wish-list value as indented JSON into a second debug
                        // dialog.
                        val value = roomStatus.wishListLiveData.value
                        if (value is Observable<*>) {
                            throw RuntimeException("io.reactivex.Observable can not to json")
                        }
                        val pretty = exclusionStrategyGson.toJson(value)
                            .prettyJson()
                        DebugListDialog.Builder(context)
                            .content(pretty)
                            .show()
                    }
                // The reset entry is added only when the app points at the test domain and the
                // viewer is the anchor.
                if (DomainHelper.isTest() && isAnchor) {
                    builder.addItem("清空心愿清单") {
                        // execute() blocks, so the request runs on the IO scope rather than the
                        // main thread.
                        AppScope.launchIO {
                            try {
                                val url =
                                    "https://dev-server.example/api/live_room/test_wish/?room_id=${roomId}&name=reset"
                                val request = Request.Builder().url(url).build()
                                val resp = OkHttpClientProviders.getClient(
                                    NetClientType.API
                                ).newCall(request).execute()
                                Toasty.showShort(resp.body?.string())
                            } catch (e: Throwable) {
                                e.printStackTrace()
                                Toasty.showShort(e.message)
                            }
                        }
                    }
                }
                builder.show()
                // Returning true consumes the long press, so the normal click handler does not
                // also fire.
                true
            }
        }
    }

    private fun onChanged(wishList: StatusWishListField) {
        L.d(TAG, "onChanged: $wishList")
        // A closed list always shows the not-open text and button, whatever its status is.
        if (wishList.isOpen) {
            // Only NOT_FINISHED and FINISHED change the views. Any other status leaves the pendant
            // as it was.
            when (wishList.getStatus()) {
                WishListStatusEnum.NOT_FINISHED -> {
                    binding.layoutCommon.isVisible = false
                    binding.layoutStarting.isVisible = true
                    binding.tvCommon.text = ""

                    // 更新进度
                    binding.viewProgress.updateLayoutParams {
                        // The bar fills a 36dp track in proportion to finished wishes, for example
                        // 3 of 4 gives 0.75 × 36dp = 27dp. toFloat() keeps the division from
                        // truncating to 0, and wishNum 0 gives an empty bar instead of dividing by
                        // zero.
                        width = if (wishList.wishNum > 0) {
                            (wishList.finishNum / wishList.wishNum.toFloat() * 36.dp).toInt()
                        } else {
                            0
                        }
                    }
                    binding.tvProgress.text = "${wishList.finishNum}/${wishList.wishNum}"
                    binding.ivGift.loadImage(wishList.icon, request = SizeRequest.WIDTH_100_DP)
                }
                // A finished list hides the progress layout and shows the finished text and
                // button.
                WishListStatusEnum.FINISHED -> {
                    binding.layoutCommon.isVisible = true
                    binding.layoutStarting.isVisible = false
                    binding.tvCommon.text = context.getString(R.string.live2_wishlist_wish_finished)
                    binding.btnCommon.text = context.getString(R.string.live2_wishlist_pendant_button_finished)
                }
            }
        } else {
            binding.layoutCommon.isVisible = true
            binding.layoutStarting.isVisible = false
            binding.tvCommon.text = context.getString(R.string.live2_wishlist)
            binding.btnCommon.text = context.getString(R.string.live2_wishlist_pendant_button_not_open)
        }
    }
}
