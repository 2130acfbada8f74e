/*
 * Shows a full-screen preview of one gift wall item: a background image and, for a lit item, a
 * playback of a locally cached animation of that gift, while an unlit item gets a dimmed
 * description instead. Callers open it through show(), which stores the item in the lateinit field
 * before the dialog is shown, because initView reads that field. initView picks the lit or unlit
 * branch, and previewAnimate looks for a file that is already downloaded. In debug builds a long
 * press on the preview toggles the lit state on a copy of the item and runs initView again.
 */
package com.dorbetia.live.widget.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.R
import com.dorbetia.sawa.base.extension.getGson
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.widget.animview.BzAnimView
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.live.bean.gift.GiftAnimType
import com.dorbetia.live.bean.giftwall.GiftWallGiftItem
import com.dorbetia.live.dao.GiftDownloadUtils
import com.dorbetia.live.databinding.DialogGiftPreviewBinding
import java.io.File

class GiftPreviewDialog : FullScreenDialogFragment() {
    private lateinit var mGiftWallItem: GiftWallGiftItem
    private val binding: DialogGiftPreviewBinding
        get() = mBinding as DialogGiftPreviewBinding

    override fun onViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ViewBinding {
        return DialogGiftPreviewBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.giftPreview.setSize(253.dp, 448.dp)
        // Only lit items start an animation; an unlit item leaves the preview view untouched and
        // shows the dim description.
        if (mGiftWallItem.isLight) {
            binding.giftDimDesc.visibility = View.GONE
            previewAnimate()
        } else {
            binding.giftDimDesc.visibility = View.VISIBLE
        }

        // The remote image is requested at the WIDTH_480 size and then has removeWebp applied; the
        // drawable placeholder shows until it loads or if it fails.
        val url = QiniuUtils.removeWebp(
            QiniuUtils.getVersionUrl(
                "https://assets.example/images/gift_preview_bg.png",
                QiniuUtils.WIDTH_480
            )
        )
        binding.ivBackground.loadImage(url = url, placeholder = R.drawable.gift_preview_bg)
    }

    override fun bindListener() {
        binding.closeBtn.setOnClickListener {
            dismissAllowingStateLoss()
        }
        if (DevConstants.DEBUG) {
            binding.giftPreview.setOnLongClickListener {
                MaterialDialog.Builder(it.context)
                    .items("点亮", "置灰")
                    .itemsCallback { _, _, _, text ->
                        // deep copy via Gson before changing the lit state
                        mGiftWallItem = getGson().run {
                            fromJson(toJson(mGiftWallItem), GiftWallGiftItem::class.java)
                        }
                        when(text) {
                            "点亮" -> mGiftWallItem.isLight = true
                            "置灰" -> mGiftWallItem.isLight = false
                            else -> {}
                        }
                        // Rerunning initView reapplies the description visibility and, when the
                        // copy is now lit, starts the animation search again.
                        initView()
                    }.show()
                // Returning true marks the long press as handled.
                true
            }
        }
    }

    /**
     * Candidates are tried in a fixed order: first MP4, last MP4, first SVGA, last SVGA, and the
     * first one found on disk plays. For example, with mp4s = [a, b] and only b cached, a is
     * missed and b plays. A one-entry list checks the same URL twice.
     */
    private fun previewAnimate() {
        if (mGiftWallItem.mp4s.isNotEmpty()) {
            var previewMp4 = mGiftWallItem.mp4s.firstOrNull() ?: ""
            var giftAnimFile = GiftDownloadUtils.getGiftAnimFile(
                giftId = mGiftWallItem.id,
                type = GiftAnimType.MP4,
                url = previewMp4
            )
            // getGiftAnimFile may return null; comparing to true treats null the same as a file
            // that is not on disk.
            if (giftAnimFile?.exists() == true) {
                play(giftAnimFile, GiftAnimType.MP4)
                return
            }
            val lastMp4 = mGiftWallItem.mp4s.lastOrNull() ?: ""
            giftAnimFile = GiftDownloadUtils.getGiftAnimFile(
                giftId = mGiftWallItem.id,
                type = GiftAnimType.MP4,
                url = lastMp4
            )
            if (giftAnimFile?.exists() == true) {
                play(giftAnimFile, GiftAnimType.MP4)
                return
            }
        }
        if (mGiftWallItem.animations.isNotEmpty()) {
            val previewSvga = mGiftWallItem.animations.firstOrNull() ?: ""
            var giftAnimFile = GiftDownloadUtils.getGiftAnimFile(
                giftId = mGiftWallItem.id,
                type = GiftAnimType.SVGA,
                url = previewSvga
            )
            if (giftAnimFile?.exists() == true) {
                play(giftAnimFile, GiftAnimType.SVGA)
                return
            }
            val lastMp4 = mGiftWallItem.animations.lastOrNull() ?: ""
            giftAnimFile = GiftDownloadUtils.getGiftAnimFile(
                giftId = mGiftWallItem.id,
                type = GiftAnimType.SVGA,
                url = lastMp4
            )
            if (giftAnimFile?.exists() == true) {
                play(giftAnimFile, GiftAnimType.SVGA)
                return
            }
        }

        // Reached when no candidate file exists, including when both lists are empty; the user is
        // told and a download of this gift is requested.
        Toasty.showShort(com.dorbetia.resource.R.string.no_animate_file)
        GiftDownloadUtils.downloadGift(giftId = mGiftWallItem.id)
    }

    private fun play(file: File, type: GiftAnimType) {
        binding.giftPreview.load(file = file)
    }

    fun show(fm: FragmentManager, giftWallItem: GiftWallGiftItem) {
        mGiftWallItem = giftWallItem
        showAllowingStateLoss(fm, "GiftPreviewDialog")
    }

    override fun useDataBinding(): Boolean {
        return true
    }
}
