package com.lorrelix.social.xjfad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;
import com.lorrelix.social.xjfad.R;

public final class SocialPopupChatSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btn;

  @NonNull
  public final FontTextView btnText;

  @NonNull
  public final FontTextView clearHistory;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final FontTextView host;

  @NonNull
  public final ImageView hostIcon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FontTextView remark;

  @NonNull
  public final FontTextView report;

  @NonNull
  public final NavigationBar zpuiNavigation;

  private SocialPopupChatSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btn,
      @NonNull FontTextView btnText, @NonNull FontTextView clearHistory,
      @NonNull ImageView clearIcon, @NonNull FontTextView host, @NonNull ImageView hostIcon,
      @NonNull ImageView ivIcon, @NonNull FontTextView remark, @NonNull FontTextView report,
      @NonNull NavigationBar zpuiNavigation) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnText = btnText;
    this.clearHistory = clearHistory;
    this.clearIcon = clearIcon;
    this.host = host;
    this.hostIcon = hostIcon;
    this.ivIcon = ivIcon;
    this.remark = remark;
    this.report = report;
    this.zpuiNavigation = zpuiNavigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialPopupChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialPopupChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.social_popup_chat_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialPopupChatSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn;
      LinearLayout btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_text;
      FontTextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.clear_history;
      FontTextView clearHistory = ViewBindings.findChildViewById(rootView, id);
      if (clearHistory == null) {
        break missingId;
      }

      id = R.id.clear_icon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.host;
      FontTextView host = ViewBindings.findChildViewById(rootView, id);
      if (host == null) {
        break missingId;
      }

      id = R.id.host_icon;
      ImageView hostIcon = ViewBindings.findChildViewById(rootView, id);
      if (hostIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.remark;
      FontTextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.report;
      FontTextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.zpui_navigation;
      NavigationBar zpuiNavigation = ViewBindings.findChildViewById(rootView, id);
      if (zpuiNavigation == null) {
        break missingId;
      }

      return new SocialPopupChatSettingBinding((LinearLayout) rootView, btn, btnText, clearHistory,
          clearIcon, host, hostIcon, ivIcon, remark, report, zpuiNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
