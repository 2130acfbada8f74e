package com.zego.zegoliveroom;

/**
 * The SDK information
 */
final public class ZegoSdkInfo {

    /** The library name of ZegoLiveRoom.*/
    public static final String LIBRARY_NAME = "ZegoLiveRoom";

    /** The SDK version.*/
    public static final String VERSION	= "6.25.0.31899";

}
