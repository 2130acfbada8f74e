/*
 * Fetches remote configuration, upload tokens, server time, client IP, scheme parsing and device
 * info from the system API, and reports events, permissions, clipboard content and device stats to
 * it. Most calls subscribe an RxJava stream from the lazily created SysApi proxy and hand the
 * result to a dedicated observer class; the rest run in coroutines and post into LiveData fields.
 * Config keys are built from a base name plus a suffix, with a "_DEV" form whenever DomainHelper
 * reports a non-production domain. getConfig also starts getPermissionConfig, so both requests are
 * in flight together.
 */
package com.dorbetia.live.base.viewmodel

import androidx.lifecycle.viewModelScope
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.safeApiCall
import com.dorbetia.live.base.api.SysApi
import com.dorbetia.live.base.bean.LantarexDocsvrApiResult
import com.dorbetia.live.base.bean.TsResult
import com.dorbetia.live.base.bean.sys.IPResult
import com.dorbetia.live.base.bean.sys.ReportPermissionRes
import com.dorbetia.live.base.bean.upload.UploadFile
import com.dorbetia.live.base.bean.upload.UploadTokens
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.config.bean.PullStreamConfig
import com.dorbetia.live.base.config.utils.PermissionConfigUtil
import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.base.coroutine.postWithLoadingResult
import com.dorbetia.live.base.dao.TimeDAO
import com.dorbetia.live.base.utils.ChannelUtils
import com.dorbetia.live.base.utils.DeviceManager
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.utils.SysCheckUtils
import com.dorbetia.live.base.utils.gson
import com.dorbetia.live.base.utils.join
import com.dorbetia.live.base.utils.http.DomainHelper
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.network.Network
import com.dorbetia.sawa.base.extension.launchIO
import com.blankj.utilcode.util.AppUtils
import io.reactivex.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class SysViewModel : RxViewModel() {
    /**
     * The Retrofit-style proxy is built on first access and then reused by every request in this
     * view model.
     */
    internal val sysApi by lazy { Network.proxy(SysApi::class.java) }
    val configLiveData by lazy { RxLiveData<JSONObject>() }
    val configLiveData1 by lazy { BaseLiveData<String>() }
    val hardWareCoderLiveData by lazy { RxLiveData<String>() }
    val uploadTokenLiveData by lazy { RxLiveData<List<UploadTokens>>() }
    /**
     * Receives the result of addEvent through postWithLoadingResult.
     */
    val addEventLiveData by lazy { BaseLiveData<String>() }        //埋点
    val tsResultLiveData by lazy { RxLiveData<TsResult>() }
    val ipResultLiveData by lazy { RxLiveData<IPResult>() }
    val parseSchemeLiveData by lazy { BaseLiveData<String>() }
    val anyApiLiveData by lazy { BaseLiveData<LantarexDocsvrApiResult>() }
    val timeDAO by lazy { TimeDAO() }

    /**
     * Purpose strings meant for the purpose argument of getUploadToken.
     */
    object UploadPurpose {
        val FEEDBACK = "feedback"
        val PHOTO = "photo"
        val AVATAR = "avatar"
        val LIVE_COVER = "live_cover"
        val LOG = "log"
    }

    /**
     * 获取全局配置
     */
    fun getConfig() {
        // The loading state is posted before the request is even built, so observers see it at
        // once.
        postLoading()
        val channel = ChannelUtils.getChannel()
        // The non-production key carries a "_DEV" suffix, so the channel and check lookups below
        // use forms such as "LantarexLive_DEV_check".
        val key = if (DomainHelper.isProduct()) {
            "LantarexLive"
        } else {
            "LantarexLive_DEV"
        }
        // The raw string is parsed into one JSONObject, which the following doOnNext steps change
        // in place before the observer receives it.
        sysApi.getConfig(key, 1)
            .map { JSONObject(it) }
            .doOnNext { jsonObject ->
                // 合并渠道配置
                if (channel != "LantarexLive") {
                    // For a channel "abc" in production the extra key is "LantarexLive_abc". It is
                    // fetched synchronously with blockingFirst and merged into the base object. If
                    // this fails, the trace is printed and the base config still goes downstream.
                    try {
                        val jsonObjectConfig = JSONObject(sysApi.getConfig(
                                "${key}_${channel}",
                                1
                        ).blockingFirst())
                        // Merges the channel-specific values into the base config object.
                        jsonObject.join(jsonObjectConfig)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }.doOnNext { jsonObject ->
                if (SysCheckUtils.isNewCheck()) {
                    try {
                        // Only fetched when the new check mode is on. Key is "<key>_check", e.g.
                        // "LantarexLive_check".
                        val jsonObjectConfig = JSONObject(sysApi.getConfig(
                                "${key}_check",
                                1
                        ).blockingFirst())
                        // The check config is joined after the channel config, so it is merged
                        // last.
                        jsonObject.join(jsonObjectConfig)
                    } catch (e: java.lang.Exception) {
                        // If the check request fails, the config is delivered without it.
                        e.printStackTrace()
                    }
                }
            }.subscribe(SysViewModelGetConfigObserver(this, channel))

        // Runs right after the subscription is made, without waiting for the global config to
        // arrive.
        getPermissionConfig()
    }

    //获取权限配置
    fun getPermissionConfig() {
        // Old permission entries are cleared before the new request is sent, so stale values are
        // gone even if the request fails.
        PermissionConfigUtil.clear()
        AppScope.launch {
            // The key depends on the current UI language, so calling this again after a language
            // change fetches the matching dialog config.
            sysApi.getConfig(getPermConfigRequestChannel(), 1).subscribe(SysViewModelGetPermissionConfigObserver(this@SysViewModel))
        }
    }

    fun getPushConfig() = launchIO {
        val key = if (DomainHelper.isProduct()) {
            "push_config"
        } else {
            "push_config_DEV"
        }
        // Fetched key is "LantarexLive_push_config" or "LantarexLive_push_config_DEV".
        val config = sysApi.getConfig(
                "LantarexLive_$key",
                1
        ).blockingFirst()
        // The raw string is stored as given, under the fixed name "push_config", whichever key it
        // came from.
        LiveBaseHook.LivePushHook.setConfig("push_config", config!!)
    }

    fun getPullConfig() = launchIO {
        val key = if (DomainHelper.isProduct()) {
            "pull_config"
        } else {
            "pull_config_DEV"
        }
        val config = sysApi.getConfig(
                "LantarexLive_$key",
                1
        ).blockingFirst()
        // The JSON string is deserialized with the shared gson instance.
        val result = gson.fromJson<PullStreamConfig>(config!!, PullStreamConfig::class.java)
        // Marks the pull-stream config as having come from the server before it is saved into
        // SysProperties.
        result.remote = true
        SysProperties.pullStreamConfig.set(result)
    }

    fun getRankRuleConfig() = launchIO {
        val key = if (DomainHelper.isProduct()) {
            "rank_rule"
        } else {
            "rank_rule_DEV"
        }
        val config = sysApi.getConfig("LantarexLive_$key", 1).blockingFirst()
        // The raw rank-rule string is posted unparsed to configLiveData1, which is shared by
        // nothing else in this class.
        configLiveData1.postValue(config)
    }

    fun getHardWareCoderConfig(callback: (String) -> Unit) {
        val key = if (DomainHelper.isProduct()) {
            "LantarexLive_hardware_coder_config"
        } else {
            "LantarexLive_hardware_coder_config_DEV"
        }
        // The caller's callback goes to the observer, which decides when it is invoked.
        sysApi.getConfig(key, 1).subscribe(SysViewModelGetHardWareCoderConfigObserver(this, callback))
    }

    private fun getPermConfigRequestChannel(): String {
        // Maps KZ_CN, RKZ, RU and UG to their own privacy dialog keys; any other language falls
        // back to the "_zh" key.
        return when (MultiLanguage.getLanguage()) {
            Language.KZ_CN -> {
                "LantarexLive_privacy_setting_dialog_kz"
            }
            Language.RKZ -> {
                "LantarexLive_privacy_setting_dialog_rkz"
            }
            Language.RU -> {
                "LantarexLive_privacy_setting_dialog_ru"
            }
            Language.UG -> {
                "LantarexLive_privacy_setting_dialog_ug"
            }
            else -> {
                "LantarexLive_privacy_setting_dialog_zh"
            }
        }
    }

    fun getUploadToken(purpose: String, files: List<UploadFile>) {
        sysApi.getUploadToken(
                LiveBaseHook.constants?.getAndroidID("") ?: "",
                purpose,
                files
        ).map {
            // Drops tokens whose body is null before the observer sees them, so the list can be
            // shorter than files or even empty.
            it.filter { uploadToken -> uploadToken.body != null}
        }.subscribe(SysViewModelGetUploadTokenObserver(this, files, uploadTokenLiveData.errorLiveData))
    }

    fun ts() {
        // Server time is requested as an Rx stream and handed to SysViewModelTsObserver.
        sysApi.getTs().subscribe(SysViewModelTsObserver(this))
    }

    fun addEvent(
            uuid: String,
            version: String? = AppUtils.getAppVersionName(),
            eventName: String?,  //事件名
            strParam1: String? = null, //参数1(string)
            strParam2: String? = null, //参数2(string)
            strParam3: String? = null, //参数3(string)
            strParam4: String? = null, //参数4(string)
            intParam1: Int? = null, //参数1(int)
            intParam2: Int? = null, //参数2(int)
            intParam3: Int? = null, //参数3(int)
            intParam4: Int? = null  //参数4(int)
    ) = postWithLoadingResult(addEventLiveData, this) {
        // A fixed empty value goes in the third position; all other arguments are passed straight
        // through from the caller.
        sysApi.addEvent(
                uuid,
                version,
                "",
                eventName,
                strParam1,
                strParam2,
                strParam3,
                strParam4,
                intParam1,
                intParam2,
                intParam3,
                intParam4
        )
    }

    fun ip() {
        viewModelScope.launch(Dispatchers.IO) {
            // Only a successful result is posted; any other ZpResult is ignored, so observers of
            // ipResultLiveData get nothing on failure.
            when (val result = safeApiCall { requestIp() }) {
                is ZpResult.Success -> {
                    ipResultLiveData.postValue(result.data)
                }
                else -> Unit
            }
        }
    }

    fun postClipboardContent(content: String) {
        // Sends the given clipboard text to the server; the observer receives the response.
        sysApi.clipboardContent(content).subscribe(SysViewModelPostClipboardContentObserver(this))
    }

    fun reportPermission(permissions: List<Int>, open: List<Boolean>, observer: Observer<ReportPermissionRes>) {
        // The caller supplies the observer, so the response is not routed into any LiveData here;
        // permissions and open are passed as parallel lists.
        sysApi.reportPermission(permissions, open).subscribe(observer)
    }

    fun reportDeviceStat(carrier: String, networkType: String) {
        // The request body is a JSON string such as {"carrier":"X","network_type":"4G"}.
        sysApi.deviceStat(JSONObject().apply {
            put("carrier", carrier)
            put("network_type", networkType)
        }.toString()).subscribe(SysViewModelReportDeviceStatObserver(this))
    }

    /**
     * 解析 scheme
     */
    fun parseScheme(url: String) {
        launchIO {
            val result = sysApi.parseScheme(url)
            // On failure, the server's result code and message are wrapped in a ServerException on
            // the error stream instead of posting data.
            if (result.success) {
                parseSchemeLiveData.postValue(result.data)
            } else {
                parseSchemeLiveData.errorLiveData.postValue(
                        ServerException(
                                result.result,
                                result.message,
                                null
                        )
                )
            }
        }
    }

    /**
     * 任意URL请求
     */
    fun getAnyApi(url: String) = postWithLoadingResult(anyApiLiveData, this) {
        // The URL is requested as given, and the result is posted to anyApiLiveData.
        sysApi.getAnyApi(url)
    }

    fun getDeviceInfo() = viewModelScope.launchIO {
        val ret = safeApiCall { requestDeviceInfo() }
        // Only a successful response reaches DeviceManager; failures have no handler here.
        ret.onSuccess { rsp ->
            DeviceManager.onDeviceInfoRsp(rsp)
        }
    }
}
