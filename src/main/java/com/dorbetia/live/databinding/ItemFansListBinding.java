/*
 * Gives typed access to the views of the item_fans_list layout, so callers skip repeated id
 * lookups. Both inflate overloads load the layout and pass its root to bind. bind looks up five
 * required child views by id in a fixed order. It builds the holder only when all five are found,
 * and otherwise throws naming the first id that was absent. getRoot hands back the RelativeLayout
 * that bind received.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.fansclub.view.FansClubLevelView;

public final class ItemFansListBinding implements ViewBinding {
  /**
   * Top of the layout; bind casts the supplied view to RelativeLayout, so the layout's outermost
   * element must be one or a ClassCastException follows.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BZAvatarView bzivAvatar;

  @NonNull
  public final FansClubLevelView fansLevelView;

  @NonNull
  public final ImageView ivIntimacyValue;

  @NonNull
  public final TextView tvIntimacyValue;

  @NonNull
  public final FontTextView tvName;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemFansListBinding(@NonNull RelativeLayout rootView,
      @NonNull BZAvatarView bzivAvatar, @NonNull FansClubLevelView fansLevelView,
      @NonNull ImageView ivIntimacyValue, @NonNull TextView tvIntimacyValue,
      @NonNull FontTextView tvName) {
    this.rootView = rootView;
    this.bzivAvatar = bzivAvatar;
    this.fansLevelView = fansLevelView;
    this.ivIntimacyValue = ivIntimacyValue;
    this.tvIntimacyValue = tvIntimacyValue;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFansListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are not applied until some parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFansListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for LayoutParams while attachToRoot stays false; attaching is done
    // separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_fans_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even after attaching, so a layout lacking a required id still fails here rather
    // than later at first field use.
    return bind(root);
  }

  @NonNull
  public static ItemFansListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.bziv_avatar;
      BZAvatarView bzivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bzivAvatar == null) {
        break missingId;
      }

      id = R.id.fansLevelView;
      FansClubLevelView fansLevelView = ViewBindings.findChildViewById(rootView, id);
      if (fansLevelView == null) {
        break missingId;
      }

      id = R.id.iv_intimacy_value;
      ImageView ivIntimacyValue = ViewBindings.findChildViewById(rootView, id);
      if (ivIntimacyValue == null) {
        break missingId;
      }

      id = R.id.tv_intimacy_value;
      TextView tvIntimacyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacyValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemFansListBinding((RelativeLayout) rootView, bzivAvatar, fansLevelView,
          ivIntimacyValue, tvIntimacyValue, tvName);
    }
    // Converts the id that triggered the break into its full resource name; for example, a missing
    // tv_name yields a name ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
