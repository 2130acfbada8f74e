/*
 * Gson type token that keeps the List<SearchRoom> element type for deserialization.
 */
package com.dorbetia.live.fragment.search

import com.google.gson.reflect.TypeToken

class RoomListTypeToken2 : TypeToken<List<BaseSearchFragment.SearchRoom>>()
