/*
 * Holds one page of official messages together with its offset and limit.
 */
package com.dorbetia.feedback.entity

import com.dorbetia.live.base.entity.OfficialMessage

class OfficialMessageResult(
    val items: List<OfficialMessage>,
    val offset: Int,
    val limit: Int
)
