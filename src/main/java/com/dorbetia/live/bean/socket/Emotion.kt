/*
 * Socket payload holding an emoticon item, its type (default COMMENT) and an animPlayed flag that
 * starts false.
 */
package com.dorbetia.live.bean.socket

import com.dorbetia.network.api.EmoticonItem
import com.dorbetia.network.api.EmoticonTypeEnum

class Emotion : BaseSocketData() {
    var type = EmoticonTypeEnum.COMMENT
    var item: EmoticonItem? = null
    var animPlayed = false
}
