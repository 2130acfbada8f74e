/*
 * A Gson TypeToken subclass that keeps List<BaseSearchFragment.SearchRoom> available at runtime
 * for parsing JSON arrays.
 */
package com.dorbetia.live.fragment.search

import com.google.gson.reflect.TypeToken

class RoomsTypeToken1 : TypeToken<List<BaseSearchFragment.SearchRoom>>()
