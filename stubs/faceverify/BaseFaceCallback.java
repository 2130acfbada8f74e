// Stand-in for the renamed face verification SDK's callback base (faceverify), which no registry serves.
// S is the engine's state type and A its attribute type.
package faceverify;

import android.graphics.PointF;

import java.util.Map;

public interface BaseFaceCallback<S, A> {
    /** A tracking event; returns whether it was handled. */
    boolean onEvent(int type, Map<String, Object> data);

    /** Maps a point of the colour frame onto the depth frame. */
    PointF onAlignDepthPoint(PointF point);
}
