/*
 * Wires the push setup page: each tap, long press, text and focus change on the pre-live layout is
 * routed to room creation, cover selection, feedback, classify, web or router targets, and the
 * view model. A screenshot listener on the gift effects view composes the background, live video
 * frames, the content view and the gift animation into one bitmap, then uploads it when a record
 * model is present. pkBeautify resolves a PK beauty prop from local defaults or downloaded
 * bundles. showLivePushMoreSettingDialog swaps the pre-live layout for the font size panel and
 * back.
 */
package com.dorbetia.live.push.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import com.dorbetia.android.utils.getDp
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.library.log.L
import com.dorbetia.live.R
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.faceunity.FaceUnityDataManager
import com.dorbetia.live.fragment.ICameraLivePushFragment
import com.dorbetia.live.link.LiveLinkModule
import com.dorbetia.live.link.pk.LivePkModule
import com.dorbetia.live.push.const_.PkBeautifyConstant
import com.dorbetia.live.push.dialog.LivePushMoreSettingDialog
import com.dorbetia.live.push.dialog.StarHuntInviteDialog
import com.dorbetia.live.push.utils.FaceBundleDownloadUtils
import com.dorbetia.live.web.WebHelper
import com.dorbetia.live.widget.anim.PkScreenShotDebugDialog
import com.dorbetia.live.widget.room.RoomPlayerViewControl
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import kotlin.random.Random
import okhttp3.HttpUrl.Companion.toHttpUrl

// This file is an excerpt: part 3 of 9 of CameraLivePushFragment. It holds the wiring of the
// push page's clicks, title text, focus and screenshot handling, plus the beautify selection
// and the more-settings dialog. Members used here and declared in other parts:
//   internal val pushLayoutBinding: LivePushLayoutBinding
//   private val moreSettingViewmodel: MoreSettingViewmodel
//   private val streamerOfficialController: CameraPushOfficialController
//   private val homeGameBannerAdapter: LiveGameBannerAdapter
//   private val qiniuViewModel: QiniuViewModel
//   val matchingCallView: MatchingCallView
//   fun showLiveClassifyDialog()
//   private fun clearEditFocus()
//   private fun showCoverSelectPanel()
//   private fun createRoom()
//   val videoCaptures: List<VideoCaptureData>
class CameraLivePushFragment : AbsLivePushFragment(), ICameraLivePushFragment {
    companion object {
        /**
         * Returns early unless the app version name contains "SNAPSHOT"; the context is only
         * null-checked and is not passed to toDebugPage.
         */
        private fun gotoDebugActivity(context: Context?) {
            if (!AppUtils.getAppVersionName().contains("SNAPSHOT")) return
            context?.let {
                ServiceProviders.getService(IAppUiService::class.java)?.toDebugPage()
            }
        }
    }

    private val preLiveLayout get() = pushLayoutBinding.preLiveLayout
    /**
     * Zero means no PK beauty prop; pkBeautify ignores an id of 0 and sets this only after a prop
     * bean was resolved.
     */
    private var currentBeautifyId = 0
    /**
     * Read only in the screenshot listener, where together with DevConstants.DEBUG it decides
     * whether the comparison dialog opens.
     */
    private var showPkScreenShotDialog = false
    /**
     * Holds the last typed title that differed from CommonStateLayout.State.ContentState.title and
     * was sent to modifyTitle.
     */
    private var title: String? = null

    // LinkAnchorListener
    private val linkAnchorListener = LinkAnchorListener(this)

    // PkAnchorListener
    private val pkAnchorListener = PkAnchorListener(this)

    // 匹配listener
    private val matchCallListener = MatchCallListener(this)

