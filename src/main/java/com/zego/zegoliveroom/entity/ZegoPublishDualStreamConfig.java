/*
 * Plain settings for one dual-stream video layer: encoded size, bitrate and frame rate.
 */
package com.zego.zegoliveroom.entity;

public class ZegoPublishDualStreamConfig {

    public int videoLayer;    ///< 视频层
    public int encodeWidth;   ///< 编码宽度
    public int encodeHeight;  ///< 编码高度
    public int bitrate;       ///< 码率
    public int fps;           ///< 帧率，帧/秒

}
