package com.dorbetia.live.faceunity.ui.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

/**
 * A seek bar over an integer range [min, max] that may start below 0 (for example -50..50). The
 * listener is told every change, and whether the user made it.
 */
public class DiscreteSeekBar extends FrameLayout {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);
    }

    /**
     * Base for listeners that only want the value changes.
     */
    public abstract static class OnSimpleProgressChangeListener implements OnProgressChangeListener {
    }

    private final SeekBar mSeekBar;
    private int mMin = 0;
    private int mMax = 100;
    private OnProgressChangeListener mPublicChangeListener;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSeekBar = new SeekBar(context);
        mSeekBar.setMax(mMax - mMin);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mPublicChangeListener != null) {
                    mPublicChangeListener.onProgressChanged(DiscreteSeekBar.this, progress + mMin, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Only value changes are reported.
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only value changes are reported.
            }
        });
        addView(mSeekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        mPublicChangeListener = listener;
    }

    public int getMin() {
        return mMin;
    }

    /**
     * The value is kept where it was, within the new range.
     */
    public void setMin(int min) {
        int value = getProgress();
        mMin = min;
        if (mMax < mMin) mMax = mMin;
        mSeekBar.setMax(mMax - mMin);
        setProgress(value);
    }

    public int getMax() {
        return mMax;
    }

    public void setMax(int max) {
        int value = getProgress();
        mMax = max;
        if (mMin > mMax) mMin = mMax;
        mSeekBar.setMax(mMax - mMin);
        setProgress(value);
    }

    public int getProgress() {
        return mSeekBar.getProgress() + mMin;
    }

    /**
     * A value outside [min, max] is moved to the nearest end.
     */
    public void setProgress(int value) {
        mSeekBar.setProgress(Math.max(mMin, Math.min(mMax, value)) - mMin);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mSeekBar.setEnabled(enabled);
    }
}
