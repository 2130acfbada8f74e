/*
 * Shows the withdrawal instructions page opened from the withdraw screen's help icon. The third
 * paragraph has its {AppName} placeholder replaced with the app name string, and the other text
 * comes from the layout unchanged.
 */
package com.dorbetia.live.push.activity.withdraw

import android.os.Bundle
import android.widget.TextView
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.push.R
import com.dorbetia.sawa.base.extension.getString2

class StreamerWithdrawReadmeActivity: RTLSupportActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_streamer_withdraw_readme)
        setTitle(com.dorbetia.resource.R.string.live2_withdrawal_instructions)
        findViewById<TextView>(R.id.tv_desc3).text = getString2(
            com.dorbetia.resource.R.string.live2_withdrawal_instructions_3,
            "{AppName}" to getString(com.dorbetia.resource.R.string.badamlive_b_l)
        )
    }
}
