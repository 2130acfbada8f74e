/*
 * Gson type token for deserializing a generic list of topic items.
 */
package com.dorbetia.live.home.manager

import com.dorbetia.network.api.LiveCustomTabTopicItem
import com.google.gson.reflect.TypeToken

internal class TopicItemListType : TypeToken<List<LiveCustomTabTopicItem>>()
