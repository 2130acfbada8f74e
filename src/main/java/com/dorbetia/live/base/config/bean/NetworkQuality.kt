/*
 * Holds three descending integer cutoffs: excellent 2000, good 1200, medium 600.
 */
package com.dorbetia.live.base.config.bean

class NetworkQuality {
    var excellent = 2000
    var good = 1200
    var medium = 600
}
