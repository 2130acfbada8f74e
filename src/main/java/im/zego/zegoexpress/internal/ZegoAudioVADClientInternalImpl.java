/*
 * Wraps a native voice-activity-detection client handle. createAudioVADClient obtains the handle
 * through JNI and stores it in a new instance, update and reset pass it to native code, and
 * destroyAudioVADClient releases it. A handle of 0 means there is no native client, either because
 * creation failed or because the client was destroyed.
 */
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoAudioVADClient;
import im.zego.zegoexpress.constants.ZegoAudioVADType;

import java.nio.ByteBuffer;

public class ZegoAudioVADClientInternalImpl extends ZegoAudioVADClient {

    /**
     * Native client handle: 0 until set by createAudioVADClient and again after
     * destroyAudioVADClient.
     */
    private long mNativeClient = 0;

    public static ZegoAudioVADClient createAudioVADClient() {
        
        long nativeAudioVADClient = ZegoAudioVADClientJniAPI.createZegoAudioVADClientJni();
        // A zero handle means native creation failed, so the caller gets null instead of an
        // unusable client.
        if(nativeAudioVADClient == 0) {
            
            return null;
        }

        ZegoAudioVADClientInternalImpl vadClient = new ZegoAudioVADClientInternalImpl();
        vadClient.mNativeClient = nativeAudioVADClient;
        return vadClient;
    }

    public static void destroyAudioVADClient(ZegoAudioVADClient client) {
        
        if (client != null) {
            // The cast expects a client made by createAudioVADClient; any other ZegoAudioVADClient
            // subclass throws ClassCastException here.
            ZegoAudioVADClientInternalImpl impl = (ZegoAudioVADClientInternalImpl) client;
            if (impl.mNativeClient != 0) {
                ZegoAudioVADClientJniAPI.destroyAudioVADClientJni(impl.mNativeClient);
                // Clearing the handle makes a second destroy a no-op and sends later update and
                // reset calls down their zero-handle paths.
                impl.mNativeClient = 0;
            }
        }
    }

    @Override
    public ZegoAudioVADType update(ByteBuffer buffer, int frameCount, int sampleRate, int channelCount) {
        // Without a native client every frame is reported as noise
        return mNativeClient == 0 ? ZegoAudioVADType.NOISE : ZegoAudioVADType.getZegoAudioVADType(ZegoAudioVADClientJniAPI.updateJni(mNativeClient, buffer, frameCount, sampleRate, channelCount));
    }

    @Override
    public boolean reset() {
        // Returns true only when a native client exists and resetJni returns 0. A handle of 0
        // gives false without a native call, and a nonzero resetJni result also gives false.
        return !(mNativeClient == 0) && !(ZegoAudioVADClientJniAPI.resetJni(mNativeClient) != 0);
    }
}
