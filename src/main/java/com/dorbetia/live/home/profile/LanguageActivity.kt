/*
 * Lets the user pick the app language from a list built per build flavor, previews the title and
 * save label in the picked language, and on save applies it and restarts at the home screen.
 * onCreate runs initMap, initViews, initData, bind and observe in that order, since initViews
 * looks up the current language's id in the map. Simplified Chinese is listed up front when
 * supportCN is true; otherwise an IP lookup may insert it at the top later. Saving stores the
 * language and then requests config, and either the config result or its error triggers the
 * restart.
 */
package com.dorbetia.live.home.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.getDp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage as BaseMultiLanguage
import com.dorbetia.live.app.LiveInitSys
import com.dorbetia.live.app.check.CheckProcess
import com.dorbetia.live.app.check.CheckTipsDialog
import com.dorbetia.live.app.databinding.ActivityLanguageBinding
import com.dorbetia.live.app.databinding.ItemLanguageBinding
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.bean.sys.IPResult
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.DivideDecoration
import com.dorbetia.live.base.utils.SysCheckUtils
import com.dorbetia.live.base.utils.language.LanguageUtils
import com.dorbetia.live.base.utils.language.MultiLanguage
import com.dorbetia.live.base.utils.socket.SocketManager
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.viewmodel.SysViewModel
import com.dorbetia.live.home.LiveHomeActivity
import com.dorbetia.live.home.manager.HomeTabManager
import com.dorbetia.live.home.recommend.LiveHomePrefetchHelper
import com.dorbetia.music.helper.MusicMenuController
import com.dorbetia.music.sa.AudioAction
import com.dorbetia.music.sa.SaPlayAction
import com.dorbetia.music.ui.MusicTopUIController
import com.dorbetia.resource.R
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.ActivityUtils
import org.json.JSONObject

class LanguageActivity : RTLSupportActivity() {

    /**
     * Source label sent with tracking events; replaced by the "from" intent extra when one is
     * given.
     */
    private var from = "个人中心设置"
    private val adapter = LanguageAdapter()
    /**
     * The adapter receives the same LanguageItem objects, so select flags changed here show up
     * once the adapter is notified.
     */
    private val items = arrayListOf<LanguageItem>()
    /**
     * Maps each Language to its row id; a current language missing from the map gives a null id,
     * so no row starts selected.
     */
    private val languageMap = hashMapOf<Language, Int>()
    private val sysViewModel = SysViewModel()
    private val binding by lazy { ActivityLanguageBinding.inflate(layoutInflater) }
    /**
     * Index into items of the last tapped row; while -1, save and tracking fall back to the
     * current language.
     */
    private var lastSelectPos = -1 //-1表示没有点击过,即没有变化

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        sysViewModel.with<SysViewModel>(this, UiDelegateImpl(this))
        from = intent.getStringExtra("from") ?: "个人中心设置"

