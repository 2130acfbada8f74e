package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontEditText;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;
import com.dorbetia.weibo.R;

public final class ActivityWeiboModifyNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontEditText etInput;

  @NonNull
  public final PullRefreshLayout layoutRefresh;

  @NonNull
  public final NavigationBar layoutTop;

  @NonNull
  public final FontTextView tvModifyTip;

  private ActivityWeiboModifyNameBinding(@NonNull LinearLayout rootView,
      @NonNull FontEditText etInput, @NonNull PullRefreshLayout layoutRefresh,
      @NonNull NavigationBar layoutTop, @NonNull FontTextView tvModifyTip) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.layoutRefresh = layoutRefresh;
    this.layoutTop = layoutTop;
    this.tvModifyTip = tvModifyTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeiboModifyNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeiboModifyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_weibo_modify_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeiboModifyNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_input;
      FontEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      PullRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.layout_top;
      NavigationBar layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tv_modify_tip;
      FontTextView tvModifyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyTip == null) {
        break missingId;
      }

      return new ActivityWeiboModifyNameBinding((LinearLayout) rootView, etInput, layoutRefresh,
          layoutTop, tvModifyTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
