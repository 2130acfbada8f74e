/*
 * Carries the publish type for starting a stream publish.
 */
package com.dorbetia.live.push.base.bean

data class StartPublishEvent(val type: PublishType)
