package com.dorbetia.live.base.activity

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.dorbetia.live.base.databinding.ActivityLantarexDocsvrBinding
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.viewmodel.SysViewModel

/**
 * Shows a document of the document server: the "url" extra is fetched and its title and HTML
 * content shown, right to left when the document says so. Pull down to load it again.
 */
class DorbetiaDocsvrActivity : AppCompatBaseActivity() {

    private val binding by lazy { ActivityLantarexDocsvrBinding.inflate(layoutInflater) }
    private val sysViewModel by lazy { ViewModelProvider(this).get(SysViewModel::class.java) }
    private val url by lazy { intent.getStringExtra(KEY_URL).orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.zpuiNavigation.startIcon { finish() }
        binding.contentTv.movementMethod = LinkMovementMethod.getInstance()
        binding.refreshLayout.setOnRefreshListener { load() }
        sysViewModel.anyApiLiveData.observe(this) { result ->
            binding.toolbar.zpuiNavigation.title(result.title)
            binding.contentTv.layoutDirection =
                if (result.is_rtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
            binding.contentTv.text = Html.fromHtml(result.content, Html.FROM_HTML_MODE_LEGACY)
        }
        sysViewModel.anyApiLiveData.loadingLiveData.observe(this) { loading ->
            binding.refreshLayout.isRefreshing = loading == true
        }
        sysViewModel.anyApiLiveData.errorLiveData.observe(this) { e ->
            toast(e?.message)
        }
        load()
    }

    private fun load() {
        if (url.isEmpty()) {
            binding.refreshLayout.isRefreshing = false
            return
        }
        sysViewModel.getAnyApi(url)
    }

    companion object {
        private const val KEY_URL = "url"
    }
}
