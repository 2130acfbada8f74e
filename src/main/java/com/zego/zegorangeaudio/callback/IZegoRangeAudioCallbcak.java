/*
 * Callback reporting a microphone result as an error code and a remaining count.
 */
package com.zego.zegorangeaudio.callback;

public interface IZegoRangeAudioCallbcak {

    void onRangAudioMicrophone(int errorCode, int remainCount);
}
