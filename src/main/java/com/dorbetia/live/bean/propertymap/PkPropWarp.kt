/*
 * Plain holder grouping a list of PkProp with one type's localized labels.
 */
package com.dorbetia.live.bean.propertymap

import java.util.ArrayList

class PkPropWarp {
    var type: Int = 0

    var typeZh:String = ""

    var typeUg:String = ""

    var typeRu = ""

    var list : ArrayList<PkProp> = ArrayList()
}
