/*
 * Maps IM messages to signed integer type codes and uses those codes to decide how a message is
 * previewed, shown, ignored or answered. getType gives each message a code whose sign is its
 * direction (positive for received, negative for other directions) and whose size is its kind. The
 * int predicates compare absolute values, so each one holds for both directions. The message-level
 * checks combine these codes with message attributes and message age. isDeletedMessage deletes
 * flagged messages through IM as it checks them, so isUIMessage, isMarkedMessage and isRingMessage
 * can delete messages too.
 */
package com.lorrelix.social.xjfad.im;

import android.content.Context;
import android.text.TextUtils;

import com.lorrelix.social.im.Direct;
import com.lorrelix.social.im.IMCommandMessage;
import com.lorrelix.social.im.IMMessage;
import com.lorrelix.social.im.MsgType;
import com.lorrelix.social.xjfad.Constants;
import com.lorrelix.social.xjfad.R;
import com.lorrelix.social.xjfad.base.GlobalApp;
import com.lorrelix.social.xjfad.utils.AppUtils;
import com.lorrelix.social.xjfad.utils.UnixTs;

import java.util.Arrays;
import java.util.List;

public class IMMsgType {

    /**
     * Boolean attribute names that isDeletedMessage reads, one for each direction.
     */
    public static final String SEND_DELETE_MESSAGE_ATTRIBUTE = "send_delete_message_flag";
    public static final String RECEIVE_DELETE_MESSAGE_ATTRIBUTE = "receive_delete_message_flag";
    public static final String ATTR_TYPE = "type";

