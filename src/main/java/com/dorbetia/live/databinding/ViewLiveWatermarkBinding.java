/*
 * Wraps the inflated watermark layout, a LinearLayout root holding two FontTextView children, so
 * callers reach them as fields instead of looking them up. Both inflate overloads lead to bind,
 * which resolves each child once and hands them to the private constructor. The fields are final,
 * so a binding stays tied to one view tree.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ViewLiveWatermarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView tvLiveId;

  @NonNull
  public final FontTextView tvLiveName;

  private ViewLiveWatermarkBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView tvLiveId, @NonNull FontTextView tvLiveName) {
    this.rootView = rootView;
    this.tvLiveId = tvLiveId;
    this.tvLiveName = tvLiveName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build the root's layout params
    // from the parent without adding it. The addView below then attaches it, and since it
    // dereferences parent, a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view_live_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveWatermarkBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    // A lookup that returns null breaks out of this block, skips the constructor and reaches the
    // throw with id still set to the view that was not found.
    missingId: {
      id = R.id.tv_live_id;
      FontTextView tvLiveId = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveId == null) {
        break missingId;
      }

      id = R.id.tv_live_name;
      FontTextView tvLiveName = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ViewLiveWatermarkBinding((LinearLayout) rootView, tvLiveId, tvLiveName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
