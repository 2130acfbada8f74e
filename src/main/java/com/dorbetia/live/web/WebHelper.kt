/*
 * Opens web pages either as a full-screen WebActivity or as a WebDialogFragment or WebDialog,
 * deciding between them from query parameters carried by the page URL. Entry points enrich the URL
 * through addUrlParam (entrance, room_id, is_anchor) and addWebUrlParam (the lan code), then read
 * layout hints such as theme, height, heightP and border_radius back out of it. The path-based
 * openWebActivity builds a WebConfig and delegates to the config-based one, which owns the routing
 * decision, while the dialog openers let URL values override their own arguments.
 */
package com.dorbetia.live.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.lantarex.sdk.R
import com.lantarex.sdk.bean.WebConfig
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.live.base.sa.SaLog
import com.dorbetia.live.base.utils.BaseUtils
import com.dorbetia.live.base.utils.getScreenWidth
import com.blankj.utilcode.util.ActivityUtils
import okhttp3.HttpUrl.Companion.toHttpUrl

object WebHelper {
    const val SA_SOURCE = "WebHelper"

    const val IS_DEBUG = "isDebug"
    const val PARAM_TITLE = "title"
    const val PARAM_HEIGHT = "height"
    const val PARAM_HEIGHT_P = "heightP"
    const val PARAM_BORDER_RADIUS = "borderRadius"

    const val PARAM_SHOW_BACK = "showBack"
    const val PARAM_SHOW_CLOSE = "showClose"
    const val PARAM_WEBCONFIG = "webconfig"

