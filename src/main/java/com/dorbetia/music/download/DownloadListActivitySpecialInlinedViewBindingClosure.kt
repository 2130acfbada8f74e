package com.dorbetia.music.download

import android.app.Activity
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.dorbetia.music.impl.databinding.ActivityDownloadMusicBinding

class DownloadListActivitySpecialInlinedViewBindingClosure(private val activity: Activity): () -> ViewBinding {
    override fun invoke(): ViewBinding {
        // Inflates the binding through its static inflate(LayoutInflater) method and sets it as content view
        val inflate = ActivityDownloadMusicBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        )
        // Reflection requires the static inflate(LayoutInflater) signature; the returned binding's
        // root becomes the activity's content view before it is returned.
        return (inflate.invoke(null, activity.layoutInflater) as ActivityDownloadMusicBinding).also {  activity.setContentView(it.root) }
    }
}
