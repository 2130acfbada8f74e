/*
 * Holds direct references to the views of the chat_targetside_imgmsg_item_layout layout: a
 * RelativeLayout root and six children. Both inflate overloads inflate the layout and pass the
 * root to bind, which can also wrap a tree inflated elsewhere. bind finds each child by id and
 * only then calls the private constructor, so every public field of a returned instance is
 * non-null.
 */
package com.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.base.design.widget.LiveLoadingView;
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.round.RoundAngleRelativeLayout;
import com.im.R;

public final class ChatTargetsideImgmsgItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BZAvatarView avatar;

  @NonNull
  public final ImageView contentImg;

  @NonNull
  public final RoundAngleRelativeLayout contentImgLayout;

  @NonNull
  public final FrameLayout defaultBg;

  @NonNull
  public final LiveLoadingView ivLoading;

  @NonNull
  public final TextView timeStampTv;

  private ChatTargetsideImgmsgItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BZAvatarView avatar, @NonNull ImageView contentImg,
      @NonNull RoundAngleRelativeLayout contentImgLayout, @NonNull FrameLayout defaultBg,
      @NonNull LiveLoadingView ivLoading, @NonNull TextView timeStampTv) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.contentImg = contentImg;
    this.contentImgLayout = contentImgLayout;
    this.defaultBg = defaultBg;
    this.ivLoading = ivLoading;
    this.timeStampTv = timeStampTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTargetsideImgmsgItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied, since the inflater has no
    // parent type to build LayoutParams for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatTargetsideImgmsgItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root rather than
    // parent, so bind searches the right tree; parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.chat_targetside_imgmsg_item_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTargetsideImgmsgItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first miss; id is set before each search, so a
    // break leaves it holding the missing view's id.
    missingId: {
      id = R.id.avatar;
      BZAvatarView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content_img;
      ImageView contentImg = rootView.findViewById(id);
      if (contentImg == null) {
        break missingId;
      }

      id = R.id.content_img_layout;
      RoundAngleRelativeLayout contentImgLayout = rootView.findViewById(id);
      if (contentImgLayout == null) {
        break missingId;
      }

      id = R.id.default_bg;
      FrameLayout defaultBg = rootView.findViewById(id);
      if (defaultBg == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      LiveLoadingView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.time_stamp_tv;
      TextView timeStampTv = rootView.findViewById(id);
      if (timeStampTv == null) {
        break missingId;
      }

      return new ChatTargetsideImgmsgItemLayoutBinding((RelativeLayout) rootView, avatar,
          contentImg, contentImgLayout, defaultBg, ivLoading, timeStampTv);
    }
    // Example: with avatar found but content_img absent, id is R.id.content_img and the message
    // ends with its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
