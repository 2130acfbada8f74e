/*
 * Shows five toggle settings in a list and sends switch taps to AccountViewModel. onCreate
 * registers with EventBus, builds the items from DataJavaModule.getUserInfo(), hands them to
 * SettingsAdapter, then observes modifyPermissionsLiveData. Each emission of that LiveData rereads
 * the user info and resets every switch, and each UserInfoUpdateEvent rebuilds the whole list. Two
 * switches show the inverse of their stored flag, so reads and requests for those ids negate
 * differently from the other three.
 */
package com.dorbetia.live.home.profile.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbetia.live.activity.adapter.SettingsAdapter
import com.dorbetia.live.app.databinding.ActivityLiveSettingsBinding
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.viewmodel.AccountViewModel
import com.dorbetia.resource.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveSettingsActivity : RTLSupportActivity(), SettingsAdapter.Listener {
    /**
     * Inflated on first access, which also calls setContentView; initViews touches it first, so
     * the layout is set there rather than directly in onCreate.
     */
    private val binding: ActivityLiveSettingsBinding by lazy(
        SettingsViewBindingFunction<ActivityLiveSettingsBinding>(this, true)
    )
    /**
     * Resolved lazily on first use from the activity's own ViewModelStore, default factory and
     * default creation extras, since the extras producer is null.
     */
    private val accountViewModel: AccountViewModel by ViewModelLazy(
        AccountViewModel::class,
        SettingsViewModelStoreFunction(this),
        SettingsViewModelFactoryFunction(this),
        SettingsViewModelExtrasFunction(null, this)
    )
    private val settingsAdapter: SettingsAdapter = SettingsAdapter()
    /**
     * Rebuilt in place by initData; this same list instance is passed to the adapter on every
     * setItemList call.
     */
    private val itemList: ArrayList<SettingsAdapter.SettingItem> = arrayListOf()

    companion object {
        // Item ids that observe and onSwitchClick match on to pick the user-info flag an item
        // mirrors and the view-model call a tap makes.
        private const val ID_GIFT_EFFECTS = 1
        private const val ID_VISIBLE = 2
        private const val ID_CLOSE_COMMENT_FLOAT = 3
        private const val ID_OFFICIAL_NEWS = 4
        private const val ID_LIVING_NOTICE = 5

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, LiveSettingsActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so the default bus does not keep referencing the
        // activity after it is destroyed.
        EventBus.getDefault().register(this)
        // Must run before initViews, which passes itemList to the adapter.
        initData()
        initViews()
        bind()
        observe()
    }

    private fun initData() {
        // Cleared first because onUserInfoUpdateEvent calls this again; without it the five items
        // would be appended a second time.
        itemList.clear()
        val giftShowTitle: String = getString(R.string.live_setting_gift_show_title)
        val otherGiftShow: Boolean = DataJavaModule.getUserInfo().isOtherGiftShow
        val giftShowDesc: String = getString(R.string.live_setting_gift_show_desc)
        itemList.add(SettingsAdapter.SettingItem(
            ID_GIFT_EFFECTS,
            giftShowTitle,
            otherGiftShow,
            5,
            giftShowDesc
        ))

        val visibleTitle: String = getString(R.string.live_setting_invisivility_title)
        val visibility: Boolean = DataJavaModule.getUserInfo().isVisibility
        val visibleDesc: String = getString(R.string.live_setting_invisibility_desc)
        // The switch shows !isVisibility, so a stored isVisibility of true appears as an off
        // switch.
        itemList.add(SettingsAdapter.SettingItem(
            ID_VISIBLE,
            visibleTitle,
            !visibility,
            5,
            visibleDesc
        ))

        val closeCommentTitle: String = getString(R.string.live_setting_comment_float_title)
        val closeCommentFloat: Boolean = DataJavaModule.getUserInfo().isCloseCommentFloat
        val closeCommentDesc: String = getString(R.string.live_setting_comment_float_desc)
        // Inverted the same way: isCloseCommentFloat true shows as off.
        itemList.add(SettingsAdapter.SettingItem(
            ID_CLOSE_COMMENT_FLOAT,
            closeCommentTitle,
            !closeCommentFloat,
            5,
            closeCommentDesc
        ))

        val officialTitle = getString(R.string.live_settings_official_news)
        val receiveOfficialPush: Boolean = DataJavaModule.getUserInfo().isReceiveOfficialPush
        val officialDesc = getString(R.string.live2_settings_official_news_desc)
        itemList.add(SettingsAdapter.SettingItem(
            ID_OFFICIAL_NEWS,
            officialTitle,
            receiveOfficialPush,
            5,
            officialDesc
        ))

        val livingTitle: String = getString(R.string.live_settings_living_notice)
        val receiveLiveNotice: Boolean = DataJavaModule.getUserInfo().isReceiveOnlinePush
        val livingDesc: String = getString(R.string.live2_settings_living_notice_desc)
        itemList.add(SettingsAdapter.SettingItem(
            ID_LIVING_NOTICE,
            livingTitle,
            receiveLiveNotice,
            5,
            livingDesc
        ))
    }

    private fun initViews() {
        settingsAdapter.listener = this
        binding.recyclerView.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@LiveSettingsActivity)
            settingsAdapter.setItemList(itemList)
            adapter = settingsAdapter
        }
    }

    private fun bind() {
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    private fun observe() {
        // The emitted value is ignored; on each emission every item's on flag is re-read from
        // DataJavaModule with the same inversions as initData and pushed to its switch by id
        // through setSwitchCheck.
        accountViewModel.modifyPermissionsLiveData.observe(this, DefaultObserver<Any> { _ ->
            settingsAdapter.itemList.forEach {
                when (it.id) {
                    ID_GIFT_EFFECTS -> {
                        it.on = DataJavaModule.getUserInfo().isOtherGiftShow
                        settingsAdapter.setSwitchCheck(ID_GIFT_EFFECTS, it.on)
                    }
                    ID_VISIBLE -> {
                        it.on = !DataJavaModule.getUserInfo().isVisibility
                        settingsAdapter.setSwitchCheck(ID_VISIBLE, it.on)
                    }
                    ID_CLOSE_COMMENT_FLOAT -> {
                        it.on = !DataJavaModule.getUserInfo().isCloseCommentFloat
                        settingsAdapter.setSwitchCheck(ID_CLOSE_COMMENT_FLOAT, it.on)
                    }

                    ID_OFFICIAL_NEWS -> {
                        it.on = DataJavaModule.getUserInfo().isReceiveOfficialPush
                        settingsAdapter.setSwitchCheck(ID_OFFICIAL_NEWS, it.on)
                    }
                    ID_LIVING_NOTICE -> {
                        it.on = DataJavaModule.getUserInfo().isReceiveOnlinePush
                        settingsAdapter.setSwitchCheck(ID_LIVING_NOTICE, it.on)
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Row clicks and long clicks do nothing; only switch taps send requests.
     */
    override fun onItemClick(view: View, position: Int, item: SettingsAdapter.SettingItem) {}

    override fun onItemLongClick(view: View, position: Int, item: SettingsAdapter.SettingItem) {}

    /**
     * Each branch returns without a request when checkLogin is false, passing a per-setting tag
     * string to it.
     */
    override fun onSwitchClick(view: View, position: Int, item: SettingsAdapter.SettingItem) {
        when (item.id) {
            ID_GIFT_EFFECTS -> {
                if (!LiveCheckLoginUtils.checkLogin(context, "设置页#礼物特效")) return
                // Sends !item.on: with isOtherGiftShow true, item.on is true and false is
                // requested.
                accountViewModel.isOpenGiftShow(!item.on)
            }
            ID_VISIBLE -> {
                if (!LiveCheckLoginUtils.checkLogin(context, "设置页#隐身功能")) return
                // Passes item.on as-is because it holds !isVisibility; with isVisibility true,
                // item.on is false and false is sent.
                accountViewModel.isCloseVisibility(item.on)
            }
            ID_CLOSE_COMMENT_FLOAT -> {
                if (!LiveCheckLoginUtils.checkLogin(context, "设置页#评论飘屏")) return
                // Same inversion as ID_VISIBLE, so item.on equals the negation of the stored
                // isCloseCommentFloat.
                accountViewModel.isCloseCommentFloat(item.on)
            }
            ID_OFFICIAL_NEWS -> {
                if (!LiveCheckLoginUtils.checkLogin(context, "设置页#官方消息")) return
                // Not inverted, so !item.on is the opposite of the stored isReceiveOfficialPush.
                accountViewModel.isReceiveOfficialPush(!item.on)
            }
            ID_LIVING_NOTICE -> {
                if (!LiveCheckLoginUtils.checkLogin(context, "设置页#开播通知")) return
                accountViewModel.isReceiveOnLinePush(!item.on)
            }

        }
    }

    override fun onSwitchChanged(
        view: View,
        position: Int,
        item: SettingsAdapter.SettingItem
    ) {
    }

    /**
     * Delivered on the main thread because it touches the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(event: UserInfoUpdateEvent) {
        // Rebuilds every item from current user info and gives the list back to the adapter, a
        // full reset rather than the per-switch updates done in observe.
        initData()
        settingsAdapter.setItemList(itemList)
    }

}
