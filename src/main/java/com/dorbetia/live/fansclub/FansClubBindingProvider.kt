/*
 * Inflates the fans club dialog binding from the fragment's layout inflater, behind a
 * zero-argument function.
 */
package com.dorbetia.live.fansclub

import android.view.LayoutInflater

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.dorbetia.live.databinding.DialogNewFansClubBinding

class FansClubBindingProvider(private val fragment : Fragment) : Function0<ViewBinding> {
    override fun invoke(): ViewBinding {
        // The static inflate(LayoutInflater) method is found by reflection, so invoke() gets a
        // null receiver.
        val method = DialogNewFansClubBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
        return method.invoke(null, fragment.layoutInflater) as DialogNewFansClubBinding
    }
}
