/*
 * Builds analytics payloads for chat events (greetings, voice and photo messages, private mode,
 * profile taps and question cards) and passes them to reportEvent. Each public method creates a
 * fresh JSONObject, puts the event's fields under fixed keys and reports it under a fixed event
 * name; viewPhoto alone hands its payload to SensorsManager instead. The reportEvent shown here
 * writes the name and payload to AppLog. copyAndAddAppend builds a copy with prefixed keys plus
 * common account and project fields. The object keeps no mutable state, so the methods can be
 * called in any order.
 */
package com.lorrelix.social.weibo

import com.lorrelix.social.xjfad.Constants
import com.lorrelix.social.xjfad.base.GlobalApp
import com.lorrelix.social.xjfad.log.AppLog
import com.lorrelix.social.xjfad.manager.AccountManager
import com.lorrelix.social.xjfad.manager.SensorsManager
import com.lorrelix.social.xjfad.utils.Utils
import com.lorrelix.zpId.ZpIdUtil
import org.json.JSONException
import org.json.JSONObject

object WeiboSensorsManager {

    private const val TAG = "SensorsManager"

    // say hello
    fun chatGreet(uid: String, message: Int, ret: Boolean) {
        // The greeting content is the Int message. favorite_type is read from local storage under
        // a key built from the current account uid and the target uid, e.g. account "a1" and
        // target "b2" give "a1_save_favorite_type_b2".
        val json = JSONObject()
        try {
            json.put("say_hello_target", uid)
            json.put("content", message)
            json.put("say_hello_result", ret)
            json.put("favorite_type",
                    Utils.getValueFromLocal("${AccountManager.get().uid}_save_favorite_type_$uid"))
        } catch (e: JSONException) {
            // On a JSONException the stack trace is printed and the event is still reported with
            // whatever fields were put before the failure.
            e.printStackTrace()
        }
        reportEvent("say_hello", json)
    }

    // 取消发送语音消息
    fun cancelSendVoiceMessage(uid: String, duration: Int) {
        val json = JSONObject()
        // As in most methods below, a failing put is swallowed silently and the event is still
        // reported, possibly with fewer fields.
        try {
            json.put("receive_id", uid)
            json.put("time_peroid", duration)
        } catch (e: Exception) {
        }

        reportEvent("voice_message_cancel", json)
    }

    // 语音读完
    fun readVoiceMessage(uid: String, dur: Int) {
        val json = JSONObject()
        try {
            json.put("send_uid", uid)
            json.put("time_peroid", dur)
        } catch (e: Exception) {
        }

        reportEvent("read_voice_message", json)
    }

    fun viewPhoto(uid: String, times: Int) {
        val json = JSONObject()
        try {
            json.put("send_id", uid)
            json.put("times", times)
        } catch (e: Exception) {
        }

        // Unlike the other methods, this one calls SensorsManager.reportEvent, so the payload does
        // not pass through the local reportEvent and its logging.
        SensorsManager.reportEvent("photo_click", json)
    }

    fun reportPhoto(uid: String) {
        val json = JSONObject()
        try {
            json.put("send_id", uid)
        } catch (e: Exception) {

        }

        reportEvent("photo_report", json)
    }


    // 点击备注名
    fun clickNoteName(uid: String) {
        val json = JSONObject()
        try {
            json.put("note_id", uid)
        } catch (e: Exception) {
        }

        reportEvent("click_note_name", json)
    }


    // 进入聊天界面
    fun enterChat(userUid: String, safeMode: Boolean) {
        val json = JSONObject()
        try {
            json.put("chat_id", userUid)
            json.put("is_private_mode", safeMode)
        } catch (e: Exception) {
        }

        reportEvent("enter_dialog", json)
    }

    // 退出聊天界面
    fun exitChat(userUid: String, safeMode: Boolean) {
        val json = JSONObject()
        try {
            json.put("chat_id", userUid)
            json.put("is_private_mode", safeMode)
        } catch (e: Exception) {
        }

        reportEvent("exit_dialog", json)
    }

    fun privateModeSendPhoto(uid: String) {
        val json = JSONObject()
        try {
            json.put("accept_id", uid)
        } catch (e: Exception) {
        }

        reportEvent("private_mode_photo_send", json)
    }

    fun privateModePhotoClick(uid: String) {
        val json = JSONObject()
        try {
            json.put("send_id", uid)
        } catch (e: Exception) {
        }

        reportEvent("private_mode_photo_click", json)
    }

    fun privateModeReportPhoto(uid: String) {
        val json = JSONObject()
        try {
            json.put("send_id", uid)
        } catch (e: Exception) {
        }

        reportEvent("private_mode_picture_report", json)
    }

