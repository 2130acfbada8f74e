/*
 * Produces the search dialog's view binding when invoked and returns it so callers can reach its
 * views.
 */
package com.dorbetia.chorus.ui

import android.app.Activity
import android.view.LayoutInflater
import com.dorbetia.music.impl.databinding.DialogChorusSearchBinding

// Inflates the binding reflectively and makes its root the activity's content view.
class DialogChorusSearchBindingInflater(private val activity: Activity) : () -> DialogChorusSearchBinding {
    override fun invoke(): DialogChorusSearchBinding {
        val layoutInflater = activity.layoutInflater
        // Finds the static inflate(LayoutInflater) and calls it with a null receiver; if the
        // method is absent, getMethod throws NoSuchMethodException.
        val binding = DialogChorusSearchBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DialogChorusSearchBinding
        activity.setContentView(binding.root)
        return binding
    }
}
