/*
 * Reads an icon list, an isSelf flag and an account id from the launching intent and passes them
 * to an AchievementFragment placed in the wall container. It also sets dark status and navigation
 * bar styling.
 */
package com.dorbetia.live.activity

import android.graphics.Color
import android.os.Bundle
import com.dorbetia.android.utils.ZpBarUtils
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.bean.IconItem
import com.dorbetia.live.databinding.ActivityAchievementWallBinding
import com.dorbetia.live.fragment.AchievementFragment

class AchievementActivity : RTLSupportActivity() {

    /**
     * Starts as an empty list, so a missing "icons" extra still gives the fragment a non-null
     * list.
     */
    private var dataList: ArrayList<IconItem> = ArrayList()
    private var isSelf: Boolean = false
    /**
     * Stays null when the intent has no "accountId" extra, and is passed on to the fragment as
     * null.
     */
    private var accountId: String? = null
    private val binding by lazy {
        ActivityAchievementWallBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        intent?.apply {
            getParcelableArrayListExtra<IconItem>("icons")?.let {
                dataList = it
            }
            isSelf = getBooleanExtra("isSelf",false)
            accountId = getStringExtra("accountId")
        }

        // Must run after setContentView, because the container id comes from the inflated binding.
        replaceFragment(dataList,isSelf,accountId)

        binding.ivBack.setOnClickListener {
            finish()
        }
        setStatusBarLightMode(false)
        ZpBarUtils.setNavBarColor(window, Color.parseColor("#0f0e0f"))
        ZpBarUtils.setNavBarLightMode(window, false)
    }

    private fun replaceFragment(data: ArrayList<IconItem>, isSelf: Boolean, accountId: String?) {
        val f = AchievementFragment.create(data, isSelf, accountId)

        val ft = supportFragmentManager.beginTransaction()
        ft.replace(binding.wallContainer.id, f)
        // Commits even if the activity state was already saved, so the fragment may not be
        // restored after process recreation.
        ft.commitAllowingStateLoss()
    }
}
