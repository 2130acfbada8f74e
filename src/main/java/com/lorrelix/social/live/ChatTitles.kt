package com.lorrelix.social.live

import com.dorbetia.live.base.dao.DataJavaModule

/**
 * The logged-in user's nickname, the push title of the messages they send (as
 * LiveChatActivity.getMsgTitle).
 */
val LiveChatViewModel.myName: String
    get() = DataJavaModule.getUserInfo().nickname
