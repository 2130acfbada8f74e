/*
 * Builds one JSONObject per chat, voice, photo, profile or question action and hands it, with an
 * event name, to a reporting call. Most methods use this object's reportEvent, which only logs the
 * event, while viewPhoto goes to SensorsManager.reportEvent. The object keeps no state beyond its
 * log tag, so calls may come in any order.
 */
package com.lorrelix.social.live

import com.dorbetia.live.base.utils.LiveBaseHook
import com.lorrelix.social.xjfad.Constants
import com.lorrelix.social.xjfad.log.AppLog
import com.lorrelix.social.xjfad.manager.AccountManager
import com.lorrelix.social.xjfad.manager.SensorsManager
import com.lorrelix.social.xjfad.utils.Utils

import org.json.JSONException
import org.json.JSONObject

object LiveSensorsManager {
    private const val TAG = "SensorsManager"

    @JvmStatic
    fun get(): LiveSensorsManager = this

    fun chatGreet(uid: String, message: Int, ret: Boolean) {
        val `object` = JSONObject()
        try {
            `object`.put("say_hello_target", uid)
            `object`.put("content", message)
            `object`.put("say_hello_result", ret)
            // The key joins the signed-in account uid and the greeted uid; for example, account
            // 100 greeting 200 reads 100_save_favorite_type_200.
            `object`.put(
                "favorite_type",
                Utils.getValueFromLocal("${AccountManager.get().uid}_save_favorite_type_$uid")
            )
        } catch (e: JSONException) {
            // A failed put only prints the trace, and the event is still reported below with
            // whatever keys were set before it.
            e.printStackTrace()
        }
        reportEvent("say_hello", `object`)
    }


    fun cancelSendVoiceMessage(uid: String, duration: Int) {
        val `object` = JSONObject()
        try {
            `object`.put("receive_id", uid)
            `object`.put("time_peroid", duration)
        } catch (e: Exception) {
        }
        // Reporting sits outside the try, so the event is logged even if a put failed; the methods
        // down to normalModeVoiceClick follow the same pattern.
        reportEvent("voice_message_cancel", `object`)
    }

    fun readVoiceMessage(uid: String, dur: Int) {
        val `object` = JSONObject()
        try {
            `object`.put("send_uid", uid)
            `object`.put("time_peroid", dur)
        } catch (e: Exception) {
        }
        reportEvent("read_voice_message", `object`)
    }

    fun viewPhoto(uid: String, times: Int) {
        val `object` = JSONObject()
        try {
            `object`.put("send_id", uid)
            `object`.put("times", times)
        } catch (e: Exception) {
        }
        // Unlike the other methods, this one sends through SensorsManager.reportEvent rather than
        // the local reportEvent.
        SensorsManager.reportEvent("photo_click", `object`)
    }

    fun reportPhoto(uid: String) {
        val `object` = JSONObject()
        try {
            `object`.put("send_id", uid)
        } catch (e: Exception) {
        }
        reportEvent("photo_report", `object`)
    }

    fun clickNoteName(uid: String) {
        val `object` = JSONObject()
        try {
            `object`.put("note_id", uid)
        } catch (e: Exception) {
        }
        reportEvent("click_note_name", `object`)
    }

    fun enterChat(userUid: String, safeMode: Boolean) {
        val `object` = JSONObject()
        try {
            `object`.put("chat_id", userUid)
            `object`.put("is_private_mode", safeMode)
        } catch (e: Exception) {
        }
        reportEvent("enter_dialog", `object`)
    }

    fun exitChat(userUid: String, safeMode: Boolean) {
        val `object` = JSONObject()
        try {
            `object`.put("chat_id", userUid)
            `object`.put("is_private_mode", safeMode)
        } catch (e: Exception) {
        }
        reportEvent("exit_dialog", `object`)
    }

    /**
     * The key naming the other user varies by event: accept_id here, and send_id in the click and
     * report events that follow.
     */
    fun privateModeSendPhoto(uid: String) {
        val `object` = JSONObject()
        try {
            `object`.put("accept_id", uid)
        } catch (e: Exception) {
        }
        reportEvent("private_mode_photo_send", `object`)
    }

    fun privateModePhotoClick(uid: String) {
        val `object` = JSONObject()
        try {
            `object`.put("send_id", uid)
        } catch (e: Exception) {
        }
        reportEvent("private_mode_photo_click", `object`)
    }

    fun privateModeReportPhoto(uid: String) {
        val `object` = JSONObject()
        try {
            `object`.put("send_id", uid)
        } catch (e: Exception) {
        }
        reportEvent("private_mode_picture_report", `object`)
    }

