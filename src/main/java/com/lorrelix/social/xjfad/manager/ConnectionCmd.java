/*
 * Integer command ids carried in the "msg_id" field of socket messages; each request shown here is
 * answered by the next value, as login 0x01 to 0x02 and heartbeat 0x03 to 0x04.
 */
package com.lorrelix.social.xjfad.manager;

public class ConnectionCmd {
    /** Socket登录**/
    public static final int CMD_ACCOUNT_LOGIN_REQ = 0x01;
    /**
     * SocialConnectionManager starts the heartbeat when this response arrives.
     */
    public static final int CMD_ACCOUNT_LOGIN_RSP = 0x02;
    /** 心跳检测 **/
    public static final int CMD_HEARTBEAT_REQ = 0x03;
    public static final int CMD_HEARTBEAT_RSP = 0x04;
    /** 封禁 **/
    public static final int CMD_BAN_CHAT_RSP = 0x403;
    /** User Info Changed **/
    public static final int CMD_USER_INFO_CHANGED = 0x0405;
    /** 喜欢我的人有更新 **/
    public static final int  CMD_LIKE_ME_CHANGED = 0x040F;
}
