/*
 * Short string codes that Language entries are matched against in Language.of.
 */
package com.dorbetia.base.language

object LanguageConst {
    const val ZH = "zh"
    const val UG = "wy"
    const val KZ = "kz"
    const val RKZ = "rkz"
    const val RU = "ru"
}