        initMap()
        initViews()
        initData()
        bind()
        observe()
    }

    private fun initData() {
        // The IP lookup is only needed while Chinese is hidden; its result is handled in observe.
        if (!supportCN) {
            sysViewModel.ip()
        }
    }

    private fun observe() {
        // Restart path: it applies the stored language, closes the socket and any floating music
        // player, finishes every activity, clears the home prefetch cache and opens the home
        // screen again.
        val toMain = {
            MultiLanguage.updateLanguage(application, "LanguageActivity.switchLanguage")
            if (DevConstants.isDevBuild) {
                Toasty.showShort(R.string.live_language)
            }
            SocketManager.isClose = true
            SocketManager.onRelease()
            if (MusicTopUIController.getInstance().isShowingFloat) {
                MusicTopUIController.getInstance().performClose(SaPlayAction(AudioAction.AutoPause, "切换语言"))
                MusicMenuController.home.resetState()
                MusicMenuController.menuLv2.resetState()
            }

            ActivityUtils.finishAllActivities()
            LiveHomePrefetchHelper.clear()
            LiveHomeActivity.start(this, "LanguageActivity")
        }
        // Both the config result and its error restart the app, so the new language takes effect
        // even if the config request fails.
        sysViewModel.configLiveData.observe(this, DefaultObserver<JSONObject> {
            toMain()
        })
        sysViewModel.configLiveData.errorLiveData.observe(this, DefaultObserver<Throwable> {
            toMain()
        })
        sysViewModel.ipResultLiveData.observe(this, DefaultObserver { result: IPResult ->
            val ip = result.ip
            // Anything other than four dot-separated parts leaves Chinese hidden.
            val ips = ip.split('.')
            if (ips.size != 4) return@DefaultObserver
            //简体中文只对以下网段开放
            if (ips[0] == "61" && ips[1] == "144" && ips[2] == "35") {
                //4th octet, 178..184
                if (ips[3].toInt() !in 178..184) return@DefaultObserver
            } else if (ips[0] == "103" && ips[1] == "206") {
                //3rd octet, 188..191    4th octet 1..254
                val third = ips[2].toInt()
                val fourth = ips[3].toInt()
                if (third !in 188..191 || fourth !in 1..254) return@DefaultObserver
            } else {
                if (ips[0] != "137" || ips[1] != "59") return@DefaultObserver
                //3rd octet, 100..103    4th octet 1..254
                val third = ips[2].toInt()
                val fourth = ips[3].toInt()
                if (third !in 100..103 || fourth !in 1..254) return@DefaultObserver
            }
            // The guard keeps repeated results from inserting Chinese twice; because supportCN
            // lives in the companion, later openings list Chinese from the start.
            if (!supportCN) {
                supportCN = true
                val id = languageMap[BaseMultiLanguage.language]
                // The row starts selected only when the current language is Chinese and the user
                // has not tapped a row yet.
                items.add(0, LanguageItem(ID_CHINESE, "简体中文", id == ID_CHINESE && lastSelectPos == -1))
                // Inserting at index 0 pushes every row down one, so a tapped row 1 becomes row 2.
                if (lastSelectPos != -1) lastSelectPos++
                adapter.setItems(items)
            }
        })
    }

    private fun initMap() {
        languageMap[Language.ZH] = ID_CHINESE
        languageMap[Language.UG] = ID_WEIYU
        languageMap[Language.KZ_CN] = ID_KK_CN
        languageMap[Language.RKZ] = ID_KK_KZ
        languageMap[Language.RU] = ID_RU
    }

    private fun initViews() = binding.apply {
        tvTitle.text = getString(R.string.live_language)
        tvSave.text = getString(R.string.live_personal_info_save)
        val id = languageMap[BaseMultiLanguage.language]
        // Rows are built in display order: Chinese first if enabled, then the flavor's languages,
        // with extra languages and Chinese label suffixes only in DEBUG builds.
        if (supportCN) {
            items.add(LanguageItem(ID_CHINESE, "简体中文", id == ID_CHINESE))
        }
        if (DevConstants.FLAVOR == Flavor.Sahna) {
            items.add(LanguageItem(ID_KK_CN, "قازاقشا${if (DevConstants.DEBUG) "（哈语）" else ""}", id == ID_KK_CN))
            if (DevConstants.DEBUG) {
                items.add(LanguageItem(ID_WEIYU, "ئۇيغۇرچە${if (DevConstants.DEBUG) "（维语）" else ""}", id == ID_WEIYU))
            }
        } else if (DevConstants.FLAVOR == Flavor.QazLive) {
            items.add(LanguageItem(ID_KK_KZ, "Қазақ тілі${if (DevConstants.DEBUG) "（哈萨克语）" else ""}", id == ID_KK_KZ))
            items.add(LanguageItem(ID_RU, "Русский язык${if (DevConstants.DEBUG) "（俄语）" else ""}", id == ID_RU))
            if (DevConstants.DEBUG) {
                items.add(LanguageItem(ID_WEIYU, "ئۇيغۇرچە${if (DevConstants.DEBUG) "（维语）" else ""}", id == ID_WEIYU))
            }

        } else {
            items.add(LanguageItem(ID_WEIYU, "ئۇيغۇرچە${if (DevConstants.DEBUG) "（维语）" else ""}", id == ID_WEIYU))
            if (DevConstants.DEBUG) {
                items.add(LanguageItem(ID_KK_CN, "قازاقشا${if (DevConstants.DEBUG) "（哈语）" else ""}", id == ID_KK_CN))
            }
        }
        adapter.setItems(items)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this@LanguageActivity)
        recyclerView.addItemDecoration(DivideDecoration(1.getDp()))
        recyclerView.adapter = adapter
    }

    private fun bind() = binding.apply {
        ivBack.setOnClickListener {
            trackSwitchLanguage(true)
            finish()
        }
        tvSave.setOnClickListener {
            trackSwitchLanguage(false)
            changeLanguage()
        }
    }

    /**
     * Reports the tapped language, or the current one if nothing was tapped, and returns without
     * tracking when the current language has no id.
     */
    private fun trackSwitchLanguage(isCancel: Boolean) {
        //-1表示没有点击过,即没有变化
        val language = if (lastSelectPos == -1) languageMap[BaseMultiLanguage.language] ?: return else adapter.getLanguageId(lastSelectPos)
        val data = SaData().apply {
            putString(SaCol.SOURCE, from)
            val result = if (isCancel) {
                "取消"
            } else {
                // A save is reported as "中文" only for the Chinese id; every other id is reported
                // as "其他".
                if (language == ID_CHINESE) "中文" else "其他"
            }
            putString(SaCol.RESULT, result)
        }
        SaUtils.track(SaPage.LanguageSwitch, data)
    }

    private fun changeLanguage() {
        // With no tap this reapplies the current language, which still leads to a config request
        // and a restart.
        val languageId = if (lastSelectPos == -1) languageMap[BaseMultiLanguage.language] ?: return else adapter.getLanguageId(lastSelectPos)
        when (languageId) {
            ID_WEIYU -> {
                BaseMultiLanguage.language = Language.UG
                LiveInitSys.setLanguage(Language.UG.value)
                // The non-Chinese branches reset the stored check flag and SysCheckUtils.newCheck,
                // while the Chinese branch calls CheckTipsDialog.markShow instead.
                CheckProcess.putLastCheck(false)
                SysCheckUtils.newCheck = false
            }
            ID_CHINESE -> {
                BaseMultiLanguage.language = Language.ZH
                LiveInitSys.setLanguage(Language.ZH.value)
                CheckTipsDialog.markShow()
            }
            ID_KK_CN -> {
                BaseMultiLanguage.language = Language.KZ_CN
                LiveInitSys.setLanguage(Language.KZ_CN.value)
                CheckProcess.putLastCheck(false)
                SysCheckUtils.newCheck = false
            }
            ID_RU -> {
                BaseMultiLanguage.language = Language.RU
                LiveInitSys.setLanguage(Language.RU.value)
                CheckProcess.putLastCheck(false)
                SysCheckUtils.newCheck = false
            }
            ID_KK_KZ -> {
                BaseMultiLanguage.language = Language.RKZ
                LiveInitSys.setLanguage(Language.RKZ.value)
                CheckProcess.putLastCheck(false)
                SysCheckUtils.newCheck = false
            }
            else -> {
                // no default run
            }
        }
        HomeTabManager.updateCustomTab()
        // The config request comes last because its result or error is what drives the restart in
        // observe.
        sysViewModel.getConfig()
    }

    /**
     * Preview only: it relabels the title and save button in the tapped language without storing
     * anything.
     */
    private fun changeTitleAndButton() {
        //-1表示没有点击过,即没有变化
        val languageId = if (lastSelectPos == -1) languageMap[BaseMultiLanguage.language]
                ?: return else adapter.getLanguageId(lastSelectPos)
        val language = when (languageId) {
            ID_WEIYU -> {
                Language.UG
            }
            ID_CHINESE -> {
                Language.ZH
            }
            ID_KK_CN -> {
                Language.KZ_CN
            }
            ID_RU -> {
                Language.RU
            }
            ID_KK_KZ -> {
                Language.RKZ
            }
            else -> {
                // Ids outside the known set preview as Chinese.
                Language.ZH
            }
        }
        val locale = language.local
        // A separate configuration context is built, and the two labels are read through it so
        // they follow the locale that updateLanguage sets on it.
        val context = createConfigurationContext(resources.configuration)
        LanguageUtils.updateLanguage(context, locale, "LanguageActivity")
        binding.tvTitle.text = context.getString(R.string.live_language)
        binding.tvSave.text = context.getString(R.string.live_personal_info_save)
    }

    /**
     * select is mutable so the click handler can move the check mark in place.
     */
    data class LanguageItem(val id: Int, val name: String, var select: Boolean = false)

    private inner class LanguageAdapter : RecyclerView.Adapter<LanguageVH>() {
        private val items = arrayListOf<LanguageItem>()

        /**
         * The adapter copies the list but not the LanguageItem objects, so it shares them with the
         * activity.
         */
        fun setItems(items: List<LanguageItem>) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageVH {
            return LanguageVH(ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: LanguageVH, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int = items.size

        fun getLanguageId(position: Int): Int {
            // A position at or past the end returns the last row's id; for example, with 3 rows,
            // position 3 gives the id of items[2].
            return if (position < items.size) items[position].id else items.last().id
        }
    }

    private inner class LanguageVH(val binding: ItemLanguageBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Every row shares one listener, which reads the row's position from its layout
            // params.
            itemView.setOnClickListener(onClickItemListener)
        }

        fun bind(item: LanguageItem) = binding.apply {
            tvName.text = item.name
            ivSelect.visibility = if (item.select) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Click handling: a position of -1 means the view has no adapter position, and the click is
     * ignored.
     */
    private val onClickItemListener = View.OnClickListener {
        (it.layoutParams as? RecyclerView.LayoutParams)?.let { layoutParams ->
            val position = layoutParams.viewAdapterPosition
            if (position != -1) {
                // On the first tap, lastSelectPos is seeded from the row already flagged as
                // selected, so that row's check mark can be cleared.
                if (lastSelectPos == -1) {
                    for ((index, item) in items.withIndex()) {
                        if (item.select) {
                            lastSelectPos = index
                            break
                        }
                    }
                }
                // Tapping the already selected row changes nothing but still reruns the preview.
                if (lastSelectPos != position) {
                    if (lastSelectPos >= 0) {
                        items[lastSelectPos].select = false
                        items[position].select = true
                        adapter.notifyItemChanged(lastSelectPos)
                        adapter.notifyItemChanged(position)
                    } else {
                        items[position].select = true
                        adapter.notifyItemChanged(position)
                    }
                    lastSelectPos = position
                }
                changeTitleAndButton()
            }
        }
    }

    companion object {
        /**
         * Chinese is offered by default except in non-debug QazLive builds; the IP check in
         * observe can turn it on later for the rest of the process.
         */
        var supportCN = DevConstants.FLAVOR != Flavor.QazLive || DevConstants.DEBUG
        private const val ID_WEIYU = 1
        private const val ID_CHINESE = 0
        private const val ID_KK_KZ = 4  //哈萨克斯坦
        private const val ID_KK_CN = 3 //中国哈萨克族
        private const val ID_RU = 5  //俄罗斯
    }
}
