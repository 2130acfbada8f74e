/*
 * A tappable search bar that shows either a rotating list of hints or one static hint. Tapping it
 * posts a JumpPageEvent and then opens SearchActivity, passing the hint currently shown and
 * saFrom. A lifecycle observer restarts the hint animation on resume and stops it on stop.
 * Attaching the view to a window records an exposure event. All touches are taken by this view, so
 * only its own click listener responds.
 */
package com.dorbetia.live.widget.search

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.activity.search.SearchActivity
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.getLifecycle
import com.dorbetia.live.databinding.ViewHomeBarSearchBinding
import com.dorbetia.live.sa.event.JumpPageEvent
import com.dorbetia.sawa.base.extension.getLayoutInflater
import com.dorbetia.teledata.SaUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus

class HomeSearchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated straight into this FrameLayout; the bare binding.root access in init
     * forces inflation before the listeners and observer touch child views.
     */
    private val binding by lazy {
        ViewHomeBarSearchBinding.inflate(getLayoutInflater(), this, true)
    }

    /**
     * Reads whichever hint view is visible; after setHints(listOf("a", "b")) it is the rotating
     * view's current text, and after setHint("x") it is "x".
     */
    val hintText: String get() = if (binding.viewHints.visibility == View.VISIBLE) {
        binding.viewHints.getCurrentText()
    } else {
        binding.tvHint.text.toString()
    }

    /**
     * Sent as the "from" extra; callers can replace it any time before a click.
     */
    var saFrom = "全局搜索"

    init {
        binding.root
        setOnClickListener {
            EventBus.getDefault().post(JumpPageEvent(JumpPageEvent.Page.SEARCH))
            val intent = Intent(it.context, SearchActivity::class.java)
                .putExtra("word", hintText)
                .putExtra("from", saFrom)
            context.startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // If no lifecycle owner is found, no observer is added and the hint animation is never
        // started or stopped here.
        getLifecycle()?.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                // Restarts only while the rotating hints are the visible hint.
                if (binding.viewHints.visibility == View.VISIBLE) {
                    binding.viewHints.startViewAnimator()
                }
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                // Stops the animation whatever the visibility, so a hidden rotator is also halted.
                binding.viewHints.stopViewAnimator()
            }
        })

        if (DevConstants.FLAVOR == Flavor.QazLive) {
            binding.tvHint.setTextColor(Color.parseColor("#cccccc"))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The layout editor preview has no analytics, so tracking is skipped there.
        if (isInEditMode) return
        SaUtils.track(SaPage.SearchEntranceShow, SaData())
    }

    /**
     * An empty list leaves the current visibility as it is but still replaces datas. The binding
     * is returned so callers can adjust child views further.
     */
    fun setHints(texts: List<String>): ViewHomeBarSearchBinding {
        if (texts.isNotEmpty()) {
            binding.viewHints.visibility = View.VISIBLE
            binding.tvHint.visibility = View.GONE
        }
        binding.viewHints.datas = texts
        return binding
    }

    fun setHint(text: CharSequence): ViewHomeBarSearchBinding {
        binding.tvHint.visibility = View.VISIBLE
        binding.viewHints.visibility = View.GONE
        binding.tvHint.text = text
        return binding
    }

    /**
     * Returning true for every event, ACTION_DOWN included, sends the whole gesture to this view's
     * onTouchEvent, where the click listener fires.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // 子视图不接收触摸，点击统一由本视图处理
        return true
    }
}
