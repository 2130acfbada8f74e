package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;
import com.dorbetia.live.push.R;

public final class DialogPkTimeSet2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView btPk;

  @NonNull
  public final RecyclerView rlTime;

  @NonNull
  public final FontTextView tvPkChange;

  @NonNull
  public final NavigationBar zpuiNavigation;

  private DialogPkTimeSet2Binding(@NonNull LinearLayout rootView, @NonNull FontTextView btPk,
      @NonNull RecyclerView rlTime, @NonNull FontTextView tvPkChange,
      @NonNull NavigationBar zpuiNavigation) {
    this.rootView = rootView;
    this.btPk = btPk;
    this.rlTime = rlTime;
    this.tvPkChange = tvPkChange;
    this.zpuiNavigation = zpuiNavigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkTimeSet2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkTimeSet2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pk_time_set_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkTimeSet2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_pk;
      FontTextView btPk = ViewBindings.findChildViewById(rootView, id);
      if (btPk == null) {
        break missingId;
      }

      id = R.id.rl_time;
      RecyclerView rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.tv_pk_change;
      FontTextView tvPkChange = ViewBindings.findChildViewById(rootView, id);
      if (tvPkChange == null) {
        break missingId;
      }

      id = R.id.zpui_navigation;
      NavigationBar zpuiNavigation = ViewBindings.findChildViewById(rootView, id);
      if (zpuiNavigation == null) {
        break missingId;
      }

      return new DialogPkTimeSet2Binding((LinearLayout) rootView, btPk, rlTime, tvPkChange,
          zpuiNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
