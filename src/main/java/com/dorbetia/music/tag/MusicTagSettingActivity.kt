/*
 * Lets the user choose music category tags and saves them when leaving the screen. The tag
 * container draws into this screen's layout and shares its view model. Pressing back or tapping
 * the toolbar's end icon sends the selected tag ids to the view model. The activity then waits for
 * the save result to finish itself.
 */
package com.dorbetia.music.tag

import android.os.Bundle
import androidx.activity.viewModels
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.music.impl.databinding.ActivityMusicTagSettingBinding
import com.dorbetia.network.api.AudioLabelSceneEnum
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 选择分类标签
 */
class MusicTagSettingActivity : RTLSupportActivity() {

    private val binding by viewBinding<ActivityMusicTagSettingBinding>()

    private val viewmodel: MusicTagViewModel by viewModels()

    /**
     * Built lazily on first access, which happens in onCreate after setContentView, so the layout
     * is already in place; it uses the PERSON scene.
     */
    val musicTagViewContainer: MusicTagViewContainer by lazy {
        MusicTagViewContainer(
            binding.layoutMusicTag,
            this,
            viewmodel,
            AudioLabelSceneEnum.PERSON
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setAdjustToolbarMarginTop(false)
        setContentView(binding.root)

        // The end icon goes through onBackPressed, so tapping it saves the tags instead of just
        // closing the screen.
        binding.zpuiNavigation
            .title(com.dorbetia.resource.R.string.live_music_tag_setting_title)
            .endIcon { view ->
                onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

        musicTagViewContainer.init()

        // On success, other screens are told through the shared helper LiveData to reload their
        // home tags, and then the activity closes.
        viewmodel.setMusicTagLiveData.observe(this) {
            MusicTagHelper.homeTagRefreshLiveData.postValue(true)
            finish()
        }
        // On failure the activity closes without sending that refresh signal.
        viewmodel.setMusicTagLiveData.errorLiveData.observe(this) {
            finish()
        }
    }

    // Back saves the selected tags; the activity closes once saving succeeds or fails.
    override fun onBackPressed() {
        // super is not called, so the activity stays open until one of the observers in onCreate
        // calls finish.
        viewmodel.setTag(musicTagViewContainer.getMusicTagIds())
    }
}
