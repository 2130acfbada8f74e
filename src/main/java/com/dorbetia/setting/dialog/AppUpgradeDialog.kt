/*
 * Full-screen upgrade dialog that shows the configured Version's number and update notes and lets
 * the user upgrade. onCreate loads the Version from SysConfigUtil and dismisses if there is none.
 * initView splits the notes into list rows and hides the close button when the minimum version is
 * above the installed one. bindListener either opens a store or browser page or starts an in-app
 * APK download. DownloadApkManager LiveData then drives the progress bar and the final dismissal,
 * and once a download is running the tips and close button give way to a progress layout.
 */
package com.dorbetia.setting.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.math.MathUtils
import androidx.fragment.app.FragmentManager
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorbetia.android.utils.getDp
import com.dorbetia.android.utils.getDpf
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.bean.sys.Version
import com.dorbetia.live.base.config.utils.SysConfigUtil
import com.dorbetia.live.base.utils.DivideDecoration
import com.dorbetia.live.base.utils.Utils
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.manager.DownloadApkManager
import com.dorbetia.setting.databinding.DialogAppUpgradeBinding
import com.dorbetia.setting.databinding.ItemUpgradeTipBinding
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.EncryptUtils

class AppUpgradeDialog : FullScreenDialogFragment() {
    /**
     * Stays null when no Version is configured, and every use goes through ?.let, so the views
     * keep their layout defaults in that case.
     */
    private var version: Version? = null
    private lateinit var binding: DialogAppUpgradeBinding
    private val tipAdapter = UpgradeTipAdapter()