    /**
     * The WebConfig URL gets its lan parameter first, so the URL parsed for theme and height, and
     * later handed to the activity or dialog, already carries it.
     */
    fun openWebActivity(
        context: Context? = BaseUtils.getContext(),
        config: WebConfig,
        title: String? = null,
        isDebug: Boolean = false
    ) {
        val configX = handleWebConfig(context, config)
        val theme = Uri.parse(configX.url).getQueryParameter("theme")
        // theme is two digits, the first read as showBack and the second as showClose; with no
        // theme parameter, "02" gives showBack 0 and showClose 2.
        val themeConf = handleTheme(theme ?: "02")
        val args = WebHeightArgs()
        args.parse(configX.url)
        // Shared launcher for both dialog branches; without a context it falls back to the top
        // activity and does nothing if there is none.
        val bannerHeight = { height: Int ->
            if (context == null) {
                ActivityUtils.getTopActivity()?.let {
                    openWebDialogFragment(
                        context = it,
                        path = configX.url,
                        height = height,
                        heightP = args.heightP,
                        showBack = themeConf.first,
                        showClose = themeConf.second
                    )
                }
            } else {
                openWebDialogFragment(
                    context = context,
                    path = configX.url,
                    height = height,
                    heightP = args.heightP,
                    showBack = themeConf.first,
                    showClose = themeConf.second
                )
            }
            Unit
        }
        when {
            // An explicit height wins over heightP and is scaled from design units to the screen:
            // height=200 with heightBase=360 and a screen width of 1080 gives 1080*200/360 = 600,
            // with integer division truncating any remainder.
            args.hasHeight -> {
                val height = if (args.hasHeightBase) {
                    getScreenWidth() * args.height / args.heightBase
                } else {
                    getScreenWidth() * args.height / args.heightBase
                }
                bannerHeight.invoke(height)
            }
            // heightP of 100, the default when the URL has none, opens the full-screen WebActivity
            // with the rebuilt config, title, theme flags and debug flag as extras; any other
            // heightP opens a dialog with height 0, leaving heightP to size it.
            args.heightP == 100 -> {
                val intent = Intent(context ?: BaseUtils.getContext(), WebActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable(PARAM_WEBCONFIG, configX)
                bundle.putString(PARAM_TITLE, title)
                bundle.putInt(PARAM_SHOW_BACK, themeConf.first)
                bundle.putInt(PARAM_SHOW_CLOSE, themeConf.second)
                bundle.putBoolean(IS_DEBUG, isDebug)
                intent.putExtras(bundle)
                ActivityUtils.startActivity(intent)
            }
            else -> bannerHeight.invoke(0)
        }
    }

    /**
     * Wraps a bare path into a WebConfig with an empty loading title, JS close disabled,
     * pull-to-refresh enabled and the policy placeholder, then routes it through the config-based
     * overload.
     */
    fun openWebActivity(
        context: Context? = ActivityUtils.getTopActivity(),
        path: String, title: String? = null, isDebug: Boolean = false,
        entrance: String = "", roomId: Int = 0,
        isAnchor: Boolean = false
    ) {
        SaLog.d(
            "openWebActivity", "",
            "path=$path, title=$title, isDebug=$isDebug, entrance=$entrance, roomId=$roomId",
            SA_SOURCE
        )
        var newUri = path
        // entrance and room_id are appended together whenever either is set, without removing
        // existing values, so entrance "main_banner" with roomId 0 still adds room_id=0, and an
        // existing key can end up repeated.
        if (entrance.isNotEmpty() || roomId > 0) {
            newUri = addUrlParam(
                path,
                mapOf("entrance" to entrance, "room_id" to roomId),
                false
            )
        }

        // is_anchor is added only when true, as the string "true", and replaces any is_anchor
        // already in the URL.
        if (isAnchor) {
            newUri = addUrlParam(newUri, mapOf("is_anchor" to isAnchor))
        }

        val config = WebConfig.Builder(context ?: BaseUtils.getContext(), newUri)
            .setLoadingTitle("")
            .setHasJsClose(false)
            .setEnablePullRefresh(true)
            .setPlaceHolder(R.drawable.policy)
            .build()
        openWebActivity(context, config, title, isDebug)
    }

    fun openWebDialogFragment(
        manager: FragmentManager?,
        tag: String = "webDialogFragment",
        path: String, title: String? = null,
        height: Int = 0,
        heightP: Int = 60,
        showBack: Int = 0,
        showClose: Int = 2,
        borderRadius: Int = 0,
        entrance: String = "", roomId: Int = 0,
        isAnchor: Boolean = false
    ) {
        // A null FragmentManager makes the call a no-op, before anything is logged.
        if (manager == null) {
            return
        }
        SaLog.d(
            "openWebDialogFragment", "",
            "path=$path, title=$title, heightP=$heightP, showBack=$showBack, showClose=$showClose",
            SA_SOURCE
        )
        var newUri = path
        if (entrance.isNotEmpty() || roomId > 0) {
            newUri = addUrlParam(
                path,
                mapOf("entrance" to entrance, "room_id" to roomId),
                false
            )
        }
        if (isAnchor) {
            newUri = addUrlParam(newUri, mapOf("is_anchor" to isAnchor))
        }

        val uri = Uri.parse(newUri)
        // heightP and border_radius found in the URL override the arguments, and a non-numeric
        // value throws NumberFormatException to the caller; the lan parameter is appended only
        // after these are read.
        val customHeightP = uri.getQueryParameter(WebHelper.PARAM_HEIGHT_P)?.toInt() ?: heightP
        val customBorderRadius =
            uri.getQueryParameter("border_radius")?.toInt() ?: borderRadius
        // This overload shows through the FragmentManager allowing state loss, whereas the Context
        // overload below calls the fragment's show(context, tag).
        WebDialogFragment.create(
            addWebUrlParam(newUri), title,
            height,
            customHeightP,
            showBack,
            showClose,
            customBorderRadius
        ).showAllowingStateLoss(manager, tag)
    }

    fun openWebDialogFragment(
        context: Context?,
        tag: String = "webDialogFragment",
        path: String, title: String? = null,
        height: Int = 0,
        heightP: Int = 60,
        showBack: Int = 0,
        showClose: Int = 2,
        borderRadius: Int = 0,
        entrance: String = "", roomId: Int = 0,
        isAnchor: Boolean = false
    ) {
        // A null context makes the call a no-op, before anything is logged.
        if (context == null) {
            return
        }
        SaLog.d(
            "openWebDialogFragment", "",
            "tag=$tag, path=$path, title=$title, heightP=$heightP, showBack=$showBack, showClose=$showClose",
            SA_SOURCE
        )
        var newUri = path
        if (entrance.isNotEmpty() || roomId > 0) {
            newUri = addUrlParam(
                path,
                mapOf("entrance" to entrance, "room_id" to roomId),
                false
            )
        }
        if (isAnchor) {
            newUri = addUrlParam(newUri, mapOf("is_anchor" to isAnchor))
        }

        val uri = Uri.parse(newUri)
        val customHeightP = uri.getQueryParameter(WebHelper.PARAM_HEIGHT_P)?.toInt() ?: heightP
        val customBorderRadius =
            uri.getQueryParameter("border_radius")?.toInt() ?: borderRadius
        WebDialogFragment.create(
            addWebUrlParam(newUri), title,
            height,
            customHeightP,
            showBack,
            showClose,
            customBorderRadius
        ).show(context, tag)
    }

    /**
     * Unlike the other openers it always appends entrance and room_id, even when empty or 0, and
     * defaults heightP to 60 when the URL has none; a null context only skips showing the dialog.
     */
    @Deprecated(message = "准备废弃")
    fun openWebDialog(
        context: Context?,
        path: String,
        entrance: String = "", roomId: Int = 0
    ) {
        SaLog.d(
            "openWebDialog", "",
            "path=$path, entrance=$entrance",
            SA_SOURCE
        )

        val newUri = addUrlParam(
            path,
            mapOf("entrance" to entrance, "room_id" to roomId),
            false
        )
        val uri: Uri = Uri.parse(newUri)
        val heightP: Int = uri.getQueryParameter(PARAM_HEIGHT_P)?.toInt() ?: 60

        context?.let {
            WebDialog.newInstance(
                context,
                addWebUrlParam(newUri),
                heightP
            ).show()
        }
    }

    /**
     * Maps the current MultiLanguage setting to a lan code, falling back to "zh" for languages not
     * listed, and replaces any lan already in the URL.
     */
    fun addWebUrlParam(url: String): String {
        val lanParam = when (MultiLanguage.language) {
            Language.UG -> "ug"
            Language.ZH -> "zh"
            Language.KZ_CN -> "kz"
            Language.RU -> "ru"
            Language.RKZ -> "rkz"
            else -> "zh"
        }
        return addUrlParam(url, mapOf("lan" to lanParam))
    }

    /**
     * Parses with OkHttp's toHttpUrl, which accepts only http and https URLs; any failure returns
     * the input unchanged. Each value is written with toString(), so room_id 12 becomes "12". With
     * replaceParam true every existing value for a key is removed first; with false the new pair
     * is appended after existing ones.
     */
    fun addUrlParam(
        url: String,
        params: Map<String, Any>,
        replaceParam: Boolean = true
    ): String {
        var newUrl: String
        try {
            val urlBuilder = url.toHttpUrl().newBuilder()
            params.forEach {
                if (replaceParam) {
                    urlBuilder.removeAllQueryParameters(it.key)
                }
                urlBuilder.addQueryParameter(it.key, it.value.toString())
            }
            newUrl = urlBuilder.build().toString()
        } catch (e: Exception) {
            newUrl = url
        }
        return newUrl
    }


    /**
     * Rebuilds the config with the same loading title, icon, JS close flag, max age, placeholder
     * and pull-refresh settings, but with a URL carrying the lan parameter.
     */
    private fun handleWebConfig(context: Context?, config: WebConfig): WebConfig {
        var url = config.url
        url = addWebUrlParam(url)
        return WebConfig.Builder(context, url)
            .setLoadingTitle(config.loadingTitle)
            .setLoadingIcon(config.loadingIcon)
            .setHasJsClose(config.isHasJsClose)
            .setMaxAge(config.maxAge)
            .setPlaceHolder(config.placeHolder)
            .setEnablePullRefresh(config.isEnablePullRefresh)
            .build()
    }

    /**
     * Reads the first two characters as single digits; a non-digit, an empty theme or a
     * one-character theme such as "2" throws, which shows a toast and falls back to (2, 2).
     */
    private fun handleTheme(theme: String): Pair<Int, Int> {
        return try {
            val first = theme[0].toString().toInt() //第一位：showBack
            val second = theme[1].toString().toInt()//第二位：showClose
            Pair(first, second)
        } catch (e: Exception) {
            Toasty.showShort("theme 参数值填写错误")
            Pair(2, 2)
        }
    }

    /**
     * Values for the entrance argument, sent to the page as the entrance query parameter.
     */
    object Entrance {
        const val MAIN_BANNER = "main_banner"
        const val ROOM_WIDGET = "room_widget"
        const val ROOM_PRODUCT = "room_product"
        const val ROOM_ADVERT = "room_advert"
        const val ROOM_OPERATION = "operation"
        const val MAIN_PRODUCT = "main_product"
        const val PROGRAM_DETAIL_BANNER = "program_detail_banner"
        const val PROGRAMMES_BANNER = "programmes_banner"
        const val SOCKET_CUSTOM_SCHEMA = "socket_custom_schema"
    }

}
