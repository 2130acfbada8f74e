package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.setting.R;

public final class ViewCancelAccountNoticeFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView tvToFeedback;

  private ViewCancelAccountNoticeFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView tvToFeedback) {
    this.rootView = rootView;
    this.tvToFeedback = tvToFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCancelAccountNoticeFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCancelAccountNoticeFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_cancel_account_notice_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCancelAccountNoticeFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_to_feedback;
      FontTextView tvToFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvToFeedback == null) {
        break missingId;
      }

      return new ViewCancelAccountNoticeFeedbackBinding((LinearLayout) rootView, tvToFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
