package com.dorbetia.live.push.fragment

import com.dorbetia.live.bean.propertymap.FaceBeautifyItem
import com.google.gson.reflect.TypeToken

/**
 * Captures the same List<FaceBeautifyItem> type as BeautifyItemListTypeToken.
 */
class BeautifyItemListTypeToken2 : TypeToken<List<FaceBeautifyItem>>() {

}