    fun normalModeReceivePrivateMessage(uid: String) {
        val json = JSONObject()
        try {
            json.put("accept_id", uid)
        } catch (e: Exception) {
        }

        reportEvent("normal_mode_receive_private_message", json)
    }

    fun privateModeVoiceSend(uid: String) {
        val json = JSONObject()
        try {
            json.put("accept_id", uid)
        } catch (e: Exception) {
        }

        reportEvent("private_mode_voice_send", json)
    }

    fun privateModeVoiceClick(uid: String) {
        val json = JSONObject()
        try {
            json.put("send_id", uid)
        } catch (e: Exception) {
        }

        reportEvent("private_mode_voice_click", json)
    }

    fun normalModePhotoSend(uid: String) {
        val json = JSONObject()
        try {
            json.put("accept_id", uid)
        } catch (e: Exception) {
        }

        reportEvent("normal_mode_photo_send", json)
    }

    fun normalModeVoiceSend(acceptId: String) {
        val json = JSONObject()
        try {
            json.put("accept_id", acceptId)
        } catch (e: Exception) {
        }

        reportEvent("normal_mode_voice_send", json)
    }

    fun normalModeVoiceClick(uid: String) {
        val json = JSONObject()
        try {
            json.put("send_id", uid)
        } catch (e: Exception) {
        }

        reportEvent("normal_mode_voice_click", json)
    }

    // 查看对方资料
    fun enterProfile(uid: String, pos: String?) {
        // Here reportEvent sits inside the try, so a failing put skips the report entirely. A null
        // pos removes the position key, because org.json's put drops the mapping for a null value.
        try {
            val json = JSONObject()
            json.put("another_id", uid)
            json.put("position", pos)
            reportEvent("dialog_click_profile", json)
        } catch (e: Exception) {
        }
    }

    fun clickRandomQuestion(uid: String) {
        // The question-card methods have no try block, so any exception from put reaches the
        // caller and no event is reported.
        JSONObject().let {
            it.put("another_id", uid)
            reportEvent("click_random_question", it)
        }
    }

    fun clickChangeQuestion(uid: String, qid: Int) {
        JSONObject().let {
            it.put("another_id", uid)
            it.put("question_id", qid)
            reportEvent("click_change_question", it)
        }
    }

    fun sendQuestion(uid: String, qid: Int, result: Int) {
        JSONObject().let {
            it.put("another_id", uid)
            it.put("question_id", qid)
            // send_result is the raw Int the caller supplies.
            it.put("send_result", result)
            reportEvent("send_question", it)
        }
    }

    fun closeQuestionWindow(uid: String, qid: Int) {
        JSONObject().let {
            it.put("another_id", uid)
            it.put("question_id", qid)
            reportEvent("close_random_question", it)
        }
    }

    /**
     * Returns the singleton itself, so Java callers can write
     * WeiboSensorsManager.get().enterChat(...) as if on an instance.
     */
    @JvmStatic
    fun get() = this

    private fun addAppend(value: String): String {
        // Prefixes a key with SENSORS_APPEND, e.g. "chat_id" becomes SENSORS_APPEND followed by
        // "chat_id".
        return Constants.SENSORS_APPEND + value
    }

    /**
     * Returns a new object in which every key of obj gets the SENSORS_APPEND prefix, plus the
     * fixed lorrelix_id, event_source, account and "$project" fields. A null obj yields only the
     * fixed fields.
     */
    private fun copyAndAddAppend(obj: JSONObject?): JSONObject {
        var parJsonObj = JSONObject()
        // Any exception stops the copy midway, and the partly filled object is returned rather
        // than thrown.
        try {
            // Each key of obj is copied under its prefixed name, and its value is taken unchanged
            // with get.
            obj?.let { it ->
                val keys = it.keys()
                while (keys.hasNext()) {
                    val key = keys.next() as String
                    parJsonObj.put(addAppend(key), it.get(key))
                }
            }
            // The fixed fields are put after the copy. If the account LiveData holds no value, the
            // uid is null and put leaves the account key out.
            parJsonObj.put("lorrelix_id", ZpIdUtil.getZpId(GlobalApp.sApp))
            parJsonObj.put("event_source", Constants.SENSORS_EVENT_SOURCE)
            parJsonObj.put(Constants.SENSORS_ACCOUNT_ID, AccountManager.accountLiveData.value?.uid)
            // The backslash keeps Kotlin from treating $project as a string template, so the key
            // is the literal "$project".
            parJsonObj.put("\$project", Constants.SENSORS_PROJECT)
        } catch (e: Exception) {
        }


        return parJsonObj
    }

    fun reportEvent(event: String, json: JSONObject?) {
        try {
            // Only logging happens here. A null json prints as "null", and any exception from
            // logging is swallowed, so reporting never throws to the caller.
            AppLog.i(TAG, "report event: $event, $json")
        } catch (e: Exception) {
        }
    }
}
