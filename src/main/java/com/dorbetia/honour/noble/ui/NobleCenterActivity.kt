/*
 * Hosts the noble centre screen: a white navigation bar with a help icon, and a NobleFragment in
 * layout_content. start puts the room id and level into the intent. onCreate reads them back, with
 * 0 when they are absent, before initViews passes them to the fragment. The help icon opens the
 * rule document page through the app UI service.
 */
package com.dorbetia.honour.noble.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.honour.R
import com.dorbetia.honour.databinding.ActivityNobilityCenterBinding
import com.dorbetia.honour.decoration.ui.fragment.NobleFragment
import com.dorbetia.honour.noble.bean.NobleConst
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.blankj.utilcode.util.ActivityUtils

class NobleCenterActivity : RTLSupportActivity() {

    /**
     * This is inflated on first use, which is the setContentView call in onCreate.
     */
    private val binding: ActivityNobilityCenterBinding by lazy {
        ActivityNobilityCenterBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        intent?.let {
            roomId = it.getIntExtra(KEY_ROOM_ID, 0)
            level = it.getIntExtra(KEY_LEVEL, 0)
        }
        initViews()
    }

    /**
     * These are filled from the intent in onCreate before initViews reads them.
     */
    private var roomId: Int = 0
    private var level: Int = 0
    private fun initViews() {
        binding.zpuiNavigation
            .startIconTint(Color.WHITE)
            .title(getString(com.dorbetia.resource.R.string.live_profile_noble))
            .titleColor(Color.WHITE)
            .endIcon(R.drawable.ic_live_nobility_center_help) {
                onClickHelp()
            }
            .endIconShowGone(true)

        // After the activity is recreated, the fragment manager restores the earlier fragment.
        // Keeping an existing NobleFragment avoids replacing it with a fresh one.
        val currentFragment = supportFragmentManager.findFragmentById(R.id.layout_content)
        if (currentFragment is NobleFragment) {
            return
        }
        // commitAllowingStateLoss lets this commit go ahead even after state has been saved, but
        // the change may then be lost on restore.
        supportFragmentManager.beginTransaction()
            .replace(R.id.layout_content, NobleFragment.newInstance(roomId, level, true))
            .commitAllowingStateLoss()
    }

    private fun onClickHelp() {
        // If getService returns null, a tap on help does nothing.
        ServiceProviders.getService(IAppUiService::class.java)?.startDorbetiaDocsvrPage(
            context,
            NobleConst.RULE_CONTENT_URL
        )
    }

    companion object {
        private const val KEY_ROOM_ID = "key_room_id"
        private const val KEY_LEVEL = "key_level"
        fun start(context: Context, roomId: Int = 0, level: Int = 0) {
            val intent = Intent(context, NobleCenterActivity::class.java).apply {
                putExtra(KEY_ROOM_ID, roomId)
                putExtra(KEY_LEVEL, level)
            }
            // Only an Activity context launches directly. Any other context goes through
            // ActivityUtils.startActivity.
            if (context is Activity) {
                context.startActivity(intent)
            } else {
                ActivityUtils.startActivity(intent)
            }
        }
    }
}
