/*
 * Binds the dialog_userinfo_share layout, a LinearLayout root with three LinearLayout children, to
 * final fields. The inflate methods produce the tree and pass it to bind. bind resolves the three
 * children in order and fails on the first one that is absent.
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

public final class DialogUserinfoShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llShareCopy;

  @NonNull
  public final LinearLayout llShareFriend;

  @NonNull
  public final LinearLayout llShareWx;

  /**
   * Private; instances come only from bind once all three views have been found.
   */
  private DialogUserinfoShareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llShareCopy, @NonNull LinearLayout llShareFriend,
      @NonNull LinearLayout llShareWx) {
    this.rootView = rootView;
    this.llShareCopy = llShareCopy;
    this.llShareFriend = llShareFriend;
    this.llShareWx = llShareWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserinfoShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserinfoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root, not parent; addView then attaches it only
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_userinfo_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserinfoShareBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup so that a break carries the failing id out of the
    // block. For example, a missing ll_share_friend stops the lookup there, and ll_share_wx is
    // never searched for.
    missingId: {
      id = R.id.ll_share_copy;
      LinearLayout llShareCopy = ViewBindings.findChildViewById(rootView, id);
      if (llShareCopy == null) {
        break missingId;
      }

      id = R.id.ll_share_friend;
      LinearLayout llShareFriend = ViewBindings.findChildViewById(rootView, id);
      if (llShareFriend == null) {
        break missingId;
      }

      id = R.id.ll_share_wx;
      LinearLayout llShareWx = ViewBindings.findChildViewById(rootView, id);
      if (llShareWx == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new DialogUserinfoShareBinding((LinearLayout) rootView, llShareCopy, llShareFriend,
          llShareWx);
    }
    // This runs only after a break, and it turns the numeric id into its resource name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
