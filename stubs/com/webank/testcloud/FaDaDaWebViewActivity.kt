// Stand-in for the FaDaDa e-sign web page activity (com.webank.testcloud.FaDaDaWebViewActivity), which no
// registry serves. It shows the signing URL in the app's activity_fadada_webview layout, with the tree's
// FadadaWebViewClient.
package com.webank.testcloud

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dorbetia.live.base.databinding.ActivityFadadaWebviewBinding

class FaDaDaWebViewActivity : AppCompatActivity() {
    companion object {
        private const val EXTRA_URL = "url"

        @JvmStatic
        fun start(activity: Activity, url: String) {
            activity.startActivity(Intent(activity, FaDaDaWebViewActivity::class.java).putExtra(EXTRA_URL, url))
        }
    }

    private lateinit var binding: ActivityFadadaWebviewBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFadadaWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.mainLeftButton.setOnClickListener { finish() }
        with(binding.mainWebview) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = FadadaWebViewClient(this@FaDaDaWebViewActivity)
            loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
        }
    }

    override fun onBackPressed() {
        if (binding.mainWebview.canGoBack()) {
            binding.mainWebview.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
