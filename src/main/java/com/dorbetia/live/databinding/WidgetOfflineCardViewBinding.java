/*
 * Inflates or wraps the widget_offline_card_view layout, a CardView root with an avatar, a cover
 * image, a follow-status image, a name label and a LinearLayout holding a quit-announcement label.
 * inflate hands the tree to bind. bind looks the children up by id in field order and reuses the
 * root itself for the cardView field. It either builds the binding or throws naming the first id
 * not found.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;

public final class WidgetOfflineCardViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final BZAvatarView bzivAvatar;

  /**
   * Not a looked-up child: bind passes the root view here too, so cardView and getRoot return the
   * same CardView.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivFollowStatus;

  @NonNull
  public final LinearLayout layoutStreamerQuitAnnouncement;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvStreamerQuitAnnouncement;

  private WidgetOfflineCardViewBinding(@NonNull CardView rootView,
      @NonNull BZAvatarView bzivAvatar, @NonNull CardView cardView, @NonNull ImageView ivCover,
      @NonNull ImageView ivFollowStatus, @NonNull LinearLayout layoutStreamerQuitAnnouncement,
      @NonNull FontTextView tvName, @NonNull FontTextView tvStreamerQuitAnnouncement) {
    this.rootView = rootView;
    this.bzivAvatar = bzivAvatar;
    this.cardView = cardView;
    this.ivCover = ivCover;
    this.ivFollowStatus = ivFollowStatus;
    this.layoutStreamerQuitAnnouncement = layoutStreamerQuitAnnouncement;
    this.tvName = tvName;
    this.tvStreamerQuitAnnouncement = tvStreamerQuitAnnouncement;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetOfflineCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetOfflineCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so bind receives the bare root; if attachToParent is true, a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.widget_offline_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetOfflineCardViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be named in the error below.
    int id;
    missingId: {
      id = R.id.bziv_avatar;
      BZAvatarView bzivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bzivAvatar == null) {
        break missingId;
      }

      // No id is assigned and no null check is made because this is the root, not a child; if the
      // root is not a CardView, the cast throws ClassCastException at this point, before the
      // remaining lookups run.
      CardView cardView = (CardView) rootView;

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_follow_status;
      ImageView ivFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowStatus == null) {
        break missingId;
      }

      id = R.id.layout_streamer_quit_announcement;
      // Each lookup searches from the root, so nested views such as a label inside this container
      // are found directly without going through it.
      LinearLayout layoutStreamerQuitAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (layoutStreamerQuitAnnouncement == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_streamer_quit_announcement;
      FontTextView tvStreamerQuitAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (tvStreamerQuitAnnouncement == null) {
        break missingId;
      }

      return new WidgetOfflineCardViewBinding((CardView) rootView, bzivAvatar, cardView, ivCover,
          ivFollowStatus, layoutStreamerQuitAnnouncement, tvName, tvStreamerQuitAnnouncement);
    }
    // If, say, iv_cover is absent while bziv_avatar is present, id holds R.id.iv_cover here and
    // that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
