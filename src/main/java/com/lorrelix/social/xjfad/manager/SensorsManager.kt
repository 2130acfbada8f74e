/*
 * Sends analytics events through the SDK config's sensorsHandler. Each public method puts its
 * properties into a JSONObject and passes it to reportEvent. reportEvent adds
 * Constants.SENSORS_APPEND in front of the event name and every property key. It then appends the
 * fixed device, source, account and project fields. Errors from building or sending an event are
 * swallowed, so a tracking call never throws to its caller.
 */
package com.lorrelix.social.xjfad.manager

import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.library.log.L
import com.lorrelix.social.xjfad.Constants
import com.lorrelix.social.xjfad.SocialSDK
import org.json.JSONException
import org.json.JSONObject

object SensorsManager {
    private const val TAG = "SensorsManager"

    fun clickLogin(type: String?) {
        val jsonObject = JSONObject()
        try {
            // org.json's put with a null value removes the key, so a null type sends the event
            // without login_type.
            jsonObject.put("login_type", type)
        } catch (e: Exception) {
        }
        reportEvent("login_click", jsonObject)
    }

    fun loginSuccess(type: String?) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("login_type", type)
        } catch (e: Exception) {
        }
        reportEvent("login_success", jsonObject)
    }

    fun systemImMsgClick(msgId: String?) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("message_id", msgId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        reportEvent("click_sawa_message", jsonObject)
    }

    fun viewSawaLaw() {
        reportEvent("page_view_sawa_law", null)
    }

    fun reportPhoto(uid: Int) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("send_id", uid)
        } catch (e: Exception) {
        }
        reportEvent("photo_report", jsonObject)
    }

    fun privateModeReportPhoto(uid: Int) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("send_id", uid)
        } catch (e: Exception) {
        }
        reportEvent("private_mode_picture_report", jsonObject)
    }

    fun imageUploadFailed(from: String?, reason: String?, extra: String?) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("from", from)
            jsonObject.put("reason", reason)
            jsonObject.put("extra", extra)
        } catch (e: Exception) {
        }
        reportEvent("upload_photo_failed", jsonObject)
    }

    fun clickOperationMsg(msg: String?) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("which_massage", msg)
        } catch (e: Exception) {
        }
        reportEvent("click_official_message", jsonObject)
    }

    /**
     * Logs the unprefixed name and the caller's JSON rather than the transformed payload. Any
     * exception, including a missing config or handler, drops the event silently.
     */
    fun reportEvent(event: String, json: JSONObject?) {
        try {
            SocialSDK.getConfig().sensorsHandler.onEvent(addAppend(event), copyAndAddAppend(json))
            L.i(TAG) {
                "report event: $event, $json"
            }
        } catch (e: Exception) {
        }
    }

    private fun addAppend(value: String): String {
        return Constants.SENSORS_APPEND + value
    }

    /**
     * Builds a new object instead of changing the caller's. Example: with prefix P, {"send_id":5}
     * becomes {"Psend_id":5} plus the four fixed fields. The fixed fields get no prefix.
     */
    private fun copyAndAddAppend(obj: JSONObject?): JSONObject {
        val jsonObject = JSONObject()
        try {
            if (obj != null) {
                for (key in obj.keys()) {
                    jsonObject.put(addAppend(key), obj.get(key))
                }
            }
            // When no constants hook is set or it returns null, the id is an empty string.
            jsonObject.put("lorrelix_id", LiveBaseHook.constants?.getAndroidID("") ?: "")
            jsonObject.put("event_source", Constants.SENSORS_EVENT_SOURCE)
            // If nobody is logged in the uid is null, and put then leaves the account-id key out.
            jsonObject.put(Constants.SENSORS_ACCOUNT_ID, AccountManager.accountLiveData.value?.uid)
            // The escaped dollar sign makes the key the literal text $project.
            jsonObject.put("\$project", Constants.SENSORS_PROJECT)
        } catch (e: Exception) {
        }
        return jsonObject
    }

    /**
     * Lets Java callers write SensorsManager.get() to reach the singleton.
     */
    @JvmStatic
    fun get(): SensorsManager {
        return this
    }
}
