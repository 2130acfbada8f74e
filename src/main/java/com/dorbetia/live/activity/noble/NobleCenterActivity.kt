/*
 * Hosts the noble centre screen. start puts a room id and level into an Intent, and onCreate reads
 * them back; both default to 0. initViews then sets up a white navigation bar whose help icon
 * passes a fixed rule URL to LiveBaseHook, and places a NobleFragment in layout_content.
 */
package com.dorbetia.live.activity.noble

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.dorbetia.honour.databinding.ActivityNobilityCenterBinding
import com.dorbetia.honour.noble.bean.NobleConst
import com.dorbetia.live.R
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.honour.decoration.fragment.NobleFragment
import com.blankj.utilcode.util.ActivityUtils

/**
 * 贵族中心页面
 */
class NobleCenterActivity : RTLSupportActivity() {
    private var level = 0
    // 来源房间号
    private var roomId = 0
    /**
     * The binding is inflated lazily on first access, which happens at setContentView in onCreate,
     * using this activity's layoutInflater.
     */
    private val binding by lazy {
        ActivityNobilityCenterBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The extras must be read before initViews, because the fragment is built from roomId and
        // level.
        intent?.let {
            roomId = it.getIntExtra(KEY_ROOM_ID, 0)
            level = it.getIntExtra(KEY_LEVEL, 0)
        }
        initViews()
    }

    private fun initViews() {
        binding.zpuiNavigation
            .startIconTint(Color.WHITE)
            .title(getString(R.string.live_profile_noble))
            .titleColor(Color.WHITE)
            .endIcon(R.drawable.ic_live_nobility_center_help) { _ ->
                onClickHelp()
            }.endIconShowGone(true)

        val fragment = supportFragmentManager.findFragmentById(R.id.layout_content)
        // After a recreation the fragment manager restores the existing NobleFragment, so a new
        // one is added only when none is present, which avoids a duplicate replace.
        if (fragment !is NobleFragment) {
            val newFragment = NobleFragment.newInstance(roomId, level, true)
            supportFragmentManager.beginTransaction()
                .replace(R.id.layout_content, newFragment)
                .commitAllowingStateLoss()
        }
    }

    private fun onClickHelp() {
        LiveBaseHook.toLantarexDocsvr(NobleConst.RULE_CONTENT_URL)
    }

    companion object {
        private const val KEY_LEVEL = "key_level"
        private const val KEY_ROOM_ID = "key_room_id"

        fun start(
            context: Context,
            roomId: Int = 0,
            level: Int = 0
        ) {
            val intent = Intent(context, NobleCenterActivity::class.java)
            intent.putExtra(KEY_ROOM_ID, roomId)
            intent.putExtra(KEY_LEVEL, level)
            // An Activity context starts the screen directly; any other context goes through
            // ActivityUtils.
            if (context is Activity) {
                context.startActivity(intent)
            } else {
                ActivityUtils.startActivity(intent)
            }
        }
    }
}
