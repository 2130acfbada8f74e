/*
 * Hosts the password screen. getIntent packs mode, password and room id into extras, and onCreate
 * reads them back. It then decides whether back navigation is allowed, picks a status-bar colour,
 * and adds a YouthPasswordFragment built from mode and password. Modes 2 and 3 lock the screen:
 * the back key is ignored and finishing uses no transition animation. When the activity finishes
 * with a non-zero room id, it asks YouthHelper to open that live room.
 */
package com.dorbetia.youth.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.setting.R
import com.dorbetia.youth.YouthHelper
import com.dorbetia.youth.fragment.YouthPasswordFragment

class YouthPasswordActivity : AppCompatBaseActivity() {
    companion object {
        private const val KEY_ROOM_ID = "key_room_id"
        private const val KEY_PASSWORD = "key_password"
        private const val KEY_MODE = "key_mode"

        /**
         * The defaults 0, empty string and 0 match the fallbacks in onCreate, so omitted arguments
         * read back the same.
         */
        fun getIntent(context: Context, mode: Int = 0, password: String = "", roomId: Int = 0): Intent {
            return Intent(context, YouthPasswordActivity::class.java).apply {
                putExtra(KEY_MODE, mode)
                putExtra(KEY_PASSWORD, password)
                putExtra(KEY_ROOM_ID, roomId)
            }
        }
    }

    private var isCanBack: Boolean = true
    private var roomId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youth_password)
        var mode = 0
        var password = ""
        intent?.apply {
            mode = getIntExtra(KEY_MODE, 0)
            password = getStringExtra(KEY_PASSWORD) ?: ""
            roomId = getIntExtra(KEY_ROOM_ID, 0)
        }
        // Example: mode 2 gives isCanBack false, so back is ignored and the grey status bar is
        // used. Mode 0 or 4 keeps back enabled with a white bar.
        isCanBack = mode != 2 && mode != 3
        if (isCanBack) {
            setStatusBarColor(Color.WHITE)
        } else {
            setStatusBarColor(Color.parseColor("#f5f5f5"))
        }
        val fragment = YouthPasswordFragment.newInstance(mode, password)
        val fm = supportFragmentManager
        fm.beginTransaction()
            .add(R.id.container, fragment)
            .commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        if (isCanBack) {
            super.onBackPressed()
        }
    }

    override fun finish() {
        super.finish()
        if (!isCanBack) {
            overridePendingTransition(0, 0)
        }
        // A room id of 0 means none was passed, so no live room is opened.
        if (roomId != 0) {
            YouthHelper.toLiveRoom(roomId)
        }
    }
}
