// Stand-in for the FaceUnity beauty SDK (com.faceunity), which no registry serves; only what the tree uses.
package com.faceunity.core.model.prop;

import java.util.ArrayList;
import java.util.List;

/** The props drawn, in the order they were added. */
public class PropContainer {

    private final List<Prop> props = new ArrayList<>();

    /** Puts newProp in the place of oldProp (added when oldProp is not there); a null newProp only removes. */
    public synchronized void replaceProp(Prop oldProp, Prop newProp) {
        int index = oldProp != null ? props.indexOf(oldProp) : -1;
        if (index >= 0) {
            if (newProp != null && !props.contains(newProp)) {
                props.set(index, newProp);
            } else {
                props.remove(index);
            }
        } else if (newProp != null && !props.contains(newProp)) {
            props.add(newProp);
        }
    }

    public synchronized void removeProp(Prop prop) {
        props.remove(prop);
    }
}
