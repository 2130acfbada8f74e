/*
 * Shows a live-streaming account's profile content: the notice text, level, medal, award and fans
 * badges on the brand wall, and an entry to watch the account's room. ProfileActivity pushes data
 * through updateAccountCard, which stores the card in accountCard and draws it only when the view
 * exists; initViews redraws the stored card once the view is built, and onResume refreshes the
 * live-status block. Notice edits go through the activity-scoped UserInfoViewModel, and observe
 * shows the result or error and hides the activity's loading indicator. The fans club dialog is
 * kept in a field so only one is shown, and it is dismissed together with the view.
 */
package com.dorbetia.live.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.fragment.app.activityViewModels
import androidx.live.lifecycle.DefaultObserver
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.live.ILiveService
import com.dorbetia.live.activity.ProfileActivity
import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.base.bean.account.AccountModifyUtils
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.viewmodel.UserInfoViewModel
import com.dorbetia.live.base.zpbaseui.dialog.EditTextDialog
import com.dorbetia.live.bean.gift.BuyResult
import com.dorbetia.live.databinding.FragmentLiveAccountBinding
import com.dorbetia.live.fansclub.NewFansClubDialog
import com.dorbetia.live.room.EnterRoomBehavior
import com.dorbetia.live.widget.dialog.MedalWallDialog
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.opensource.svgaplayer.SimpleSVGACallback

/**
 * 直播号内容页
 * @see com.dorbetia.live.activity.ProfileActivity
 */
class LiveAccountFragment : BaseFragment(), ProfileActivity.Listener{

    /**
     * Last card passed to updateAccountCard. It is kept even while no view exists, so initViews,
     * onResume and the click handlers can use it later.
     */
    private var accountCard: AccountCard? = null
    /**
     * The fans club dialog now shown, or null. It is cleared by the listener's onDismiss and by
     * dismissFansClubDialog.
     */
    private var fansClubDialog: NewFansClubDialog? = null

    /**
     * The binding is inflated by the delegate with the fragment's layoutInflater, and onCreateView
     * returns its root, so that method's inflater and container arguments are unused.
     */
    private val viewBinding: FragmentLiveAccountBinding
            by FragmentViewBindingDelegate(this) { FragmentLiveAccountBinding.inflate(layoutInflater) }
    /**
     * Scoped to the host activity, so the loading indicator it drives and the modify results
     * belong to the whole ProfileActivity, not just this fragment.
     */
    private val userInfoViewModel: UserInfoViewModel by activityViewModels()

    private var accountId: String = ""
    /**
     * Read from the arguments in onCreate. It controls the edit icon and bottom padding, and is
     * passed on to the medal wall and fans club dialogs.
     */
    internal var isSelf = false

    companion object {
        private const val KEY_ACCOUNT_ID = "key_account_id"
        private const val KEY_SELF = "key_self"

        /**
         * [accountId] 用户账号
         */
        fun newInstance(accountId: String, isSelf: Boolean = false): LiveAccountFragment {
            // Values go through the arguments bundle, so they are restored when the system
            // recreates the fragment.
            return LiveAccountFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_ACCOUNT_ID, accountId)
                    putBoolean(KEY_SELF, isSelf)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to an empty id and false.
        accountId = arguments?.getString(KEY_ACCOUNT_ID) ?: ""
        isSelf = arguments?.getBoolean(KEY_SELF) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bind()
        observe()
    }

    private fun initViews() {
        viewBinding.ivEditNotice.visibility = if (isSelf) View.VISIBLE else View.GONE
        // Applies a card that arrived before the view existed, because updateAccountCard returns
        // early while view is null.
        accountCard?.let {
            updateAccountCard(it)
        }
        if (isSelf) {
            viewBinding.root.run {
                // Only the bottom padding changes, to 90dp. The other three sides keep their
                // current values.
                setPadding(paddingLeft, paddingTop, paddingRight, 90.dp)
            }
        }
    }


    private fun bind() {
        viewBinding.ivEditNotice.setAntiShakeListener {
            // Repeats the visibility rule, so only the account's own page can edit the notice.
            if (!isSelf) {
                return@setAntiShakeListener
            }
            // Nothing opens until a card has loaded. The dialog is prefilled with the notice text
            // now shown.
            accountCard?.let {
                EditTextDialog(requireContext())
                    .editText(viewBinding.tvNotice.text?.toString() ?: "")
                    .onConfirm {
                        // Loading stays visible until observe receives either a result or an
                        // error.
                        showLoading(true)
                        userInfoViewModel.modifyInfo(notice = it)
                    }
                    .show()
            }
        }

        viewBinding.clLiveStatus.setAntiShakeListener {
            val card = accountCard ?: return@setAntiShakeListener
            // The account's owner is sent to the auth page instead of the room until
            // getUserInfo().isAllAuth() is true.
            if (card.isSelf && !DataJavaModule.getUserInfo().isAllAuth()) {
                RouterHolder.routeToPage("/RpAuth")
                return@setAntiShakeListener
            }
            // If ILiveService is not registered, the safe calls make the click do nothing.
            ServiceProviders.getService(ILiveService::class.java)?.getEnterRoomCase()
                ?.enterLiveRoom(requireActivity(), card.roomId, "直播号主页",
                    behaviors = listOf(EnterRoomBehavior.KILL_LAST, EnterRoomBehavior.RETURN_LAST_IF_ROOM))

        }
    }

