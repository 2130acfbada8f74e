/*
 * A popup plays one animation video over the current activity and closes itself when playback ends
 * or fails. show() first checks that the video file exists and matches its expected MD5, and only
 * then shows the window at the bottom of the activity's decor view. Playback does not start in
 * show(): the first attach of the content view calls loadFile(), which posts init() to set the
 * listener and start the player. Posted actions run only while the activity is alive and the popup
 * is still attached and showing.
 */
package com.tencent.qgame.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.PopupWindow

import androidx.core.view.ViewCompat
import androidx.core.view.isVisible

import com.dorbetia.live.base.utils.DevConstants
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.databinding.PopupVapAnimBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ScreenUtils
import com.tencent.qgame.animplayer.inter.SimpleAnimListener
import com.tencent.qgame.bean.VideoInfo

/**
 * The context must resolve to an activity, or the non-null assertion on getActivityByContext
 * throws.
 */
class AnimPopup(
    val context: Context,
    val videoInfo: VideoInfo,
    val binding: PopupVapAnimBinding = (ActivityUtils.getActivityByContext(context)!!.window.decorView as ViewGroup).let {
        /**
         * Inflating against the decor view with attachToRoot false gives the root layout params,
         * which the init block casts to MarginLayoutParams.
         */
        PopupVapAnimBinding.inflate(
            LayoutInflater.from(it.context),
            it,
            false
        )
    }
) : PopupWindow(binding.root, MATCH_PARENT, MATCH_PARENT) {

    companion object {
        const val TAG = "AnimPopup"
    }

    // Holds the root's margins, used for both the window size and the show offsets; it is null
    // only if no params were set.
    private var layoutParams: ViewGroup.MarginLayoutParams? = null
    // Debug background tints with alpha: "#19CAAD" becomes "#5019CAAD", an ARGB value at alpha
    // 0x50.
    private val colors = listOf(
        "#19CAAD",
        "#8CC7B5",
        "#A0EEE1",
        "#BEE7E9",
        "#BEEDC7",
        "#D6D5B7",
        "#D1BA74",
        "#E6CEAC",
        "#ECAD9E",
        "#F4606C",
    ).map { it.replace("#", "#50") } //alpha 0x50

    init {
        layoutParams = contentView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams?.let { layoutParams ->
            height = ScreenUtils.getAppScreenHeight() - layoutParams.topMargin - layoutParams.bottomMargin
            width = ScreenUtils.getAppScreenWidth() - layoutParams.leftMargin - layoutParams.rightMargin
        }

        if (DevConstants.DEBUG) contentView.setBackgroundColor(Color.parseColor(colors.random()))
        // A one-shot listener: it removes itself on the first attach or detach, so play starts
        // only on the first attach.
        contentView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                loadFile()
                contentView.removeOnAttachStateChangeListener(this)
            }

            override fun onViewDetachedFromWindow(v: View) {
                contentView.removeOnAttachStateChangeListener(this)
            }

        })
    }

    fun show() {
        // The popup is not shown if the activity is finishing or destroyed.
        if (!ActivityUtils.isActivityAlive(context)) return
        // If the file is missing or its MD5 does not match, the popup is never shown, so nothing
        // plays.
        if (!checkFileAndMd5()) return
        contentView.let {
            (ActivityUtils.getActivityByContext(context)!!.window.decorView as ViewGroup).let { decorView ->
                showAtLocation(decorView, Gravity.BOTTOM)
            }
        }
    }

    private fun showAtLocation(parent: View?, gravity: Int) {
        if (parent == null) {
            return
        }
        layoutParams?.let {
            val x: Int
            val y: Int
            // Gravity is matched exactly, so combined flags such as BOTTOM|LEFT fall to the else
            // branch with no offset. For CENTER with a left margin of 40 and a right margin of 10,
            // x is 30.
            when (gravity) {
                Gravity.LEFT -> {
                    x = it.leftMargin
                    y = 0
                }
                Gravity.RIGHT -> {
                    x = it.rightMargin
                    y = 0
                }
                Gravity.TOP -> {
                    x = 0
                    y = it.topMargin
                }
                Gravity.BOTTOM -> {
                    x = 0
                    y = it.bottomMargin
                }
                Gravity.CENTER_VERTICAL -> {
                    x = 0
                    y = it.topMargin - it.bottomMargin
                }
                Gravity.CENTER_HORIZONTAL -> {
                    x = it.leftMargin - it.rightMargin
                    y = 0
                }
                Gravity.CENTER -> {
                    x = it.leftMargin - it.rightMargin
                    y = it.topMargin - it.bottomMargin
                }
                else -> {
                    x = 0
                    y = 0
                }
            }
            super.showAtLocation(parent, gravity, x, y)
        } ?: run {
            super.showAtLocation(parent, gravity, 0, 0)
        }
    }

    private fun checkFileAndMd5(): Boolean {
        val file = videoInfo.file
        if (!file.exists()) {
            LogManager.e(TAG, "${file.path} not exist")
            return false
        }
        // An empty expected MD5 skips hashing, and "" equals "", so the check passes for any file
        // that exists.
        val md5 =
            if (videoInfo.md5.isEmpty()) "" else FileUtils.getFileMD5ToString(file)
        // The comparison ignores case, so upper-case and lower-case hex digests match.
        if (videoInfo.md5.lowercase() != md5.lowercase()) {
            LogManager.e(
                TAG,
                "${file.path} md5(${md5}) not match ${videoInfo.md5}"
            )
            return false
        }
        return true
    }

    private fun loadFile() {
        // init() is posted, so it runs after the attach callback returns, and only if isAlive()
        // still holds then.
        post {
            init()
        }
    }

    private fun init() {
        if (DevConstants.DEBUG) initTestView()

        // The listener is set before play() so that completion and failure both reach it; dismiss
        // goes through post, so it is skipped if the popup is already gone.
        binding.animView.listener = object : SimpleAnimListener() {
            override fun onVideoComplete() {
                post { dismiss() }
            }

            override fun onFailed(errorType: Int, errorMsg: String?) {
                post { dismiss() }
            }
        }
        binding.animView.play(videoInfo)
    }

    private fun initTestView() {
        binding.apply {
            btnLayout.isVisible = true
            btnPlay.setOnClickListener {
                animView.play(videoInfo)
            }
            btnStop.setOnClickListener {
                animView.stopPlay()
            }
        }
    }

    // The checks run when the action executes, not when it is posted, so a popup dismissed in
    // between drops the action.
    fun post(action: () -> Unit) {
        contentView?.post {
            if (isAlive()) {
                action()
            }
        }
    }

    fun postDelay(action: () -> Unit, delay: Long) {
        contentView?.postDelayed({
            if (isAlive()) {
                action()
            }
        }, delay)
    }

    // All four conditions must hold: the activity is alive, a content view exists, it is attached
    // to a window, and the popup is showing.
    private fun isAlive(): Boolean {
        return ActivityUtils.isActivityAlive(context)
                && contentView != null
                && ViewCompat.isAttachedToWindow(contentView)
                && isShowing
    }
}
