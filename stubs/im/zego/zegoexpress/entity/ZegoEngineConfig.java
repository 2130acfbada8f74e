// Stand-in for the Zego Express SDK (im.zego.zegoexpress), which no registry serves; only what the tree uses.
package im.zego.zegoexpress.entity;

import java.util.HashMap;

public class ZegoEngineConfig {
    public HashMap<String, String> advancedConfig = new HashMap<>();
}
