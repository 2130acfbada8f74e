/*
 * Renders the live tab shown inside the soft keyboard. It embeds a category fragment in
 * fl_content, shows the user's avatar and VIP badge, and wires buttons to a web page, login, the
 * ranking screen and download dialogs. onViewCreated registers with EventBus and then runs
 * initViews, observe, bind and request in that order. onDestroyView unregisters, so the
 * subscription lasts as long as the view. Gift loading waits six seconds, while hot words and
 * config are requested at once.
 */
package com.dorbetia.live.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.R
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.policy.ImRedPointPolicy
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.databinding.FragmentSoftkeyboardLiveMainBinding
import com.dorbetia.live.event.SoftKeyboardMainBridge
import com.dorbetia.live.home.category.LiveHomeCategoryFragment
import com.dorbetia.live.home.rank.NewRankActivity
import com.dorbetia.live.viewmodel.GiftViewModel
import com.dorbetia.live.viewmodel.SearchViewModel
import com.dorbetia.live.web.WebHelper
import com.dorbetia.teledata.SaUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SoftKeyboardLiveTabFragment : BaseFragment() {
    /**
     * Assigned in onViewCreated; any access before that throws because the property is lateinit.
     */
    private lateinit var giftViewModel: GiftViewModel
    /**
     * Built directly rather than through ViewModelProvider, so each fragment instance gets its own
     * SearchViewModel that is not retained by a ViewModelStore.
     */
    private val searchViewModel by lazy {
        SearchViewModel()
    }
    private val binding: FragmentSoftkeyboardLiveMainBinding by viewBinding()

    companion object {
        const val TAG = "SoftKeyboardLiveTabFragment"

        @JvmStatic
        fun newInstance(): SoftKeyboardLiveTabFragment {
            return SoftKeyboardLiveTabFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view comes from the viewBinding delegate, so the inflater and container arguments
        // are unused.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        // Scoping to the activity shares one GiftViewModel with other fragments of the same
        // activity; without an activity a standalone instance is used instead.
        giftViewModel =
            if (activity != null) ViewModelProvider(activity!!).get(GiftViewModel::class.java) else GiftViewModel()
        initViews()
        // Observers are attached before request() fires, so the hot-words result and banner state
        // have a lifecycle-bound receiver.
        observe()
        bind()
        request()
    }

    private fun request() {
        //延迟6秒 查询礼物列表并预加载礼物资源
        postDelayed({
            // Runs 6000 ms after the view is created, so gift querying and resource preloading
            // stay off the tab's first render.
            giftViewModel.run {
                queryAllGifts()
                preloadGifts()
                preloadFiles("输入法") //只预加载输入法的礼物资源
            }
        }, 6_000)
        searchViewModel.hotWords()
        LiveBridge.getConfig()
    }

    private fun initViews() = with(binding) {
        // Checking for an existing child keeps a second LiveHomeCategoryFragment from being added
        // when the fragment manager has restored the previous one after recreation.
        val fragment = childFragmentManager.findFragmentById(R.id.fl_content)
        if (fragment == null) {
            val newFragment = LiveHomeCategoryFragment.newInstance()
            // commitAllowingStateLoss lets the transaction go through even after state was saved,
            // at the cost of the change possibly being lost on restore.
            childFragmentManager.beginTransaction()
                .replace(R.id.fl_content, newFragment).commitAllowingStateLoss()
        }

        updateAvatar()
    }


    private fun bind() = binding.apply {
        ivToLiving.setOnClickListener { v ->
            SaUtils.track(SaPage.StarLiveBtnClick)
            WebHelper.openWebActivity(
                v.context,
                "https://docs.example/h5/h5-live/live-doc.html"
            )
        }
        ivAvatar.setOnClickListener { v ->
            LiveBridge.login?.toLogin(v.context, "输入法直播tab#点击头像")
        }
        ivRank.setOnClickListener { gotoRankActivity() }
        // The IM entry reacts only when LiveBridge.isLive() is false; otherwise the click does
        // nothing.
        layoutIm.setOnClickListener { v ->
            if (!LiveBridge.isLive()) {
                LiveBridge.other.openDownloadDialog(0, "live_im")
            }
        }
        layoutKinoBottomBanner.setOnClickListener { v ->
            LiveBridge.other.openDownloadDialog(0, "home_rooms_bottom")
        }
    }

    private fun observe() {
        searchViewModel.hotWordsLiveData.observe(viewLifecycleOwner, DefaultObserver { hotWordsInfos ->
            binding.layoutSearch.setHints(hotWordsInfos)
        })
        ImRedPointPolicy.forceImRedDotLiveData.observe(viewLifecycleOwner, DefaultObserver<Boolean> {
            onKinoNewMessageEvent()
        })
        // The bottom banner follows the LiveData only in soft-keyboard mode; otherwise it keeps
        // its layout-defined visibility.
        if (LiveBridge.isSoftKeyboard()) {
            SoftKeyboardMainBridge.homeBottomBannerLiveData
                .observe(viewLifecycleOwner, DefaultObserver<Boolean> {
                    binding.layoutKinoBottomBanner.visibility = if (it) View.VISIBLE else View.GONE
                })
        }
    }

    private fun updateAvatar() {
        binding.apply {
            val userInfo = DataJavaModule.getUserInfo()
            // When logged in, the badge shows only for VIP users; when logged out, it is always
            // visible with the not-logged-in image over the default avatar.
            if (userInfo.isLogin) {
                ImageUtils.loadImageCircle(ivAvatar, userInfo.icon)
                ivVip.visibility = if (userInfo.isVip) View.VISIBLE else View.GONE
                ivVip.loadImage(R.drawable.ic_live_avatar_vip)
            } else {
                ImageUtils.loadImageCircle(ivAvatar, com.dorbetia.resource.R.drawable.ic_live_avatar)
                ivVip.visibility = View.VISIBLE
                ivVip.loadImage(R.drawable.ic_live_avatar_unlogin)
            }
        }
    }

    private fun gotoRankActivity() {
        // Returns when detached because the Intent needs a context; any exception from
        // startActivity is printed and swallowed.
        if (activity == null) return
        try {
            val intent = Intent(activity, NewRankActivity::class.java)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onKinoNewMessageEvent() {
        // The emitted Boolean is ignored; visibility is read fresh from LiveBridge.im each time
        // the LiveData fires.
        binding.ivImCount.isVisible = LiveBridge.im.isForceImRedDotShow()
    }

    override fun onDestroyView() {
        // Pairs with the register call in onViewCreated; EventBus rejects registering the same
        // subscriber twice, so a recreated view needs this unregister first.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(userInfoUpdateEvent: UserInfoUpdateEvent) {
        updateAvatar()
    }
}
