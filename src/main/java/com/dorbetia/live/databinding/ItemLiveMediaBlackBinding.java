/*
 * Holds the views of the item_live_media_black layout: a ConstraintLayout root and the
 * CommonUserInfoItemView with id user_info. The inflate overloads produce a root and pass it to
 * bind, which finds that child and returns the holder. If the layout lacks user_info, bind throws
 * naming it.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.zpbaseui.widget.CommonUserInfoItemView;

public final class ItemLiveMediaBlackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonUserInfoItemView userInfo;

  private ItemLiveMediaBlackBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonUserInfoItemView userInfo) {
    this.rootView = rootView;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveMediaBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveMediaBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout params without adding the item. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_live_media_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveMediaBlackBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.user_info;
      CommonUserInfoItemView userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another type throws ClassCastException here instead
      // of the NullPointerException below.
      return new ItemLiveMediaBlackBinding((ConstraintLayout) rootView, userInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
