/*
 * Binds the fans_item_layout layout, a RelativeLayout root whose children are three FontTextViews
 * and one ImageView, and exposes them as final fields. The inflate overloads build the view tree
 * and pass its root to bind. bind resolves each child by id in a fixed order and returns a binding
 * only when all four exist; otherwise it throws a NullPointerException naming the first id it
 * could not find.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class FansItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView fansIntimacyNumTv;

  @NonNull
  public final FontTextView fansIntimacyTv;

  @NonNull
  public final FontTextView fansNicknameTv;

  @NonNull
  public final ImageView fansVlAvatar;

  private FansItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView fansIntimacyNumTv, @NonNull FontTextView fansIntimacyTv,
      @NonNull FontTextView fansNicknameTv, @NonNull ImageView fansVlAvatar) {
    this.rootView = rootView;
    this.fansIntimacyNumTv = fansIntimacyNumTv;
    this.fansIntimacyTv = fansIntimacyTv;
    this.fansNicknameTv = fansNicknameTv;
    this.fansVlAvatar = fansVlAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FansItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FansItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and leaves attaching to the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fans_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FansItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in field order. For example, if fans_nickname_tv is absent, id still holds that
    // id when the break reaches the throw, and fans_vl_avatar is never searched.
    missingId: {
      id = R.id.fans_intimacy_num_tv;
      FontTextView fansIntimacyNumTv = ViewBindings.findChildViewById(rootView, id);
      if (fansIntimacyNumTv == null) {
        break missingId;
      }

      id = R.id.fans_intimacy_tv;
      FontTextView fansIntimacyTv = ViewBindings.findChildViewById(rootView, id);
      if (fansIntimacyTv == null) {
        break missingId;
      }

      id = R.id.fans_nickname_tv;
      FontTextView fansNicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (fansNicknameTv == null) {
        break missingId;
      }

      id = R.id.fans_vl_avatar;
      ImageView fansVlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fansVlAvatar == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root; any other root type throws ClassCastException.
      return new FansItemLayoutBinding((RelativeLayout) rootView, fansIntimacyNumTv, fansIntimacyTv,
          fansNicknameTv, fansVlAvatar);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
