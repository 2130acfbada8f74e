/*
 * Shows the media blacklist screen. It sets a titled navigation bar and an explanation that
 * differs for streamers and audience, and hosts a BlacklistFragment in the fragment container.
 */
package com.dorbetia.live.activity

import android.os.Bundle
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.databinding.ActivityLiveMediaBlackListBinding
import com.dorbetia.live.fragment.BlacklistFragment
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal

class LiveMediaBlackListActivity : RTLSupportActivity() {

    private val binding: ActivityLiveMediaBlackListBinding by lazy {
        ActivityLiveMediaBlackListBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        configUI()
    }

    private fun configUI() {
        binding.apply {
            zpuiNavigation.title(getString(R.string.live2_media_black_list))
            // A roomId above zero in the title cover selects the streamer text; zero or below
            // selects the audience text.
            tvExplain.text = if (LiveDAO.titleCover.roomId > 0) {
                getStringGlobal(R.string.live2_blacklist_tips_for_streamer)
            } else {
                getStringGlobal(R.string.live2_blacklist_tips_for_audience)
            }
        }
        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // added only when the container is empty; otherwise two lists would stack.
        if (supportFragmentManager.findFragmentById(com.dorbetia.live.R.id.fragment_container) == null) {
            supportFragmentManager.beginTransaction()
                .add(com.dorbetia.live.R.id.fragment_container, BlacklistFragment.newInstance())
                .commit()
        }
    }
}
