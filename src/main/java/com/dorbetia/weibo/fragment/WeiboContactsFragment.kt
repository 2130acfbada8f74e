/*
 * Shows one account's fans and followed accounts as two tabs, with a navigation bar and a tab
 * indicator kept in step with a ViewPager2. onViewCreated reads the arguments, requests the
 * account card, builds the views and attaches observers, in that order. Each card result writes
 * its follow and fans counts into flows in the companion object, which every instance shares.
 * Posting true to updateCountEvent makes each observing instance request the card again.
 */
package com.dorbetia.weibo.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.live.lifecycle.DefaultObserver
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorbetia.live.base.bean.follow.FollowStatus
import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.widget.ViewPagerHelper
import com.dorbetia.live.base.widget.navigator.LiveCommonNavigator
import com.dorbetia.live.extension.dpf
import com.dorbetia.weibo.R
import com.dorbetia.weibo.bean.WeiboAccountCardResult
import com.dorbetia.weibo.databinding.FragmentWeiboContactsBinding
import com.dorbetia.weibo.dialog.WeiboPrivacySettingDialog
import com.dorbetia.weibo.viewmodel.WeiboAccountViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class WeiboContactsFragment : BaseFragment() {

    private val viewBinding by viewBinding<FragmentWeiboContactsBinding>()
    private val weiboAccountViewModel by viewModels<WeiboAccountViewModel>()

    private var accountId = ""
    private var isSelf = false

    companion object {
        /**
         * These flows are shared by every instance and start at 0. They hold whatever counts the
         * most recent card result wrote, whichever account it came from.
         */
        val followCountFlow by lazy { MutableStateFlow(0) }
        val fansCountFlow by lazy { MutableStateFlow(0) }
        val updateCountEvent by lazy { BaseLiveData<Boolean>() }

        /**
         * index picks the first tab shown: 1 opens the fans page and any other value, including
         * the default 0, opens the follow page.
         */
        fun newInstance(accountId: String, index: Int = 0, isSelf: Boolean = false): WeiboContactsFragment {
            return WeiboContactsFragment().apply {
                arguments = bundleOf(
                    "key_account_id" to accountId,
                    "key_index" to index,
                    "key_is_self" to isSelf,
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If there are no arguments, index stays 0, which opens the follow page.
        var index = 0
        arguments?.apply {
            accountId = getString("key_account_id") ?: ""
            index = getInt("key_index", 0)
            isSelf = getBoolean("key_is_self", false)
        }
        // The arguments must be read before this call and before initViews, because both use
        // accountId and isSelf.
        updateCount()
        initViews()
        observe()

        // Page order is fans at 0 and follow at 1. For example, index 1 shows page 0 (fans), while
        // index 0 or 2 shows page 1 (follow).
        if (index == 1) viewBinding.viewPager.setCurrentItem(0, false)
        else viewBinding.viewPager.setCurrentItem(1, false)
    }

    private fun initViews() {
        viewBinding.zpuiNavigation.apply {
            startIcon {
                // Remove this fragment from its parent; without a parent, close the hosting activity
                val beginTransaction = parentFragment?.childFragmentManager?.beginTransaction()
                    ?.remove(this@WeiboContactsFragment)
                    ?.commitAllowingStateLoss()
                // The transaction chain is null only when there is no parent fragment, so in that
                // case the whole activity is closed instead.
                if (beginTransaction == null) {
                    activity?.finish()
                }
            }
            title(getString(R.string.live2_weibo_contacts))
            // The settings icon's visibility is driven by isSelf.
            endIcon(R.drawable.ic_common_settings) {
                WeiboPrivacySettingDialog.show(childFragmentManager, false, false, true)
            }.endIconShowGone(isSelf)
        }

        initMagicIndicator()

        viewBinding.viewPager.apply {
            // With only two pages, a limit of 1 keeps the tab that is not shown alive as well.
            offscreenPageLimit = 1
            adapter = object : FragmentStateAdapter(this@WeiboContactsFragment) {
                override fun getItemCount(): Int = 2

                override fun createFragment(position: Int): Fragment {
                    // The page order here must match the order of titles in initMagicIndicator, or
                    // a tab label would open the wrong list.
                    val followStatus = if (position == 0) FollowStatus.FANS else FollowStatus.FOLLOW
                    return WeiboContactsListFragment.newInstance(followStatus, accountId, isSelf)
                }
            }
        }
        // The adapter and the navigator are both set before this, so binding connects two
        // components that are already built.
        ViewPagerHelper.bind(viewBinding.magicIndicator, viewBinding.viewPager)
    }

    private fun initMagicIndicator() {
        val titles = listOf(getString(R.string.live2_weibo_fans), getString(R.string.live2_weibo_follow))

        val navigatorBuilder = LiveCommonNavigator.Builder(requireContext()).apply {
            this.titles = titles
            this.normalColor = Color.parseColor("#B4B7C0")
            this.selectedColor = Color.parseColor("#25252F")
            this.indicatorWidth = 16.dpf
            this.translationY = (-4).dpf
            // A tapped tab index scrolls the pager to the same position with animation.
            this.onClickItemListener = {
                viewBinding.viewPager.setCurrentItem(it, true)
            }
        }

        viewBinding.magicIndicator.navigator = navigatorBuilder.build()
    }

    private fun observe() {
        // A result with no account is ignored, and the shared counts keep their previous values.
        weiboAccountViewModel.accountCardLiveData.observe(viewLifecycleOwner, DefaultObserver<WeiboAccountCardResult> { result ->
            val weiboAccount = result.account ?: return@DefaultObserver
            followCountFlow.value = weiboAccount.followCount
            fansCountFlow.value = weiboAccount.fansCount
        })
        // A false value is ignored, and only true triggers a refetch.
        updateCountEvent.observe(viewLifecycleOwner) {
            if (it) {
                updateCount()
            }
        }
    }

    private fun updateCount() {
        // If the argument was missing, accountId is the empty string and that value is still
        // requested.
        weiboAccountViewModel.accountCard(accountId)
    }
}
