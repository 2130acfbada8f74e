/*
 * Parses a JSON message and, when its text field is non-empty, shows a LivePushSocketDialog in the
 * fragment's child fragment manager with title, text, time and ok.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.push.dialog.LivePushSocketDialog
import org.json.JSONObject

class ShowSocketDialogTask(
    private val content: String,
    private val fragment: AbsLivePushFragment
) {
    fun show() {
        try {
            fragment.apply {
                val json = JSONObject(content)
                val text = json.optString("text")
                // optString returns an empty string for a missing key, so a message without text
                // shows no dialog.
                if (text.isNotEmpty()) {
                    val title = json.optString("title")
                    // A missing time reads as 0 through optLong.
                    val time = json.optLong("time")
                    val ok = json.optString("ok")
                    LivePushSocketDialog.show(childFragmentManager, title, text, time, ok)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
