/*
 * Drives the karaoke chorus action bar of a live room: click handlers for the order entrance, the
 * mic mute button and the join/quit button, plus redraws from KTVChorusStatusManager's status,
 * seat and mute flows. Joining runs as a chain: login if needed, microphone permission, phone or
 * real-person check, then seat and paid-order checks, and finally joinKtvChorus with a resource
 * download. Login and phone-binding detours come back through onActivityResult and
 * onAuthPhoneChangeEvent. Both re-run the chain against the song that is current when they return.
 * init needs the fragment's view to exist, because observe reads viewLifecycleOwner, which Android
 * rejects without a view.
 */
package com.dorbetia.live.ktv.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dorbetia.android.binding.context
import com.dorbetia.android.drawable.Drawables
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.chorus.dialog.SingleChorusStatusManager
import com.dorbetia.comm.toColorOrWhite
import com.dorbetia.library.log.L
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.design.dialog.LiveCenterDialog
import com.dorbetia.sawa.base.extension.getLocationOnScreenRect
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.rx.CompliancePermission
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.ChorusMusicInfo
import com.dorbetia.live.bean.KTVStage
import com.dorbetia.live.databinding.ViewKtvActionControllerBinding
import com.dorbetia.live.event.AuthPhoneChangeEvent
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.ktv.KTVChorusStatusManager
import com.dorbetia.live.push.const_.PushStatusEnum
import com.dorbetia.live.push.utils.PushStatusCache
import com.dorbetia.live.viewmodel.KtvViewModel
import com.dorbetia.music.IMusicService
import com.dorbetia.network.api.AudioOrderSettingPeyTypeEnum
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toInvisible
import com.dorbetia.sawa.base.extension.toVisible
import com.dorbetia.teledata.SaUtils
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Keeps only three pieces of state: showAnimOrderId, loginForJoin and bindPhoneOrderId. Room,
 * role, view model and chorus status are read fresh from their owners on every access.
 */
