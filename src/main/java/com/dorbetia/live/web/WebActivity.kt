/*
 * Hosts a single WebFragment built from a WebConfig passed in the intent. The title, back and
 * close modes and debug flag come from extras, or from their defaults when absent; without a
 * webconfig extra the container stays empty.
 */
package com.dorbetia.live.web

import android.os.Bundle
import com.lantarex.sdk.bean.WebConfig
import com.dorbetia.live.R
import com.dorbetia.live.activity.LiveDetailActivityHelper
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.blankj.utilcode.util.ActivityUtils

class WebActivity: AppCompatBaseActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelFullScreen(true)
        setContentView(R.layout.activity_web)
        val webConfig= intent.getParcelableExtra<WebConfig>("webconfig")
        webConfig?.let {
            replaceFragment(it,intent.getStringExtra("title") ?: "",
                intent.getIntExtra("showBack", 0),
                intent.getIntExtra("showClose", 2),
                intent.getBooleanExtra("isDebug", false)
            )
        }
    }

    private fun replaceFragment(webConfig: WebConfig, title:String, showBack: Int, showClose: Int, isDebug: Boolean){
        val f = WebFragment.create(webConfig, title, showBack, showClose, isDebug)
        val transaction=supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_container,f)
        // commitAllowingStateLoss lets the replace go through even if the activity state has
        // already been saved.
        transaction.commitAllowingStateLoss()
    }

    override fun finish() {
        // When this is the only activity in ActivityUtils' list,
        // LiveDetailActivityHelper.onBackPress runs before finishing.
        if (ActivityUtils.getActivityList().size <= 1) {
            LiveDetailActivityHelper.onBackPress(null, "WebView")
        }
        super.finish()
    }
}
