// Stand-in for the Zego Express SDK (im.zego.zegoexpress), which no registry serves; only what the tree uses.
package im.zego.zegoexpress.callback;

/** Receives the result of every engine API call; set with ZegoExpressEngine.setApiCalledCallback. */
public abstract class IZegoApiCalledEventHandler {

    public void onApiCalledResult(int errorCode, String funcName, String info) {}
}
