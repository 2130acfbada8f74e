// Stand-in for the face engine's face attribute type (vendor SDK, not served); only passed along.
package com.veldavan.toyger.base.face;

import com.veldavan.toyger.base.ToygerAttr;

public class ToygerFaceAttr extends ToygerAttr {
}
