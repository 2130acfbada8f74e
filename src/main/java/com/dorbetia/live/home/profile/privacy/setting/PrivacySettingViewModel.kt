/*
 * Loads privacy authority settings as a map from key to AuthorityModel and publishes it through
 * authoritiesLiveData. The config name is the prefix plus a language suffix plus an environment
 * suffix. It is fetched from SysCfgApi and stored raw in a local MMKV store under that name; if
 * the request throws, the stored copy is read instead. An empty result from both paths posts an
 * empty map, and each loadData call starts a new coroutine.
 */
package com.dorbetia.live.home.profile.privacy.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.live.base.coroutine.AbsViewModel
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.http.DomainHelper
import com.dorbetia.live.home.profile.privacy.setting.bean.AuthorityModel
import com.dorbetia.network.Network
import com.dorbetia.network.legacyApi.SysCfgApi
import com.blankj.utilcode.util.GsonUtils

import kotlinx.coroutines.launch

class PrivacySettingViewModel : AbsViewModel() {

    /**
     * The proxy is created on first access, the first loadData call.
     */
    private val sysApi: SysCfgApi by lazy {
        Network.proxy(SysCfgApi::class.java) as SysCfgApi
    }

    val authoritiesLiveData = MutableLiveData<Map<String, AuthorityModel>>()

    @Suppress("SameParameterValue")
    fun loadData() {
        viewModelScope.launch {
            // Production uses no suffix, while any other domain appends "_test".
            val env = if (DomainHelper.isProduct()) {
                ""
            } else {
                "_test"
            }
            val language = when(MultiLanguage.getLanguage()) {
                Language.ZH -> "_zh"
                Language.RKZ -> "_rkz"
                Language.RU -> "_ru"
                else -> ""
            }

            // For example, Chinese on a non-production domain gives
            // "LantarexLive_privacy_setting_zh_test". Languages not listed get no suffix.
            val channel = "${CONFIG_NAME_PREFIX}${language}${env}"

            // Falls back to the cached config when the request fails.
            val configStr = try {
                val str = sysApi.getConfig(channel)
                // The raw response is cached before parsing, so the next failed request reads back
                // this exact string.
                saveConfig(channel, str)
                str
            } catch (e: Exception) {
                // Any exception from the fetch or the save lands here; with nothing cached
                // readConfig gives "".
                readConfig(channel)
            }

            // An empty string skips Gson and yields an empty map.
            val result: Map<String, AuthorityModel> = if (configStr.isEmpty()) {
                emptyMap()
            } else {
                GsonUtils.fromJson<Any>(
                    configStr,
                    GsonUtils.getMapType(String::class.java, AuthorityModel::class.java)
                ) as Map<String, AuthorityModel>
            }

            // postValue can be called from any thread; the value reaches observers on the main
            // thread.
            authoritiesLiveData.postValue(result)

        }
    }

    private val cache by lazy {
        // Entries are keyed by channel, so each language and environment pair keeps its own cached
        // copy.
        MMKVUtils.getInstance("privacy_setting")
    }

    private fun saveConfig(channel: String, config: String) {
        cache.put(channel, config)
    }

    private fun readConfig(channel: String): String {
        // A null from the store is turned into "".
        return cache.getString(channel, "") ?: ""
    }

    companion object {
        private const val CONFIG_NAME_PREFIX = "LantarexLive_privacy_setting"
    }
}
