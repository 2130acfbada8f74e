/*
 * Binds the empty main seat layout, a ConstraintLayout root with an SVGA icon view and a
 * FontTextView seat label. Both inflate overloads call bind, which looks up the two children. bind
 * throws a NullPointerException naming the first missing id; otherwise it wraps the root and
 * children in a binding whose fields are final.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.animview.svga.BZSvgaImageView;

public final class ViewMainSeatEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BZSvgaImageView ivIcon;

  @NonNull
  public final FontTextView tvSeatText;

  private ViewMainSeatEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull BZSvgaImageView ivIcon, @NonNull FontTextView tvSeatText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvSeatText = tvSeatText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainSeatEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainSeatEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than by the inflater, so the root
    // is added at most once. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_main_seat_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainSeatEmptyBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    // ivIcon is looked up before tvSeatText, so when the icon is missing the label is never
    // searched.
    missingId: {
      id = R.id.ivIcon;
      BZSvgaImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvSeatText;
      FontTextView tvSeatText = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatText == null) {
        break missingId;
      }

      return new ViewMainSeatEmptyBinding((ConstraintLayout) rootView, ivIcon, tvSeatText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
