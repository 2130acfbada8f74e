/*
 * Inflates the noble fragment's view binding. It finds the binding class's static
 * inflate(LayoutInflater) method by reflection and calls it with the fragment's inflater.
 */
package com.dorbetia.honour.decoration.ui.fragment

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dorbetia.honour.databinding.FragmentNobleBinding

class NobleBindingInflater(private val fragment: Fragment) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val layoutInflater = fragment.layoutInflater
        // Null is passed as the receiver because inflate is a static method.
        return FragmentNobleBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, layoutInflater) as FragmentNobleBinding
    }

}
