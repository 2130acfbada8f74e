/*
 * Subclasses Gson's TypeToken to keep List<FaceBeautifyItem> available as a full generic type for
 * Gson.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.bean.propertymap.FaceBeautifyItem
import com.google.gson.reflect.TypeToken

class FaceBeautifyItemsType2: TypeToken<List<FaceBeautifyItem>>()
