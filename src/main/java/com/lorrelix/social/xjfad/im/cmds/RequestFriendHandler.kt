/*
 * Records the other side's answer to a friend request we sent by finding that request message and
 * writing an agreed or refused status onto it. A reply command names the request through its msgId
 * attribute and is looked up directly. A make-friends command has no reference, so chat history is
 * read in pages of 50 until a request-friends message turns up. Both paths end in
 * handleMessageState, which checks that the pair belongs together before saveNewStatus writes the
 * status once.
 */
package com.lorrelix.social.xjfad.im.cmds

import com.dorbetia.library.log.L
import com.lorrelix.social.im.Direct
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.im.MessageListener
import com.lorrelix.social.xjfad.im.CmdMsgHandler
import com.lorrelix.social.xjfad.im.IM
import com.lorrelix.social.xjfad.im.IMMsgType
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

object RequestFriendHandler : CmdMsgHandler {

    private const val TAG = "ReplyRequest"

    //对方的回复状态，同意，拒绝
    const val REPLY_AGREE = 1
    const val REPLY_REFUSE = 2

    //聊天时我方的回复方式，同意或拒绝
    const val METHOD_REFUSE = 1
    const val METHOD_AGREE = 2

    //我方请求交友的状态，同意，拒绝
    const val STATUS_AGREED = 1
    const val STATUS_REFUSED = 2
    const val STATUS_REQUESTING= 0

    /**
     * 支持交友、回复交友（交友申请的自动回复）
     */
    override fun supportMsgType(type: Int): Boolean {
        return IMMsgType.isMakeFriends(type) || IMMsgType.isReplyOfRequestFriends(type)
    }

    override suspend fun onReceiveMessage(cmd: IMMessage): Boolean {
        val type = IMMsgType.getType(cmd)
        return if (IMMsgType.isReplyOfRequestFriends(type)) {
            val msgId = cmd.getStringAttr("msgId", "")
            if (msgId.isNullOrEmpty()) {
                L.e(TAG) { "reply msgId should not be empty" }
                false
            } else {
                // The lookup is scoped to the sending user's conversation, so a msgId from another
                // chat yields null and handleMessageState returns false.
                val req = IM.findMessageById(cmd.userName(), msgId)
                handleMessageState(cmd, req)
            }
        } else if (IMMsgType.isMakeFriends(type)) {
            var startId: String? = null
            // The loop ends only when a request is found or a page comes back empty, which
            // includes a history load that timed out.
            while (true) {
                val msgs = loadHistoryMessage(cmd.userName(), startId, 50)
                if (msgs.isEmpty()) {
                    break
                }
                // Takes the first request-friends message in the order the page lists them.
                val req = msgs.firstOrNull {
                    IMMsgType.isRequestFriends(IMMsgType.getType(it))
                }
                if (req != null) {
                    return handleMessageState(cmd, req)
                }
                // The next page is requested starting from the first message of this page.
                startId = msgs[0].msgId()
            }
            false
        } else {
            //NOT REACH
            true
        }
    }

    private suspend fun loadHistoryMessage(
            uid: String, startId: String?, count: Int
    ): List<IMMessage> {
        // Turns the callback-based history load into a suspending call that waits at most 2000 ms
        // and yields an empty list on timeout.
        val deferred = CompletableDeferred<List<IMMessage>>()
        IM.loadHistoryMsg(uid, startId, count, object : MessageListener {
            override fun onMessage(message: List<IMMessage>) {
                deferred.complete(message)
            }
        })
        val result = withTimeoutOrNull(2000) {
            deferred.await()
        }
        return result ?: emptyList()
    }

    fun handleMessageState(cmd: IMMessage, req: IMMessage?): Boolean {
        if (req == null) {
            return false
        }
        val type = IMMsgType.getType(cmd)
        //REPLY
        return if (IMMsgType.isReplyOfRequestFriends(type)) {
            // The reply must name this request, be incoming, answer a request we sent, and come
            // from the same user.
            if (cmd.getStringAttr("msgId", "") == req.msgId()
                    && cmd.direct() == Direct.RECEIVE
                    && req.direct() == Direct.SEND
                    && req.userName() == cmd.userName()) {
                val reply = cmd.getIntAttr("reply", 0)
                // A missing reply attribute reads as 0 and is rejected like any value other than 1
                // or 2.
                if (reply != REPLY_AGREE && reply != REPLY_REFUSE) {
                    L.e(TAG) { "reply is error $reply" }
                    return false
                }
                saveNewStatus(if (reply == REPLY_AGREE) STATUS_AGREED else STATUS_REFUSED, req)
            } else {
                L.e(TAG) { "reply msg check failed, $cmd, $req" }
                false
            }
        } else if (IMMsgType.isMakeFriends(type)) {
            //MAKE FRIENDS
            if (req.userName() == cmd.userName()) {
                // Make-friends counts as agreement and only needs the users to match.
                saveNewStatus(STATUS_AGREED, req)
            } else {
                false
            }
        } else {
            false
        }
    }

    private fun saveNewStatus(status: Int, req: IMMessage): Boolean {
        val oldStatus = req.getIntAttr("status", 0)
        // Only an unset status (0) is overwritten, so once a request is agreed, a later refusal
        // returns false and leaves it agreed.
        return if (oldStatus == 0) {
            req.saveIntAttr("status", status)
            true
        } else {
            L.d(TAG) { "old status have value $oldStatus, $status" }
            false
        }
    }
}
