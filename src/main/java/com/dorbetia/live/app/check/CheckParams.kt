/*
 * Builds check settings from a JSON config string. It narrows to the entry keyed by version, then
 * to the one keyed by channel, where those exist, and reads the quick and check modes and two
 * province lists from that entry. Any "live_" prefix is removed from the channel before it is
 * stored. A parse failure leaves the remaining values null or empty instead of failing
 * construction.
 */
package com.dorbetia.live.app.check

import android.content.Context
import com.dorbetia.live.app.check.strategy.CheckStrategy
import com.dorbetia.live.app.check.strategy.QuickCheckStrategy
import org.json.JSONArray
import org.json.JSONObject

/**
 * Values are normally built through newCheckParams below, which derives the modes and province
 * lists from config.
 */
class CheckParams(
    val context: Context,
    val channel: String,
    val quickMode: QuickCheckStrategy.QuickMode?,
    val lastCheck: Boolean?, // 上次检查结果
    val checkMode: CheckStrategy.CheckMode?,
    val normalProvinces: List<String>, // ip 安全地区
    val checkProvinces: List<String>, // ip 需要审核地区
    val province: String
) {
    companion object {
        fun newCheckParams(context: Context, liveChannel: String, version: String, config: String, lastCheck: Boolean?, province: String): CheckParams {
            var quickMode: QuickCheckStrategy.QuickMode? = null
            var checkMode: CheckStrategy.CheckMode? = null
            val normalProvinces: MutableList<String> = ArrayList()
            val checkProvinces: MutableList<String> = ArrayList()
            // An empty config skips parsing, so both modes stay null and both lists stay empty.
            if (config.isNotEmpty()) {
                try {
                    var ifObject = JSONObject(config)
                    // Lookups nest: with version "2.0" and channel "live_x",
                    // {"2.0":{"live_x":{"checkMode":...}}} reaches the inner object. A missing key
                    // keeps the current level, and the channel key is matched before its prefix is
                    // stripped.
                    if (ifObject.has(version)) {
                        ifObject = ifObject.optJSONObject(version)
                    }
                    if (ifObject.has(liveChannel)) {
                        ifObject = ifObject.optJSONObject(liveChannel)
                    }
                    if (ifObject.has("quickMode")) {
                        quickMode = QuickCheckStrategy.getQuickMode(ifObject.getString("quickMode"))
                    }
                    if (ifObject.has("checkMode")) {
                        checkMode = CheckStrategy.getCheckMode(ifObject.getString("checkMode"))
                    }
                    if (ifObject.has("checkIf")) {
                        // ifObject now points at checkIf, so the province keys are read only from
                        // inside that object.
                        ifObject = ifObject.getJSONObject("checkIf")
                        if (ifObject.has("normalProvinces")) {
                            normalProvinces.addAll(getList(ifObject.getJSONArray("normalProvinces")))
                        }
                        if (ifObject.has("checkProvinces")) {
                            checkProvinces.addAll(getList(ifObject.getJSONArray("checkProvinces")))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            var wrapChannel = liveChannel
            // For example, "live_abc" becomes "abc"; other channels pass through unchanged.
            if (wrapChannel.startsWith("live_")) {
                wrapChannel = wrapChannel.removePrefix("live_")
            }
            return CheckParams(
                context = context,
                channel = wrapChannel,
                quickMode = quickMode,
                lastCheck = lastCheck,
                checkMode = checkMode,
                checkProvinces = checkProvinces,
                normalProvinces = normalProvinces,
                province = province
            )
        }

        private fun getList(jsonArray: JSONArray?): List<String> {
            val result: MutableList<String> = ArrayList()
            // A null or empty array yields an empty list.
            if (jsonArray == null || jsonArray.length() == 0) {
                return result
            }
            for (i in 0 until jsonArray.length()) {
                result.add(jsonArray.optString(i))
            }
            return result
        }
    }
}
