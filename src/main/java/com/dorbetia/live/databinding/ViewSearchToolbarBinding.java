/*
 * Holds direct references to the nine views of the search toolbar layout, so callers read fields
 * instead of repeating findViewById. Either inflate overload builds the view tree and passes its
 * root to bind. bind looks up each required child by id and creates the holder only when all eight
 * are found. A layout missing any of them fails at once with an exception naming the first absent
 * id, so no half-filled binding is ever returned.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontEditText;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.textbanner.TextBannerView;

public final class ViewSearchToolbarBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it receives to
   * FrameLayout, so binding a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontEditText edtSearch;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final FrameLayout layoutHint;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final FontTextView tvHint;

  @NonNull
  public final TextBannerView viewHints;

  private ViewSearchToolbarBinding(@NonNull FrameLayout rootView, @NonNull FontEditText edtSearch,
      @NonNull FrameLayout flBack, @NonNull FrameLayout flSearch, @NonNull ImageView ivSearch,
      @NonNull FrameLayout layoutHint, @NonNull RelativeLayout relative,
      @NonNull FontTextView tvHint, @NonNull TextBannerView viewHints) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.flBack = flBack;
    this.flSearch = flSearch;
    this.ivSearch = ivSearch;
    this.layoutHint = layoutHint;
    this.relative = relative;
    this.tvHint = tvHint;
    this.viewHints = viewHints;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be resolved against it. Attaching
    // is always false here and is done separately below, so attachToParent true needs a non-null
    // parent or the addView call fails.
    View root = inflater.inflate(R.layout.view_search_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchToolbarBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // Any null lookup breaks out of this block with id still holding the failing id, which skips
    // the constructor. Lookups run in field order, so if both edt_search and tv_hint are absent,
    // only edt_search is reported.
    missingId: {
      id = R.id.edt_search;
      FontEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.fl_search;
      FrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layout_hint;
      FrameLayout layoutHint = ViewBindings.findChildViewById(rootView, id);
      if (layoutHint == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      FontTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.view_hints;
      TextBannerView viewHints = ViewBindings.findChildViewById(rootView, id);
      if (viewHints == null) {
        break missingId;
      }

      return new ViewSearchToolbarBinding((FrameLayout) rootView, edtSearch, flBack, flSearch,
          ivSearch, layoutHint, relative, tvHint, viewHints);
    }
    // getResourceName turns the int id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
