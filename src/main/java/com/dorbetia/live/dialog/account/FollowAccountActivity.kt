/*
 * Opens a screen with two swipeable tabs that list an account's fans and the accounts it follows.
 * The companion show() packs the account id, initial follow status, self flag and both counts into
 * the intent extras. onCreate reads them back into fields before initView builds the pager. The
 * inner adapter reads those fields as it creates each page, so they must be set before the adapter
 * is attached. The status passed in only picks the first visible tab: FOLLOW opens the follow tab,
 * and any other value opens the fans tab.
 */
package com.dorbetia.live.dialog.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.bean.follow.FollowStatus
import com.dorbetia.live.base.utils.bind
import com.dorbetia.live.databinding.ActivityFollowAccountBinding
import com.dorbetia.live.fragment.FollowAccountFragment
import com.dorbetia.resource.R
import com.blankj.utilcode.util.ActivityUtils

class FollowAccountActivity : RTLSupportActivity() {
    private var accountId: String = ""
    private var isSelf = false
    private var followCount = 0
    private var fansCount = 0

    private val binding: ActivityFollowAccountBinding by lazy { ActivityFollowAccountBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        var initIndex = 0
        // If the intent carries no extras, the fields keep their defaults and the pager opens on
        // the fans tab.
        intent.extras?.apply {
            accountId = getString(KEY_ACCOUNT_ID, "")
            isSelf = getBoolean(KEY_IS_SELF, false)
            followCount = getInt(KEY_FOLLOW_COUNT, 0)
            fansCount = getInt(KEY_FANS_COUNT, 0)
            // show() stores the enum through bundleOf, which puts an enum in as a Serializable, so
            // it is read back the same way.
            val status = getSerializable(KEY_FOLLOW_STATUS) as FollowStatus
            // Index 1 is the follow page and 0 is the fans page, matching createFragment and the
            // tab order in initMagicIndicator.
            initIndex = if (status == FollowStatus.FOLLOW) {
                1
            } else {
                0
            }
        }
        initView(initIndex)
    }

    private fun initView(initIndex: Int) {
        getZPNavigationBar()?.title(R.string.live2_media_contacts)
        initMagicIndicator()
        binding.viewPager.adapter = AccountPagerAdapter(supportFragmentManager, lifecycle)
        // With only two pages, a limit of 1 keeps both pages' fragments around once they have been
        // created.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.bind(binding.navigationIndicator)
        // Passing false jumps straight to the starting tab with no scroll animation.
        binding.viewPager.setCurrentItem(initIndex, false)
    }

    private fun initMagicIndicator() {
        // This order must stay in step with createFragment: position 0 is fans and position 1 is
        // follow.
        val tabList = listOf(getString(R.string.live_profile_fans), getString(R.string.live_his_follow))
        binding.navigationIndicator.setTabList(tabList)
    }

    /**
     * Declared inner so createFragment can read the activity's accountId, counts and isSelf.
     */
    private inner class AccountPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fm, lifecycle) {
        override fun getItemCount(): Int {
            // Fixed at two, one page for each entry in the tab list.
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                //粉丝
                FollowAccountFragment.newInstance(FollowStatus.FANS, accountId, fansCount, 0, true, isSelf, false, false)
            } else {
                //关注
                FollowAccountFragment.newInstance(FollowStatus.FOLLOW, accountId, followCount, 0, true, isSelf, false, false)
            }
        }
    }

    companion object {
        private const val TAG = "FollowAccountDialog"
        private const val KEY_ACCOUNT_ID = "key_account_id"
        private const val KEY_FOLLOW_STATUS = "key_follow_status"
        private const val KEY_IS_SELF = "key_is_self"
        private const val KEY_FOLLOW_COUNT = "key_follow_count"
        private const val KEY_FANS_COUNT = "key_fans_count"
        /**
         * isSelf has a default but comes before required parameters, so a caller that leaves it
         * out must pass followCount and fansCount by name.
         */
        fun show(
            context: Context,
            accountId: String,
            followStatus: FollowStatus,
            isSelf: Boolean = false,
            followCount: Int,
            fansCount: Int
        ) {
            val bundle = bundleOf(
                KEY_ACCOUNT_ID to accountId,
                KEY_FOLLOW_STATUS to followStatus,
                KEY_IS_SELF to isSelf,
                KEY_FOLLOW_COUNT to followCount,
                KEY_FANS_COUNT to fansCount
            )
            // The keys must match the ones onCreate reads. The context is used only to build the
            // intent.
            ActivityUtils.startActivity(
                Intent(context, FollowAccountActivity::class.java).putExtras(
                    bundle
                )
            )
        }
    }
}
