/*
 * Full-screen dialog that shares one image URL through the WeChat bridge, either to a session or
 * to the timeline. Tapping the content view closes the dialog. Each share item calls share, which
 * builds an image object, picks the target and hands it to LiveBridge.wechat, then closes the
 * dialog. onCreate must set the content view before binding, because initViews and bind both use
 * the binding.
 */
package com.dorbetia.live.widget.dialog

import android.content.Context
import android.os.Bundle

import com.dorbetia.live.LiveBridge
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.wechat.ImageUrlObject
import com.dorbetia.live.base.widget.dialog.FullScreenDialog
import com.dorbetia.live.databinding.DialogCommShareBinding

class CommShareDialog(context: Context, private val imageUrl: String) : FullScreenDialog(context) {
    private lateinit var binding: DialogCommShareBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_comm_share)
        // The binding wraps mContentView, so this call has to come after setContentView.
        binding = DialogCommShareBinding.bind(mContentView)
        initViews()
        bind()
    }

    private fun initViews() {
        binding.tvTitle.text = getString(com.dorbetia.resource.R.string.live_share_title_tips)
        binding.sivMoment.image.setImageResource(R.drawable.ic_share_moment_new)
        binding.sivMoment.text.text = getString(com.dorbetia.resource.R.string.live_share_moment)
        binding.sivSession.image.setImageResource(R.drawable.ic_share_session_new)
        binding.sivSession.text.text = getString(com.dorbetia.resource.R.string.live_share_session)
    }

    private fun bind() {
        mContentView.setOnClickListener {
            dismiss()
        }

        binding.sivMoment.setOnClickListener {
            share(false)
        }

        binding.sivSession.setOnClickListener {
            share(true)
        }
    }
    private fun share(isSession: Boolean) {
        // Only the image URL is filled in here. The thumbnail is the 300 px square version of the
        // same image, taken from QiniuUtils.
        val urlObject = ImageUrlObject("", "", imageUrl)
        val versionUrl = QiniuUtils.getVersionUrl(imageUrl, QiniuUtils.SQUARE_300)
        urlObject.thumbImageUrl = versionUrl
        if (isSession) {
            urlObject.shareToSession()
        } else {
            urlObject.shareToTimeline()
        }
        LiveBridge.wechat.share(context, urlObject)
        // The dialog closes as soon as the share is handed off, whatever its result.
        dismiss()
    }
}
