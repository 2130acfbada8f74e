// Stand-in for the face engine's state type (vendor SDK, not served); only passed along.
package com.veldavan.toyger.base.face;

import faceverify.FaceVerifyState;

public class ToygerFaceState extends FaceVerifyState {
}
