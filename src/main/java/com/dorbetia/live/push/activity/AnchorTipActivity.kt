/*
 * Shows the anchor guide screen: it sets the activity title from the "title" extra and places an
 * AnchorTipFragment, with its own title hidden, in the fragment_anchor_tip container.
 */
package com.dorbetia.live.push.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.push.authentication.AnchorTipFragment
import com.dorbetia.live.push.R

/**
 * 主播指南页面，标题由intent的"title"参数传入
 */
class AnchorTipActivity: AppCompatBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_anchor_tip)
        setTitle(intent.getStringExtra("title"))

        // The tag lookup finds a fragment the fragment manager already restored after recreation,
        // so a new one is added only when none exists and no duplicate is stacked.
        val fragment: AnchorTipFragment? = supportFragmentManager.findFragmentByTag("AnchorTipFragment") as? AnchorTipFragment
        if(fragment == null) {
            AnchorTipFragment().apply {
                setTitleShow(false)
            }.let {fragment: Fragment ->
                supportFragmentManager.beginTransaction()
                        .replace(R.id.fragment_anchor_tip, fragment, "AnchorTipFragment")
                        .commitAllowingStateLoss()
            }
        }
    }
}
