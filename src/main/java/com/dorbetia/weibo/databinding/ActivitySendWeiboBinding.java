package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontEditText;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.weibo.R;

public final class ActivitySendWeiboBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontEditText etContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutInput;

  @NonNull
  public final LinearLayout layoutLocation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvPois;

  @NonNull
  public final FontTextView tvFinish;

  @NonNull
  public final FontTextView tvLocation;

  @NonNull
  public final FontTextView tvPublish;

  private ActivitySendWeiboBinding(@NonNull LinearLayout rootView, @NonNull FontEditText etContent,
      @NonNull ImageView ivBack, @NonNull ImageView ivLocation, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutInput, @NonNull LinearLayout layoutLocation,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvPois,
      @NonNull FontTextView tvFinish, @NonNull FontTextView tvLocation,
      @NonNull FontTextView tvPublish) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivBack = ivBack;
    this.ivLocation = ivLocation;
    this.layoutBottom = layoutBottom;
    this.layoutInput = layoutInput;
    this.layoutLocation = layoutLocation;
    this.recyclerView = recyclerView;
    this.rvPois = rvPois;
    this.tvFinish = tvFinish;
    this.tvLocation = tvLocation;
    this.tvPublish = tvPublish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendWeiboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendWeiboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_send_weibo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendWeiboBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etContent;
      FontEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_input;
      LinearLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.layoutLocation;
      LinearLayout layoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rvPois;
      RecyclerView rvPois = ViewBindings.findChildViewById(rootView, id);
      if (rvPois == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      FontTextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_location;
      FontTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      FontTextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      return new ActivitySendWeiboBinding((LinearLayout) rootView, etContent, ivBack, ivLocation,
          layoutBottom, layoutInput, layoutLocation, recyclerView, rvPois, tvFinish, tvLocation,
          tvPublish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
