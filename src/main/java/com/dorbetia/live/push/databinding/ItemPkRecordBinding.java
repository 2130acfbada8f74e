/*
 * Holds final references to the item_pk_record layout's LinearLayout root and eight children: five
 * ImageViews and three FontTextViews. Both inflate overloads inflate the resource and pass the
 * root to bind, which resolves the eight ids in sequence through one shared local id. The first
 * lookup that returns null ends the labeled block, and the id left in that local becomes the
 * resource name in the NullPointerException. The binding is built only when all eight lookups
 * succeed.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

public final class ItemPkRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final FontTextView tvNickname;

  @NonNull
  public final FontTextView tvTime;

  @NonNull
  public final FontTextView tvResult;

  @NonNull
  public final ImageView user1;

  @NonNull
  public final ImageView user2;

  @NonNull
  public final ImageView user3;

  private ItemPkRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView ivAvatar, @NonNull FontTextView tvNickname, @NonNull FontTextView tvTime,
      @NonNull FontTextView tvResult, @NonNull ImageView user1, @NonNull ImageView user2,
      @NonNull ImageView user3) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
    this.tvResult = tvResult;
    this.user1 = user1;
    this.user2 = user2;
    this.user3 = user3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPkRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach set to false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPkRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which is what bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.item_pk_record, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPkRecordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookup order follows the field order. For example, a layout missing user2 and user3 fails
      // at user2 after six successful lookups, and user3 is never checked.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      FontTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_time;
      FontTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_result;
      FontTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.user1;
      ImageView user1 = ViewBindings.findChildViewById(rootView, id);
      if (user1 == null) {
        break missingId;
      }

      id = R.id.user2;
      ImageView user2 = ViewBindings.findChildViewById(rootView, id);
      if (user2 == null) {
        break missingId;
      }

      id = R.id.user3;
      ImageView user3 = ViewBindings.findChildViewById(rootView, id);
      if (user3 == null) {
        break missingId;
      }

      // Reached only after all eight non-null checks; the LinearLayout cast throws
      // ClassCastException for any other root type.
      return new ItemPkRecordBinding((LinearLayout) rootView, imageView, ivAvatar, tvNickname,
          tvTime, tvResult, user1, user2, user3);
    }
    // id holds the id from the failed step, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
