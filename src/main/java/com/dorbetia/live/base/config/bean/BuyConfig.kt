/*
 * Holds purchase settings read by Gson and picks the banner URL and the Alipay and WeChat texts
 * for the language MultiLanguage reports. Each getter reads the language on every call, so results
 * follow a language change without rebuilding the object. Banners fall back to bannerUy when the
 * chosen URL does not start with "http"; texts fall back to the wy field when the chosen one is
 * empty.
 */
package com.dorbetia.live.base.config.bean

import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.google.gson.annotations.SerializedName

data class BuyConfig(
    @SerializedName("open")
    var open: Boolean = true,
    @SerializedName("google")
    val google: Boolean = true,
    //礼物面板开关
    @SerializedName("gift_panel_open")
    var giftPanelOpen: Boolean = true,
    @SerializedName("alipay_wy")
    var aliPayWyText: String = "",
    @SerializedName("alipay_zh")
    var aliPayZhText: String = "",
    @SerializedName("alipay_lug")
    var alipayLugText: String = "",
    @SerializedName("alipay_kz")
    var alipayKzText: String = "",
    @SerializedName("wechat_wy")
    var wechatWyText: String = "",
    @SerializedName("wechat_zh")
    var wechatZhText: String = "",
    @SerializedName("wechat_lug")
    var wechatLugText: String = "",
    @SerializedName("wechat_kz")
    var wechatKzText: String = "",
    //标签背景色
    @SerializedName("tag_bg_color")
    var tagBgColor: String = "",
    //标签文字色
    @SerializedName("tag_color")
    var tagColor: String = "",
    //不同语言banner
    @SerializedName("banner_zh")
    private val bannerZh: String = "",
    @SerializedName("banner_wy")
    var bannerUy: String = "",
    @SerializedName("banner_kz")
    private val bannerKz: String = "",
) {
    /**
     * Example: under KZ_CN with bannerKz empty, fmtLang fails the "http" check and returns
     * bannerUy; bannerUy itself is never checked, so it is returned even if it is not a URL.
     */
    val bannerUrl: String get() {
        return when(MultiLanguage.getLanguage()){
            Language.KZ_CN -> fmtLang(bannerKz)
            Language.UG -> fmtLang(bannerUy)
            Language.ZH -> fmtLang(bannerZh)
            else -> fmtLang(bannerUy)
        }
    }

    // 非http地址时回退到维语banner
    private fun fmtLang(url: String): String {
        // A prefix match, so "https" URLs pass too.
        return if (url.startsWith("http")) {
            url
        } else {
            bannerUy
        }
    }

    //获取支付宝文本
    val alipayText: String get() {
        return when(MultiLanguage.getLanguage()){
            Language.ZH -> {
                findText(aliPayZhText, aliPayWyText)
            }
            Language.KZ_CN -> {
                findText(alipayKzText, aliPayWyText)
            }
            Language.UG -> {
                // Both arguments are the same field, so this yields aliPayWyText, as the else
                // branch does.
                findText(aliPayWyText, aliPayWyText)
            }
            else -> {
                aliPayWyText
            }
        }
    }
    //获取微信文本
    val wechatText: String get() {
        return when(MultiLanguage.getLanguage()){
            Language.ZH -> {
                findText(wechatZhText, wechatWyText)
            }
            Language.KZ_CN -> {
                findText(wechatKzText, wechatWyText)
            }
            Language.UG -> {
                findText(wechatWyText, wechatWyText)
            }
            else -> {
                wechatWyText
            }
        }
    }
    /**
     * Only an empty string counts as missing; whitespace is returned as is.
     */
    private fun findText(tmp: String, defText: String): String {
        return if(tmp.isNotEmpty()) tmp else defText
    }
}
