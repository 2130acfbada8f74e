/*
 * Holds mutable image-compression settings: a disable switch and an integer threshold, defaulting
 * to false and 0.
 */
package com.dorbetia.live.base.config.bean

class ImageCompressConfig {
    var disable: Boolean = false
    var threshold = 0
}
