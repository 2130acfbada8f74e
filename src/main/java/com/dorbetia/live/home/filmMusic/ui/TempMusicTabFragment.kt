/*
 * Supplies a fragment whose whole content is one plain View that fills its parent with a fixed
 * solid color. It holds no state and reads no arguments.
 */
package com.dorbetia.live.home.filmMusic.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

class TempMusicTabFragment: Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A new View is built on every onCreateView call.
        return View(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(Color.parseColor("#4A42A1"))
        }
    }
}
