/*
 * Keeps the full List<LiveCustomTabTopicItem> type at runtime so Gson can deserialize generic
 * lists.
 */
package com.dorbetia.live.home.manager

import com.dorbetia.live.base.bean.LiveCustomTabTopicItem
import com.google.gson.reflect.TypeToken

class TopicItemsTypeToken : TypeToken<List<LiveCustomTabTopicItem>>()
