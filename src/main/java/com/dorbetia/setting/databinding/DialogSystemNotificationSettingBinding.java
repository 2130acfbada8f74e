package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.round.BackgroundShapeFrameLayout;
import com.dorbetia.setting.R;

public final class DialogSystemNotificationSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final BackgroundShapeFrameLayout bg;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout confirmButton;

  @NonNull
  public final FontTextView confirmTv;

  @NonNull
  public final FontTextView desc;

  @NonNull
  public final ImageView notRemind;

  @NonNull
  public final FontTextView sevenDaysLimit;

  @NonNull
  public final FontTextView title;

  private DialogSystemNotificationSettingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView arrowImage, @NonNull ImageView backgroundImage,
      @NonNull BackgroundShapeFrameLayout bg, @NonNull ImageView closeButton,
      @NonNull LinearLayout confirmButton, @NonNull FontTextView confirmTv,
      @NonNull FontTextView desc, @NonNull ImageView notRemind,
      @NonNull FontTextView sevenDaysLimit, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.backgroundImage = backgroundImage;
    this.bg = bg;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.confirmTv = confirmTv;
    this.desc = desc;
    this.notRemind = notRemind;
    this.sevenDaysLimit = sevenDaysLimit;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSystemNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSystemNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_system_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSystemNotificationSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrow_image;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.bg;
      BackgroundShapeFrameLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      LinearLayout confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      FontTextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.desc;
      FontTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.not_remind;
      ImageView notRemind = ViewBindings.findChildViewById(rootView, id);
      if (notRemind == null) {
        break missingId;
      }

      id = R.id.seven_days_limit;
      FontTextView sevenDaysLimit = ViewBindings.findChildViewById(rootView, id);
      if (sevenDaysLimit == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogSystemNotificationSettingBinding((FrameLayout) rootView, arrowImage,
          backgroundImage, bg, closeButton, confirmButton, confirmTv, desc, notRemind,
          sevenDaysLimit, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
