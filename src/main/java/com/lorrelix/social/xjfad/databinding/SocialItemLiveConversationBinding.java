/*
 * Binds a layout whose root view is itself the CommonMessageItemView, so no child lookup is
 * needed. bind casts the root and stores it twice, as rootView and as message, which makes getRoot
 * and message the same object.
 */
package com.lorrelix.social.xjfad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.base.zpbaseui.widget.CommonMessageItemView;
import com.lorrelix.social.xjfad.R;

public final class SocialItemLiveConversationBinding implements ViewBinding {
  @NonNull
  private final CommonMessageItemView rootView;

  @NonNull
  public final CommonMessageItemView message;

  private SocialItemLiveConversationBinding(@NonNull CommonMessageItemView rootView,
      @NonNull CommonMessageItemView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public CommonMessageItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialItemLiveConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialItemLiveConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only. The attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.social_item_live_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialItemLiveConversationBinding bind(@NonNull View rootView) {
    // The other bind methods report a missing child by id; this one checks the root instead, since
    // the root is the only view used.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is any other view class.
    CommonMessageItemView message = (CommonMessageItemView) rootView;

    return new SocialItemLiveConversationBinding((CommonMessageItemView) rootView, message);
  }
}
