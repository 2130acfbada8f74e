/*
 * Captures the three arguments of onPublishStateUpdate and joins them into one log line on invoke.
 */
package com.dorbetia.live.room.controller.audienceLink

import java.util.HashMap

internal class AudienceLinkPullControllerOnPublishStateUpdateClosure(private val errorCode: Int,
                                     private val streamID: String,
                                     private val streamInfo: HashMap<String, Any>) : () -> String {
    /**
     * The map is held by reference, so its entries are printed as they stand when invoke runs.
     */
    override fun invoke(): String = "onPublishStateUpdate: errorCode=$errorCode, streamID=$streamID, streamInfo=$streamInfo"
}
