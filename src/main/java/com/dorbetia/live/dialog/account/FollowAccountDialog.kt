/*
 * Shows one account's fans and following lists as two pages of a bottom dialog, with a tab
 * indicator to switch between them. show() packs the account id, follow status, self flag and both
 * counts into the arguments bundle, and onCreate copies them into fields. initView then sets up
 * the pager adapter, links it to the indicator and opens the page that matches the status. The
 * adapter hands those fields to each page fragment, so the tab titles in initMagicIndicator must
 * stay in the same order as the pages in createFragment.
 */
package com.dorbetia.live.dialog.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.follow.FollowStatus
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.utils.bind
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.base.zpbaseui.widget.NavigationBarPopupIndicator
import com.dorbetia.live.databinding.DialogFollowAccountBinding
import com.dorbetia.live.fragment.FollowAccountFragment

class FollowAccountDialog : BaseBottomDialogFragment() {
    override fun getLayoutResId(): Int = R.layout.dialog_follow_account

    private val binding: DialogFollowAccountBinding by viewBinding()

    companion object {
        private const val TAG = "FollowAccountDialog"

        private const val KEY_FOLLOW_STATUS = "key_follow_status"
        private const val KEY_ACCOUNT_ID = "key_account_id"
        private const val KEY_IS_SELF = "key_is_self"
        private const val KEY_FOLLOW_COUNT = "key_follow_count"
        private const val KEY_FANS_COUNT = "key_fans_count"

        fun show(
            fm: FragmentManager,
            accountId: String,
            followStatus: FollowStatus,
            isSelf: Boolean = false,
            followCount: Int,
            fansCount: Int
        ) {
            val dlg = FollowAccountDialog()
            // The values travel in the arguments bundle rather than constructor parameters, so
            // they are still there when the system recreates the fragment and onCreate reads them
            // again.
            dlg.arguments = Bundle().apply {
                putString(KEY_ACCOUNT_ID, accountId)
                putSerializable(KEY_FOLLOW_STATUS, followStatus)
                putBoolean(KEY_IS_SELF, isSelf)
                putInt(KEY_FOLLOW_COUNT, followCount)
                putInt(KEY_FANS_COUNT, fansCount)
            }
            dlg.showAllowingStateLoss(fm, TAG)
        }
    }

    /**
     * Page to open first: 0 is the fans page and 1 is the following page.
     */
    private var initIndex = 0
    private var accountId = ""
    private var isSelf = false
    private var followCount = 0
    private var fansCount = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, every field keeps its default: empty id, not self, zero counts and
        // the fans page.
        arguments?.let {
            accountId = it.getString(KEY_ACCOUNT_ID, "")
            isSelf = it.getBoolean(KEY_IS_SELF, false)
            followCount = it.getInt(KEY_FOLLOW_COUNT, 0)
            fansCount = it.getInt(KEY_FANS_COUNT, 0)

            val status = it.getSerializable(KEY_FOLLOW_STATUS) as FollowStatus
            // Only FOLLOW moves the start to page 1; FANS or any other status leaves it at 0.
            if (status == FollowStatus.FOLLOW) {
                // 查看的关注列表
                initIndex = 1
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun initView() {
        initMagicIndicator()
        binding.viewPager.let {
            // Using childFragmentManager and this dialog's lifecycle ties the page fragments to
            // the dialog rather than to the host screen.
            it.adapter = AccountPagerAdapter(childFragmentManager, lifecycle)
            binding.viewPager.offscreenPageLimit = 1
            it.bind(navigationIndicator)
            // This must run after the adapter is set, because without pages the index has nothing
            // to select; false jumps straight there with no scroll animation.
            it.setCurrentItem(initIndex, false)
        }
        binding.navigationBarPopup.leftIcon(onClickListener = {
            dismissAllowingStateLoss()
        })
    }

    override fun bindListener() {
    }

    override fun dialogHeight(): Int = 0

    /**
     * Being inner lets the adapter read accountId, counts and isSelf when each page is created,
     * which is after onCreate has filled them.
     */
    private inner class AccountPagerAdapter(
        fm: FragmentManager,
        lifecycle: Lifecycle,
    ) : FragmentStateAdapter(fm, lifecycle) {
        override fun getItemCount(): Int {
            return 2
        }

        /**
         * Position 0 builds the fans list with fansCount; every other position, which with two
         * items means 1, builds the following list with followCount.
         */
        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                FollowAccountFragment.newInstance(
                    status = FollowStatus.FANS,
                    accountId = accountId,
                    count = fansCount,
                    isFromUserInfo = true,
                    isSelf = isSelf,
                )
            } else {
                FollowAccountFragment.newInstance(
                    status = FollowStatus.FOLLOW,
                    accountId = accountId,
                    count = followCount,
                    isFromUserInfo = true,
                    isSelf = isSelf,
                )
            }
        }
    }

    private fun initMagicIndicator() {
        navigationIndicator.setTabList(
            listOf(
                getString(com.dorbetia.resource.R.string.live_profile_fans),
                getString(com.dorbetia.resource.R.string.live_his_follow)
            )
        )
    }

    /**
     * The getter fetches from the binding on each call, so it works only while the dialog's view
     * exists.
     */
    private val navigationIndicator: NavigationBarPopupIndicator
        get() = binding.navigationBarPopup.navigationIndicator
}
