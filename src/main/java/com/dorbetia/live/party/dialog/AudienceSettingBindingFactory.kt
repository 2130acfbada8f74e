/*
 * Builds the audience-setting dialog's view binding on demand by calling its
 * inflate(LayoutInflater) method through reflection, using the fragment's inflater.
 */
package com.dorbetia.live.party.dialog

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.dorbetia.live.databinding.DialogPartyAudienceSettingBinding

/**
 * 观众设置弹窗的ViewBinding创建
 */
class AudienceSettingBindingFactory(private val fragment: Fragment) : () -> DialogPartyAudienceSettingBinding {

    override fun invoke(): DialogPartyAudienceSettingBinding {
        // The null receiver works because a ViewBinding's inflate is static, and the result is
        // cast without a check.
        return DialogPartyAudienceSettingBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, fragment.layoutInflater) as DialogPartyAudienceSettingBinding
    }
}
