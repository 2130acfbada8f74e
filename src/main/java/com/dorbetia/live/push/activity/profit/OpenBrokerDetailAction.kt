/*
 * Callable that opens the broker profit detail screen with the held text view's context.
 */
package com.dorbetia.live.push.activity.profit

import android.widget.TextView

internal class OpenBrokerDetailAction(
    private val view: TextView,
) : () -> Unit {
    override fun invoke() {
        ProfitBrokerDetailActivity.launch(view.context)
    }
}
