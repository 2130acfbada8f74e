/*
 * Build variants; Constants uses these to pick share, agreement, privacy and website links.
 */
package com.dorbetia.live.base.bean

enum class Flavor {
    Live, Sahna, QazLive

}
