/*
 * Declares five language constants; declaration order sets each ordinal.
 */
package com.lorrelix.social.xjfad.bean

/**
 *  语种
 */
enum class Language {
    UG, ZH, KAZ, RU, RKZ
}
