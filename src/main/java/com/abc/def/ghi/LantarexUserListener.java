package com.abc.def.ghi;

import com.lorrelix.pay.sdk.library.modle.UserBean;

/**
 * Result of a login / account call: the user (null on failure), a code and a message.
 */
public interface LantarexUserListener {
    void onUserResult(UserBean userBean, int code, String result);
}
