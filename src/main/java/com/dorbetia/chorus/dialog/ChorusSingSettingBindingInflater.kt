/*
 * Supplies a fresh DialogChorusSingSettingBinding each time it is invoked, inflated through the
 * fragment's layout inflater.
 */
package com.dorbetia.chorus.dialog

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.dorbetia.music.impl.databinding.DialogChorusSingSettingBinding

class ChorusSingSettingBindingInflater(private val fragment: Fragment) : () -> DialogChorusSingSettingBinding {
    override fun invoke(): DialogChorusSingSettingBinding {
        val layoutInflater = fragment.layoutInflater
        // Calls the binding's static inflate(LayoutInflater) by reflection, so the receiver passed
        // is null.
        return DialogChorusSingSettingBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DialogChorusSingSettingBinding
    }
}