class KtvActionViewContainer(
    val binding: ViewKtvActionControllerBinding,
    val fragment: LiveDetailFragment
) {

    companion object {
        const val TAG = "KtvActionViewContainer"
        const val JOIN_TAG = "KtvJoinChorus"
        /**
         * Request codes checked in onActivityResult, which only receives results if the host
         * forwards them to this object.
         */
        const val REQUEST_LOGIN_CODE = 1001
        const val REQUEST_VERIFY_CODE = 1002
    }

    private val viewModel: KtvViewModel
        get() = fragment.ktvViewModel

    /**
     * Falls back to 0 when no room is loaded.
     */
    private val roomId: Int
        get() = LiveRoomManager.room?.id ?: 0

    private val isAnchor: Boolean
        get() = LiveRoomManager.isAnchor()

    // Order whose join-chorus hint animation has already been scheduled
    private var showAnimOrderId = 0

    // True while a login started from the join button is pending
    private var loginForJoin = false

    /**
     * Call once: every call launches another set of collectors in observe and tracks another
     * entrance show.
     */
    fun init() {
        ServiceProviders.getService(IMusicService::class.java)?.trackKaraokeEntranceShow(roomId)
        bindListener()
        observe()
    }

    fun bindListener() {
        // ivOrder and llOrder run the same handler. A logged-out user is sent to login with
        // loginForJoin cleared, so a successful login does not start a join. The entrance view's
        // screen rect is passed to the chorus dialog together with the current single-chorus
        // active flag.
        binding.ivOrder.setAntiShakeListener {
            if (PushStatusCache.pushStatus == PushStatusEnum.PRE_PUSH) {
                Toasty.showShort(R.string.live_push_call_too_fast)
                return@setAntiShakeListener
            }
            ServiceProviders.getService(IMusicService::class.java)?.trackKaraokeEntranceClick(roomId)
            if (!DataJavaModule.isLogin()) {
                loginForJoin = false
                LiveBridge.login
                    ?.toLoginForResult(fragment.requireActivity(), REQUEST_LOGIN_CODE, "ktv")
                return@setAntiShakeListener
            }
            val rect = fragment.chorusController.getEntranceTSEView().getLocationOnScreenRect()
            ServiceProviders.getService(IMusicService::class.java)
                ?.showChorusMainDialog(
                    fragment.childFragmentManager,
                    rect,
                    SingleChorusStatusManager.chorusStatusFlow.value.functionInfo.isActive,
                    true,
                )
        }
        binding.llOrder.setAntiShakeListener {
            if (PushStatusCache.pushStatus == PushStatusEnum.PRE_PUSH) {
                Toasty.showShort(R.string.live_push_call_too_fast)
                return@setAntiShakeListener
            }
            ServiceProviders.getService(IMusicService::class.java)?.trackKaraokeEntranceClick(roomId)
            if (!DataJavaModule.isLogin()) {
                loginForJoin = false
                LiveBridge.login
                    ?.toLoginForResult(fragment.requireActivity(), REQUEST_LOGIN_CODE, "ktv")
                return@setAntiShakeListener
            }
            val rect = fragment.chorusController.getEntranceTSEView().getLocationOnScreenRect()
            ServiceProviders.getService(IMusicService::class.java)
                ?.showChorusMainDialog(
                    fragment.childFragmentManager,
                    rect,
                    SingleChorusStatusManager.chorusStatusFlow.value.functionInfo.isActive,
                    true,
                )
        }

        // Tracks the state before toggling, so the event records the old and new mic state.
        binding.ivMute.setAntiShakeListener {
            trackMuteBtnClick(KTVChorusStatusManager.isMuteMic())
            KTVChorusStatusManager.muteMic(!KTVChorusStatusManager.isMuteMic())
        }

        // A joined user quits the current song. Anyone else joins, after logging in first if
        // needed; loginForJoin is set so onActivityResult resumes the join.
        binding.flAction.setAntiShakeListener {
            val ktvMusicInfo = KTVChorusStatusManager.chorusStatusFlow.value.musicInfo
            if (KTVChorusStatusManager.isJoined) {
                viewModel.quitKtvChorus(roomId, ktvMusicInfo)
            } else {
                L.i(JOIN_TAG) { "onClick joinChorus" }
                if (!DataJavaModule.isLogin()) {
                    loginForJoin = true
                    LiveBridge.login
                        ?.toLoginForResult(fragment.requireActivity(), REQUEST_LOGIN_CODE, "ktv")
                    return@setAntiShakeListener
                }
                checkJoinChorus(ktvMusicInfo)
            }
        }
    }

    fun observe() {
        fragment.lifecycleScope.launch {
            KTVChorusStatusManager.chorusStatusFlow.collectLatest { status ->
                when {
                    // Order matters: an empty musicUrl shows the idle bar even when the stage is
                    // CHORUS. Any other non-CHORUS stage shows the ended bar.
                    status.musicInfo.musicUrl.isEmpty() -> updateNoMusic()
                    status.ktvFunctionInfo.stage == KTVStage.CHORUS -> updateInMusic(
                        KTVChorusStatusManager.isJoined,
                        KTVChorusStatusManager.joinNum,
                        status.musicInfo.orderId
                    )
                    else -> updateEnd()
                }
            }
        }

        fragment.lifecycleScope.launch {
            // Seat changes only redraw during CHORUS, using the latest status value. In other
            // stages the status collector above owns the bar.
            KTVChorusStatusManager.chorusSeatFlow.collectLatest {
                val status = KTVChorusStatusManager.chorusStatusFlow.value
                if (status.ktvFunctionInfo.stage == KTVStage.CHORUS) {
                    updateInMusic(
                        KTVChorusStatusManager.isJoined,
                        KTVChorusStatusManager.joinNum,
                        status.musicInfo.orderId
                    )
                }
            }
        }

        // Each emission opens a one-button dialog that only dismisses itself.
        viewModel.showCannotJoinLiveData.observe(fragment) {
            DorbetiaDialog.Builder(
                binding.context,
                content = getStringGlobal(R.string.live2_ktv_cannot_join_chorus_tips),
                positiveText = getStringGlobal(R.string.live2_confirm),
                onPositive = DorbetiaDialog.SingleButtonCallback { dialog, _ -> dialog.dismiss() }
            ).show()
        }

        // Mic mute state
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            KTVChorusStatusManager.muteMicStateFlow.collectLatest { updateMicState(it) }
        }
    }

    internal fun updateMicState(isMute: Boolean) {
        binding.ivMute.setImageResource(
            if (isMute) com.dorbetia.live.R.drawable.icon_ktv_mic_close else com.dorbetia.live.R.drawable.icon_ktv_mic_open
        )
    }

    /**
     * The login branch reads and clears loginForJoin before checking the result, so a cancelled
     * login also drops the pending join. Both branches check the song that is current on return,
     * not the one from the click.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A login started from the join button and verify results rerun the join check against
        // the song current at return time, not the one current at the click.
        if (requestCode == REQUEST_LOGIN_CODE) {
            val forJoin = loginForJoin
            loginForJoin = false
            if (resultCode == Activity.RESULT_OK && forJoin) {
                val ktvInfo = KTVChorusStatusManager.chorusStatusFlow.value.musicInfo
                checkJoinChorus(ktvInfo)
            }
        } else if (requestCode == REQUEST_VERIFY_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                val ktvInfo = KTVChorusStatusManager.chorusStatusFlow.value.musicInfo
                checkJoinChorus(ktvInfo)
            }
        }
    }

    /**
     * Only delivered if this object is registered on EventBus. It runs on the main thread and
     * ignores events with an empty phone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthPhoneChangeEvent(event: AuthPhoneChangeEvent) {
        if (event.phone.isNotEmpty()) {
            //绑定手机号成功
            bindPhoneNumSuccess()
        }
    }

    /**
     * The activity is captured before launching so the permission request uses the same host. The
     * isActive checks stop the chain if the fragment's scope was cancelled during a suspension. A
     * failed phone check shows the bind dialog, tagged with this song's orderId.
     */
    private fun checkJoinChorus(musicInfo: ChorusMusicInfo) {
        val activity = fragment.requireActivity()
        fragment.lifecycleScope.launch {
            if (!checkPermission(activity)) {
                Toasty.showShort(R.string.link_no_pemission)
                return@launch
            }
            if (!isActive) return@launch
            val hasPermission = checkPartyModeUserAuth()
            if (!isActive) return@launch
            if (!hasPermission) {
                //跳转绑定手机号
                showBindPhoneNumDialog(musicInfo.orderId)
                return@launch
            }
            checkJoinChorusEnable(musicInfo)
        }
    }

    /**
     * Bridges the Rx permission request into a suspend call. It resumes with whether every
     * requested permission was granted, and no refusal toast comes from the library.
     */
    private suspend fun checkPermission(activity: FragmentActivity): Boolean {
        return suspendCoroutine { cont ->
            CompliancePermission(activity)
                .requirePermission(
                    "microphone",
                    PermSceneEnum.KTV_JOIN_CHORUS,
                    1,
                    showRefuseToast = false
                )
                .subscribe(Consumer {
                    cont.resume(it.allGranted)
                })
        }
    }

    /**
     * A mobile number already in the local user info passes without a request. Otherwise the
     * compliance info is fetched on IO. A completed real-person check passes on its own. Without
     * it, a completed mobile check and a non-empty phone number are both required. Any exception
     * counts as not authorised, which leads to the bind-phone dialog.
     */
    private suspend fun checkPartyModeUserAuth(): Boolean {
        if (DataJavaModule.getUserInfo().mobile.isNotEmpty()) return true
        return withContext(Dispatchers.IO) {
            return@withContext try {
                val complianceInfo = viewModel.authApi.getComplianceInfo()
                if (complianceInfo.realpersonIsDone) {
                    true
                } else {
                    complianceInfo.mobileIsDone && complianceInfo.phoneNumber.isNotEmpty()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    /**
     * Order the user left to bind a phone for; -1 means none is pending.
     */
    var bindPhoneOrderId: Int = -1

    private fun showBindPhoneNumDialog(orderId: Int) {
        LiveCenterDialog.show(
            fragment.childFragmentManager,
            getStringGlobal(R.string.live2_ktv_bind_phone_title),
            getStringGlobal(R.string.live2_ktv_bind_phone_desc),
            getStringGlobal(R.string.live2_party_goto_bind),
            {
                // Records the order before routing, so bindPhoneNumSuccess can tell if the song is
                // still the same when binding finishes.
                bindPhoneOrderId = orderId
                RouterHolder.routeToPage("/bindMobile")
                it.dismissAllowingStateLoss()
            },
            getStringGlobal(R.string.live_base_cancel)
        )
    }

    //绑定成功
    private fun bindPhoneNumSuccess() {
        // The join resumes only if the same song is still playing. The pending order is cleared in
        // every case, so one binding resumes at most one join.
        val musicInfo = KTVChorusStatusManager.chorusStatusFlow.value.musicInfo
        if (bindPhoneOrderId == musicInfo.orderId) {
            checkJoinChorusEnable(musicInfo)
        }
        bindPhoneOrderId = -1
    }

    private fun checkJoinChorusEnable(musicInfo: ChorusMusicInfo) {
        // The join is refused when every seat is taken. For example, maxSeatNum 4 with joinNum 4
        // shows the no-seat toast.
        if (KTVChorusStatusManager.maxSeatNum == KTVChorusStatusManager.joinNum) {
            Toasty.showShort(R.string.live2_ktv_not_seat_toast)
            return
        }
        val info = KTVChorusStatusManager.chorusStatusFlow.value.ktvFunctionInfo
        // The pay path applies only when order chorus is enabled, its pay type is PAY, and the
        // user is not the anchor. An order the view model marks as already paid joins directly
        // without the dialog.
        if (info.enableOrderChorus && info.chorusPayType == AudioOrderSettingPeyTypeEnum.PAY.value && !LiveRoomManager.isAnchor()) { // 主播不需要弹窗
            if (viewModel.isAlreadyPay(musicInfo.orderId)) {
                joinChorus(musicInfo)
            } else {
                showDialogForPayOrder(
                    fragment.requireContext(),
                    info.chorusCost,
                    info.chorusGiftUrl,
                    "待替换",
                    musicInfo
                )
            }
        } else {
            //没有付费情况
            joinChorus(musicInfo)
        }
    }

    private fun showDialogForPayOrder(
        context: Context,
        giftPrice: Int,
        giftIcon: String,
        saType: String,
        musicInfo: ChorusMusicInfo
    ) {
        if (!KTVChorusStatusManager.chorusStatusFlow.value.ktvFunctionInfo.enableOrderChorus) {
            //主播不允许加入合唱
            Toasty.showShort("主播不允许加入合唱")
            return
        }
        // Confirming in the pay dialog joins with isPayRequest set, so the view model treats it as
        // a paid request.
        ChorusPayTipDialog.show(context, roomId, giftPrice, giftIcon, saType) {
            joinChorus(musicInfo, isPayRequest = true)
        }
    }

    //加入合唱的二段逻辑
    private fun joinChorus(musicInfo: ChorusMusicInfo, isPayRequest: Boolean = false) {
        // These guards matter because the chain can sit in permission, phone-binding or pay
        // dialogs while the song changes. An empty URL or a different current orderId silently
        // drops the join.
        if (musicInfo.musicUrl.isEmpty()) {
            L.i(JOIN_TAG) { "joinChorus, musicUrl is empty" }
            return
        }
        if (musicInfo.orderId != KTVChorusStatusManager.chorusStatusFlow.value.musicInfo.orderId) {
            L.i(JOIN_TAG) { "joinChorus, orderId is not same" }
            return
        }
        viewModel.joinKtvChorus(roomId, musicInfo, isPayRequest, JOIN_TAG)
        // The download listener gets the start time of the join, taken after the join request is
        // sent.
        val start = System.currentTimeMillis()
        KTVChorusStatusManager.downloadMusicResource(musicInfo.musicUrl, musicInfo.lrcUrl, JoinChorusDownloadListener(start))
    }

    /**
     * Resetting showAnimOrderId to 0 lets the next song schedule its hint animation again. The
     * mute button stays visible only for the anchor.
     */
    internal fun updateNoMusic() {
        binding.ivOrder.toGone()
        binding.ivMute.isVisible = isAnchor
        binding.llOrder.toVisible()
        binding.flAction.toGone()
        binding.tvDesc.toInvisible()
        showAnimOrderId = 0
    }

    /**
     * The mute button appears only for the anchor or a joined user; isInvisible keeps its layout
     * space. Any running hint ring is hidden on every redraw.
     */
    internal fun updateInMusic(myJoined: Boolean, people: Int, orderId: Int) {
        binding.flAction.toVisible()
        binding.llOrder.toGone()
        binding.ivOrder.toVisible()
        binding.llControl.toVisible()
        binding.tvDesc.toVisible()

        formatDesc(binding.tvDesc, people)
        val showHongBao = isAnchor || myJoined
        binding.ivMute.isInvisible = !showHongBao
        binding.tvAction.setTextColor(Color.WHITE)
        binding.bgAnim.toGone()
        binding.bgAnimMask.toGone()

        if (!myJoined) {
            //加入合唱
            binding.flAction.setBackgroundColor(getColorGlobal(com.dorbetia.base.library.R.color.B_brand1_nor))
            binding.tvAction.setText(R.string.live2_join_chorus)

            // The hint is scheduled once per orderId, since seat updates call this repeatedly.
            // After 5 s, startAnim re-checks the order, the stage and the joined state before
            // playing.
            if (orderId != showAnimOrderId) {
                fragment.lifecycleScope.launch {
                    showAnimOrderId = orderId
                    delay(5000L)
                    startAnim(orderId)
                }
            }
        } else {
            //跳出合唱
            binding.flAction.setBackgroundResource(com.dorbetia.live.R.drawable.shape_bg_quick_chorus)
            binding.tvAction.setText(R.string.live2_quit_chorus)
        }
    }

    /**
     * The ended state hides the description and shows the end-chorus label in dimmed white. It
     * also resets showAnimOrderId so the next song's hint can be scheduled.
     */
    internal fun updateEnd() {
        binding.flAction.toVisible()
        binding.llOrder.toGone()
        binding.ivOrder.toVisible()
        binding.llControl.toVisible()

        binding.tvDesc.toInvisible()

        val showHongBao = isAnchor
        binding.ivMute.isInvisible = !showHongBao
        binding.bgAnim.toGone()
        binding.bgAnimMask.toGone()

        //结束合唱
        binding.flAction.setBackgroundResource(com.dorbetia.live.R.drawable.shape_bg_end_chorus)
        binding.tvAction.setText(R.string.live2_end_chorus)
        binding.tvAction.setTextColor(getColorGlobal(com.dorbetia.base.library.R.color.white_tran_05))
        showAnimOrderId = 0
    }

    /**
     * The span start is the index of {num} in the raw template, and it assumes the number replaces
     * the key at that index. For example, with a template "{num} singing" and people 12, the span
     * covers 0..2 and colours "12" yellow.
     */
    private fun formatDesc(view: TextView, people: Int) {
        val mapKey = "{num}"
        val indexStart =
            getStringGlobal(R.string.live2_chorus_people_tip).indexOf(mapKey)
        val indexEnd = indexStart + people.toString().length
        val string = SpannableString(getString2(R.string.live2_chorus_people_tip, mapKey to people))
        string.setSpan(
            ForegroundColorSpan("#FFE66B".toColorOrWhite()),
            indexStart,
            indexEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view.text = string
    }

    /**
     * Returns early if a newer order has been scheduled since, the stage left CHORUS, or the user
     * already joined.
     */
    fun startAnim(orderId: Int) {
        if (orderId != showAnimOrderId) return
        val ktvStatus = KTVChorusStatusManager.chorusStatusFlow.value.ktvFunctionInfo.stage
        if (ktvStatus != KTVStage.CHORUS || KTVChorusStatusManager.isJoined) return
        val bgAnimParams = binding.bgAnim.layoutParams as FrameLayout.LayoutParams
        binding.tvAction.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        // bgAnim is made a square as wide as the label's unconstrained measured width, so the
        // rotating ring covers the text.
        bgAnimParams.height = binding.tvAction.measuredWidth
        bgAnimParams.width = binding.tvAction.measuredWidth
        binding.bgAnim.layoutParams = bgAnimParams

        // A sweep gradient from transparent to white: rotating it gives a turning highlight behind
        // the button.
        val shape = Drawables.shape(Drawables.Shape.RECT).corners(16)
            .gradient(
                Drawables.GradientType.SWEEP,
                colors = arrayOf("#00ffffff", "#ffffff")
            ).create()
        binding.bgAnim.background = shape
        val animator = ObjectAnimator.ofFloat(0f, 360f)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 2000
        // repeatCount 1 plays the 0 to 360 degree turn twice, 4 s in total. The ring views are
        // shown at start and hidden on both end and cancel.
        animator.repeatCount = 1
        animator.addUpdateListener {
            val angle = it.animatedValue as Float
            binding.bgAnim.rotation = angle
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.bgAnim.toVisible()
                binding.bgAnimMask.toVisible()
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.bgAnim.toGone()
                binding.bgAnimMask.toGone()
            }

            override fun onAnimationCancel(animation: Animator) {
                binding.bgAnim.toGone()
                binding.bgAnimMask.toGone()
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }

    /**
     * status_string: 麦克风启用前状态  [on/off] str
     * result: 麦克风启用后状态 [on/off] str
     * position: 麦克风开关打开位置 [broadcaster/audience] str
     */
    private fun trackMuteBtnClick(isOpen: Boolean) {
        // isOpen receives isMuteMic() from the click handler. A muted mic (true) is therefore
        // tracked as status "off", result "on", and an open mic the other way round.
        val statusString = if (isOpen) "off" else "on"
        val result = if (isOpen) "on" else "off"
        val position = if (LiveRoomManager.isAnchor()) "broadcaster" else "audience"
        SaUtils.track(
            "muteBtnClick",
            mapOf(
                "status_string" to statusString,
                "result" to result,
                "position" to position
            )
        )
    }
}
