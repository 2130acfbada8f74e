// Stand-in for the renamed face verification SDK's state base (faceverify), which no registry serves. The
// engine's own state types extend it; the tree only passes it along.
package faceverify;

public class FaceVerifyState {
}
