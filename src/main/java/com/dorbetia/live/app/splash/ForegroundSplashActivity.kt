/*
 * Shows the splash view as a full-screen activity when the app enters the foreground, and closes
 * as soon as the view reports a click or its end, with no transition animation when opening or
 * closing.
 */
package com.dorbetia.live.app.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.dorbetia.live.app.databinding.ActivityForegroundSplashBinding
import com.dorbetia.live.base.activity.AppCompatBaseActivity

class ForegroundSplashActivity : AppCompatBaseActivity() {
    companion object {
        /**
         * Passing 0 to overridePendingTransition right after startActivity suppresses the opening
         * animation.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, ForegroundSplashActivity::class.java))
            activity.overridePendingTransition(0, 0)
        }
    }

    private val binding by lazy { ActivityForegroundSplashBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The flag and the listener are set before show is called, so whatever the view reports
        // after that finishes this activity.
        binding.splashView.showInEnterForeground = true
        binding.splashView.listener = object : SplashView.Listener {
            override fun onClick() {
                finish()
            }

            override fun onFinish() {
                finish()
            }
        }
        binding.splashView.show()
    }

    /**
     * Overriding finish covers both listener paths, so the activity also closes without a
     * transition animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }
}
