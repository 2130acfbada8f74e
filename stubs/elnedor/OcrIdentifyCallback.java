// Stand-in for the renamed OCR SDK's identify request context (elnedor), which no registry serves. It carries
// one identify request's session, side, photo source and start time to the result step (OcrResultUpdater).
package elnedor;

public class OcrIdentifyCallback {
    public final OcrIdentifySession session;
    public final boolean isFront;
    public final String source;
    public final long startTime;

    public OcrIdentifyCallback(OcrIdentifySession session, boolean isFront, String source, long startTime) {
        this.session = session;
        this.isFront = isFront;
        this.source = source;
        this.startTime = startTime;
    }
}