    companion object {
        private const val TAG = "AppUpgradeDialog"

        // Shows the dialog with back-press and outside-touch cancelling disabled, using the
        // state-loss-tolerant show. When the DevConstants check holds, it toasts and dismisses
        // right away.
        fun show(fm: FragmentManager) : AppUpgradeDialog {
            return AppUpgradeDialog().apply {
                isCancelable = false
                setCanceledOnTouchOutside(false)
                showAllowingStateLoss(fm, TAG)
                if (DevConstants.isMaiJingxing()) {
                    Toasty.showShort("AppUpgradeDialog.show()")
                    dismiss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        L.i("other", S_UPGRADE_DIALOG) { "展示" }
        val _version = SysConfigUtil.get("version", Version::class.java)
        // Without a Version there is nothing to show, so the dialog dismisses and version stays
        // null.
        if (_version == null) {
            dismissAllowingStateLoss()
            return
        }
        this.version = _version
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return DialogAppUpgradeBinding.inflate(inflater, container, false).also{
            binding = it
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        L.i("other", S_UPGRADE_DIALOG) { "消失" }
        super.onDismiss(dialog)
    }

    override fun initView() {
        if (DevConstants.FLAVOR == Flavor.QazLive) {
            binding.tvVersion.setTextColor(Color.WHITE)
        }
        binding.recyclerView.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@AppUpgradeDialog.context)
            addItemDecoration(DivideDecoration(7.5.getDp(), true))
            adapter = tipAdapter
            verticalScrollbarPosition = View.SCROLLBAR_POSITION_LEFT
        }
        // Height is the screen width minus 30dp per side, scaled by 153/300. For example, 1080px
        // at 3x density gives (1080-180)*153/300 = 459px, and the divider's top margin becomes
        // 459*59/153 = 177px.
        val ivBackgroundHeight = ((getScreenWidth() - 30.getDp() * 2) * 153f / 300).toInt()
        binding.ivBackground.layoutParams.height = ivBackgroundHeight
        (binding.divide1.layoutParams as ViewGroup.MarginLayoutParams).topMargin = (ivBackgroundHeight * 59f / 153).toInt()
        version?.let { version ->
            binding.tvVersion.text = "V${version.new}"
            version.updateInfo.takeIf { it.isNotEmpty() }?.let { updateInfo->
                val list = arrayListOf<UpgradeTip>()
                // Blank lines are skipped but still counted by index, so only a non-blank first
                // line can become the title. That line becomes a dot-less title row unless it
                // starts with a number prefix such as "1.", which is then stripped like on any
                // other line.
                updateInfo.split("\n").forEachIndexed { index, s ->
                    if (s.isNotBlank()) {
                        if (index == 0) {
                            if (hasNumberPrefix(s)) {
                                list += UpgradeTip(handleTip(s))
                            } else {
                                list += UpgradeTip(s, true)
                            }
                        } else {
                            list += UpgradeTip(handleTip(s))
                        }
                    }
                }
                tipAdapter.setItems(list)
            }

            //version.min > 应用版本号 的时候点击应用升级弹脸不能被关闭（提供升级入口）
            if (Version.compareVersion(version.min, AppUtils.getAppVersionName()) > 0) {
                binding.ivClose.visibility = View.GONE;
            }
        }

        // If a download is already running when the dialog opens, it goes straight to the progress
        // layout.
        if (DownloadApkManager.taskStartLiveData.value == true) {
            changeToDownload()
        }
    }

    /**
     * Drops a leading integer and its dot, so "1.Fix crash" becomes "Fix crash" and "12. Faster"
     * becomes " Faster" with its space kept. A non-integer prefix such as "v2.0", or a dot at
     * position 0, returns the tip unchanged.
     */
    private fun handleTip(tip: String): String {
        val index = tip.indexOf('.')
        return if (index > 0) {
            try {
                tip.substring(0, index).toInt()
                tip.substring(index + 1, tip.length)
            } catch (e: Exception) {
                e.printStackTrace()
                tip
            }
        } else {
            tip
        }
    }

    /**
     * Uses the same test as handleTip and only reports whether the text before the first dot
     * parses as Int: "3.x" gives true, while "a.b" and ".5" give false.
     */
    private fun hasNumberPrefix(tip: String): Boolean {
        val index = tip.indexOf('.')
        return if (index > 0) {
            try {
                tip.substring(0, index).toInt()
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } else {
            false
        }
    }

    override fun bindListener() {
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvUpgrade.setOnClickListener {
            L.i("other", S_UPGRADE_DIALOG) { "点击升级: ${version?.toJson()}" }
            // The QazLive flavor hands off to Google Play or the browser. Other flavors download
            // the APK in-app, and an empty url there does nothing.
            version?.let { version ->
                val url = version.downloadUrl
                if (DevConstants.FLAVOR == Flavor.QazLive) {
                    if (url.isEmpty()) {
                        Utils.gotoGoolgePlay()
                    } else {
                        Utils.openBrowser(url)
                    }
                } else {
                    if (url.isNotEmpty()) {
                        val md5 = EncryptUtils.encryptMD5ToString(url)
                        // The file name is lantarex_live_<new>_<md5 of url>.apk, so two different
                        // URLs for the same version give different files.
                        val fileName = "lantarex_live_${version.new}_${md5}.apk"
                        changeToDownload()
                        DownloadApkManager.downloadApk(url, fileName)
                    }
                }
            }
        }
        binding.tvBackgroundExecution.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Hides the tips and the close button and shows the progress layout instead.
     */
    private fun changeToDownload(): DialogAppUpgradeBinding {
        return binding.apply {
            layoutUpgradeTips.visibility = View.GONE
            ivClose.visibility = View.GONE
            layoutDownload.visibility = View.VISIBLE
        }
    }

    override fun observe() {
        super.observe()
        // Null progress counts as 0, and the fraction is scaled, truncated and clamped, so 0.456
        // gives 45 and 1.2 gives 100.
        DownloadApkManager.taskProgressLiveData.observe(viewLifecycleOwner, DefaultObserver<Float?> { progress ->
            val text = MathUtils.clamp(((progress ?: 0f) * 100).toInt(), 0, 100)
            binding.liveProgress.progress = text
            binding.tvProgress.text = "$text%"
        })
        // A true end signal closes the dialog, and false is ignored.
        DownloadApkManager.taskEndLiveData.observe(viewLifecycleOwner, DefaultObserver<Boolean> { end ->
            if (end) {
                dismissAllowingStateLoss()
            }
        })
    }

    private class UpgradeTip (val text: String, val isTitle: Boolean = false)

    private class UpgradeTipAdapter : RecyclerView.Adapter<UpgradeTipVH>() {

        private val items = arrayListOf<UpgradeTip>()

        fun setItems(items: List<UpgradeTip>) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpgradeTipVH {
            return UpgradeTipVH(ItemUpgradeTipBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: UpgradeTipVH, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int = items.size
    }

    private class UpgradeTipVH(val binding: ItemUpgradeTipBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The tint is applied once per holder, and only in the QazLive flavor.
         */
        init {
            if (DevConstants.FLAVOR == Flavor.QazLive) {
                binding.dotView.background.setTint(Color.parseColor("#B3F0FB"))
            }
        }

        /**
         * Both branches set the visibility and offset because a recycled holder may move between
         * title rows and normal rows.
         */
        fun bind(item: UpgradeTip) {
            if (item.isTitle) {
                binding.dotView.visibility = View.INVISIBLE
                binding.tvText.translationX = 14.5.getDpf()
            } else {
                binding.dotView.visibility = View.VISIBLE
                binding.tvText.translationX = 0f
            }
            binding.tvText.text = item.text
        }
    }
}

/**
 * Sub-tag shared by this dialog's show, dismiss and upgrade-click logs.
 */
private const val S_UPGRADE_DIALOG = "应用升级弹窗"
