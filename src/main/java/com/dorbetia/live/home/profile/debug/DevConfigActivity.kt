/*
 * A debug screen where a developer picks server environments and applies them. Three spinners
 * cover the main API host, the open3 host and the Weibo host, and their listener objects receive
 * the key lists and the binding. btSwitch reads the host text fields, stores them through
 * LiveInitSys, releases the RTC engine and relaunches the app. The same screen also has KTV
 * toggles kept in a KVCache store, log switches kept in SettingManager, and buttons that
 * deliberately crash, block or exhaust memory for APM testing. onCreate reads the intent flag
 * first, then runs initViews and then bind.
 */
package com.dorbetia.live.home.profile.debug

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.appcompat.widget.ListPopupWindow
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.ZpAppUtils
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.kvcache.KVCache
import com.dorbetia.library.log.L
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.app.LiveInitSys
import com.dorbetia.live.app.databinding.ActivityDebugBinding
import com.dorbetia.live.base.AuthStatusConst
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.api.Hosts
import com.dorbetia.live.base.api.WeiboHost
import com.dorbetia.live.base.api.WeiboRetrofit
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.utils.ChannelUtils
import com.dorbetia.live.base.utils.http.DomainHelper
import com.dorbetia.live.base.utils.http.Open3DomainHelper
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.widget.animview.svga.DownloadUtil
import com.dorbetia.live.home.profile.LanguageActivity
import com.dorbetia.live.home.profile.UITestActivity
import com.dorbetia.live.home.utils.sa.LiveSaUtils
import com.dorbetia.live.ktv.KTVChorusStatusManager
import com.dorbetia.live.push.viewmodel.RealPersonViewModel2
import com.dorbetia.live.rtc.LiveRoomRtcManager
import com.dorbetia.live.web.WebHelper
import com.dorbetia.million.GarageActivity
import com.dorbetia.million.dao.ModelDAO
import com.dorbetia.million.viewmodel.ModelConfigViewModel
import com.dorbetia.pk.base.resource.SettingManager
import com.dorbetia.setting.dao.SettingDAO
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ReflectUtils
import okhttp3.HttpUrl.Companion.toHttpUrl

class DevConfigActivity : AppCompatBaseActivity() {
    companion object {
        /**
         * Keys are host URLs and values are the spinner labels. mapOf keeps insertion order, so
         * the n-th label always belongs to the n-th key.
         */
        private val hostsMap = mapOf(
            Hosts.PRODUCT to "正式环境",
            Hosts.RELEASE to "Release环境",
            Hosts.TEST to "test",
            Hosts.TEST_04 to "test04",
            Hosts.TEST_07 to "test07",
            Hosts.TEST_08 to "test08",
        )
        /**
         * Smaller host set offered when the flavor is Sahna.
         */
        private val hostsMapForSahna = mapOf(
            Hosts.PRODUCT to "正式环境",
            Hosts.RELEASE to "Release环境",
            Hosts.TEST to "test",
        )
        /**
         * Host set for the QazLive flavor: production and test only.
         */
        private val hostsMapForQazlive = mapOf(
            Hosts.PRODUCT to "正式环境",
            Hosts.TEST to "test",
        )

        /**
         * Weibo API hosts. Each is selected separately from the main host.
         */
        private val weiboHostMap = mapOf(
            WeiboHost.PRODUCT to "微博正式环境",
            WeiboHost.TEST to "微博test",
        )
    }

    /**
     * Taken from the "from_splash_policy" extra. When true, switching environment also clears
     * SettingDAO and LiveSaUtils data.
     */
    private var fromSplashPolicy = false
    private val binding by lazy { ActivityDebugBinding.inflate(layoutInflater) }
    private val realPersonViewModel: RealPersonViewModel2 by viewModels()

    /**
     * Store named "DevConfigActivity" that keeps both KTV toggles across launches.
     */
    private val mmkv by lazy { KVCache.withID("DevConfigActivity") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.zpuiNavigation.title("Debug界面")
        val bundle = intent?.extras ?: Bundle()
        fromSplashPolicy = bundle.getBoolean("from_splash_policy", false)
        initViews()
        bind()
    }

