/*
 * Hosts the replay screen. start() packs a room id, a replay URL and an originating room id into
 * the launch intent. onCreate reads them back and hands them to a LiveReplayFragment placed in
 * fl_root. Pressing back returns to the originating room when one was given.
 */
package com.dorbetia.live.official.replay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.R
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.blankj.utilcode.util.BarUtils

class LiveReplayActivity : AppCompatBaseActivity() {

    companion object{
        private const val KEY_ROOM_ID = "key_room_id"
        private const val KEY_REPLAY_URL = "key_replay_url"
        private const val KEY_FROM_ROOM_ID = "key_from_room_id"

        /**
         * Launching through here keeps the three extras on the keys that onCreate reads; a
         * fromRoomId of 0 means back will not open another room.
         */
        fun start(context: Context, roomId: Int, replayUrl: String, fromRoomId: Int) {
            context.startActivity(Intent(context, LiveReplayActivity::class.java).apply {
                putExtra(KEY_ROOM_ID, roomId)
                putExtra(KEY_REPLAY_URL, replayUrl)
                putExtra(KEY_FROM_ROOM_ID, fromRoomId)
            })
        }
    }

    private var roomId = 0
    private var replayUrl = ""
    private var fromRoomId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_replay)
        BarUtils.setStatusBarLightMode(this, false)

        // Missing extras fall back to 0 and an empty URL, and the fragment receives those values
        // as they are.
        intent?.let { intent->
            roomId = intent.getIntExtra(KEY_ROOM_ID, 0)
            replayUrl = intent.getStringExtra(KEY_REPLAY_URL) ?: ""
            fromRoomId = intent.getIntExtra(KEY_FROM_ROOM_ID, 0)
        }

        supportFragmentManager.run {
            val fragment = findFragmentById(R.id.fl_root)
            // After recreation the framework restores the existing fragment into fl_root, so a new
            // one is added only when none is there, which avoids a second copy.
            if (fragment !is LiveReplayFragment) {
                this.beginTransaction().replace(R.id.fl_root, LiveReplayFragment.newInstance(roomId, replayUrl,fromRoomId)).commitAllowingStateLoss()
            }
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This runs after the default back handling; 0 is the no-origin value, both from start()
        // and from the intent default.
        if (fromRoomId != 0) {
            LiveBridge.toLiveRoom(fromRoomId,"官方频道回放页面")
        }
    }

}
