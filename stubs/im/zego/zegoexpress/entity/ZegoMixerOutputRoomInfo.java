// Stand-in for the Zego Express SDK (im.zego.zegoexpress), which no registry serves; only what the tree uses.
package im.zego.zegoexpress.entity;

public class ZegoMixerOutputRoomInfo {
    public String roomID;
    public String userID;

    public ZegoMixerOutputRoomInfo(String roomID, String userID) {
        this.roomID = roomID;
        this.userID = userID;
    }
}