    fun normalModeReceivePrivateMessage(uid: String) {
        val `object` = JSONObject()
        try {
            `object`.put("accept_id", uid)
        } catch (e: Exception) {
        }
        reportEvent("normal_mode_receive_private_message", `object`)
    }

    fun privateModeVoiceSend(uid: String) {
        val `object` = JSONObject()
        try {
            `object`.put("accept_id", uid)
        } catch (e: Exception) {
        }
        reportEvent("private_mode_voice_send", `object`)
    }

    fun privateModeVoiceClick(uid: String) {
        val `object` = JSONObject()
        try {
            `object`.put("send_id", uid)
        } catch (e: Exception) {
        }
        reportEvent("private_mode_voice_click", `object`)
    }

    fun normalModePhotoSend(uid: String) {
        val `object` = JSONObject()
        try {
            `object`.put("accept_id", uid)
        } catch (e: Exception) {
        }
        reportEvent("normal_mode_photo_send", `object`)
    }

    fun normalModeVoiceSend(acceptId: String) {
        val `object` = JSONObject()
        try {
            `object`.put("accept_id", acceptId)
        } catch (e: Exception) {
        }
        reportEvent("normal_mode_voice_send", `object`)
    }

    fun normalModeVoiceClick(uid: String) {
        val `object` = JSONObject()
        try {
            `object`.put("send_id", uid)
        } catch (e: Exception) {
        }
        reportEvent("normal_mode_voice_click", `object`)
    }

    fun enterProfile(uid: String, pos: String?) {
        // reportEvent is inside this try, so any exception from building or reporting is
        // swallowed; a null pos makes org.json remove the position key instead of storing null.
        try {
            val `object` = JSONObject()
            `object`.put("another_id", uid)
            `object`.put("position", pos)
            reportEvent("dialog_click_profile", `object`)
        } catch (e: Exception) {
        }
    }

    /**
     * The question events build their payload in apply with no try, so a JSONException from put
     * reaches the caller.
     */
    fun clickRandomQuestion(uid: String) {
        reportEvent("click_random_question", JSONObject().apply {
            put("another_id", uid)
        })
    }

    fun clickChangeQuestion(uid: String, qid: Int) {
        reportEvent("click_change_question", JSONObject().apply {
            put("another_id", uid)
            put("question_id", qid)
        })
    }

    fun sendQuestion(uid: String, qid: Int, result: Int) {
        reportEvent("send_question", JSONObject().apply {
            put("another_id", uid)
            put("question_id", qid)
            put("send_result", result)
        })
    }

    fun closeQuestionWindow(uid: String, qid: Int) {
        reportEvent("close_random_question", JSONObject().apply {
            put("another_id", uid)
            put("question_id", qid)
        })
    }

    /**
     * Only writes the event name and the JSON's string form to AppLog under TAG, and ignores any
     * logging failure; a null json logs as null.
     */
    fun reportEvent(event: String, json: JSONObject?) {
        try {
            AppLog.i(TAG, "report event: $event, $json")
        } catch (e: Exception) {
        }
    }

    /**
     * Prefixes a key with Constants.SENSORS_APPEND, so send_id becomes that constant followed by
     * send_id.
     */
    private fun addAppend(value: String): String {
        return Constants.SENSORS_APPEND + value
    }

    /**
     * Always returns a new object: each key of obj is copied with the prefix, then unprefixed
     * common fields are added. obj itself is not changed, and a null obj yields only the common
     * fields.
     */
    private fun copyAndAddAppend(obj: JSONObject?): JSONObject {
        val `object` = JSONObject()
        try {
            if (obj != null) {
                val iterator = obj.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    `object`.put(addAppend(key), obj[key])
                }
            }
            // Uses an empty string when LiveBaseHook.constants is null, so lorrelix_id is still
            // set without constants.
            `object`.put("lorrelix_id", LiveBaseHook.constants?.getAndroidID("") ?: "")
            `object`.put("event_source", Constants.SENSORS_EVENT_SOURCE)
            // The uid is null when the live data holds no account, and org.json then drops the
            // key.
            `object`.put(Constants.SENSORS_ACCOUNT_ID, AccountManager.accountLiveData.value?.uid)
            // The backslash keeps $project a literal key rather than a string template.
            `object`.put("\$project", Constants.SENSORS_PROJECT)
        } catch (e: Exception) {
        }
        // If an exception occurs, the partly filled copy is returned with only the keys added
        // before the failure.
        return `object`
    }
}
