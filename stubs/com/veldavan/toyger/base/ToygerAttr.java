// Stand-in for the face engine's frame attribute base type (com.veldavan.toyger, vendor SDK, not
// served); the tree only passes it along.
package com.veldavan.toyger.base;

public class ToygerAttr {
}
