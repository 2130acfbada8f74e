/*
 * Proxy settings holder whose string fields default to empty and port to zero.
 */
package com.zego.zegoliveroom.entity;

public class ZegoProxyInfo {

    public String ip = "";
    public int port = 0;
    public String hostName = "";
    public String userName = "";
    public String password = "";
}
