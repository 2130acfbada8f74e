/*
 * Holds typed references to the views of the view_common_pendant layout: a LinearLayout root with
 * three FontTextView children and one ImageView. Callers either inflate the layout through one of
 * the two inflate methods, which both end in bind, or hand an already inflated root to bind
 * directly. bind resolves every child once, so later code reads the public fields instead of
 * repeating id lookups, and it fails at once when the layout lacks any expected view.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ViewCommonPendantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView tvPendantContent;

  @NonNull
  public final FontTextView tvPendantCountdown;

  @NonNull
  public final ImageView tvPendantIcon;

  @NonNull
  public final FontTextView tvPendantTitle;

  private ViewCommonPendantBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView tvPendantContent, @NonNull FontTextView tvPendantCountdown,
      @NonNull ImageView tvPendantIcon, @NonNull FontTextView tvPendantTitle) {
    this.rootView = rootView;
    this.tvPendantContent = tvPendantContent;
    this.tvPendantCountdown = tvPendantCountdown;
    this.tvPendantIcon = tvPendantIcon;
    this.tvPendantTitle = tvPendantTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonPendantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonPendantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attachToRoot false, so the parent can supply layout parameters
    // without the inflater adding the view. The view is added separately below only when asked, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_common_pendant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonPendantBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before checking, so a break carries the first missing id out. For
    // example, if tv_pendant_content is found but tv_pendant_countdown is not, the throw below
    // names tv_pendant_countdown and the last two ids are never checked.
    missingId: {
      id = R.id.tv_pendant_content;
      FontTextView tvPendantContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPendantContent == null) {
        break missingId;
      }

      id = R.id.tv_pendant_countdown;
      FontTextView tvPendantCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvPendantCountdown == null) {
        break missingId;
      }

      id = R.id.tv_pendant_icon;
      ImageView tvPendantIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvPendantIcon == null) {
        break missingId;
      }

      id = R.id.tv_pendant_title;
      FontTextView tvPendantTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPendantTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of another type fails here with
      // a ClassCastException rather than with the missing-view error.
      return new ViewCommonPendantBinding((LinearLayout) rootView, tvPendantContent,
          tvPendantCountdown, tvPendantIcon, tvPendantTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
