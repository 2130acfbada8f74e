/*
 * Supplies the title and description texts shown when asking for a permission, preferring
 * server-style JSON config over bundled string resources. initConfig parses two PermissionConfig
 * objects, one used when the app language is Chinese and one for every other language, and clear
 * drops them. Each getter calls getConfigByLang on every call, maps the permission string to a
 * config section, and falls back to a string resource when the config, the section or the field is
 * null. If initConfig was never called or failed, the getters still work, returning resource texts
 * only.
 */
package com.dorbetia.live.base.config.utils

import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.live.base.config.bean.PermissionConfig
import com.dorbetia.live.base.utils.gson.GsonHelper
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal

object PermissionConfigUtil {
    private const val TAG = "PermissionConfigUtil"
    /**
     * Null until initConfig parses successfully, and again after clear; each getter turns a null
     * here into a resource fallback.
     */
    private var chineseLanguageCfg: PermissionConfig? = null
    private var packageLanguageCfg: PermissionConfig? = null

    /**
     * Both parses share one Gson instance; the Chinese JSON is parsed first, so if it throws, the
     * package-language assignment is skipped and that field keeps its previous value.
     */
    fun initConfig(chineseLang: String?, packageLang: String?) {
        try {
            val gson = GsonHelper.getGson()
            chineseLanguageCfg = gson.fromJson(chineseLang, PermissionConfig::class.java)
            packageLanguageCfg = gson.fromJson(packageLang, PermissionConfig::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * After this, every getter returns resource texts until initConfig runs again.
     */
    fun clear() {
        chineseLanguageCfg = null
        packageLanguageCfg = null
    }

    /**
     * Only Language.ZH selects the Chinese config; every other language reads the package config.
     * Because this is checked on each call, a language switch takes effect without parsing again.
     */
    private fun getConfigByLang(): PermissionConfig? {
        return if (MultiLanguage.getLanguage() == Language.ZH) {
            chineseLanguageCfg
        } else {
            packageLanguageCfg
        }
    }

    /**
     * Several aliases share one section: "camera" and "android.permission.CAMERA" both read
     * config.camera.title1. If that is null, the camera_permission_title1 resource is formatted
     * with the badamlive_bl string. Unlisted constants, "notification" among them, give "".
     */
    fun getTitle1(permissionConstant: String, from: String): String {
        val config = getConfigByLang()
        return when (permissionConstant) {
            "camera",
            "android.permission.CAMERA" -> config?.camera?.title1
                ?: getStringGlobal(R.string.camera_permission_title1, getStringGlobal(R.string.badamlive_bl))
            "microphone",
            "android.permission.RECORD_AUDIO" -> config?.microphone?.title1
                ?: getStringGlobal(R.string.microphone_permission_title1, getStringGlobal(R.string.badamlive_bl))
            "android.permission.ACCESS_FINE_LOCATION",
            "PERMISSION_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION",
            "location" -> config?.location?.title1
                ?: getStringGlobal(R.string.location_permission_title1, getStringGlobal(R.string.badamlive_bl))
            "file",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.READ_MEDIA_IMAGES",
            "PERMISSION_WRITE_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE" -> config?.file?.title1
                ?: getStringGlobal(R.string.file_permission_title1, getStringGlobal(R.string.badamlive_bl))
            "phone",
            "android.permission.READ_PHONE_STATE" -> config?.phone?.title1
                ?: getStringGlobal(R.string.phone_permission_title1, getStringGlobal(R.string.badamlive_bl))
            else -> ""
        }
    }

    /**
     * Works like getTitle1 except that the camera fallback passes the badamlive_bl string as three
     * format arguments, and location can bypass the config depending on from.
     */
    fun getDesc1(permissionConstant: String, from: String): String {
        val config = getConfigByLang()
        return when (permissionConstant) {
            "camera",
            "android.permission.CAMERA" -> config?.camera?.desc1
                ?: getStringGlobal(R.string.camera_permission_desc1, getStringGlobal(R.string.badamlive_bl), getStringGlobal(R.string.badamlive_bl), getStringGlobal(R.string.badamlive_bl))
            "android.permission.ACCESS_FINE_LOCATION",
            "PERMISSION_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION",
            "location" -> {
                // from is checked before the config, so "FROM_SIRDEX" always gets the sirdex
                // resource even when config.location.desc1 is set.
                when (from) {
                    "FROM_SIRDEX" -> getStringGlobal(R.string.location_permission_desc1_sirdex)
                    else -> config?.location?.desc1
                        ?: getStringGlobal(R.string.location_permission_desc1, getStringGlobal(R.string.badamlive_bl))
                }
            }
            "microphone",
            "android.permission.RECORD_AUDIO" -> config?.microphone?.desc1
                ?: getStringGlobal(R.string.microphone_permission_desc1, getStringGlobal(R.string.badamlive_bl))
            "file",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.READ_MEDIA_IMAGES",
            "PERMISSION_WRITE_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE" -> config?.file?.desc1
                ?: getStringGlobal(R.string.file_permission_desc1, getStringGlobal(R.string.badamlive_bl))
            "phone",
            "android.permission.READ_PHONE_STATE" -> config?.phone?.desc1
                ?: getStringGlobal(R.string.phone_permission_desc1, getStringGlobal(R.string.badamlive_bl))
            else -> ""
        }
    }

    /**
     * Unlike getTitle1 and getDesc1, the fallbacks here take no format arguments, and
     * "notification" has its own section.
     */
    fun getTitle2(permissionConstant: String, from: String): String {
        val config = getConfigByLang()
        return when (permissionConstant) {
            "camera",
            "android.permission.CAMERA" -> config?.camera?.title2
                ?: getStringGlobal(R.string.camera_permission_title2)
            "microphone",
            "android.permission.RECORD_AUDIO" -> config?.microphone?.title2
                ?: getStringGlobal(R.string.microphone_permission_title2)
            "android.permission.ACCESS_FINE_LOCATION",
            "PERMISSION_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION",
            "location" -> config?.location?.title2
                ?: getStringGlobal(R.string.location_permission_title2)
            "file",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.READ_MEDIA_IMAGES",
            "PERMISSION_WRITE_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE" -> config?.file?.title2
                ?: getStringGlobal(R.string.file_permission_title2)
            "phone",
            "android.permission.READ_PHONE_STATE" -> config?.phone?.title2
                ?: getStringGlobal(R.string.phone_permission_title2)
            "notification" -> config?.notification?.title2
                ?: getStringGlobal(R.string.notification_permission_title2)
            else -> ""
        }
    }

    /**
     * Returns the longer description. Camera text is built from two parts, and for location, from
     * and sceneConstant can override the config.
     */
    fun getDesc2(permissionConstant: String, sceneConstant: String, from: String): String {
        val config = getConfigByLang()
        return when (permissionConstant) {
            "camera",
            "android.permission.CAMERA" ->{
                // Camera joins desc2 and extra with a newline. For example, desc2 "Need camera"
                // with extra "For live" gives "Need camera\nFor live", and with extra empty it
                // gives just "Need camera".
                val perm = config?.camera?.desc2
                // An empty desc2 counts as missing here, unlike the ?: branches, which return an
                // empty config string unchanged. In that case the resource default and the live2
                // extra are always joined, ignoring any config extra.
                if (!perm.isNullOrEmpty()) {
                    val extra = config?.camera?.extra
                    if (!extra.isNullOrEmpty()) {
                        "$perm\n$extra"
                    } else {
                        perm
                    }
                } else {
                    val default = getStringGlobal(R.string.camera_permission_desc2)
                    val extra = getStringGlobal(R.string.live2_camera_permission_extra)
                    "$default\n$extra"
                }
            }
            "android.permission.ACCESS_FINE_LOCATION",
            "PERMISSION_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION",
            "location" -> {
                // The branches are tried in order, so from wins over the scene. A "FROM_SIRDEX"
                // call with the WEIBO_SEND_GET_LOCATION scene still gets the sirdex text, and the
                // config is read only when neither override matches.
                when {
                    from == "FROM_SIRDEX" -> {
                        getStringGlobal(R.string.location_permission_desc1_sirdex)
                    }
                    // Compared against the enum's value string, so callers must pass
                    // PermSceneEnum.WEIBO_SEND_GET_LOCATION.value and not the enum name.
                    sceneConstant == PermSceneEnum.WEIBO_SEND_GET_LOCATION.value -> {
                        getStringGlobal(R.string.live2_location_permission_send_weibo_desc)
                    }
                    else -> {
                        config?.location?.desc2
                            ?: getStringGlobal(R.string.location_permission_desc2)
                    }
                }
            }
            "microphone",
            "android.permission.RECORD_AUDIO" -> config?.microphone?.desc2
                ?: getStringGlobal(R.string.microphone_permission_desc2)
            "file",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.READ_MEDIA_IMAGES",
            "PERMISSION_WRITE_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE" -> config?.file?.desc2
                ?: getStringGlobal(R.string.file_permission_desc2)
            "phone",
            "android.permission.READ_PHONE_STATE" -> config?.phone?.desc2
                ?: getStringGlobal(R.string.phone_permission_desc2)
            "notification" -> config?.notification?.desc2
                ?: getStringGlobal(R.string.notification_permission_desc2)
            else -> ""
        }
    }

}
