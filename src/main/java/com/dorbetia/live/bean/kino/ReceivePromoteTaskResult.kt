/*
 * Gson fills these fields from JSON; the private setters leave them read-only to other code.
 */
package com.dorbetia.live.bean.kino

import com.google.gson.annotations.SerializedName

class ReceivePromoteTaskResult {
    @SerializedName("promote_id")
    var promoteId = 0
        private set

    @SerializedName("record_id")
    var recordId = 0
        private set

    /**
     * With no SerializedName, this field maps to the JSON key "success".
     */
    var success = false
        private set
}
