package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.databinding.IncludeLiveToolbarLightBinding;
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.setting.R;

public final class ActivityCancelAccountAlreadyCanceledBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LiveButton btnLoginOtherAccount;

  @NonNull
  public final LiveButton btnRevoke;

  @NonNull
  public final IncludeLiveToolbarLightBinding toolbar;

  @NonNull
  public final FontTextView tvContent;

  @NonNull
  public final FontTextView tvLiveId;

  @NonNull
  public final FontTextView tvWeiboId;

  private ActivityCancelAccountAlreadyCanceledBinding(@NonNull LinearLayout rootView,
      @NonNull LiveButton btnLoginOtherAccount, @NonNull LiveButton btnRevoke,
      @NonNull IncludeLiveToolbarLightBinding toolbar, @NonNull FontTextView tvContent,
      @NonNull FontTextView tvLiveId, @NonNull FontTextView tvWeiboId) {
    this.rootView = rootView;
    this.btnLoginOtherAccount = btnLoginOtherAccount;
    this.btnRevoke = btnRevoke;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
    this.tvLiveId = tvLiveId;
    this.tvWeiboId = tvWeiboId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelAccountAlreadyCanceledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelAccountAlreadyCanceledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cancel_account_already_canceled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelAccountAlreadyCanceledBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_login_other_account;
      LiveButton btnLoginOtherAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginOtherAccount == null) {
        break missingId;
      }

      id = R.id.btn_revoke;
      LiveButton btnRevoke = ViewBindings.findChildViewById(rootView, id);
      if (btnRevoke == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeLiveToolbarLightBinding binding_toolbar = IncludeLiveToolbarLightBinding.bind(toolbar);

      id = R.id.tv_content;
      FontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_live_id;
      FontTextView tvLiveId = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveId == null) {
        break missingId;
      }

      id = R.id.tv_weibo_id;
      FontTextView tvWeiboId = ViewBindings.findChildViewById(rootView, id);
      if (tvWeiboId == null) {
        break missingId;
      }

      return new ActivityCancelAccountAlreadyCanceledBinding((LinearLayout) rootView,
          btnLoginOtherAccount, btnRevoke, binding_toolbar, tvContent, tvLiveId, tvWeiboId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
