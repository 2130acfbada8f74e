/*
 * Shows a small tip telling which login type the current account uses, overlaid inside the
 * activity's content view (or a given container) and centered just above an anchor view. show
 * first removes any earlier copy, then adds the view, fills in the text and schedules removal
 * after five seconds. The tip is placed on its first layout pass, because its size is not known
 * until then. Whether it is showing is judged only by whether the view currently has a parent.
 */
package com.dorbetia.live.home.profile

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.databinding.PopupLoginTypeTipBinding
import com.dorbetia.resource.R

/**
 * 登录内容的tip
 */
class LoginTypeTipPopup(val activity: Activity, container: ViewGroup? = null) {
    /**
     * The tip becomes a child of this group, so its x and y are set relative to this group's
     * position in the window.
     */
    private val content: ViewGroup = container ?: activity.findViewById(android.R.id.content)
    /**
     * Inflated with attachToRoot false so that show decides when it is added; the same view is
     * reused on every show.
     */
    private val binding = PopupLoginTypeTipBinding.inflate(LayoutInflater.from(activity), content, false)
    fun isShowing(): Boolean {
        return getParent() != null
    }

    fun show(anchor: View) {
        // Removing first keeps addView from throwing when show is called while the tip is already
        // attached.
        dismiss()
        val root = binding.root
        content.addView(root)
        updateTip()
        autoDismiss()

        // Positioning waits for layout because root.width and root.height are zero before the view
        // has been measured.
        val viewTree = root.viewTreeObserver
        viewTree.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (isShowing()) {
                    val contentLocation = IntArray(2)
                    content.getLocationInWindow(contentLocation)

                    val anchorLocation = IntArray(2)
                    anchor.getLocationInWindow(anchorLocation)

                    // Example: anchor at window x 300 with width 100, content at x 0, tip width
                    // 200 gives x = 300 - 0 - 50 = 250, which centers the tip over the anchor; y
                    // puts the tip's bottom edge on the anchor's top.
                    val x = anchorLocation[0] - contentLocation[0] - (root.width - anchor.width) / 2
                    val y = anchorLocation[1] - contentLocation[1] - root.height

                    root.x = x * 1f
                    root.y = y * 1f
                }
                // The listener is removed even when the tip was dismissed before layout, so it
                // runs at most once per show.
                viewTree.removeOnGlobalLayoutListener(this)
            }
        })
    }

    fun dismiss() {
        val root = binding.root
        content.removeView(root)
    }

    private fun getParent(): ViewGroup? {
        return binding.root.parent as ViewGroup?
    }

    private fun updateTip() {
        val type = AccountManager.getLoginType()
        // Type 0 uses the live2_login_type_wechat string, 3 and 4 show fixed names, and any other
        // value falls back to the phone string.
        val tip = when(type) {
            0 -> activity.getString(R.string.live2_login_type_wechat)
            3 -> "Google"
            4 -> "Facebook"
            else -> activity.getString(R.string.live2_login_type_phone)
        }
        binding.tvTip.text = tip
    }

    private val dismissRunnable = Runnable { dismiss() }

    private fun autoDismiss() {
        // Clearing the pending callback first restarts the five-second countdown, so a dismiss
        // left over from an earlier show cannot cut a new one short.
        binding.root.removeCallbacks(dismissRunnable)
        binding.root.postDelayed(dismissRunnable, 5000)
    }
}
