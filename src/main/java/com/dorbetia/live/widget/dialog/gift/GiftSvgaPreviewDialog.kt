/*
 * Full-screen dialog that previews a gift's SVGA animation, using the thumbnail file when thumb is
 * true. It closes when playback finishes, fails or is cancelled. If the file is missing or empty,
 * it shows a toast and dismisses instead.
 */
package com.dorbetia.live.widget.dialog.gift

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.widget.dialog.FullScreenDialog
import com.dorbetia.live.bean.gift.Gift
import com.dorbetia.live.dao.GiftDownloadUtils
import com.dorbetia.live.databinding.DialogGiftSvgaPreviewBinding
import com.opensource.svgaplayer.SimpleSVGACallback

class GiftSvgaPreviewDialog constructor(
    context: Context,
    val gift: Gift,
    val thumb: Boolean = false,
) : FullScreenDialog(context) {

    /**
     * Inflated against the decor view so layout parameters resolve, but not attached;
     * setContentView in onCreate attaches it.
     */
    private val binding by lazy {
        DialogGiftSvgaPreviewBinding.inflate(
            layoutInflater,
            window!!.decorView as ViewGroup,
            false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val file = if (thumb) {
            GiftDownloadUtils.getGiftThumbSvgaFile(gift)
        } else {
            GiftDownloadUtils.getGiftSvgaFile(gift)
        }
        if (file == null) {
            Toasty.showShort("文件不存在")
            // A null file takes this path, and so does a missing or zero-length one below: a
            // toast, then a dismiss posted to run after onCreate returns.
            post {
                dismiss()
            }
            return
        }
        if (!file.exists() || file.length() == 0L) {
            Toasty.showShort("文件不存在")
            post {
                dismiss()
            }
            return
        }
        // Every way playback can end (finished, error or cancel) dismisses the dialog.
        post {
            binding.ivGiftSvga.setSvgaFile(file, object : SimpleSVGACallback() {
                override fun onFinished() {
                    dismiss()
                }

                override fun onError() {
                    dismiss()
                }

                override fun onCancel() {
                    dismiss()
                }
            })
        }
    }

}
