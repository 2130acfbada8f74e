/*
 * Binds the activity_userinfo_setting layout, whose LinearLayout root holds five required views: a
 * plain View, a FrameLayout, an ImageView, a RecyclerView and the app's FontTextView. inflate
 * creates the tree and passes it to bind. bind looks the five ids up in order and either returns a
 * binding with all fields set or throws, naming the first absent id.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ActivityUserinfoSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under empty_view satisfies the lookup.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvSetting;

  @NonNull
  public final FontTextView tvTitle;

  private ActivityUserinfoSettingBinding(@NonNull LinearLayout rootView, @NonNull View emptyView,
      @NonNull FrameLayout flTop, @NonNull ImageView ivBack, @NonNull RecyclerView rvSetting,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.flTop = flTop;
    this.ivBack = ivBack;
    this.rvSetting = rvSetting;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserinfoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserinfoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here; attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_userinfo_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both empty_view and tv_title were missing,
      // the error would name empty_view.
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_setting;
      RecyclerView rvSetting = ViewBindings.findChildViewById(rootView, id);
      if (rvSetting == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // A view under tv_title that is not a FontTextView raises ClassCastException at this
      // assignment instead of the missing-id error.
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityUserinfoSettingBinding((LinearLayout) rootView, emptyView, flTop, ivBack,
          rvSetting, tvTitle);
    }
    // getResourceName turns the stored id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
