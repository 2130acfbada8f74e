/*
 * Wraps the item_follow_not_login layout: a LinearLayout root holding a LiveButton and a
 * FontTextView. Both inflate overloads load the layout and pass the root to bind. bind finds
 * btn_login and then tv_not_login_desc among the root's descendants. It returns the holder only
 * when both are present, and otherwise throws naming whichever id failed first.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemFollowNotLoginBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's outermost element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LiveButton btnLogin;

  @NonNull
  public final FontTextView tvNotLoginDesc;

  /**
   * Private so every instance comes from bind with both children already found.
   */
  private ItemFollowNotLoginBinding(@NonNull LinearLayout rootView, @NonNull LiveButton btnLogin,
      @NonNull FontTextView tvNotLoginDesc) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.tvNotLoginDesc = tvNotLoginDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowNotLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowNotLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only shapes LayoutParams; addView below does the
    // attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_follow_not_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowNotLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // btn_login is checked first, so if both views are missing the message names btn_login.
    missingId: {
      id = R.id.btn_login;
      LiveButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.tv_not_login_desc;
      FontTextView tvNotLoginDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNotLoginDesc == null) {
        break missingId;
      }

      return new ItemFollowNotLoginBinding((LinearLayout) rootView, btnLogin, tvNotLoginDesc);
    }
    // The failing id is turned into its resource name so the message identifies the view directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
