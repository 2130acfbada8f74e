/*
 * Binds the view_film_bar_search layout: a FrameLayout root holding a RoundCornerView bg, an
 * ImageView, a second FrameLayout, a FontTextView hint and a TextBannerView. inflate creates the
 * tree detached, optionally adds it to the given parent, and always finishes in bind. bind looks
 * up the five children in field order. It either returns a binding holding them or throws an
 * exception naming the first missing one.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.textbanner.TextBannerView;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerView;

public final class ViewFilmBarSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundCornerView bg;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final FrameLayout layoutHint;

  @NonNull
  public final FontTextView tvHint;

  @NonNull
  public final TextBannerView viewHints;

  private ViewFilmBarSearchBinding(@NonNull FrameLayout rootView, @NonNull RoundCornerView bg,
      @NonNull ImageView ivSearch, @NonNull FrameLayout layoutHint, @NonNull FontTextView tvHint,
      @NonNull TextBannerView viewHints) {
    this.rootView = rootView;
    this.bg = bg;
    this.ivSearch = ivSearch;
    this.layoutHint = layoutHint;
    this.tvHint = tvHint;
    this.viewHints = viewHints;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilmBarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilmBarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only provides LayoutParams and addView does the
    // attaching. A null parent with attachToParent true therefore throws at addView.
    View root = inflater.inflate(R.layout.view_film_bar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilmBarSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.bg;
      // findChildViewById is generic, and its result type comes from this declaration. A view with
      // id bg that is not a RoundCornerView fails with ClassCastException here rather than being
      // reported as missing.
      RoundCornerView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layoutHint;
      FrameLayout layoutHint = ViewBindings.findChildViewById(rootView, id);
      if (layoutHint == null) {
        break missingId;
      }

      id = R.id.tvHint;
      FontTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.viewHints;
      TextBannerView viewHints = ViewBindings.findChildViewById(rootView, id);
      if (viewHints == null) {
        break missingId;
      }

      // The root cast assumes the layout's root is a FrameLayout; layoutHint is a separate
      // FrameLayout found among the children.
      return new ViewFilmBarSearchBinding((FrameLayout) rootView, bg, ivSearch, layoutHint, tvHint,
          viewHints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
