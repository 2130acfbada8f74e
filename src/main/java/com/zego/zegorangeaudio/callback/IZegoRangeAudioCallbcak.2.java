/*
 * Callback reporting a range-audio microphone command and its open state.
 */
package com.zego.zegorangeaudio.callback;

public interface IZegoRangeAudioCallbcak {

    void onRangAudioMicrophone(int cmd, int isOpen);

}
