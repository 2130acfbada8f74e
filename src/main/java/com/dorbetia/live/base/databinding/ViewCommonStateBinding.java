package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;

public final class ViewCommonStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIconCommonState;

  @NonNull
  public final LiveButton liveButtonCommonState;

  @NonNull
  public final FontTextView tvTextCommonState;

  @NonNull
  public final FontTextView tvTitleCommonState;

  private ViewCommonStateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIconCommonState, @NonNull LiveButton liveButtonCommonState,
      @NonNull FontTextView tvTextCommonState, @NonNull FontTextView tvTitleCommonState) {
    this.rootView = rootView;
    this.ivIconCommonState = ivIconCommonState;
    this.liveButtonCommonState = liveButtonCommonState;
    this.tvTextCommonState = tvTextCommonState;
    this.tvTitleCommonState = tvTitleCommonState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_common_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon_common_state;
      ImageView ivIconCommonState = ViewBindings.findChildViewById(rootView, id);
      if (ivIconCommonState == null) {
        break missingId;
      }

      id = R.id.live_button_common_state;
      LiveButton liveButtonCommonState = ViewBindings.findChildViewById(rootView, id);
      if (liveButtonCommonState == null) {
        break missingId;
      }

      id = R.id.tv_text_common_state;
      FontTextView tvTextCommonState = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCommonState == null) {
        break missingId;
      }

      id = R.id.tv_title_common_state;
      FontTextView tvTitleCommonState = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCommonState == null) {
        break missingId;
      }

      return new ViewCommonStateBinding((LinearLayout) rootView, ivIconCommonState,
          liveButtonCommonState, tvTextCommonState, tvTitleCommonState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
