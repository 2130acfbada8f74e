/*
 * Lists three environments; the Data.kt extensions compare against these constants.
 */
package com.lorrelix.social.xjfad.bean

enum class Env {
    UG, KAZ, QAZLIVE
}
