/*
 * Gson type token capturing List<FaceBeautifyItem> so deserialization keeps the element type.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.bean.propertymap.FaceBeautifyItem
import com.google.gson.reflect.TypeToken

class BeautifyItemListTypeToken : TypeToken<List<FaceBeautifyItem>>() {

}
