// Stand-in for the face engine's encoded face record (vendor SDK, not served); only passed along.
package com.veldavan.toyger.base.face;

public class ToygerFaceInfo {
}
