/*
 * Inflates or binds the audio-button layout and keeps typed references to its six child views plus
 * the FrameLayout root. Both inflate overloads inflate the layout without attaching it, add it to
 * the parent only when asked, then pass the root to bind. bind looks up each child by id and
 * throws NullPointerException naming the first id it cannot find.
 */
package com.dorbetia.home.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.home.impl.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerImageView;

public final class ViewHomeAudioButtonBinding implements ViewBinding {
    /**
     * Holds the bound root cast to FrameLayout, so bind needs the layout's top view to be a
     * FrameLayout or the cast throws ClassCastException.
     */
    private final FrameLayout rootView;

    public final RoundCornerImageView ivCover;

    public final ImageView ivPlayInMusicTab;

    public final ImageView ivTabFilmMusic;

    public final FrameLayout layoutMusicPlayInOtherTab;

    public final FontTextView tvTab;

    public final View viewTabFilmMusic;

    /**
     * Private, so instances come only from bind and only after all six child lookups have
     * succeeded.
     */
    private ViewHomeAudioButtonBinding(FrameLayout rootView,
            RoundCornerImageView ivCover, ImageView ivPlayInMusicTab, ImageView ivTabFilmMusic,
            FrameLayout layoutMusicPlayInOtherTab, FontTextView tvTab, View viewTabFilmMusic) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivPlayInMusicTab = ivPlayInMusicTab;
        this.ivTabFilmMusic = ivTabFilmMusic;
        this.layoutMusicPlayInOtherTab = layoutMusicPlayInOtherTab;
        this.tvTab = tvTab;
        this.viewTabFilmMusic = viewTabFilmMusic;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ViewHomeAudioButtonBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's own layout parameters are not applied, and the view is
        // returned unattached.
        return inflate(inflater, null, false);
    }

    public static ViewHomeAudioButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
        // params here and bind gets the layout root rather than the parent; attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.view_home_audio_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewHomeAudioButtonBinding bind(View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Breaking out of this block is the only way to reach the exception; finishing all six
        // lookups returns from inside it.
        missingId: {
            id = R.id.ivCover;
            // The lookups run in a fixed order, so when several views are absent only the first
            // missing id in this order is reported.
            RoundCornerImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_play_in_music_tab;
            ImageView ivPlayInMusicTab = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayInMusicTab == null) {
                break missingId;
            }

            id = R.id.iv_tab_film_music;
            ImageView ivTabFilmMusic = ViewBindings.findChildViewById(rootView, id);
            if (ivTabFilmMusic == null) {
                break missingId;
            }

            id = R.id.layout_music_play_in_other_tab;
            FrameLayout layoutMusicPlayInOtherTab = ViewBindings.findChildViewById(rootView, id);
            if (layoutMusicPlayInOtherTab == null) {
                break missingId;
            }

            id = R.id.tv_tab;
            FontTextView tvTab = ViewBindings.findChildViewById(rootView, id);
            if (tvTab == null) {
                break missingId;
            }

            id = R.id.viewTabFilmMusic;
            View viewTabFilmMusic = ViewBindings.findChildViewById(rootView, id);
            if (viewTabFilmMusic == null) {
                break missingId;
            }

            return new ViewHomeAudioButtonBinding((FrameLayout) rootView, ivCover,
                    ivPlayInMusicTab, ivTabFilmMusic, layoutMusicPlayInOtherTab, tvTab,
                    viewTabFilmMusic);
        }
        // getResourceName gives the full resource name; for example, if only tv_tab is absent, the
        // message ends with id/tv_tab.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
