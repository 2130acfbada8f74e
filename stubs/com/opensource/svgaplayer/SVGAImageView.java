// Stand-in for SVGAPlayer (com.opensource.svgaplayer): the view that plays an SVGA movie. It runs the
// movie's frames at its fps through an SVGADrawable and reports them to its callback.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.opensource.svgaplayer.drawer.DynamicLayoutLayer;
import com.opensource.svgaplayer.dynamic.UIConfig;
import com.opensource.svgaplayer.utils.SVGARange;

public class SVGAImageView extends ImageView {

    /** What is shown once a non-looping play ends (with clearsAfterStop off). */
    public enum FillMode {
        Backward,
        Forward,
        Clear,
    }

    private int loops;
    private boolean clearsAfterStop = true;
    private FillMode fillMode = FillMode.Forward;
    private SVGACallback callback;
    private ValueAnimator animator;
    private boolean animating;
    private int startFrame;
    private int endFrame;
    /** Kept across setVideoItem, so layers registered before the movie is parsed still apply. */
    private final SVGADynamicEntity dynamicItem = new SVGADynamicEntity();

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private SVGADrawable svgaDrawable() {
        Drawable drawable = getDrawable();
        return drawable instanceof SVGADrawable ? (SVGADrawable) drawable : null;
    }

    public SVGAVideoEntity getVideoItem() {
        SVGADrawable drawable = svgaDrawable();
        return drawable == null ? null : drawable.getVideoItem();
    }

    /** Shows videoItem at its first frame, without playing. */
    public void setVideoItem(SVGAVideoEntity videoItem) {
        if (videoItem == null) {
            setImageDrawable(null);
            return;
        }
        SVGADrawable drawable = new SVGADrawable(videoItem, dynamicItem);
        drawable.setCleared(false);
        setImageDrawable(drawable);
    }

    public void registerDynamicInfo(String key, UIConfig config) {
        DynamicLayoutLayer layer = new DynamicLayoutLayer(getContext());
        layer.addView(config);
        dynamicItem.setDynamicLayer(layer, key);
    }

    public void clearDynamicInfo() {
        dynamicItem.clearDynamicObjects();
    }

    public void startAnimation() {
        startAnimation(null, false);
    }

    /** Plays range (all frames when null) loops times; loops of 0 or less plays on and on. */
    public void startAnimation(SVGARange range, boolean reverse) {
        stopAnimation(false);
        final SVGADrawable drawable = svgaDrawable();
        if (drawable == null) {
            return;
        }
        final SVGAVideoEntity videoItem = drawable.getVideoItem();
        drawable.setCleared(false);
        drawable.setScaleType(getScaleType());
        startFrame = Math.max(0, range == null ? 0 : range.getLocation());
        endFrame = Math.min(videoItem.getFrames() - 1,
                range == null ? Integer.MAX_VALUE : startFrame + range.getLength() - 1);
        if (endFrame < startFrame) {
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startFrame, endFrame);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration((long) ((endFrame - startFrame + 1) * (1000.0 / Math.max(1, videoItem.getFPS()))));
        valueAnimator.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        valueAnimator.addUpdateListener(animation -> {
            int frame = (int) animation.getAnimatedValue();
            drawable.setCurrentFrame(frame);
            if (callback != null) {
                callback.onStep(frame, (frame + 1) / (double) videoItem.getFrames());
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                onPlayEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) {
                    callback.onRepeat();
                }
            }
        });
        animator = valueAnimator;
        if (reverse) {
            valueAnimator.reverse();
        } else {
            valueAnimator.start();
        }
    }

    private void onPlayEnd() {
        animating = false;
        stopAnimation();
        SVGADrawable drawable = svgaDrawable();
        if (!clearsAfterStop && drawable != null) {
            if (fillMode == FillMode.Backward) {
                drawable.setCurrentFrame(startFrame);
            } else if (fillMode == FillMode.Forward) {
                drawable.setCurrentFrame(endFrame);
            } else {
                drawable.setCleared(true);
            }
        }
        if (callback != null) {
            callback.onFinished();
        }
    }

    public void pauseAnimation() {
        stopAnimation(false);
        if (callback != null) {
            callback.onPause();
        }
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    /** Stops without a callback; clear empties the view but keeps the drawable. */
    public void stopAnimation(boolean clear) {
        if (animator != null) {
            // listeners off first: a cancel would run the end listener, which stops again and calls back
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
        animating = false;
        SVGADrawable drawable = svgaDrawable();
        if (drawable != null) {
            drawable.setCleared(clear);
        }
    }

    /** Shows frame; with andPlay the rest of the movie plays from there. */
    public void stepToFrame(int frame, boolean andPlay) {
        pauseAnimation();
        SVGADrawable drawable = svgaDrawable();
        if (drawable == null) {
            return;
        }
        drawable.setCurrentFrame(frame);
        if (andPlay) {
            startAnimation(new SVGARange(Math.max(0, frame), drawable.getVideoItem().getFrames() - frame), false);
        }
    }

    /** Stops, releases the movie's sounds and removes the drawable. */
    public void clear() {
        stopAnimation(true);
        SVGADrawable drawable = svgaDrawable();
        if (drawable != null) {
            drawable.getVideoItem().clear();
        }
        setImageDrawable(null);
    }

    public boolean isAnimating() {
        return animating;
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public FillMode getFillMode() {
        return fillMode;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        super.setScaleType(scaleType);
        SVGADrawable drawable = svgaDrawable();
        if (drawable != null) {
            drawable.setScaleType(scaleType);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(clearsAfterStop);
    }
}