    /**
     * Absolute type codes in this list make isIgnoreMessage return true, for messages in either
     * direction.
     */
    public static List<Integer> DEPRECATED_MESSAGE_TYPE = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 10, 11, 12,
            16, 17, 18, 9, 15, 24, 14, 25, 19, 13, 31);
    public static final String REPLY_MESSAGE_ID = "reply_msg_id";
    public static final String SAFE_MODE_ATTRIBUTE = "safe_mode_attribute";
    public static final String ATTR_ERROR_TYPE = "error_type";
    public static final String ATTR_ERROR_CONTENT = "error_content";
    public static final String ATTR_ERROR_CONTENT_MAP = "error_content_map";
    public static final String ATTR_EMOJI_URL="emoji_url";

    /**
     * Worked examples: a received message with type attribute 21 gives 21, a sent one gives -21,
     * and a sent TEXT message with no type attribute gives -201.
     */
    public static int getType(IMMessage message) {
        // Any direction other than RECEIVE gets -1.
        int sign = 0;
        if (message.direct() == Direct.RECEIVE) {
            sign = 1;
        } else {
            sign = -1;
        }

        // A type attribute of 0 counts as absent, so the checks below run and getType never
        // returns 0.
        int type = message.getIntAttr(ATTR_TYPE, 0);
        if (type != 0) {
            return sign * type;
        }

        String link = message.getStringAttr("link", "");
        String linkTitle = message.getStringAttr("link_title", "");
        // Both attributes must be non-empty, so a message with a link but no link_title falls
        // through to the msgType checks.
        if (!TextUtils.isEmpty(link) && !TextUtils.isEmpty(linkTitle)) {
            return sign * 100;
        }

        MsgType msgType = message.msgType();
        if (msgType == MsgType.TEXT) {
            return sign * 201;
        } else if (msgType == MsgType.IMAGE) {
            return sign * 202;
        }
        // Unknown kinds return MAX_VALUE with the direction sign, so they are above 1008 in
        // absolute value, and isNotSupportUIMessage treats received ones as unsupported unless
        // they are command messages.
        return sign * Integer.MAX_VALUE;
    }

    public static boolean isText(int type) {
        return Math.abs(type) == 201;
    }


    public static boolean isSafeModeText(int type) {
        return Math.abs(type) == 29;
    }

    public static boolean isImage(int type) {
        // getType never produces 10000 by itself, so that code only comes from the type attribute.
        return Math.abs(type) == 202 || Math.abs(type) == 10000;
    }

    public static boolean isSafeModeImage(int type) {
        return Math.abs(type) == 30;
    }

    public static boolean isVoice(int type) {
        return Math.abs(type) == 33;
    }

    public static boolean isSystemMessage(int type) {
        return Math.abs(type) == 100;
    }

    public static boolean isOperationalMessage(int type) {
        return Math.abs(type) == 27;
    }

    public static boolean isPhoneCall(int type) {
        return Math.abs(type) == 21;
    }

    public static boolean isMissPhoneCall(int type) {
        return Math.abs(type) == 22;
    }

    public static boolean isFinishPhoneCall(int type) {
        return Math.abs(type) == 23;
    }

    public static boolean isSafeModeImageStateChanged(int type) {
        return Math.abs(type) == 32;
    }

    public static boolean isDeleteContact(int type) {
        return Math.abs(type) == 1000;
    }

    public static boolean isMakeFriends(int type) {
        return Math.abs(type) == 20;
    }

    public static boolean isModeChangeMessage(int type) {
        return Math.abs(type) == 28;
    }

    public static boolean isRequestSafeMode(int type) {
        return Math.abs(type) == 1001;
    }

    public static boolean isRequestSafeModeChanged(int type) {
        return Math.abs(type) == 1002;
    }

    public static boolean isGreatQuestion(int type) {
        return Math.abs(type) == 1003;
    }

    public static boolean isUpdateGreatQuestion(int type) {
        return Math.abs(type) == 1004;
    }

    public static boolean isGif(int type) {
        return Math.abs(type) == 1005;
    }

    /**
     * 带link的文本消息
     */
    public static boolean isLinkText(int type) {
        return Math.abs(type) == 1008;
    }


    public static boolean isRequestFriends(int type) {
        return Math.abs(type) == 1006;
    }

    public static boolean isReplyOfRequestFriends(int type) {
        return Math.abs(type) == 1007;
    }

    /**
     * As well as answering, this deletes a flagged message through IM before returning true.
     */
    public static boolean isDeletedMessage(IMMessage message) {
        Direct direct = message.direct();
        if (direct == Direct.SEND) {
            if (message.getBoolAttr(SEND_DELETE_MESSAGE_ATTRIBUTE, false)) {
                IM.get().deleteMessage(message);
                return true;
            }
        } else if (direct == Direct.RECEIVE) {
            if (message.getBoolAttr(RECEIVE_DELETE_MESSAGE_ATTRIBUTE, false)) {
                IM.get().deleteMessage(message);
                return true;
            }
        }
        return false;
    }

    public static boolean haveSafeFlag(IMMessage msg) {
        try {
            // Any exception thrown while reading the attribute gives false instead.
            boolean attr = msg.getBoolAttr(SAFE_MODE_ATTRIBUTE, false);
            return attr;
        } catch (Exception e) {
            return false;
        }
    }

    public static String previewMessage(Context context, IMMessage message) {
        if (message != null) {
            // Safe messages are checked before the type, so their content is never previewed: a
            // sent one shows a time label built from msgTime, and a received one shows a fixed
            // string.
            if (isSafeMessage(message)) {
                if (message.direct() == Direct.SEND) {
                    return AppUtils.getLastMessageFormatLabel(context, message.msgTime());
                } else {
                    return GlobalApp.getSApp().getString(R.string.social_receive_safe_mode_message);
                }
            }
            // Codes with no branch below, such as 1000, 1004 or 1007, preview as an empty string.
            int type = getType(message);
            if (isText(type) || isSafeModeText(type)) {
                return message.content();
            } else if (isImage(type) || isSafeModeImage(type)) {
                return context.getString(R.string.social_image_preview_label);
            } else if (isVoice(type)) {
                return context.getString(R.string.social_voice_preview_label);
            }else if (isSystemMessage(type)) {
                return context.getString(R.string.social_system_message_preview);
            } else if (isPhoneCall(type)) {
                return context.getString(R.string.social_phone_call_preview);
            } else if (IMMsgType.isMissPhoneCall(type)) {
                int string;
                // The negative sign of a sent code picks the sent wording.
                if (IMMsgType.isSend(type)) {
                    string = R.string.social_send_miss_call_preview;
                } else {
                    string = R.string.social_receive_miss_call_preview;
                }
                return GlobalApp.getSApp().getString(string);
            } else if (IMMsgType.isFinishPhoneCall(type)) {
                return GlobalApp.getSApp().getString(R.string.social_finish_call_preview);
            } else if (IMMsgType.isOperationalMessage(type)) {
                // The preview is the url_title attribute, or an empty string when it is absent.
                return message.getStringAttr("url_title", "");
            } else if (IMMsgType.isModeChangeMessage(type)) {
                return GlobalApp.getSApp().getString(R.string.social_mode_change_preview);
            } else if (IMMsgType.isRequestSafeMode(type)) {
                return GlobalApp.getSApp().getString(R.string.social_request_safe_mode_preview);
            } else if (IMMsgType.isGreatQuestion(type) || IMMsgType.isLinkText(type)) {
                return message.content();
            } else if (IMMsgType.isNotSupportUIMessage(message)) {
                return GlobalApp.getSApp().getString(R.string.social_not_support_message);
            } else if (IMMsgType.isGif(type)) {
                return GlobalApp.getSApp().getString(R.string.social_gif_preview);
            } else if (IMMsgType.isRequestFriends(type)) {
                return GlobalApp.getSApp().getString(R.string.social_request_friends_perview);
            }
        }
        return "";
    }

    public static boolean isUIMessage(IMMessage message) {
        int type = getType(message);
        // The deleted check runs first, so a flagged message is deleted on every call and the
        // other checks are skipped.
        return !IMMsgType.isDeletedMessage(message) && !isIgnoreMessage(message) &&
                (IMMsgType.isNotSupportUIMessage(message) || IMMsgType.isUIType(type));
    }

    public static boolean isMarkedMessage(IMMessage message) {
        // Marked messages and UI messages follow the same rule.
        return IMMsgType.isUIMessage(message);
    }


    public static boolean isRingMessage(IMMessage message) {
        // Ring messages follow the same rule as marked messages, and so as isUIMessage.
        return IMMsgType.isMarkedMessage(message);
    }

    public static boolean isIgnoreMessage(IMMessage msg) {
        int type = getType(msg);
        // The absolute value is tested, so a sent message with type attribute 13 (code -13) is
        // ignored just as a received one is.
        return DEPRECATED_MESSAGE_TYPE.contains(Math.abs(type)) || isTimeoutSafeModeMessage(msg);
    }

    public static boolean isTimeoutSafeModeMessage(IMMessage msg) {
        String userName = msg.userName();
        boolean isSafeMessage = IMMsgType.isSafeMessage(msg);
        // Safe messages expire unless Constants.isSystem accepts the sender's userName.
        if (isSafeMessage && !Constants.isSystem(userName)) {
            long msgTime = msg.msgTime();
            // 超过24小时
            if (UnixTs.currentMS() - msgTime > 86400000L) {
                return true;
            }
        }
        return false;
    }

    public static boolean isReplyMessage(int type) {
        // This set is not the same as isUIType: it includes 1004 (update great question) and
        // leaves out system, operational, missed-call, finished-call, mode-change, link-text and
        // friend-request codes.
        return IMMsgType.isText(type) || IMMsgType.isSafeModeText(type) ||
                IMMsgType.isImage(type) || IMMsgType.isSafeModeImage(type) ||
                IMMsgType.isVoice(type) || IMMsgType.isPhoneCall(type)
                || IMMsgType.isGreatQuestion(type) || IMMsgType.isGif(type)
                || IMMsgType.isUpdateGreatQuestion(type);
    }

    public static boolean isSafeMessage(IMMessage msg) {
        int type = getType(msg);
        // A message is safe if its code is 29 or 30, or if it carries the safe-mode flag, whatever
        // its code is.
        return IMMsgType.isSafeModeText(type) || IMMsgType.isSafeModeImage(type)
                || IMMsgType.haveSafeFlag(msg);
    }

    private static boolean isUIType(int type) {
        return IMMsgType.isText(type) || IMMsgType.isSafeModeText(type)
                || IMMsgType.isImage(type) || IMMsgType.isSafeModeImage(type)
                || IMMsgType.isVoice(type) || IMMsgType.isFinishPhoneCall(type)
                || IMMsgType.isMissPhoneCall(type) || IMMsgType.isSystemMessage(type)
                || IMMsgType.isOperationalMessage(type) || IMMsgType.isModeChangeMessage(type)
                || IMMsgType.isRequestSafeMode(type) || IMMsgType.isGreatQuestion(type)
                || IMMsgType.isPhoneCall(type) || IMMsgType.isGif(type)
                || IMMsgType.isLinkText(type) || IMMsgType.isRequestFriends(type);
    }

    public static boolean isNotSupportUIMessage(IMMessage message) {
        int type = getType(message);
        // Examples: received code 1009 is unsupported, 1008 (link text) is not, and an
        // IMCommandMessage is never unsupported even with code Integer.MAX_VALUE.
        return isReceived(type) && Math.abs(type) > 1008 && !(message instanceof IMCommandMessage);
    }

    public static boolean isReceived(int msgType) {
        // Codes from getType are never 0, so each one is either received or sent.
        return msgType > 0;
    }

    public static boolean isSend(int msgType) {
        return msgType < 0;
    }
}
