/*
 * Binds the POI selection dialog layout, rooted in a RoundCornerLinearLayout, to its
 * fragmentContainer frame and tvCancel text view. inflate builds R.layout.dialog_select_poi
 * unattached, and bind looks up both children by id, throwing if either is absent.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerLinearLayout;
import com.dorbetia.weibo.R;

public final class DialogSelectPoiBinding implements ViewBinding {
  @NonNull
  private final RoundCornerLinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FontTextView tvCancel;

  private DialogSelectPoiBinding(@NonNull RoundCornerLinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull FontTextView tvCancel) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RoundCornerLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; parent, if given, only
    // supplies layout params unless attachToParent adds the root below.
    View root = inflater.inflate(R.layout.dialog_select_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPoiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ids here are R.id.fragmentContainer and R.id.tvCancel, spelled like the fields;
    // fragmentContainer is checked first, so it is the one named when both are missing.
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      FontTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RoundCornerLinearLayout.
      return new DialogSelectPoiBinding((RoundCornerLinearLayout) rootView, fragmentContainer,
          tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
