package im.zego.zegoexpress.constants;

/**
* Volume type enumeration.
*
*/
public enum ZegoVolumeType {
    /**
     * Local captured audio volume 0：capturedSoundLevel。
     */
    LOCAL(0),
    /**
     * Remote stream audio volume 1：playSoundLevel。
     */
    REMOTE(1);

    private int value;

    ZegoVolumeType(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Get the enumeration value instance.
     *
     * @param value The value of the enumeration.
     */
    public static ZegoVolumeType getZegoVolumeType(int value) {
        // Only 0 and 1 map to a constant. Any other value returns null instead of throwing, so
        // callers must check the result for null.
        try {
            if (LOCAL.value == value) {
                return LOCAL;
            } else if (REMOTE.value == value) {
                return REMOTE;
            } else {
                return null;
            }
        } catch (Exception ex) {
            throw new RuntimeException("The enumeration cannot be found");
        }
    }
}
