/*
 * Binds the view_pay_notice_entrance layout, whose RelativeLayout root holds an image and a
 * countdown text. inflate creates the tree and delegates to bind. bind finds both children by ID,
 * image first, and throws naming the first one it cannot find.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ViewPayNoticeEntranceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPayNoticeEntrance;

  /**
   * Only holds the view; the binding contains no countdown logic.
   */
  @NonNull
  public final FontTextView tvPayNoticeEntranceCountdown;

  private ViewPayNoticeEntranceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPayNoticeEntrance,
      @NonNull FontTextView tvPayNoticeEntranceCountdown) {
    this.rootView = rootView;
    this.ivPayNoticeEntrance = ivPayNoticeEntrance;
    this.tvPayNoticeEntranceCountdown = tvPayNoticeEntranceCountdown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPayNoticeEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPayNoticeEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root is added below only on request, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_pay_notice_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPayNoticeEntranceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_pay_notice_entrance;
      ImageView ivPayNoticeEntrance = ViewBindings.findChildViewById(rootView, id);
      if (ivPayNoticeEntrance == null) {
        break missingId;
      }

      id = R.id.tv_pay_notice_entrance_countdown;
      FontTextView tvPayNoticeEntranceCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvPayNoticeEntranceCountdown == null) {
        break missingId;
      }

      return new ViewPayNoticeEntranceBinding((RelativeLayout) rootView, ivPayNoticeEntrance,
          tvPayNoticeEntranceCountdown);
    }
    // Reached only through a break, when id still names the lookup that returned null. The name
    // comes from the view's resources, so the message shows the resource entry rather than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
