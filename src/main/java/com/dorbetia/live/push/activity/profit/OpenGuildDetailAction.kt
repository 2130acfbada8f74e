/*
 * Callable that opens the guild profit detail screen with the held text view's context.
 */
package com.dorbetia.live.push.activity.profit

import android.widget.TextView

internal class OpenGuildDetailAction(
    private val view: TextView,
) : () -> Unit {
    override fun invoke() {
        ProfitGuildDetailActivity.launch(view.context)
    }
}
