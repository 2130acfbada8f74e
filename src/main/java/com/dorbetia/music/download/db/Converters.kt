/*
 * Room type converters that store the publisher and label lists as JSON text through KtJson and
 * read them back.
 */
package com.dorbetia.music.download.db

import androidx.room.TypeConverter
import com.dorbetia.network.api.AudioLabelItem
import com.dorbetia.network.api.AudioPublishAccountBaseItem
import com.dorbetia.sawa.base.json.KtJson

class Converters {
    @TypeConverter
    fun publisherToString(publisher: List<AudioPublishAccountBaseItem>?): String? {
        // Null and empty lists are both stored as null, so an empty list reads back as null, not
        // as an empty list.
        return if (publisher.isNullOrEmpty()) {
            null
        } else {
            KtJson.encodeToString(publisher)
        }
    }

    @TypeConverter
    fun stringToPublisher(publisher: String?): List<AudioPublishAccountBaseItem>? {
        // An empty string in the column also counts as no data and is not parsed.
        return if (publisher.isNullOrEmpty()) {
            null
        } else {
            KtJson.decodeFromString<List<AudioPublishAccountBaseItem>?>(publisher)
        }
    }

    @TypeConverter
    fun labelsToString(labels: List<AudioLabelItem>?): String? {
        return if (labels.isNullOrEmpty()) {
            null
        } else {
            KtJson.encodeToString(labels)
        }
    }

    @TypeConverter
    fun stringToLabels(labels: String?): List<AudioLabelItem>? {
        return if (labels.isNullOrEmpty()) {
            null
        } else {
            KtJson.decodeFromString<List<AudioLabelItem>?>(labels)
        }
    }
}
