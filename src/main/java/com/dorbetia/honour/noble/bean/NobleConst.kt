/*
 * Chooses the VIP rules links from the current app language and build flavor.
 */
package com.dorbetia.honour.noble.bean

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.live.base.bean.Flavor

object NobleConst {
    /**
     * Evaluated once, when the object is first used, so a later language switch does not change
     * it. The RU and RKZ checks run before the flavor check, so a Sahna build in Russian still
     * gets the ru link.
     */
    val RULE_URL: String = when {
        MultiLanguage.language == Language.RU -> "https://docs-hk.example/doc/rules_qazlive_vip_ru"
        MultiLanguage.language == Language.RKZ -> "https://docs-hk.example/doc/rules_qazlive_vip_rkz"
        DevConstants.FLAVOR == Flavor.Sahna -> "https://docs.example/doc/rules_sahna_vip"
        else -> "https://docs.example/doc/rules_live_vip"
    }
    /**
     * Unlike RULE_URL, this is a getter, so language and flavor are read again on every access.
     * Chinese gets the _zh page and any other language gets the default page.
     */
    val RULE_CONTENT_URL: String
        get() = when(DevConstants.FLAVOR) {
            Flavor.Sahna -> {
                when(MultiLanguage.language){
                    Language.ZH -> "https://docs.example/doc-content/rules_sahna_vip_zh"
                    else -> "https://docs.example/doc-content/rules_sahna_vip"
                }
            }
            else -> {
                when(MultiLanguage.language) {
                    Language.ZH -> "https://docs.example/doc-content/rules_live_vip_zh"
                    else -> "https://docs.example/doc-content/rules_live_vip"
                }
            }
        }
}
