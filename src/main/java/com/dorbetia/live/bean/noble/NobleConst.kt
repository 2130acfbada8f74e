/*
 * Chooses the noble rules page URL once, when the object is first loaded.
 */
package com.dorbetia.live.bean.noble

import com.dorbetia.live.base.utils.isFlavorSahna
import com.dorbetia.live.base.utils.language.MultiLanguage

object NobleConst {
    /**
     * Branches are checked in order: Russian, then Rkz language, then the Sahna flavor, else the
     * default. A later language switch leaves this val unchanged.
     */
    val RULE_URL = when {
        MultiLanguage.isRu() -> {
            "https://docsvr-hk.docs-mirror.example/doc/rules_qazlive_vip_ru"
        }
        MultiLanguage.isRkz() -> {
            "https://docsvr-hk.docs-mirror.example/doc/rules_qazlive_vip_rkz"
        }
        isFlavorSahna() -> {
            "https://docsvr.docs-main.example/doc/rules_sahna_vip"
        }
        else -> {
            "https://docsvr.docs-main.example/doc/rules_live_vip"
        }
    }
}
