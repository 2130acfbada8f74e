/*
 * Bottom sheet that previews a car poster bitmap and shares it to a WeChat chat or to Moments.
 * initView sizes and fills the poster view, and bindListener routes the root and both share items
 * through one click listener. share() builds a bitmap message and hands it to LiveBridge.wechat.
 * The dialog is registered on EventBus while its view exists and closes when a SendMessageToWX
 * response arrives.
 */
package com.dorbetia.million.dialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorbetia.android.utils.dp
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.event.ShareWxSessionEvent
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.screenWidth
import com.dorbetia.live.base.wechat.BitmapObject
import com.dorbetia.live.base.wechat.MessageObject
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment2
import com.dorbetia.million.databinding.DialogMillionCarShareBinding
import com.dorbetia.resource.R
import com.dorbetia.teledata.SaUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MillionCarShareDialog(bitmap: Bitmap? = null) : FullScreenDialogFragment2<DialogMillionCarShareBinding>() {
    /**
     * origin is only the image shown in the preview. posterBitmap starts as the same bitmap and
     * becomes the cached image that share() sends.
     */
    private val origin = bitmap
    private var scene = -1
    private val onClickListener = View.OnClickListener {
        when (it) {
            // Tapping the root layout closes the dialog; the click is then tracked whichever
            // branch ran.
            viewBinding.flRoot -> {
                dismiss()
            }
            viewBinding.sivMoment -> {
                onClickMoment()
            }
            viewBinding.sivSession -> {
                onClickSession()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    private var posterBitmap = bitmap

    private val viewBinding: DialogMillionCarShareBinding
        get() = binding

    override fun onViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): DialogMillionCarShareBinding {
        return DialogMillionCarShareBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering here and unregistering before super.onDestroyView means onResp only runs
        // while the view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun initView() {
        setGravity(Gravity.BOTTOM)
        setNavBarColor(null, true, Color.WHITE)
        viewBinding.layoutShare.setPadding(22.dp, 0, 22.dp, 0)
        viewBinding.tvTitle.text = getString(R.string.live_share_title_tips)
        viewBinding.sivMoment.image.setImageResource(com.dorbetia.live.R.drawable.ic_share_moment_new)
        viewBinding.sivMoment.text.text = getString(R.string.live_share_moment)
        viewBinding.sivSession.image.setImageResource(com.dorbetia.live.R.drawable.ic_share_session_new)
        viewBinding.sivSession.text.text = getString(R.string.live_share_session)

        // The poster keeps a 230 by 340 shape at 230/360 of the screen width: on a 1080-pixel
        // screen it is 690 wide and 1020 high.
        val posterWidth = (screenWidth * 230f / 360).toInt()
        viewBinding.sharePosterView.layoutParams.width = posterWidth
        viewBinding.sharePosterView.layoutParams.height = (posterWidth * 340f / 230).toInt()
        viewBinding.sharePosterView.postInvalidate()
        viewBinding.sharePosterView.setImageBitmap(origin)
    }

    override fun bindListener() {
        viewBinding.flRoot.setOnClickListener(onClickListener)
        viewBinding.sivMoment.setOnClickListener(onClickListener)
        viewBinding.sivSession.setOnClickListener(onClickListener)
    }

    private fun onClickMoment(){
        scene = SCENE_MOMENT
        share(false)
        sa("wechat_circles")
    }

    private fun onClickSession(){
        scene = SCENE_SESSION
        share(true)
        sa("wechat")
    }

    /**
     * Renders the poster view at its current laid-out size into an ARGB_8888 bitmap. This only
     * happens when no bitmap was passed in. Bitmap.createBitmap rejects a zero width or height, so
     * the view must already be laid out.
     */
    private fun generatePosterBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(
            viewBinding.sharePosterView.width,
            viewBinding.sharePosterView.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        viewBinding.sharePosterView.draw(canvas)
        return bitmap
    }

    private fun share(isSession: Boolean) {
        //先绘制图，点微信分享时唤起微信
        val poster = posterBitmap ?: generatePosterBitmap()
        posterBitmap = poster
        val message: MessageObject = BitmapObject("", "", poster)
        if (isSession) message.shareToSession() else message.shareToTimeline()
        LiveBridge.wechat.share(requireContext(), message)
        if (isSession) {
            // Only chat shares post ShareWxSessionEvent; Moments shares post nothing extra.
            EventBus.getDefault().post(ShareWxSessionEvent())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResp(resp: SendMessageToWX.Resp) {
        //被分享回来了
        dismiss()
    }

    /**
     * Records a SharePlatformClick event whose RESULT is wechat for chat shares and wechat_circles
     * for Moments shares.
     */
    private fun sa(type: String) {
        val data = SaData()
        data.putString(SaCol.RESULT, type)
        SaUtils.track(SaPage.SharePlatformClick, data)
    }

    companion object {
        private const val SCENE_SESSION = 0
        private const val SCENE_MOMENT = 1
    }
}
