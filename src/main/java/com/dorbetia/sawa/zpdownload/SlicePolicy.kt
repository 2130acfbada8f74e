/*
 * Chooses how content is split: by fixed slice size, fixed slice count, automatically, or by a
 * caller's factory.
 */
package com.dorbetia.sawa.zpdownload

sealed class SlicePolicy {
    class FixedSize(val size: Long) : SlicePolicy() {
        init {
            check(size > 0) { "FixedSize must >0"}
        }
    }

    class FixedNum(val num: Int) : SlicePolicy() {
        init {
            check(num > 0) { "FixedNum must >0"}
        }
    }

    object Auto : SlicePolicy()
    class Custom(val factory: SliceFactory) : SlicePolicy()
}
