/*
 * Builds a debug list dialog with four entries. Picking the RTL entry logs the layout direction
 * and the current language. Each other entry fills a fresh JSONObject with build, bridge or
 * dev-flag state and opens a second dialog with it pretty-printed. The dev-flag entry also changes
 * the stored flags before it reads them.
 */
package com.dorbetia.live.home.live

import android.content.Context

import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.library.log.L
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.utils.BuildConfigUtils
import com.dorbetia.live.base.utils.prettyJson
import com.dorbetia.live.base.utils.language.KeyboardLanguageUtil

import java.text.SimpleDateFormat

import org.json.JSONObject

object DebugDataDialog {
    /**
     * Log tag used only by the isRTL entry.
     */
    private const val TAG = "Builder"

    class Builder(val context: Context) {
        val builder = MaterialDialog.Builder(context)

        init {
            // The callback matches on the clicked item's text, so each branch label must equal its
            // string in the items list exactly; text that matches no branch does nothing.
            builder.items(
                "BuildConfigUtils",
                "LiveBridge",
                "DevConstants",
                "isRTL"
            ).itemsCallback { _, _, _, sequence ->
                when (sequence) {
                    "BuildConfigUtils" -> {
                        onBuildConfigUtils()
                    }
                    "LiveBridge" -> {
                        onLiveBridge()
                    }
                    "DevConstants" -> {
                        onDevConstants()
                    }
                    "isRTL" -> {
                        L.d(TAG) {
                            "home: isRTL=${GlobalDirectionUtil.isRtl()}, language=${MultiLanguage.language}"
                        }
                    }
                }
            }
        }

        /**
         * Shows the list built in init; returns the dialog so the caller can dismiss it.
         */
        fun show(): MaterialDialog {
            return builder.show()
        }

        private fun onBuildConfigUtils() {
            // prettyJson is called inside apply, after every put, so the dialog shows the complete
            // object.
            JSONObject().apply {
                put("Flavor", DevConstants.FLAVOR.toString())
                // Stored as a boolean next to the flavor's string form, so the exact comparison is
                // visible without reading the name.
                put("isFlavorSahna", DevConstants.FLAVOR == Flavor.Sahna)
                put("isApp", BuildConfigUtils.isApp())
                MaterialDialog.Builder(context).title("BuildConfigUtils").content(prettyJson())
                    .show()
            }
        }

        private fun onLiveBridge() {
            JSONObject().apply {
                put("isSoftKeyboard", LiveBridge.isSoftKeyboard())
                put("isLive", LiveBridge.isLive())
                put("isFlavorSahna", DevConstants.FLAVOR == Flavor.Sahna)
                put("constants.getPackageName", LiveBridge.constants.getPackageName())
                MaterialDialog.Builder(context).title("LiveBridge").content(prettyJson()).show()
            }
        }

        /**
         * Exercises the flag store before reading it: a is added, b is added then removed, key1 is
         * removed by key, so the snapshot shows whether each add and remove took effect.
         */
        private fun onDevConstants() {
            DevConstants.addDevFlag("a")
            DevConstants.addDevFlag("b")
            DevConstants.removeDevFlag("b")
            // Flags use key=value form with a timestamp suffix, e.g. key0=value_ followed by the
            // date and time, so repeated clicks can be told apart by value.
            DevConstants.addDevFlag("key0=value_"+SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis()))
            DevConstants.addDevFlag("key1=value1_"+SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis()))
            DevConstants.removeDevFlagByKey("key1")
            // FLAVOR is put as the object here, unlike the string form used in onBuildConfigUtils.
            JSONObject().apply {
                put("FLAVOR", DevConstants.FLAVOR)
                put("DEBUG", DevConstants.DEBUG)
                put("isSoftkeyboard", KeyboardLanguageUtil.isSoftkeyboard())
                put("containsDevFlag(\"a\")", DevConstants.containsDevFlag("a"))
                put("containsDevFlag(\"b\")", DevConstants.containsDevFlag("b"))
                put("key0", DevConstants.getDevFlagValue("key0"))
                put("key1", DevConstants.getDevFlagValue("key1"))
                MaterialDialog.Builder(context).title("DevConstants").content(prettyJson()).show()
            }
        }
    }
}
