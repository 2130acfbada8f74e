package com.dorbetia.gles.glview;

public interface Renderer {
    /**
     * Called when the surface is created or recreated.
     */
    void onSurfaceCreated();

    /**
     * Called when the surface changed size.
     *
     * @param width  the new width, in pixels
     * @param height the new height, in pixels
     */
    void onSurfaceChanged(int width, int height);

    /**
     * Called to draw the current frame.
     */
    void onDrawFrame();

    /**
     * Called when the surface is destroyed, the counterpart of onSurfaceCreated.
     */
    void onSurfaceDestroyed();
}
