/*
 * Demo screen for driving priorityLayout's visibility. Each button sets VISIBLE or GONE, or
 * removes the entry, at priority 0, 1 or 2. Priority 0 goes through plain setVisibility and
 * removeVisibility(0), while priorities 1 and 2 use setVisibilityPriority. After every change, the
 * layout's current visibilities list is printed as JSON in tvVisibilities. How the entries combine
 * into the view's real visibility is up to priorityLayout, and this screen only shows the stored
 * list.
 */
package com.dorbetia.live.activity.demo

import android.os.Bundle
import android.view.View
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.databinding.ActivityVisibilityPriorityDemoBinding
import com.dorbetia.live.widget.room.visibility.IRoomVisibilityPriorityView
import io.reactivex.Observable

class VisibilityPriorityActivity : AppCompatBaseActivity() {

    private val binding by lazy { ActivityVisibilityPriorityDemoBinding.inflate(layoutInflater) }

    init {
        setCancelFullScreen(true)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Shows the starting list before any button is pressed.
        updateText()
        bind()
    }

    private fun bind() = binding.apply {
        btnVisible.setOnClickListener {
            priorityLayout.setVisibility(View.VISIBLE)
            updateText()
        }
        btnGone.setOnClickListener {
            priorityLayout.setVisibility(View.GONE)
            updateText()
        }
        btnRemove0.setOnClickListener {
            priorityLayout.removeVisibility(0)
            updateText()
        }

        btnVisible1.setOnClickListener {
            priorityLayout.setVisibilityPriority(View.VISIBLE, 1)
            updateText()
        }
        btnGone1.setOnClickListener {
            priorityLayout.setVisibilityPriority(View.GONE, 1)
            updateText()
        }
        btnRemove1.setOnClickListener {
            priorityLayout.removeVisibility(1)
            updateText()
        }

        btnVisible2.setOnClickListener {
            priorityLayout.setVisibilityPriority(View.VISIBLE, 2)
            updateText()
        }
        btnGone2.setOnClickListener {
            priorityLayout.setVisibilityPriority(View.GONE, 2)
            updateText()
        }
        btnRemove2.setOnClickListener {
            priorityLayout.removeVisibility(2)
            updateText()
        }
    }

    private fun updateText() = binding.apply {
        val visibilities: List<IRoomVisibilityPriorityView.VisibilityPriority> = priorityLayout.visibilities
        // The list is turned into JSON by Gson on the next line, so an RxJava Observable is
        // refused with an exception instead.
        if (visibilities is Observable<*>) {
            throw RuntimeException("io.reactivex.Observable can not to json")
        }
        // Gson writes one line such as [{a},{b}], and the replaces put each entry on its own line:
        // "[\n{a},\n{b}\n]".
        tvVisibilities.text = disableHtmlGson.toJson(visibilities).replace("},{", "},\n{").replace("[", "[\n").replace("]", "\n]")
    }
}
