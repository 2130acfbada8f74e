/*
 * Binds the dialog_setting_youth layout: a LinearLayout root holding a LiveButton, an ImageView, a
 * nested LinearLayout and two FontTextViews. Callers obtain it through inflate, or through bind on
 * a tree they already have. bind fetches the five children in declaration order and either returns
 * a complete binding or throws, naming the first id it could not find.
 */
package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.setting.R;

public final class DialogSettingYouthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LiveButton btnConfirm;

  @NonNull
  public final ImageView ivHead;

  /**
   * Found among the root's children by bind, so it is a different object from rootView even though
   * both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout layoutSetting;

  @NonNull
  public final FontTextView tvContent;

  @NonNull
  public final FontTextView tvTitle;

  private DialogSettingYouthBinding(@NonNull LinearLayout rootView,
      @NonNull LiveButton btnConfirm, @NonNull ImageView ivHead,
      @NonNull LinearLayout layoutSetting, @NonNull FontTextView tvContent,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivHead = ivHead;
    this.layoutSetting = layoutSetting;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same object bind received, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static DialogSettingYouthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingYouthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false; when attachToParent is true, the root is added
    // afterwards with addView, so parent must not be null then.
    View root = inflater.inflate(R.layout.dialog_setting_youth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingYouthBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before testing its result, which lets the code after the block
    // report the failing view. For example, a tree lacking iv_head stops at the second lookup, and
    // the message names iv_head.
    missingId: {
      id = R.id.btn_confirm;
      LiveButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      LinearLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSettingYouthBinding((LinearLayout) rootView, btnConfirm, ivHead,
          layoutSetting, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
