/*
 * Shows a privacy settings screen with three switches and a blacklist entry, filled from the
 * account's current settings. onViewCreated sets up the rows, subscribes to the view model's
 * settings state and then starts the fetch. While the fetch runs, a loading view is visible, and
 * every row reads that visibility as its busy flag. A successful fetch replaces configSetting and
 * syncs the switches. Each later toggle updates configSetting and asks the view model to save only
 * the setting that changed.
 */
package com.dorbetia.weibo.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.toast
import com.dorbetia.weibo.R
import com.dorbetia.weibo.activity.WeiboBlacklistActivity
import com.dorbetia.weibo.bean.AccountSettingEnum
import com.dorbetia.weibo.bean.ConfigSettingsResult
import com.dorbetia.weibo.databinding.FragmentWeiboPrivacySettingBinding
import com.dorbetia.weibo.manager.WeiboEventManager
import com.dorbetia.weibo.viewmodel.WeiboAccountViewModel

class WeiboPrivacySettingFragment : BaseFragment() {
    private val viewBinding: FragmentWeiboPrivacySettingBinding by viewBinding()
    private val accountViewModel: WeiboAccountViewModel by viewModels()
    /**
     * Both flags default to true, so a fragment created without arguments shows the live row and
     * the blacklist row.
     */
    private var showLiveItem: Boolean = true
    private var showBlacklist: Boolean = true
    /**
     * Local copy that the listeners compare against; until the fetch succeeds it is a
     * default-constructed instance, so initViews shows its default values.
     */
    private var configSetting: ConfigSettingsResult = ConfigSettingsResult()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            showLiveItem = it.getBoolean(KEY_SHOW_LIVE_ITEM, true)
            showBlacklist = it.getBoolean(KEY_SHOW_BLACKLIST, true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observe()
        request()
    }

    private fun initViews() {
        viewBinding.layoutHideLive.apply {
            title(getString(R.string.live2_private_settings_hide_live_page))
            subtitleShowGone(false)
            setCheck(configSetting.hideLive)
            inlineCheckedListener = { isCheck ->
                if (configSetting.hideLive != isCheck) {
                    configSetting.hideLive = isCheck
                    accountViewModel.modifySetting(AccountSettingEnum.HideLive, isCheck)
                    // Unlike the other two rows, this value is also posted to a shared LiveData,
                    // and postValue hands it to observers on the main thread.
                    WeiboEventManager.hideLiveLiveData.postValue(isCheck)
                }
            }
            // Toggling is blocked while the settings are still loading
            inlineInterceptListener = { isLoading() }
            visibility = if (showLiveItem) View.VISIBLE else View.GONE
            dividerPart()
        }


        viewBinding.layoutHideFollow.apply {
            title(getString(R.string.live2_weibo_hide_follow_list))
            subtitle(getString(R.string.live2_weibo_hide_follow_list_desc))
            setCheck(configSetting.hideFollowList)
            inlineCheckedListener = { isCheck ->
                if (configSetting.hideFollowList != isCheck) {
                    configSetting.hideFollowList = isCheck
                    accountViewModel.modifySetting(AccountSettingEnum.HideFollowList, isCheck)
                }
            }
            inlineInterceptListener = { isLoading() }
            dividerPart()
        }

        viewBinding.layoutHideFans.apply {
            title(getString(R.string.live2_weibo_hide_fans_list))
            subtitle(getString(R.string.live2_weibo_hide_fans_list_desc))
            setCheck(configSetting.hideFansList)
            inlineCheckedListener = { isCheck ->
                if (configSetting.hideFansList != isCheck) {
                    configSetting.hideFansList = isCheck
                    accountViewModel.modifySetting(AccountSettingEnum.HideFansList, isCheck)
                }
            }
            inlineInterceptListener = { isLoading() }
            dividerPart()
        }
        viewBinding.layoutBlacklist.apply {
            title(getString(R.string.live2_weibo_blacklist))
            setOnClickListener {
                // A tap on the blacklist row is ignored while the fetch is still pending.
                if (!isLoading()) {
                    WeiboBlacklistActivity.start(requireContext())
                }
            }
            visibility = if (showBlacklist) View.VISIBLE else View.GONE
        }
    }

    private fun observe() {
        accountViewModel.settingsLiveData.observeState(viewLifecycleOwner) {
            onSuccess { settings ->
                hideLoading()
                updateConfigSetting(settings)
            }
            onError {
                hideLoading()
                // Only server errors that carry a message are shown; any other failure just hides
                // the loading view and leaves the switches as they were.
                if (it is ServerException && it.msg.isNotEmpty()) {
                    toast(it.msg)
                }
            }
        }
    }

    private fun updateConfigSetting(settings: ConfigSettingsResult) {
        // The field is replaced before the setCheck calls, so a checked listener that fires from
        // them finds the value already equal and sends no modify request.
        this@WeiboPrivacySettingFragment.configSetting = settings
        viewBinding.layoutHideLive.setCheck(settings.hideLive)
        viewBinding.layoutHideFollow.setCheck(settings.hideFollowList)
        viewBinding.layoutHideFans.setCheck(settings.hideFansList)
    }

    private fun request() {
        // The loading view must be visible before the fetch starts, because the interceptors and
        // the blacklist click read its visibility as the busy state.
        showLoading()
        accountViewModel.getSettings()
    }

    private fun showLoading() {
        viewBinding.loading.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        viewBinding.loading.visibility = View.GONE
    }

    /**
     * The busy state comes from the loading view rather than a separate flag, so showLoading and
     * hideLoading are the only calls that change it.
     */
    private fun isLoading() = viewBinding.loading.visibility == View.VISIBLE

    companion object {
        private const val KEY_SHOW_SOCIAL_ITEM = "key_show_social_item"
        private const val KEY_SHOW_LIVE_ITEM = "key_show_live_item"
        private const val KEY_SHOW_BLACKLIST = "key_show_blacklist"

        /**
         * Every argument defaults to true, and the values travel in the arguments bundle so that
         * onCreate can read them back.
         */
        fun newInstance(
            showSocialItem: Boolean = true,
            showLiveItem: Boolean = true,
            showBlacklist: Boolean = true
        ) = WeiboPrivacySettingFragment().apply {
            arguments = Bundle().apply {
                putBoolean(KEY_SHOW_SOCIAL_ITEM, showSocialItem)
                putBoolean(KEY_SHOW_LIVE_ITEM, showLiveItem)
                putBoolean(KEY_SHOW_BLACKLIST, showBlacklist)
            }
        }
    }
}
