/*
 * Event object that carries one official message status entity.
 */
package com.dorbetia.live.base.event.message

import com.dorbetia.live.base.entity.OfficialMessageStatusEntity

class OfficialMessageStatusEvent(val messageStatus: OfficialMessageStatusEntity)