    private fun observe() {
        // Each emission first hides the loading indicator, so a null value only ends the loading
        // state.
        userInfoViewModel.modifyLiveData.observe(viewLifecycleOwner, DefaultObserver {
            showLoading(false)
            it ?: return@DefaultObserver
            // For result 1 or 2 the returned notice replaces the text, 42 shows a fixed string,
            // and any other code shows the code with AccountModifyUtils' tip.
            when (it.result) {
                1, 2 -> viewBinding.tvNotice.text = it.notice
                42 -> Toasty.showShort(R.string.live2_notice_illegal)
                else -> Toasty.showShort("result:${it.result} ${AccountModifyUtils.getErrorTip(it.result)}")
            }
        })
        // Every error hides loading, but only a ServerException shows a toast; other errors pass
        // silently.
        userInfoViewModel.modifyLiveData.errorLiveData.observe(viewLifecycleOwner, DefaultObserver {
            showLoading(false)
            if (it is ServerException) {
                Toasty.showShort("errCode: ${it.code} msg: ${it.msg}")
            }
        })
    }

    /**
     * Does nothing when the host is not a ProfileActivity.
     */
    private fun showLoading(show: Boolean) {
        (activity as? ProfileActivity)?.showLoading(show)
    }

    /**
     * 更新数据
     */
    override fun updateAccountCard(account: AccountCard) {
        // Stored before the view check, so a card that arrives early is not lost.
        accountCard = account
        if (view == null) return
        // 编辑签名
        viewBinding.tvNotice.text = account.notice
        // 更新等级
        if (account.getStreamerLevel().reqExp > 0) {
            // The anchor level is shown only when its reqExp is positive.
            viewBinding.viewBrandWall.updateAnchorLevel(account.getStreamerLevel())
        }
        // 更新等级
        if (account.accountLevel?.reqExp ?: 0 > 0) {
            // Elvis binds tighter than the comparison, so a null accountLevel becomes 0 and is
            // skipped; the !! runs only when the level is non-null.
            viewBinding.viewBrandWall.updateUserLevel(account.accountLevel!!, account.fortuneInfo)
        }
        // 更新勋章数量
        viewBinding.viewBrandWall.updateMedal(account.icons) {
            // Medal clicks and award clicks open the same MedalWallDialog built from
            // account.icons.
            MedalWallDialog.create(account.icons, isSelf, account.id).show(requireContext(), "medalWallDialog")
        }
        // 更新奖励墙
        account.giftWallItem?.let {
            viewBinding.viewBrandWall.updateAward(it) {
                MedalWallDialog.create(account.icons, isSelf, account.id).show(requireContext(), "medalWallDialog")
            }
        }
        // 更新粉丝团
        if (account.fansLevel != null) {
            // fansLevel takes priority. Otherwise myFansName is used with fansCount formatted into
            // a string resource and no icon; with neither, the fans slot is not updated.
            viewBinding.viewBrandWall.updateFans(account.fansLevel!!.fansName, account.fansLevel!!.totalExp.toString(), account.fansLevel!!.icon){
                showFansClubDialog(true)
            }
        } else if (account.myFansName.isNotNullOrEmpty()) {
            viewBinding.viewBrandWall.updateFans(account.myFansName!!, String.format(getString(R.string.live_user_card_fans_num), account.fansCount),null){
                showFansClubDialog(true)
            }
        }
        // 看播入口
        if (account.roomId > 0) {
            // A roomId of 0 or less hides the watch entry and its divider.
            showLiveStatus(account)
        } else {
            viewBinding.clLiveStatus.visibility = View.GONE
            viewBinding.line1.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the online animation is restarted with the stored card.
        accountCard?.let {
            showLiveStatus(it)
        }
    }

    private fun showLiveStatus(account: AccountCard) {
        // Online accounts get the playing SVGA and the scrolling icon. Offline accounts with a
        // room get the offline layout. Offline accounts without a room leave the visibility
        // unchanged.
        if (account.isOnLine) {
            viewBinding.clLiveStatus.visibility = View.VISIBLE
            viewBinding.line1.visibility = View.VISIBLE
            viewBinding.bgLiveStatus.setBackgroundResource(com.dorbetia.live.R.drawable.gradient_c41dff_to_423eff_corner8)
            viewBinding.llOffline.visibility = View.GONE
            viewBinding.llOnline.visibility = View.VISIBLE
            viewBinding.svPlaying.setSvgaAssetsPath("svga/ic_live_room_playing.svga", SimpleSVGACallback(), true)
            viewBinding.ivLivingAnim.loadImage(account.icon)
            postLivingAnim()
        } else {
            if (account.roomId > 0) {
                viewBinding.clLiveStatus.visibility = View.VISIBLE
                viewBinding.line1.visibility = View.VISIBLE
                viewBinding.bgLiveStatus.setBackgroundResource(com.dorbetia.live.R.drawable.gradient_ffd6d3_to_f9ecff_corner8)
                viewBinding.llOffline.visibility = View.VISIBLE
                viewBinding.llOnline.visibility = View.GONE
            }
        }
    }

    private fun postLivingAnim() {
        // A height of 0 means ivLivingAnim has not been laid out, so this waits for one global
        // layout pass and then tries again.
        if (viewBinding.ivLivingAnim.height > 0) {
            performAnim()
        } else {
            viewBinding.ivLivingAnim.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first, so each wait triggers at most one retry.
                    viewBinding.ivLivingAnim.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    postLivingAnim()
                }
            })
        }
    }

    private fun performAnim() {
        // Scroll distance is how much taller the icon view is than animLiving. For example, 300px
        // against 200px gives dis 100, which moves the icon up 100px over 500ms and back,
        // repeating without end. No animation runs when dis is 0 or less.
        val dis = viewBinding.ivLivingAnim.height - viewBinding.animLiving.height
        if (dis > 0) {
            // Clearing first keeps repeated resumes from stacking animations on the view.
            viewBinding.ivLivingAnim.clearAnimation()
            val animation = TranslateAnimation(0F, 0F, 0F, -dis.toFloat())
            animation.duration = 5 * dis.toLong()
            animation.interpolator = AccelerateDecelerateInterpolator()
            animation.repeatCount = Animation.INFINITE
            animation.repeatMode = Animation.REVERSE
            viewBinding.ivLivingAnim.startAnimation(animation)
        }
    }


    /**
     * A single listener instance is handed to every fans club dialog this fragment opens.
     */
    private val fansClubListener = object : NewFansClubDialog.Listener{
        override fun onDiamondNoEnough() {
            // The confirm button opens the diamond purchase page through IAppUiService, if that
            // service is registered.
            MaterialDialog.Builder(requireContext())
                .title(R.string.live_detail_balance_not_enough_title)
                .content(R.string.live_detail_balance_not_enough_content)
                .negativeText(R.string.live_detail_balance_not_enough_negative)
                .negativeColor(Color.parseColor("#7a7a7a"))
                .positiveText(R.string.live_detail_balance_not_enough_positive)
                .positiveColor(Color.parseColor("#4C61FF"))
                .onPositive { _, _ ->
                        ServiceProviders.getService(IAppUiService::class.java)?.showBuyDiamondPage(requireContext(), from = "钻石不足", isDialog = true)
                }.typeface(TypeFaceHelper.currentTypeface, TypeFaceHelper.currentTypeface)
                .show()
        }

        override fun onDismiss() {
            // Dropping both references lets showFansClubDialog open a new dialog afterwards.
            fansClubDialog?.listener = null
            fansClubDialog = null
        }

        override fun onRankItemClick(id: String) {
            // A rank entry opens the live profile of the clicked id.
            ProfileActivity.startToLive(requireContext(), id)
        }

        override fun onJoinFansSuccess(ret: BuyResult) {
        }
    }

    // 显示粉丝团
    fun showFansClubDialog(locateFansTask: Boolean = false){
        // A second dialog is not opened while one is visible. Without a loaded card, nothing
        // opens.
        if (fansClubDialog?.isVisible == true) return
        accountCard?.let {
            fansClubDialog = NewFansClubDialog.show(childFragmentManager,
                it.roomId,
                accountId,
                it.nickname,
                it.icon,
                isSelf,
                DataJavaModule.getUserInfo().accountId,
                fansClubListener,
                locateFansTask
            )
        }
    }

    private fun dismissFansClubDialog(){
        fansClubDialog?.let {
            // The listener is detached before dismissing, so the closing dialog no longer calls
            // back into this fragment.
            it.listener = null
            // dismissAllowingStateLoss lets the dismissal proceed even after the fragment's state
            // has been saved.
            it.dismissAllowingStateLoss()
            fansClubDialog = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is closed together with the view, because its callbacks use the view and the
        // fragment's context.
        dismissFansClubDialog()
    }
}
