package com.dorbetia.base.language

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.bean.Flavor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object MultiLanguage {
    /**
     * Default until setLanguage is called: RKZ for the QazLive flavor, otherwise ZH.
     */
    private val _languageFlow = MutableStateFlow(
        when (DevConstants.FLAVOR) {
            Flavor.QazLive -> Language.RKZ
            else -> Language.ZH
        }
    )

    /**
     * The current language; collectors get it at once and again on every change.
     */
    val languageFlow: StateFlow<Language>
        get() = _languageFlow

    @get:JvmName("languageValue")
    var language: Language
        get() = _languageFlow.value
        set(value) {
            _languageFlow.value = value
        }

    /**
     * Function form of [language], as most callers write it.
     */
    fun getLanguage(): Language = language

    fun setLanguage(language: String) {
        this.language = Language.of(language)
    }
}
