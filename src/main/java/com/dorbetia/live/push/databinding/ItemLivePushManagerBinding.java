/*
 * Gives typed access to the item_live_push_manager layout: a RelativeLayout root holding a
 * LiveButton, an ImageView and two FontTextViews. Inflation and binding are split, so a view that
 * was already inflated can also be passed straight to bind. bind checks the four ids in a fixed
 * order. It either returns a fully populated binding or throws NullPointerException naming the
 * first id it could not find.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

public final class ItemLivePushManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LiveButton btnAddManager;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final FontTextView tvId;

  @NonNull
  public final FontTextView tvName;

  private ItemLivePushManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull LiveButton btnAddManager, @NonNull ImageView ivAvatar, @NonNull FontTextView tvId,
      @NonNull FontTextView tvName) {
    this.rootView = rootView;
    this.btnAddManager = btnAddManager;
    this.ivAvatar = ivAvatar;
    this.tvId = tvId;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLivePushManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLivePushManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent,
    // while bind still receives the root itself.
    View root = inflater.inflate(R.layout.item_live_push_manager, parent, false);
    // Callers passing true must also pass a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLivePushManagerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // The LiveButton is looked up first, so a layout lacking both btn_add_manager and tv_name
      // reports btn_add_manager.
      id = R.id.btn_add_manager;
      LiveButton btnAddManager = ViewBindings.findChildViewById(rootView, id);
      if (btnAddManager == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_id;
      FontTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // here, after all lookups have succeeded.
      return new ItemLivePushManagerBinding((RelativeLayout) rootView, btnAddManager, ivAvatar,
          tvId, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
