// Stand-in for the face engine's face comparison record (vendor SDK, not served); only passed along.
package com.veldavan.toyger.base.face;

public class ToygerPairFaceInfo {
}
