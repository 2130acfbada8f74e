/*
 * Displays the streamer level screen from a fixed layout with a localized title, and has no state
 * or other logic of its own.
 */
package com.dorbetia.live.push.activity

import android.os.Bundle
import com.dorbetia.live.base.activity.AppCompatBaseActivity

class StreamerLevelActivity : AppCompatBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dorbetia.live.push.R.layout.activity_streamer_level)
        setTitle(com.dorbetia.resource.R.string.push_streamer_level)
    }
}
