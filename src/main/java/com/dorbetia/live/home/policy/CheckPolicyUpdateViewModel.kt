/*
 * Decides whether the user must see an updated privacy policy. check() fetches a JSON config whose
 * key depends on language and environment, parses it and compares its updateTime with the stored
 * agreement time. It then posts either the model to policyUpdateLiveData or a signal to
 * doneLiveData. markUserAgreeUpdate() records agreement and posts doneLiveData, so that field
 * marks the end of the flow.
 */
package com.dorbetia.live.home.policy

import androidx.lifecycle.viewModelScope
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.live.base.coroutine.AbsViewModel
import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.base.utils.http.DomainHelper
import com.dorbetia.live.home.manager.SettingsManager
import com.dorbetia.network.Network
import com.dorbetia.network.legacyApi.SysCfgApi
import com.blankj.utilcode.util.GsonUtils
import kotlinx.coroutines.launch

class CheckPolicyUpdateViewModel : AbsViewModel() {
    /**
     * Created on first use, so no proxy is built unless check() runs.
     */
    private val sysApi: SysCfgApi by lazy { Network.proxy(SysCfgApi::class.java) }
    val policyUpdateLiveData = BaseLiveData<PolicyUpdateModel>()
    /**
     * Carries no data; only the arrival of a value signals that the flow is finished.
     */
    val doneLiveData = BaseLiveData<Any>()

    fun check() {
        viewModelScope.launch {
            try {
                val isProduct = DomainHelper.isProduct()
                val testName = if (isProduct) "" else "_test"
                // The key is the prefix, then a language suffix (none for other languages), then
                // "_test" outside production; e.g. Russian on a test server reads
                // "LantarexLive_privacy_policy_ru_test".
                val key = buildString {
                    append(CONFIG_NAME_PREFIX)
                    if (MultiLanguage.getLanguage() == Language.ZH)  {
                        append("_zh")
                    } else if (MultiLanguage.getLanguage() == Language.RU) {
                        append("_ru")
                    } else if (MultiLanguage.getLanguage() == Language.RKZ) {
                        append("_rkz")
                    }
                    append(testName)
                }
                val config = sysApi.getConfig(key)
                val model = GsonUtils.fromJson(config, PolicyUpdateModel::class.java)
                // Both sides are seconds; e.g. updateTime 1000 against a stored 900 posts the
                // model, while 1000 against 1000 does not, so an equal time counts as already
                // agreed.
                if (model.updateTime > SettingsManager.getAgreePrivacyPolicyTimeSeconds()) {
                    policyUpdateLiveData.postValue(model)
                } else {
                    doneLiveData.postValue(Any())
                }
            } catch (e: Exception) {
                // If any exception
                doneLiveData.postValue(Any())
            }
        }
    }

    fun markUserAgreeUpdate() {
        SettingsManager.agreePrivacyPolicy()
        // Posting here ends the flow the same way as when no newer policy is found.
        doneLiveData.postValue(Any())
    }

    companion object {
        /**
         * 隐私策略更新配置名字前缀：
         * - 正式环境：LantarexLive_privacy_policy
         * - 测试环境：LantarexLive_privacy_policy_test
         */
        private const val CONFIG_NAME_PREFIX = "LantarexLive_privacy_policy"
    }
}
