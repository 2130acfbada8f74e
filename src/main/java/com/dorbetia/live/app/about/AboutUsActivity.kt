package com.dorbetia.live.app.about

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.dorbetia.live.app.R
import com.dorbetia.live.app.databinding.ActivityAboutUsBinding
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.api.ZvodRetrofit
import com.dorbetia.live.base.bean.Constants
import com.dorbetia.live.base.bean.sys.Version
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.config.utils.SysConfigUtil
import com.dorbetia.live.base.utils.isFlavorQazLive
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.zpbaseui.widget.CommonRegularItemView
import com.dorbetia.live.extension.dp
import com.dorbetia.live.utils.QRCodeUtils
import com.dorbetia.live.web.WebHelper
import com.dorbetia.setting.dialog.AppUpgradeDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ResourceUtils

class AboutUsActivity : RTLSupportActivity() {
    companion object {
        /**
         * Same value as the hard-coded id of the check-update item, so onItemClick can tell it
         * apart from server-provided items.
         */
        private const val ID_CHECK_UPDATE = Int.MIN_VALUE
        private const val COPYRIGHT = "Copyright © 2020-2021 示例软件 版权所有"
        fun start(context: Context) {
            ActivityUtils.startActivity(Intent(context, AboutUsActivity::class.java))
        }
    }
    private val binding by lazy { ActivityAboutUsBinding.inflate(layoutInflater) }
    private val items = ArrayList<Item>()
    private var appVersion = ""
    private var hasNewVersion = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAdjustToolbarMarginTop(false)
        setContentView(binding.root)
        setStatusBarColor(Color.WHITE)
        initData()
        initViews()
        bind()
        observe()
    }

    private fun initData() {
        appVersion = AppUtils.getAppVersionName()
        SysConfigUtil.get("version", Version::class.java)?.let {
            // Only a strictly newer configured version sets the flag; an equal version or a
            // missing "version" config leaves it false.
            if (Version.compareVersion(it.new, appVersion) > 0) {
                hasNewVersion = true
            }
        }
        // The check-update item is always first, followed by any items from the
        // aboutUsItemsProperty config in their given order.
        items.add(
            Item(
                Int.MIN_VALUE,
                getString(R.string.live_check_for_update),
                hasNewVersion
            )
        )
        SysProperties.aboutUsItemsProperty.get()?.forEach {
            items.add(
                Item(
                    it.id,
                    it.getTitle(),
                    url = it.url
                )
            )
        }
    }

    private fun bind() {
    }

    private fun observe() {
    }

    private fun initViews() {
        zpNavigationBar?.title(getString(R.string.live_profile_about_us))
        binding.tvVersion.typeface = TypeFaceHelper.getCurrentNumberTypeface()
        binding.tvVersion.text = "V$appVersion"
        binding.tvCopyright.text = SysProperties.aboutCopyrightProperty.get()
            .takeIf { it.isNotEmpty() } ?: COPYRIGHT
        binding.ivQrCode.setImageBitmap(
            QRCodeUtils.createQRCodeBitmap(
                Constants.SHARE_URL, 120.dp, 2
            )
        )
        // Clears the container so items are never added twice if this runs again.
        binding.layoutItems.removeAllViews()
        items.forEachIndexed { index, item -> addItemView(index, item) }
        binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val flContent = binding.flContent ?: return
                val tvCopyright = binding.tvCopyright ?: return
                val layoutItems = binding.layoutItems ?: return
                val margin = 48.5f.dp2px()
                if (tvCopyright.top - layoutItems.bottom < margin) {
                    val layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                    layoutParams.topMargin = layoutItems.bottom + margin
                    flContent.setPadding(0, 0, 0, 11.dp2px())
                    tvCopyright.layoutParams = layoutParams
                }
            }
        })
        // Builds the SDK info text only in non-official builds; each asset file that is missing or
        // empty is replaced by a fixed artifact line.
        if (!ZvodRetrofit.isOfficial()){
            binding.tvSocialSdk.visibility = View.VISIBLE
            val socialGitInfo = StringBuilder()
            val easeim = ResourceUtils.readAssets2String("easeim/git_info.txt")
            val social = ResourceUtils.readAssets2String("social/git_info.txt")
            if (easeim.isNotEmpty()) {
                socialGitInfo.append(easeim).append("\n")
            } else {
                socialGitInfo.append("com.lorrelix.sdk:im:1.0.32").append("\n")
            }
            if (social.isNotEmpty()) {
                socialGitInfo.append(social)
            } else {
                socialGitInfo.append("com.lorrelix.sdk:social-kaz:1.1.2.20211129-2015")
            }
            binding.tvSocialSdk.text = socialGitInfo.toString()
        }
        if (isFlavorQazLive()) {
            binding.tvCopyright.visibility  = View.GONE
        }
    }

    private fun addItemView(index: Int, item: Item) {
        val view = CommonRegularItemView(context)
        view.setOnClickListener {
            onItemClick(item)
        }
        view.title(item.title)
        // The new-version badge only appears on the check-update item, the only one created with
        // this flag.
        if (item.showNewVersionTips) {
            val tips = getString(R.string.new_version_tip)
            view.endDesc(tips)
                .endDescColor(Color.WHITE)
                .endDescBackground(
                    getDrawable(R.drawable.shape_ffff375f_corner_2dp)
                )
                .endDescShowGone(true)
        }
        view.layoutParams =
            LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        binding.layoutItems.addView(view, view.layoutParams)
    }

    private fun onItemClick(item: Item) {
        when {
            // Checked before url, so the check-update item never opens a page; items without a url
            // do nothing on click.
            item.id == ID_CHECK_UPDATE -> {
                clickCheckUpdate()
            }
            item.url.isNotEmpty() -> {
                WebHelper.openWebActivity(this, item.url)
            }
        }
    }

    private fun clickCheckUpdate() {
        // Uses the flag computed once in initData, so it is not refreshed while the screen stays
        // open.
        if (hasNewVersion) {
            AppUpgradeDialog.show(supportFragmentManager)
        } else {
            toast(R.string.is_new_version)
        }
    }

    private class Item(
        val id: Int,
        val title: String,
        val showNewVersionTips: Boolean = false,
        val url: String = ""
    )
}
