/*
 * Shows streamer tasks in a WebView whose address comes from ActivityViewModel. onCreate
 * configures the view, wires the back button, observes the task LiveData and then asks for the
 * task data. When a result arrives, the first widget's action string is loaded as a URL; a null or
 * empty widget list, or an empty action, leaves the page unloaded. The WebView follows the
 * activity's pause, resume and destroy calls, and back presses walk the page history before
 * leaving.
 */
package com.dorbetia.live.home.profile

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.live.app.databinding.ActivityStreamerTaskBinding
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.home.viewmodel.ActivityViewModel
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

class StreamerTaskActivity : AppCompatBaseActivity() {
    private val activityViewModel by lazy {
        ViewModelProvider(this).get(ActivityViewModel::class.java)
    }
    /**
     * The first access inflates the layout and calls setContentView. That access happens in
     * initViews, so the content view is set before anything else touches views.
     */
    private val viewBinding by lazy {
        ActivityStreamerTaskBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        bind()
        observe()
        request()
    }

    private fun initViews() {
        viewBinding.webView.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(false)
        }
        window.statusBarColor = Color.parseColor("#ff996ef7")
    }

    private fun bind() {
        viewBinding.ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    private fun observe() {
        activityViewModel.streamerTaskLiveData.observe(this, DefaultObserver {
            val widget = it.widgets
            if (widget != null && widget.isNotEmpty()) {
                // Only the first widget is used; any later entries are ignored.
                val action = widget[0].action
                if (action.isNotEmpty()) {
                    viewBinding.webView.loadUrl(action)
                    // The same WebView and URL are also handed to the Sensors Analytics JS bridge
                    // hook.
                    JSHookAop.loadUrl(viewBinding.webView,action)
                }
            }
        })
    }

    private fun request() {
        activityViewModel.getStreamerTask()
    }

    override fun onResume() {
        super.onResume()
        viewBinding.webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        viewBinding.webView.onPause()
    }

    override fun onDestroy() {
        // The WebView is detached from llRoot before destroy() and before super.onDestroy(), so it
        // is torn down while outside the view tree.
        viewBinding.llRoot.removeView(viewBinding.webView)
        viewBinding.webView.destroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back steps through the page history first, and closes the activity only when there is no
        // history left.
        if (viewBinding.webView.canGoBack()) {
            viewBinding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
