/*
 * Resolves an OfficialTheme either by name or from a JSON style config. findTheme maps "purple" to
 * a built-in purple preset and every other name to defaultTheme. parse reads the block2 section of
 * an OfficialChannelStyle through Gson and converts its color strings with safeParseColor. Input
 * that is not a JSON object, a missing block2, or any thrown exception yields defaultTheme instead
 * of an error.
 */
package com.dorbetia.live.official.adapter

import android.graphics.Color
import com.dorbetia.live.base.utils.gson.GsonHelper
import com.dorbetia.live.official.bean.OfficialChannelStyle
import com.google.gson.reflect.TypeToken
import com.lorrelix.pay.sdk.library.utils.Logger

object OfficialThemeUtil {
    /**
     * Built-in preset reachable only through findTheme("purple"); all its image and icon fields
     * are empty strings.
     */
    private val purpleTheme = OfficialTheme(
            bgImage = "",
            foldIcon = "",
            primaryColor = Color.parseColor("#564ca1"),
            primaryColor1 = Color.parseColor("#564ca1"),
            headIconBorderColor = Color.parseColor("#564CA1"),
            secondaryColor = Color.parseColor("#362f6c"),
            startColor = Color.parseColor("#bbb8fb"),
            endColor = Color.parseColor("#cfcaef"),
            listColor = Color.parseColor("#FF1A0F31"),
            bannerShareImg = "",
            headerTextColor = Color.parseColor("#FFFFFF"),
            cardBgImg = "",
            nameTextColor1 = Color.parseColor("#FFFFFF"),
            nameTextColor2 = Color.parseColor("#FFFFFF"),
            deseTextColor1 = Color.parseColor("#444444"),
            deseTextColor2 = Color.parseColor("#99FFFFFF"),
            followIcon = "",
            cardShareIcon = ""
    )

    /**
     * Exact, case-sensitive match: "purple" gives purpleTheme, while any other name, including
     * "Purple", gives defaultTheme.
     */
    fun findTheme(themeName: String): OfficialTheme {
        return when (themeName) {
            "purple" -> purpleTheme
            else -> defaultTheme
        }
    }

    /**
     * Public green preset that findTheme and every fallback path in parse return; like the purple
     * preset, its image and icon fields are empty.
     */
    val defaultTheme = OfficialTheme(
            bgImage = "",
            foldIcon = "",
            primaryColor = Color.parseColor("#3CB78B"),
            primaryColor1 = Color.parseColor("#3CB78B"),
            headIconBorderColor =  Color.parseColor("#3CB78B"),
            secondaryColor = Color.parseColor("#376151"),
            startColor = Color.parseColor("#bffdf6"),
            endColor = Color.parseColor("#f8fbbc"),
            listColor = Color.parseColor("#FF143529"),
            bannerShareImg = "",
            headerTextColor =  Color.parseColor("#FFFFFF"),
            cardBgImg = "",
            nameTextColor1 = Color.parseColor("#444444"),
            nameTextColor2 =  Color.parseColor("#FFFFFF"),
            deseTextColor1 = Color.parseColor("#444444"),
            deseTextColor2 =  Color.parseColor("#99444444"),
            followIcon = "",
            cardShareIcon = ""
    )

    fun parse(config: String): OfficialTheme {
        // Cheap pre-check before Gson: plain text such as "purple" returns the default without
        // parsing. Leading whitespace before the brace also fails this check.
        if (!config.startsWith("{")) {
            return defaultTheme
        }
        try {
            // The anonymous TypeToken gives Gson the full target type; malformed JSON throws here
            // and is handled by the catch below.
            val style = GsonHelper.getGson().fromJson<OfficialChannelStyle>(config, object : TypeToken<OfficialChannelStyle>() {}.type)
            // Only block2 is read, and a null block2 falls through the elvis to defaultTheme.
            // Inside run, this is the block2 bean; missing image strings become empty strings and
            // missing colors become transparent.
            return style.block2?.run {
                // fall back to the primary color when primaryColor1 is missing
                if (this.primaryColor1 == null) {
                    // This writes into the parsed bean itself, so an absent primaryColor1 resolves
                    // to the same int as primary; if primary is also null, both end up
                    // transparent.
                    this.primaryColor1 = this.primary
                }
                OfficialTheme(
                        bgImage = this.bgImage ?: "",
                        foldIcon = this.foldUrl ?: "",
                        primaryColor = safeParseColor(this.primary),
                        primaryColor1 = safeParseColor(this.primaryColor1),
                        headIconBorderColor = safeParseColor(this.headIconBorderColor),
                        secondaryColor = safeParseColor(this.secondary),
                        startColor = safeParseColor(this.start),
                        endColor = safeParseColor(this.end),
                        listColor = safeParseColor(this.list),
                        bannerShareImg = this.bannerShareImg ?: "",
                        headerTextColor = safeParseColor(this.headerTextColor),
                        cardBgImg = this.cardBgImg ?: "",
                        nameTextColor1 = safeParseColor(this.nameTextColor1),
                        nameTextColor2 = safeParseColor(this.nameTextColor2),
                        deseTextColor1 = safeParseColor(this.deseTextColor1),
                        deseTextColor2 = safeParseColor(this.deseTextColor2),
                        followIcon = this.followIcon ?: "",
                        cardShareIcon = this.cardShareIcon ?: ""
                )
            } ?: defaultTheme
        } catch (e: Exception) {
            // Logs the exception and returns the default so callers never see a parse failure.
            Logger.error(e)
            return defaultTheme
        }
    }

    /**
     * Converts a color string to an ARGB int, returning Color.TRANSPARENT (0) for null, the
     * literal text "null", strings without a leading '#', and anything Color.parseColor rejects.
     * For example, "#3CB78B" parses, while "3CB78B" gives transparent.
     */
    private fun safeParseColor(color: String?): Int {
        if (color == null || color == "null") return Color.TRANSPARENT
        // Color.parseColor also accepts some color names such as "red"; this check rejects them,
        // so only hex forms reach the parser.
        if (!color.startsWith("#")) return Color.TRANSPARENT
        // Malformed hex such as "#12345", with the wrong digit count, makes parseColor throw
        // IllegalArgumentException, which maps to transparent here.
        return try {
            Color.parseColor(color)
        } catch (e: Exception) {
            Color.TRANSPARENT
        }
    }
}