    private fun initViews() {
        binding.apply {
            // The when has no else branch, so it must cover every Flavor value; a new flavor needs
            // a branch here before this compiles.
            val hostMap = when(DevConstants.FLAVOR) {
                Flavor.Sahna -> hostsMapForSahna
                Flavor.Live -> hostsMap
                Flavor.QazLive -> hostsMapForQazlive
            }
            // Both lists come from the same map in the same order, so the listener can map a
            // spinner position straight to envKeys[position].
            val envKeys = hostMap.keys.toList()
            val envValues = hostMap.values.toList()
            val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, envValues)

            // Specify the layout to use when the list of choices appears
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            // Apply the adapter to the spinner
            spinner.adapter = adapter
            spinner.onItemSelectedListener = HostSpinnerListener(envKeys, binding, this@DevConfigActivity)
            // indexOf gives -1 when the current host is not in this flavor's map, and
            // coerceAtLeast turns that into 0, the first entry (PRODUCT).
            spinner.setSelection(envKeys.indexOf(DomainHelper.getServerHost()).coerceAtLeast(0))
            spinner.setOnTouchListener { v, e ->
                if (e.action == MotionEvent.ACTION_UP) {
                    try {
                        // Reads the spinner's private mPopup field by reflection. If the field is
                        // null or not a ListPopupWindow nothing happens, and any reflection error
                        // is caught below.
                        val popup = ReflectUtils.reflect(binding.spinner)
                            .field("mPopup").get<Any>()
                            ?: return@setOnTouchListener false
                        if (popup is ListPopupWindow) {
                            // 延迟后把弹出列表滚动到顶部
                            v.postDelayed({
                                popup.listView?.smoothScrollToPosition(0)
                            }, 100)
                            L.d(TAG) { "spinner: ACTION_UP, $popup" }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                // Returns false so the spinner still handles the touch itself and opens its popup.
                return@setOnTouchListener false
            }

            val weiboEnvKeys = weiboHostMap.keys.toList()
            val weiboEnvValues = weiboHostMap.values.toList()
            val weiboAdapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, weiboEnvValues)
            weiboAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinnerWeibo.adapter = weiboAdapter
            spinnerWeibo.onItemSelectedListener =
                WeiboHostSpinnerListener(weiboEnvKeys, binding)
            spinnerWeibo.setSelection(weiboEnvKeys.indexOf(WeiboRetrofit.getServerUrl()).coerceAtLeast(0))

            val langKeys = Hosts.open3Hosts
            val langValues = Hosts.open3Hosts.map {
                it.toHttpUrl().host.replace(".livehost.example", "")
            }
            val languageAdapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, langValues)
            languageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinnerOpen3.adapter = languageAdapter
            spinnerOpen3.onItemSelectedListener = Open3SpinnerListener(langKeys, binding, this@DevConfigActivity)
            spinnerOpen3.setSelection(langKeys.indexOf(Open3DomainHelper.host).coerceAtLeast(0))

            // Shows the device ID from LiveBridge and the current account id.
            tvUuid.text = "uuid: ${LiveBridge.constants.getAndroidID("")}\n账号id: ${DataJavaModule.getUserInfo().accountId}"
            tvChannel.text = "渠道: ${ChannelUtils.getChannel()}"
            // Hidden once LanguageActivity.supportCN is true; clicking it sets that flag.
            btnCn.visibility = if (LanguageActivity.supportCN) View.GONE else View.VISIBLE
            @Suppress("SetTextI18n")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Build.SOC_MODEL exists only from API 31 (S), hence the version check.
                tvModel.text = "hardware:${Build.HARDWARE}, soc:${Build.SOC_MODEL}"
            } else {
                tvModel.text = "hardware:${Build.HARDWARE}"
            }
            //模拟崩溃
            btCrash.setOnClickListener {
                // Thrown on the main thread and never caught, so the process crashes.
                throw  NoSuchElementException("这是测试用的 模拟崩溃")
            }

            //模拟崩溃
            btSawaCrash.setOnClickListener {
                throw RuntimeException("调试触发crash")
            }

            //KTV日志开关
            var isKtvLogEnabled = mmkv.getBoolean("isKtvLogEnabled", false)
            // This local var is captured by the click lambda and holds the live state. Each click
            // flips it, saves it, relabels the button and passes it to KTVChorusStatusManager.
            // Opening the screen only reads the stored value for the label.
            btnKtv.text = if (isKtvLogEnabled) "当前已开KTV日志" else "当前已关KTV日志"
            btnKtv.setAntiShakeListener {
                isKtvLogEnabled = !isKtvLogEnabled
                mmkv.put("isKtvLogEnabled", isKtvLogEnabled)
                btnKtv.text = if (isKtvLogEnabled) "当前已开KTV日志" else "当前已关KTV日志"
                KTVChorusStatusManager.setKTVLogEnabled(isKtvLogEnabled)
            }

            //KTV快速切歌开关
            var isKTVSkipEnabled = mmkv.getBoolean("isKtvSkipEnabled", false)
            // Same toggle pattern as the KTV log switch, with its own key "isKtvSkipEnabled".
            btnKtvSkip.text = if (isKTVSkipEnabled) "已开快速切歌" else "已关快速切歌"
            btnKtvSkip.setAntiShakeListener {
                isKTVSkipEnabled = !isKTVSkipEnabled
                mmkv.put("isKtvSkipEnabled", isKTVSkipEnabled)
                btnKtvSkip.text = if (isKTVSkipEnabled) "已开快速切歌" else "已关快速切歌"
                KTVChorusStatusManager.setKTVSkipEnabled(isKTVSkipEnabled)
            }
        }
        showGitCommitInfo()
    }

    /**
     * Selects the first Weibo key that contains env as a substring; if none does, the selection
     * stays as it is. The loop bound is the adapter count, which equals keys.size because the
     * adapter was built from the same map.
     */
    internal fun selectWeiboHosts(env: String) {
        val keys = weiboHostMap.keys.toList()
        for (index in 0 until binding.spinnerWeibo.adapter.count) {
            if (keys[index].contains(env)) {
                binding.spinnerWeibo.setSelection(index)
                break
            }
        }
    }

    /**
     * Same substring search as selectWeiboHosts, over Hosts.open3Hosts, the list the open3 adapter
     * was built from.
     */
    internal fun setOpen3(env: String) {
        val keys = Hosts.open3Hosts
        for (index in 0 until binding.spinnerOpen3.adapter.count) {
            if (keys[index].contains(env)) {
                binding.spinnerOpen3.setSelection(index)
                break
            }
        }
    }

    /**
     * On the JVM the member extension below also compiles to hostEnvironment(CharSequence), so
     * this method is renamed to avoid a clashing signature.
     */
    @JvmName("hostEnvironmentOf")
    internal fun hostEnvironment(host: CharSequence?): String = host.hostEnvironment()

    internal fun CharSequence?.hostEnvironment() : String {
        if (this == null) return ""
        val v = if (startsWith("http")) {
            toString().toHttpUrl().host
        } else {
            toString()
        }
        return v.substringBeforeLast(".").substringBeforeLast(".")
    }

    private fun bind() = binding.apply {
        btnSocialDebug.setOnClickListener {
            startActivity(Intent(it.context, SocialSdkDebugActivity::class.java))
        }

        gotoGarage.setOnClickListener {
            GarageActivity.launch(context, DataJavaModule.getUserInfo().accountId)
        }

        //切换environment
        btSwitch.setOnClickListener {
            // Applies whatever the three host fields hold, trimmed; the relaunch below starts the
            // app with these values.
            LiveInitSys.setBaseUrl(tvHost.text.toString().trim())
            LiveInitSys.setOpen3Url(tvHostOpen3.text.toString().trim())
            LiveInitSys.setWeiboUrl(tvHostWeibo.text.toString().trim())
            //切换environment之後清除设置
            if (fromSplashPolicy) {
                // Clearing happens only when the screen was opened from the splash policy flow.
                SettingDAO().clear()
                LiveSaUtils.clear()
            }
            //释放rtc
            LiveRoomRtcManager.destroyEngine()
            //重启app
            AppUtils.relaunchApp(true)
        }

        btnCn.setOnClickListener {
            LanguageActivity.supportCN = true
            Toasty.showShort("已支持中文，请前往语言界面切换")
        }

        //职播状态
        btStreamerStatus.setOnClickListener {
            // The chosen position indexes both AuthStatusConst.titles and AuthStatusConst.status,
            // so the two must stay aligned and every status entry must be a Number.
            MaterialDialog.Builder(it.context)
                .items(AuthStatusConst.titles)
                .itemsCallback { dialog, itemView, position, text ->
                    DataJavaModule.getUserInfo().authStatus = (AuthStatusConst.status[position] as Number).toInt()
                }
                .show()
        }
        //职播认证入口
        btnVerifyStreamer.setOnClickListener {
            realPersonViewModel.startAuth()
        }

        //清除用户信息
        btnClearUserInfo.setOnClickListener {
            DataJavaModule.clear()
        }
        openUiTest.setOnClickListener {
            ActivityUtils.startActivity(UITestActivity::class.java)
        }
        //打开所有tag的日志
        val enableAllTagLogs = SettingManager.isEnableAllTagLogs
        enableAllTagLog.isChecked = enableAllTagLogs
        // Turning the switch on enables all tags at once. Turning it off only saves the setting,
        // which takes effect after a restart.
        enableAllTagLog.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                L.enableAllDebugTags()
            } else {
                Toasty.showLong("请重启应用，才会生效")
            }
            SettingManager.enableAllTagLogs(isChecked)
        }

        val isEnableLogStacks = SettingManager.isEnableLogStacks
        enableLogStacks.isChecked = isEnableLogStacks
        enableLogStacks.setOnCheckedChangeListener { buttonView, isChecked ->
            L.enableLogStack(isChecked)
            SettingManager.isEnableLogStacks = isChecked
        }

        //打开web页面
        btWeb.setOnClickListener {
            val url = tvWeb.text.toString().trim()
            // An empty field shows a toast. Otherwise the URL must start with "http", which
            // "https" URLs also match.
            if (TextUtils.isEmpty(url)) {
                Toasty.showLong("请输入网页")
            } else if (!url.startsWith("http") && !url.startsWith("https")) {
                Toasty.showLong("请输入合法网址")
            } else {
                WebHelper.openWebActivity(it.context, url)
            }
        }
        //检测模型配置
        checkModelConfig.setOnClickListener {
            // Both requests are started only to exercise the model config path; their results are
            // not used here.
            ModelConfigViewModel().get3dModelConfig()
            ModelDAO.getModelConfig(1)
        }
        //apm
        bindApm()

        btnLogGiftWaitingList.setOnClickListener {
            DownloadUtil.sendWaitingList()
        }
    }

    private fun bindApm() {
        // Captured by the OOM lambda, so every allocated buffer stays reachable and cannot be
        // collected.
        val list: ArrayList<ByteArray> = ArrayList()
        binding.apmCrash.setOnClickListener {
            val ex: Exception = Exception("模拟火山奔溃上报")
            throw ex
        }
        binding.apmAnr.setOnClickListener {
            // Blocks the main thread for 20 s to provoke an ANR.
            SystemClock.sleep(20000)
        }
        binding.apmKadun.setOnClickListener {
            try {
                // A 6 s main-thread block, long enough to register as a stall but shorter than the
                // ANR case.
                Thread.sleep(6000)
            } catch (e: Exception) {
            }
        }
        binding.apmOom.setOnClickListener {
            // Each pass keeps another 2 MiB (1024 × 1024 × 2 = 2,097,152 bytes), so the loop ends
            // only with an OutOfMemoryError.
            while (true) {
                list.add(ByteArray(1024 * 1024 * 2))
            }
        }
        binding.apmTrack.setOnClickListener {
            Toasty.showShort("暂未接入")
        }
    }

    private fun showGitCommitInfo() {
        // Runs only when DevConstants.DEBUG is true; other builds leave gitCommitInfo untouched.
        if (DevConstants.DEBUG) {
            try {
                val id: Int = this.resources.getIdentifier("git_info", "raw", this.packageName)
                // getIdentifier returns 0 when no raw resource named "git_info" exists, so nothing
                // is shown.
                if (id == 0) {
                    return
                }
                // use closes the stream even if the read fails. The buffer is sized from
                // available().
                val byteArray: ByteArray = resources.openRawResource(id).use { stream ->
                    val byteArray = ByteArray(stream.available())
                    stream.read(byteArray)
                    byteArray
                }
                binding.apply {
                    // Appends the app version name below the raw git info text.
                    gitCommitInfo.text = "Git信息:\n${String(byteArray)}" +
                        "\n 版本号：${ZpAppUtils.getAppVersionName()}"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
