// Stand-in for the Agora RTC SDK 4.x (io.agora.*): the served 4.2.6 lacks what the tree uses and its native code cannot load on the JVM; only what the tree uses.
package io.agora.rtc2;

/** A channel joined under a local uid; several may be joined at once. */
public class RtcConnection {
    public String channelId;
    public int localUid;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RtcConnection)) return false;
        RtcConnection other = (RtcConnection) o;
        return localUid == other.localUid && (channelId == null ? other.channelId == null : channelId.equals(other.channelId));
    }

    @Override
    public int hashCode() {
        return (channelId == null ? 0 : channelId.hashCode()) * 31 + localUid;
    }
}
