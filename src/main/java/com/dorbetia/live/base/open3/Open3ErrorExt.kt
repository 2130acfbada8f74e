/*
 * Turns an error code into a localized tip string by checking four specific codes, then the 1..7
 * range, and otherwise returning a generic failure string.
 */
package com.dorbetia.live.base.open3

import android.content.Context
import com.dorbetia.resource.R

fun Open3Error.getErrorTipFromOpen3Error(context: Context, errorCode: Int): String {
    var res: String
    when (errorCode) {
        // Codes 502 and 513 share one tip.
        Open3Error.ERROR_ACCOUNT_NOT_FOUND,Open3Error.ERROR_ACCOUNT_ABNORMAL-> {
            res = context.getString(R.string.live_login_phone_code_error_tip2)
        }
        Open3Error.ERROR_VERIFICATION_CODE_UNCORRECT-> {
            res = context.getString(R.string.live_login_phone_code_error_tip3)
        }
        Open3Error.ERROR_VERIFICATION_CODE_TOO_FREQUENT-> {
            res = context.getString(R.string.live_login_phone_code_error_tip4)
        }
        in Open3Error.ERROR_UNKOWN..Open3Error.ERROR_REDIS_KEY_DEL_FAIL -> {
            res = context.getString(R.string.live_login_phone_code_error_tip1)
        }
        else->{
            res = context.getString(R.string.live_login_phone_code_fail)
        }
    }
    return res
}
