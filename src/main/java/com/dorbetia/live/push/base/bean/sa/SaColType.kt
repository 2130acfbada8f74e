/*
 * Value kinds a SaCol column declares: text, number or boolean.
 */
package com.dorbetia.live.push.base.bean.sa

enum class SaColType {
    STRING,
    NUMBER,
    BOOL
}
