/*
 * Builds the dialog's view binding by calling DialogNewFansClubBinding's inflate(LayoutInflater)
 * through reflection with the fragment's layout inflater.
 */
package com.dorbetia.live.fansclub

import android.view.LayoutInflater

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.dorbetia.live.databinding.DialogNewFansClubBinding

internal class NewFansClubBindingInflater(
    private val fragment: Fragment
) : Function0<ViewBinding> {

    override fun invoke(): ViewBinding {
        // The null receiver relies on inflate being static, as view binding generates it.
        return DialogNewFansClubBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, fragment.layoutInflater) as DialogNewFansClubBinding
    }
}
