/*
 * Carries the generic type List<BaseSearchFragment.SearchRoom> as a Gson Type, for use when
 * converting JSON.
 */
package com.dorbetia.live.fragment.search

import com.google.gson.reflect.TypeToken

class RoomsTypeToken2 : TypeToken<List<BaseSearchFragment.SearchRoom>>()
