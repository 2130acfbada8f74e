/*
 * Shows one switch for the room invisibility setting and keeps it in step with
 * MoreSettingViewmodel. onCreate sets the content, initView requests the common settings, bind
 * forwards each toggle to the viewmodel, and observe applies the results. Loaded settings and
 * successful saves are also copied into PushMoreSettingHelper, and a failed save flips the switch
 * back.
 */
package com.dorbetia.live.push.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.design.widget.LiveSwitch
import com.dorbetia.live.helper.PushMoreSettingHelper
import com.dorbetia.live.push.databinding.ActivityRoomInvisibilityBinding
import com.dorbetia.live.utils.track.MoreSettingSaUtils
import com.dorbetia.live.viewmodel.MoreSettingViewmodel

class RoomInvisibilityActivity : RTLSupportActivity() {
    /**
     * The lazy initializer also calls setContentView, so the first access to binding attaches the
     * layout, and onCreate then sets the same root again.
     */
    private val binding: ActivityRoomInvisibilityBinding by lazy {
        ActivityRoomInvisibilityBinding.inflate(layoutInflater)
            .also { setContentView(it.root) }
    }
    private val viewmodel: MoreSettingViewmodel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        bind()
        observe()
    }


    private fun initView() {
        // The result is delivered later through commonSettingLiveData, and LiveData still passes
        // it to the observer registered afterwards in observe().
        viewmodel.fetchCommonSetting()
        binding.navi
            .title(com.dorbetia.resource.R.string.live_audience_invisible_title)
            .startIcon {
                finish()
            }
    }

    private fun bind() {
        binding.viewSwitch.onCheckListener = LiveSwitch.OnCheckListener { _, isChecked ->
            viewmodel.setRoomInvisibility(isChecked)
        }
    }

    private fun observe() {
        viewmodel.commonSettingLiveData.observe(this) {
            binding.viewSwitch.setCheck(it.roomInvisibility)
            PushMoreSettingHelper.roomInvisibility = it.roomInvisibility
            // The raw font size from the settings is converted with getPublicScreenFontSize before
            // it is stored.
            PushMoreSettingHelper.fontSize = PushMoreSettingHelper.getPublicScreenFontSize(it.fontSize)
        }
        viewmodel.roomInvisibilityLiveData.observe(this) { isChecked ->
            MoreSettingSaUtils.trackAudienceAnonymousSetClick(isChecked)
            // Only a successful save reaches this observer, so the helper matches the stored
            // value, not just the switch.
            PushMoreSettingHelper.roomInvisibility = isChecked
        }

        // Revert the switch when saving the setting fails
        viewmodel.roomInvisibilityLiveData.errorLiveData.observe(this) {
            binding.viewSwitch.setCheck(binding.viewSwitch.isChecked.not())
        }
    }
}
