/*
 * Plain holder of sample rate and channel count for auxiliary audio data.
 */
package com.zego.zegoliveroom.entity;

public class ZegoAudioAuxDataConfig {

    public int sampleRate;
    public int audioChannels;
}
