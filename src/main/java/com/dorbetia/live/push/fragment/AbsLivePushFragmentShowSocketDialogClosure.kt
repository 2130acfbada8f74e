/*
 * A suspending action that parses a socket message as JSON and, when it carries text, shows a
 * dialog through the fragment's child fragment manager.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.push.dialog.LivePushSocketDialog

import kotlinx.coroutines.CoroutineScope

import org.json.JSONObject

internal class AbsLivePushFragmentShowSocketDialogClosure(
    private val content: String,
    private val fragment: AbsLivePushFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val jsonObject = JSONObject(content)
            val text = jsonObject.optString("text")
            // A message without text shows no dialog; title, time and ok fall back to JSON
            // defaults when absent.
            if (text.isNotEmpty()) {
                val title = jsonObject.optString("title")
                val time = jsonObject.optLong("time")
                val ok = jsonObject.optString("ok")
                LivePushSocketDialog.show(fragment.childFragmentManager, title, text, time, ok)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
