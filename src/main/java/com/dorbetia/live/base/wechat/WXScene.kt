/*
 * Maps WeChat share targets (chat, moments, favorites) to the SDK's integer scene codes and makes
 * Gson store each scene as its integer. The nested adapter turns a stored number or numeric string
 * back into a scene and falls back to Session on null, unknown codes or parse errors. toWxScene
 * does the same lookup for a raw code but returns null when the code is unknown.
 */
package com.dorbetia.live.base.wechat

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.JsonAdapter
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

import java.lang.reflect.Type

@JsonAdapter(WXScene.WXSceneToIntAdapter::class)
enum class WXScene(val scene: Int) {

    /**
     * 好友
     */
    Session(SendMessageToWX.Req.WXSceneSession),

    /**
     * 朋友圈
     */
    Timeline(SendMessageToWX.Req.WXSceneTimeline),

    /**
     * 收藏
     */
    Favorite(SendMessageToWX.Req.WXSceneFavorite),
    ;

    class WXSceneToIntAdapter : JsonDeserializer<WXScene>, JsonSerializer<WXScene> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): WXScene {
            if (json.isJsonNull) {
                return Session
            }
            return try {
                // json.asString accepts a JSON number or a numeric string. For example, the
                // Timeline code written by serialize reads back as Timeline, while the Session
                // code and any unknown integer both land in else, and a non-integer such as "1.5"
                // throws and is caught below.
                when (Integer.valueOf(json.asString)) {
                    Timeline.scene -> {
                        Timeline
                    }
                    Favorite.scene -> {
                        Favorite
                    }
                    else -> Session
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Session
            }
        }

        override fun serialize(
            src: WXScene?,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            // A null source writes 0 instead of JSON null.
            return JsonPrimitive(src?.scene ?: 0)
        }

    }
    companion object {
        /**
         * Unlike the adapter this has no fallback, so callers must handle null for codes outside
         * the three scenes.
         */
        fun toWxScene(scene: Int) = when(scene) {
            Session.scene -> Session
            Timeline.scene -> Timeline
            Favorite.scene -> Favorite
            else -> null
        }
    }
}
