// Stand-in for the Zego Express SDK (im.zego.zegoexpress), which no registry serves; only what the tree uses.
package im.zego.zegoexpress.callback;

import java.nio.ByteBuffer;

/** Custom media encryption of one stream; src is read, the result is written to dst. */
public interface IZegoCustomMediaCrypto {

    int getEncryptDstLen(int srcLen);

    void onAudioEncryptCallback(ByteBuffer src, ByteBuffer dst);

    void onVideoEncryptCallback(ByteBuffer src, ByteBuffer dst);

    void onAudioDecryptCallback(ByteBuffer src, ByteBuffer dst);

    void onVideoDecryptCallback(ByteBuffer src, ByteBuffer dst);
}
