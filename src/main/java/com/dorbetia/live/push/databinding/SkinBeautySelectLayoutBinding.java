/*
 * Binds the two text views of this layout, whose root is a BubbleLayout, into one object with
 * typed fields. Both inflate overloads end in bind, which looks up each child by id. It either
 * builds the binding or throws an exception naming the first id it could not find.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.base.widget.BubbleLayout;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

public final class SkinBeautySelectLayoutBinding implements ViewBinding {
  @NonNull
  private final BubbleLayout rootView;

  @NonNull
  public final FontTextView accurateBlur;

  @NonNull
  public final FontTextView heavyBlur;

  private SkinBeautySelectLayoutBinding(@NonNull BubbleLayout rootView,
      @NonNull FontTextView accurateBlur, @NonNull FontTextView heavyBlur) {
    this.rootView = rootView;
    this.accurateBlur = accurateBlur;
    this.heavyBlur = heavyBlur;
  }

  @Override
  @NonNull
  public BubbleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkinBeautySelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkinBeautySelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the parent supply layout params without
    // adding the view. The view is added below only when asked, so a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.skin_beauty_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkinBeautySelectLayoutBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id of the view that was not found.
    int id;
    // Children are checked in field order, so a break reports the first missing one; reaching the
    // return means both were found.
    missingId: {
      id = R.id.accurate_blur;
      FontTextView accurateBlur = rootView.findViewById(id);
      if (accurateBlur == null) {
        break missingId;
      }

      id = R.id.heavy_blur;
      FontTextView heavyBlur = rootView.findViewById(id);
      if (heavyBlur == null) {
        break missingId;
      }

      // The cast requires the layout root to be a BubbleLayout, otherwise a ClassCastException is
      // thrown.
      return new SkinBeautySelectLayoutBinding((BubbleLayout) rootView, accurateBlur, heavyBlur);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
