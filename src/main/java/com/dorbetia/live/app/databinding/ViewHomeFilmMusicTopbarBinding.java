/*
 * Binds the view_home_film_music_topbar layout, a ConstraintLayout root with eight required
 * children: two ImageViews, a LinearLayout, a HomeFilmMusicSearchView, a RoundCornerView, two
 * plain Views and a FontTextView title. inflate builds the tree detached, optionally adds it to a
 * parent, and then calls bind. bind resolves every child in field order. The private constructor
 * is reached only from bind, so a returned binding always carries all eight views.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.home.filmMusic.ui.HomeFilmMusicSearchView;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerView;

public final class ViewHomeFilmMusicTopbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMusicCollect;

  @NonNull
  public final ImageView ivMusicDownload;

  @NonNull
  public final LinearLayout layoutMusicControl;

  @NonNull
  public final HomeFilmMusicSearchView layoutSearch;

  @NonNull
  public final RoundCornerView layoutSearchBg;

  @NonNull
  public final View layoutSearchFilmSpace;

  @NonNull
  public final View layoutSearchMusicSpace;

  @NonNull
  public final FontTextView tvTitle;

  private ViewHomeFilmMusicTopbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMusicCollect, @NonNull ImageView ivMusicDownload,
      @NonNull LinearLayout layoutMusicControl, @NonNull HomeFilmMusicSearchView layoutSearch,
      @NonNull RoundCornerView layoutSearchBg, @NonNull View layoutSearchFilmSpace,
      @NonNull View layoutSearchMusicSpace, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.ivMusicCollect = ivMusicCollect;
    this.ivMusicDownload = ivMusicDownload;
    this.layoutMusicControl = layoutMusicControl;
    this.layoutSearch = layoutSearch;
    this.layoutSearchBg = layoutSearchBg;
    this.layoutSearchFilmSpace = layoutSearchFilmSpace;
    this.layoutSearchMusicSpace = layoutSearchMusicSpace;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeFilmMusicTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeFilmMusicTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still gives the root the parent's LayoutParams and leaves
    // the attaching to addView; when attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.view_home_film_music_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeFilmMusicTopbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups stop at the first absent id. For example, if ivMusicCollect is found but
      // ivMusicDownload is not, id still holds ivMusicDownload when the block is left, and the
      // remaining six ids are never tried.
      id = R.id.ivMusicCollect;
      ImageView ivMusicCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicCollect == null) {
        break missingId;
      }

      id = R.id.ivMusicDownload;
      ImageView ivMusicDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicDownload == null) {
        break missingId;
      }

      id = R.id.layoutMusicControl;
      LinearLayout layoutMusicControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusicControl == null) {
        break missingId;
      }

      id = R.id.layoutSearch;
      // The declared type drives the generic lookup, so a layoutSearch view of another class
      // throws ClassCastException here instead of taking the missing-view path.
      HomeFilmMusicSearchView layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layoutSearchBg;
      RoundCornerView layoutSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchBg == null) {
        break missingId;
      }

      id = R.id.layoutSearchFilmSpace;
      // Declared as plain View, this lookup and the next accept any view class with the id, so
      // they can fail only by being absent.
      View layoutSearchFilmSpace = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchFilmSpace == null) {
        break missingId;
      }

      id = R.id.layoutSearchMusicSpace;
      View layoutSearchMusicSpace = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchMusicSpace == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast without any lookup; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ViewHomeFilmMusicTopbarBinding((ConstraintLayout) rootView, ivMusicCollect,
          ivMusicDownload, layoutMusicControl, layoutSearch, layoutSearchBg, layoutSearchFilmSpace,
          layoutSearchMusicSpace, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
