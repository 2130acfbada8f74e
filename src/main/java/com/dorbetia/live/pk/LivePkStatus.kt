/*
 * Holds a live PK's state as Gson reads it from snake_case keys, with getters that map the raw
 * integer codes onto PkTypeEnum, CallStatusEnum and PkResultEnum. Each getter returns the first
 * constant whose value field equals the code, or null if none does. isPk counts connecting,
 * finished and every punishment status as being in PK. The score list arrives as a JSON-encoded
 * string, which a nested deserializer turns into a list.
 */
package com.dorbetia.live.pk

import com.dorbetia.live.bean.propertymap.bean.Property
import com.dorbetia.live.call.CallStatusEnum
import com.dorbetia.sawa.base.extension.getGson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

/**
 * pk状态
 * pk_type: pk类型
 * pk_status2: 和call的状态一样
 * expire_at: 过期时间
 * pk_result2: pk结果
 * pk_result: 旧的pk结果
 * score_and_ranks: 分数和排名
 */
data class LivePkStatus(
    val sn: Int = 0,
    @SerializedName("pk_type")
    var pkTypeValue: Int = 0,
    @SerializedName("pk_status2")
    var pkStatusValue: Int = 0,
    @SerializedName("expire_at")
    var expireAt: Int = 0,
    @SerializedName("pk_result2")
    var pkResultValue: Int = 0,
    @SerializedName("pk_result")
    var oldPkResultValue: Int = 0,
    @JsonAdapter(LivePkScoresDeserializer::class)
    @SerializedName("score_and_ranks")
    var scoreAndRanks: List<PkScoreItem> = emptyList()
): Property() {
    /**
     * Recomputed on each read, so reassigning pkTypeValue shows up at once.
     */
    val pkTypeEnum: PkTypeEnum? get() {
        return PkTypeEnum.values().find { it.value == pkTypeValue }
    }
    val pkStatusEnum: CallStatusEnum? get() {
        return CallStatusEnum.values().find { it.value == pkStatusValue }
    }
    val pkResultEnum: PkResultEnum? get() {
        return PkResultEnum.values().find { it.value == pkResultValue }
    }

    /**
     * 是否pk中
     */
    fun isPk(): Boolean {
        // An unmatched pkStatusValue gives a null status, which is not in the list, so this
        // returns false.
        return pkStatusEnum in listOf(
            CallStatusEnum.CONNECTING,
            CallStatusEnum.FINISHED,
            CallStatusEnum.PK_PUNISH_SELECT,
            CallStatusEnum.PK_PUNISH_EXECUTE,
            CallStatusEnum.PK_PUNISH_SAVABLE,
            CallStatusEnum.PK_PUNISH_CANCEL,
        )
    }

    class LivePkScoresDeserializer : JsonDeserializer<List<PkScoreItem>> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): List<PkScoreItem> {
            try {
                // asString throws for a JSON array or object, so only a string holding the array
                // text can parse; any other shape ends in the catch.
                val data = json.asString
                // An empty string skips parsing and falls through to the empty list.
                if (data!!.isNotEmpty()) {
                    val result = getGson().fromJson(
                        data,
                        Array<PkScoreItem>::class.java
                    )
                    return result.toList()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached on empty input or on any exception, so this deserializer never returns null.
            return emptyList()
        }
    }
}
