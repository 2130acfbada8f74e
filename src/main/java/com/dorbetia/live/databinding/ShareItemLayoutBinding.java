/*
 * Binds share_item_layout: a ConstraintLayout root with an icon ImageView and a FontTextView name.
 * Callers either inflate it or pass an existing tree to bind. bind resolves both children and
 * throws, naming the first one missing.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ShareItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final FontTextView shareName;

  private ShareItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView shareIcon,
      @NonNull FontTextView shareName) {
    this.rootView = rootView;
    this.shareIcon = shareIcon;
    this.shareName = shareName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params, but attaching is done afterward by addView and only when
   * requested, so bind always receives the inflated root. A true flag with a null parent throws
   * NullPointerException.
   */
  @NonNull
  public static ShareItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * share_icon is looked up before share_name, so when both are absent the error names share_icon.
   * Whenever the block is left by break, id holds the ID of the lookup that failed.
   */
  @NonNull
  public static ShareItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_name;
      FontTextView shareName = ViewBindings.findChildViewById(rootView, id);
      if (shareName == null) {
        break missingId;
      }

      return new ShareItemLayoutBinding((ConstraintLayout) rootView, shareIcon, shareName);
    }
    // The resource name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
