/*
 * Shows two lists of GIFs for sharing, hot and new, in a ViewPager2 with two tab views above it.
 * launch passes a UserType as a serializable extra, and onSafeCreate reads it back. configView
 * then gives the UserType to the adapter, which passes it to each ShareGifFragment. Tab clicks set
 * the pager's page, and the page-change callback re-marks the selected tab, so taps and swipes
 * keep the tabs in step.
 */
package com.lorrelix.social.xjfad.ui.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.fragment.RtlSupport
import com.lorrelix.social.xjfad.base.BaseActivity
import com.lorrelix.social.xjfad.databinding.SocialActivityShareGifBinding
import com.lorrelix.social.xjfad.utils.StatusBarUtils

class ShareGifActivity: BaseActivity(), RtlSupport {
    /**
     * Uses RtlSupport's implementation; its result sets the root layout direction in onSafeCreate.
     */
    override fun autoRtl() = super<RtlSupport>.autoRtl()
    private lateinit var binding: SocialActivityShareGifBinding
    private lateinit var userType: UserType

    override fun onSafeCreate(savedInstanceState: Bundle?) {
        super.onSafeCreate(savedInstanceState)
        binding = SocialActivityShareGifBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.setLayoutDirection(GlobalDirectionUtil.queryLayoutDirection(autoRtl()))
        StatusBarUtils.setRootViewFitsSystemWindows(this,true)
        StatusBarUtils.setStatusBarDarkTheme(this,true)
        // The cast throws if the extra is missing or has another type, so this screen must be
        // opened through launch or with this extra set.
        userType = intent.getSerializableExtra(EXTRA_USER_TYPE) as UserType
        configView()
    }

    private fun configView(){
        binding.backIcon.setOnClickListener {
            finish()
        }
        val fragmentAdapter = ShareAdapter(this, userType)
        binding.pager.adapter = fragmentAdapter
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                updateSelectTab()
            }
        })
        binding.hotTab.setOnClickListener {
            binding.pager.currentItem = 0
        }
        binding.newTab.setOnClickListener {
            binding.pager.currentItem = 1
        }
        // Sets the tab state for the starting page right away instead of waiting for the first
        // page callback.
        updateSelectTab()
    }

    private fun updateSelectTab(){
        val position = binding.pager.currentItem
        // These indices must match createFragment: page 0 is hot and page 1 is new.
        binding.hotTab.isSelected = position == 0
        binding.newTab.isSelected = position == 1
    }


    inner class ShareAdapter(val activity: FragmentActivity, private val userType: UserType): FragmentStateAdapter(activity){
        override fun createFragment(position: Int): Fragment {
            return when(position){
                0 -> ShareGifFragment.newInstance(ShareGifFragment.Type.HOT, userType)
                1 -> ShareGifFragment.newInstance(ShareGifFragment.Type.NEW, userType)
                else -> throw IllegalStateException("can't support $position")
            }
        }

        override fun getItemCount() = 2
    }
    companion object {
        const val EXTRA_USER_TYPE = "UserType"
        fun launch(context: Context, userType: UserType){
            val intent = Intent(context, ShareGifActivity::class.java)
            intent.putExtra(EXTRA_USER_TYPE, userType)
            context.startActivity(intent)
        }
    }
}