    /**
     * Must run after the binding exists, since every listener here reads pushLayoutBinding;
     * super.bind() runs first so the base setup is in place.
     */
    override fun bind() {
        super.bind()
        // The official controller is told before createRoom is called, so its openLive step always
        // runs first.
        pushLayoutBinding.openLive.setOnClickListener {
            streamerOfficialController.openLive()
            createRoom()
        }

        pushLayoutBinding.roomCoverAddLayout.setOnClickListener {
            showCoverSelectPanel()
        }

        pushLayoutBinding.liveCover.setOnClickListener {
            showCoverSelectPanel()
        }


        // The tracking event and the feedback page both get the same source label, and nothing
        // happens while the fragment is detached.
        pushLayoutBinding.ivFeedback.setAntiShakeListener {
            if (context != null) {
                val data = SaData()
                data.putString(SaCol.SOURCE, "开播设置页")
                SaUtils.track(SaPage.UserFeedbackEntryClick, data)
                ServiceProviders.getService(IAppUiService::class.java)
                    ?.toFeedBackPage(true, "开播设置页")
            }
        }

        // Requesting focus before showSoftInput lets the keyboard attach to the title field; the
        // focus listener below then hides this edit icon.
        pushLayoutBinding.ivEditTitle.setOnClickListener {
            pushLayoutBinding.etRoomTitle.requestFocus()
            //叉号后输入框光标要显示，不然键盘弹不出来
            KeyboardUtils.showSoftInput(pushLayoutBinding.etRoomTitle)
        }
        //出现编辑图片，文本框最大宽度减去其宽度
        pushLayoutBinding.etRoomTitle.maxWidth = ScreenUtils.getScreenWidth() - 162.getDp()

        // Tapping the background clears the title focus, which makes the focus listener show the
        // edit icon again.
        pushLayoutBinding.preLiveBg.setOnClickListener {
            clearEditFocus()
        }

        pushLayoutBinding.llWriteInviteCode.setOnClickListener {
            StarHuntInviteDialog.show(childFragmentManager)
        }

        homeGameBannerAdapter.setOnBannerItemClick { data, position ->
            val path = data[position].path
            // Empty paths are ignored; paths starting with "zvod" go to the router, and any other
            // path is treated as a web URL.
            if (path.isNotEmpty()) {
                if (path.startsWith("zvod")) {
                    RouterHolder.route(path)
                } else {
                    // The web URL gets the user's open_id and the current roomId appended as query
                    // parameters before it opens in the web activity.
                    val url = path.toHttpUrl().newBuilder()
                        .addQueryParameter("open_id", DataJavaModule.getUserInfo().openid)
                        .addQueryParameter("room_id", "$roomId")
                        .build()
                    WebHelper.openWebActivity(context, url.toString())
                }
            }
        }

        // In DEBUG builds a long press shows the classify tip and consumes the event; otherwise
        // false lets the press pass through.
        pushLayoutBinding.llClassify.setOnLongClickListener {
            if (DevConstants.DEBUG) {
                pushLayoutBinding.blClassifyTip.isVisible = true
                return@setOnLongClickListener true
            }
            false
        }

        // Both this row and the tip open the classify dialog, hide the tip and store
        // "first_classify" as false.
        pushLayoutBinding.llClassify.setAntiShakeListener {
            showLiveClassifyDialog()
            pushLayoutBinding.blClassifyTip.isVisible = false
            SPUtils.getInstance().put("first_classify", false)
        }

        pushLayoutBinding.blClassifyTip.setAntiShakeListener {
            showLiveClassifyDialog()
            pushLayoutBinding.blClassifyTip.isVisible = false
            SPUtils.getInstance().put("first_classify", false)
        }

        pushLayoutBinding.etRoomTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The view model is only told about text that differs from the content state's
                // title, and the local title follows the same rule.
                if (CommonStateLayout.State.ContentState.title != s.toString()) {
                    livePushViewModel.modifyTitle(s.toString())
                    title = s.toString()
                }
                val text = s?.toString() ?: ""
                // The hint is cleared only when it is not already empty, and it is restored from
                // resources once the text becomes empty.
                if (text.isNotEmpty()) {//如果正在修改输入，就不显示hint提示语
                    if (pushLayoutBinding.etRoomTitle.getHint().isNotEmpty())
                        pushLayoutBinding.etRoomTitle.setHint("")
                } else {
                    //如果清除编辑内容，则加上提示语
                    pushLayoutBinding.etRoomTitle.setHint(getString(com.dorbetia.resource.R.string.live2_push_set_room_title))
                }
            }
        })

        // The edit icon is shown exactly while the title field has no focus.
        pushLayoutBinding.etRoomTitle.setOnFocusChangeListener { v, hasFocus ->
            //hasFocus true获得焦点
            pushLayoutBinding.ivEditTitle.isVisible = !hasFocus
        }

        // 匹配
        matchingCallView.setMatchCallListener(matchCallListener)

        // Layers are drawn in order: background view, video capture frames, content view, then the
        // gift animation bitmap, so later layers cover earlier ones.
        giftEffectsView.setScreenShotListener { bitmap, model ->
            val view: View = contentView
            // The bitmap matches the content view's current size, so it assumes the view has
            // already been laid out.
            val screenShotBitmap = Bitmap.createBitmap(
                contentView.width,
                contentView.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(screenShotBitmap)
            binding.bgView.draw(canvas)
            val paint = Paint()
            //绘制视频流
            for (capture in videoCaptures) {
                if (capture.bitmap != null) {
                    L.d("capturedrawBitmap") {
                        "captureList size:${videoCaptures.size} left:${capture.left} top:${capture.top} width:${capture.bitmap!!.width} height:${capture.bitmap!!.height} viewWidth:${capture.viewWidth} viewHeight:${capture.viewHeight}"
                    }
                    // A frame larger than its view, in a dimension whose view size is positive, is
                    // centered and clipped to the view rectangle; any other frame is drawn
                    // unscaled at its top-left corner.
                    if (capture.bitmap!!.width > capture.viewWidth && capture.viewWidth > 0 ||
                        capture.bitmap!!.height > capture.viewHeight && capture.viewHeight > 0
                    ) {
                        canvas.save()
                        canvas.clipRect(
                            capture.left.toFloat(),
                            capture.top.toFloat(),
                            (capture.left + capture.viewWidth).toFloat(),
                            (capture.top + capture.viewHeight).toFloat()
                        )
                        // Example: left 0, viewWidth 360 and a 480-wide frame give x = 0 + (360 -
                        // 480) / 2 = -60, so 60 pixels are cropped on each side by the clip.
                        canvas.drawBitmap(
                            capture.bitmap!!,
                            (capture.left + (capture.viewWidth - capture.bitmap!!.width) / 2).toFloat(),
                            (capture.top + (capture.viewHeight - capture.bitmap!!.height) / 2).toFloat(),
                            paint
                        )
                        canvas.restore()
                    } else {
                        canvas.drawBitmap(
                            capture.bitmap!!,
                            capture.left.toFloat(),
                            capture.top.toFloat(),
                            paint
                        )
                    }
                }
            }
            // Player drawing is disabled and the player container's background is removed while
            // the content view draws, so the video frames drawn underneath stay visible.
            RoomPlayerViewControl.setDisableDraw(true)
            // 绘制时临时去掉播放器容器背景，绘制后恢复
            val pkContainer: View? = view.findViewById<View?>(R.id.main_player_container_layout)
            val bgDrawable: Drawable? = pkContainer?.background
            try {
                pkContainer?.background = null
                contentView.draw(canvas)
            } catch (ignore: Throwable) {
                ignore.printStackTrace()
            } finally {
                RoomPlayerViewControl.setDisableDraw(false)
                pkContainer?.background = bgDrawable
            }

            bitmap?.let {
                //绘制礼物动画
                canvas.drawBitmap(it, 0f, 0f, paint)
            }
            //上传直播截图
            model?.let {
                // Nothing is uploaded when the model is null; otherwise its recordId goes with the
                // composed bitmap.
                qiniuViewModel.uploadActivityMapPk(screenShotBitmap, it.recordId)
            }
            //debug环境下弹出pk截图对比
            if (DevConstants.DEBUG && showPkScreenShotDialog) {
                PkScreenShotDebugDialog.create(screenShotBitmap, ActivityUtils.getTopActivity())
            }
        }


        // 连麦
        getRoomModuleOfType(LiveLinkModule::class.java)?.setOnLinkAnchorListener(
            linkAnchorListener
        )
        // pk
        getRoomModuleOfType(LivePkModule::class.java)?.setPkAnchorListener(
            pkAnchorListener
        )
    }

    /**
     * A prop is chosen from the local default list, or else from downloaded achievement bundles;
     * if no bundle is found, a fetch starts and a random default is drawn meanwhile.
     */
    private fun pkBeautify(id: Int) {
        if (id == 0) return
        val bean = if (PkBeautifyConstant.defaultBundleList.contains(id)) {
            //本地默认
            PkBeautifyConstant.getPropBean(id)
        } else {
            //服务端配置的成就资源，需下载
            FaceBundleDownloadUtils.getAchieveBundlePropBean(id) ?: let {
                //没有就去下载，随机默认配置并先绘制
                pkBundleModel.fetchBundles()
                // Random.nextInt(size) picks an index from 0 to size - 1, so with three defaults
                // any of indices 0, 1 or 2 can be chosen.
                PkBeautifyConstant.getPropBean(
                    PkBeautifyConstant
                        .defaultBundleList[Random.nextInt(PkBeautifyConstant.defaultBundleList.size)]
                )
            }
        }
        // A null bean leaves currentBeautifyId and any AR gift untouched; otherwise the selected
        // PK effect replaces the AR gift effect.
        bean?.let {
            //pk模式选中pk美妆资源
            FaceUnityDataManager.selectPkOrAREffect(it)
            currentBeautifyId = id
            //取消AR礼物特效
            cancelArGift()
        }
    }

    fun showLivePushMoreSettingDialog() {
        val dialog = LivePushMoreSettingDialog()
        // Choosing font size dismisses the dialog and swaps the pre-live layout and close button
        // for the font size panel.
        dialog.setGotoFontSizeSetting {
            it.dismissAllowingStateLoss()
            preLiveLayout.toGone()
            pushLayoutBinding.fontSizeSettingView.toVisible()
            binding.layoutClose.toGone()
        }
        dialog.show(requireContext(), "LivePushMoreSettingDialog")
        // The back action undoes the swap above: the pre-live layout and close button return and
        // the font size panel hides.
        pushLayoutBinding.fontSizeSettingView.setOnBackCLick {
            preLiveLayout.toVisible()
            pushLayoutBinding.fontSizeSettingView.toGone()
            binding.layoutClose.toVisible()
        }

        // Each font size change passes only the option's id to the more-settings view model.
        pushLayoutBinding.fontSizeSettingView.setOnFontSizeChange {
            moreSettingViewmodel.setFontSize(it.id)
        }
    }
}
