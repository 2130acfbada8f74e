/*
 * Dialog fragment that hosts a WeiboPrivacySettingFragment, passing it three flags that choose the
 * social, live and blacklist sections. The companion show() stores the flags in the arguments
 * bundle, onCreate reads them back, and initView hands them to the child fragment when it is
 * added. A close icon in the title bar dismisses the dialog, which asks for wrap-content height.
 */
package com.dorbetia.weibo.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.weibo.R
import com.dorbetia.weibo.databinding.DialogWeiboPrivacySettingBinding
import com.dorbetia.weibo.fragment.WeiboPrivacySettingFragment

class WeiboPrivacySettingDialog : BaseBottomDialogFragment() {
    private val viewBinding by viewBinding<DialogWeiboPrivacySettingBinding>()

    /**
     * Defaults to true, so all three sections are requested when arguments are absent or lack a
     * key.
     */
    private var showSocialItem = true
    private var showLiveItem = true
    private var showBlacklist = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before initView uses the flags, so the child fragment gets the caller's values, not
        // the defaults.
        arguments?.also {
            showSocialItem = it.getBoolean(KEY_SHOW_SOCIAL_ITEM, true)
            showLiveItem = it.getBoolean(KEY_SHOW_LIVE_ITEM, true)
            showBlacklist = it.getBoolean(KEY_SHOW_BLACKLIST, true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return viewBinding.root
    }

    override fun initView() {
        viewBinding.layoutTop.bothDirection()
        viewBinding.layoutTop.title(getString(R.string.live2_weibo_privacy_setting))
            .endIcon(R.drawable.ic_common_close, {
                // Dismisses even after state is saved, so the close tap never throws.
                dismissAllowingStateLoss()
            })
            .endIconShowGone(true)
            .startIconShowGone(false)

        // Adds the child only when the container is empty. After recreation the restored fragment
        // stays in place, keeping its state, and the restored flags are not re-applied.
        if (childFragmentManager.findFragmentById(R.id.fragment_container)
                as? WeiboPrivacySettingFragment == null) {
            // Allowing state loss avoids an exception if state is already saved, at the cost of
            // possibly losing this transaction.
            childFragmentManager.beginTransaction().replace(R.id.fragment_container,
                WeiboPrivacySettingFragment.newInstance(showSocialItem, showLiveItem, showBlacklist))
                .commitAllowingStateLoss()
        }
    }

    override fun bindListener() {

    }

    /**
     * The dialog asks for the height of its content rather than a fixed height.
     */
    override fun dialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val KEY_SHOW_SOCIAL_ITEM = "key_show_social_item"
        private const val KEY_SHOW_LIVE_ITEM = "key_show_live_item"
        private const val KEY_SHOW_BLACKLIST = "key_show_blacklist"
        private const val TAG = "WeiboPrivacySettingDialog"

        /**
         * @param showSocialItem 是否显示社交设置
         * @param showLiveItem 是否显示直播设置
         * @param showBlacklist 是否显示黑名单设置
         */
        fun show(
            fm: FragmentManager,
            showSocialItem: Boolean = true,
            showLiveItem: Boolean = true,
            showBlacklist: Boolean = true,
        ) {
            val dialog = WeiboPrivacySettingDialog()
            val bundle = Bundle()
            bundle.putBoolean(KEY_SHOW_SOCIAL_ITEM, showSocialItem)
            bundle.putBoolean(KEY_SHOW_LIVE_ITEM, showLiveItem)
            bundle.putBoolean(KEY_SHOW_BLACKLIST, showBlacklist)
            dialog.arguments = bundle
            // Shows under TAG without throwing if the manager's state is already saved.
            dialog.showAllowingStateLoss(fm, TAG)
        }
    }
}
