/*
 * Wraps the popup_create_room_guide view tree. inflate builds the tree from the layout and passes
 * it to bind, which finds four child views by id and returns an object holding them together with
 * the FrameLayout root. The lookups run in a fixed order, and the first id not found is named in a
 * NullPointerException.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.ShadowRectMaskView;
import com.dorbetia.live.push.R;

public final class PopupCreateRoomGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout guideLayout;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ShadowRectMaskView maskView;

  @NonNull
  public final FontTextView tvGuide;

  private PopupCreateRoomGuideBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout guideLayout, @NonNull ImageView ivGuide,
      @NonNull ShadowRectMaskView maskView, @NonNull FontTextView tvGuide) {
    this.rootView = rootView;
    this.guideLayout = guideLayout;
    this.ivGuide = ivGuide;
    this.maskView = maskView;
    this.tvGuide = tvGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCreateRoomGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCreateRoomGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the FrameLayout root is returned. parent, when given, only
    // supplies layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.popup_create_room_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCreateRoomGuideBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still set to the missing view's id; for example, if only
    // that view is absent, id is R.id.mask_view.
    missingId: {
      id = R.id.guide_layout;
      ConstraintLayout guideLayout = rootView.findViewById(id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView ivGuide = rootView.findViewById(id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.mask_view;
      ShadowRectMaskView maskView = rootView.findViewById(id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      FontTextView tvGuide = rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all four lookups succeed, so a wrong root type
      // shows up as ClassCastException, not as a missing-id error.
      return new PopupCreateRoomGuideBinding((FrameLayout) rootView, guideLayout, ivGuide, maskView,
          tvGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
