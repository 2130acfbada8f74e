package com.dorbetia.base.language

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.bean.Flavor

object MultiLanguage {
    /**
     * Default until setLanguage is called: RKZ for the QazLive flavor, otherwise ZH.
     */
    var language = when (DevConstants.FLAVOR) {
        Flavor.QazLive -> Language.RKZ
        else -> Language.ZH
    }
    fun setLanguage(language: String) {
        this.language = Language.of(language)
    }
}
