/*
 * Holds a single interval setting for APM.
 */
package com.dorbetia.live.base.config.bean

class ApmConfig {
    /**
     * 30 * 1000L evaluates to 30000 as a Long.
     */
    var interval = 30 * 1000L
}
