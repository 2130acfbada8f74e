/*
 * Binds a user row in a live room: avatar, name, account level, a fans-club level inside its own
 * LinearLayout, a gift icon and a divider line, under a RelativeLayout root. Both inflate
 * overloads hand the new root to bind. bind resolves the seven children in order and either
 * returns a holder with all of them set or throws, naming the first ID it could not find.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.fansclub.view.FansClubLevelView;
import com.dorbetia.live.widget.UserLevelView;

public final class ItemLiveRoomAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UserLevelView accountLevelView;

  @NonNull
  public final FansClubLevelView fansLevelView;

  @NonNull
  public final BZAvatarView ivAvatar;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final LinearLayout llFansLayout;

  @NonNull
  public final FontTextView tvName;

  /**
   * Declared as a plain View, so bind accepts any view class under view_line.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so every instance passes through bind's null checks; the fields are final and never
   * reassigned.
   */
  private ItemLiveRoomAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull UserLevelView accountLevelView, @NonNull FansClubLevelView fansLevelView,
      @NonNull BZAvatarView ivAvatar, @NonNull ImageView ivGift,
      @NonNull LinearLayout llFansLayout, @NonNull FontTextView tvName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.accountLevelView = accountLevelView;
    this.fansLevelView = fansLevelView;
    this.ivAvatar = ivAvatar;
    this.ivGift = ivGift;
    this.llFansLayout = llFansLayout;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no layout parameters from a
    // parent and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_room_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomAccountBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor call and lands on the throw, with id holding the last ID
    // tried; for a layout lacking iv_gift, the first three lookups succeed and the message names
    // iv_gift.
    missingId: {
      id = R.id.accountLevelView;
      UserLevelView accountLevelView = ViewBindings.findChildViewById(rootView, id);
      if (accountLevelView == null) {
        break missingId;
      }

      id = R.id.fansLevelView;
      FansClubLevelView fansLevelView = ViewBindings.findChildViewById(rootView, id);
      if (fansLevelView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The avatar is a BZAvatarView, so the view under iv_avatar must be that class or a subclass
      // for the assignment to succeed.
      BZAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.ll_fans_layout;
      LinearLayout llFansLayout = ViewBindings.findChildViewById(rootView, id);
      if (llFansLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemLiveRoomAccountBinding((RelativeLayout) rootView, accountLevelView,
          fansLevelView, ivAvatar, ivGift, llFansLayout, tvName, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Because of this throw, an incomplete layout fails at binding time rather than leaving a null
    // in a field marked @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
