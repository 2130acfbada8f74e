/*
 * Binds the item_party_present_rank layout to typed fields under a ConstraintLayout root: an
 * avatar, an icon, a plain background view and four text views. inflate builds the tree from the
 * layout and passes its root to bind. bind searches for the seven children in a fixed order. It
 * either returns a binding holding all of them or throws, naming the first id not found.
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
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemPartyPresentRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BZAvatarView bzivAvatar;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed as a plain View, so callers get no widget-specific methods; any view class carrying the
   * streamer_bg id satisfies bind.
   */
  @NonNull
  public final View streamerBg;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvRankNum;

  @NonNull
  public final FontTextView tvStreamer;

  @NonNull
  public final FontTextView tvValue;

  /**
   * Private: only bind creates instances, after confirming that each of the seven children exists.
   */
  private ItemPartyPresentRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull BZAvatarView bzivAvatar, @NonNull ImageView ivIcon, @NonNull View streamerBg,
      @NonNull FontTextView tvName, @NonNull FontTextView tvRankNum,
      @NonNull FontTextView tvStreamer, @NonNull FontTextView tvValue) {
    this.rootView = rootView;
    this.bzivAvatar = bzivAvatar;
    this.ivIcon = ivIcon;
    this.streamerBg = streamerBg;
    this.tvName = tvName;
    this.tvRankNum = tvRankNum;
    this.tvStreamer = tvStreamer;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartyPresentRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyPresentRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation; it is attached separately below, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_party_present_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartyPresentRankBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a failed search leaves it naming the missing child.
    int id;
    missingId: {
      // Order matters for the error: if both iv_icon and tv_value are absent, the message names
      // iv_icon, because its check breaks out first.
      id = R.id.bziv_avatar;
      BZAvatarView bzivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bzivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.streamer_bg;
      View streamerBg = ViewBindings.findChildViewById(rootView, id);
      if (streamerBg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank_num;
      FontTextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNum == null) {
        break missingId;
      }

      id = R.id.tv_streamer;
      FontTextView tvStreamer = ViewBindings.findChildViewById(rootView, id);
      if (tvStreamer == null) {
        break missingId;
      }

      id = R.id.tv_value;
      FontTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // All seven children were found; the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new ItemPartyPresentRankBinding((ConstraintLayout) rootView, bzivAvatar, ivIcon,
          streamerBg, tvName, tvRankNum, tvStreamer, tvValue);
    }
    // Only reached through a break, so id is the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
