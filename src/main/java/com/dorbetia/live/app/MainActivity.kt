/*
 * A test screen whose buttons switch the server host between the official and release hosts, clear
 * the stored user info, or open the live purchase and feedback screens. Every click listener also
 * reports the click to SensorsDataAutoTrackHelper.
 */
package com.dorbetia.live.app

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.dorbetia.feedback.FeedBackActivity
import com.dorbetia.live.activity.LiveBuyDetailActivity
import com.dorbetia.live.base.api.Hosts
import com.dorbetia.live.base.api.ZvodRetrofit
import com.dorbetia.live.base.dao.DataJavaModule
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        bind()
        //设置线上测试Host
        if (savedInstanceState == null) {
            ZvodRetrofit.setServerHost(Hosts.RELEASE)
        }
    }

    private fun bind() {
        findViewById<Button>(R.id.btn_offical_host).setOnClickListener {
            ZvodRetrofit.setServerHost(Hosts.OFFICIAL)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<Button>(R.id.btn_test_host).setOnClickListener {
            //设置线上测试Host
            ZvodRetrofit.setServerHost(Hosts.RELEASE)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<Button>(R.id.btn_live).setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<Button>(R.id.btn_clear_userInfo).setOnClickListener {
            // Clears the stored user data, so later checks that read it, such as the account id
            // used for log uploads, see it cleared.
            DataJavaModule.clear()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<Button>(R.id.btn_live_buy).setOnClickListener {
            startActivity(Intent(this, LiveBuyDetailActivity::class.java))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<Button>(R.id.feed_back).setOnClickListener {
            FeedBackActivity.start(this, "个人中心")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }


    }
}
