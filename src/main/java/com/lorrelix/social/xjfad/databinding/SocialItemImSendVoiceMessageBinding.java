/*
 * Ties the sent voice-message row layout to five children: a LinearLayout content group, a
 * duration TextView, a player ImageView, safeIcon, and a ProgressBar held under the field name
 * space. inflate builds the tree and hands the root to bind. bind looks the children up in
 * declaration order and returns a binding only when all five exist; otherwise it throws naming the
 * first id not found. getRoot returns the ConstraintLayout that bind received.
 */
package com.lorrelix.social.xjfad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrelix.social.xjfad.R;

public final class SocialItemImSendVoiceMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView player;

  @NonNull
  public final ImageView safeIcon;

  @NonNull
  public final ProgressBar space;

  private SocialItemImSendVoiceMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout content, @NonNull TextView duration, @NonNull ImageView player,
      @NonNull ImageView safeIcon, @NonNull ProgressBar space) {
    this.rootView = rootView;
    this.content = content;
    this.duration = duration;
    this.player = player;
    this.safeIcon = safeIcon;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialItemImSendVoiceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialItemImSendVoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument, false, keeps the inflater from attaching. A true attachToParent requires
    // a non-null parent at addView.
    View root = inflater.inflate(R.layout.social_item_im_send_voice_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialItemImSendVoiceMessageBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.player;
      ImageView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.safe_icon;
      ImageView safeIcon = ViewBindings.findChildViewById(rootView, id);
      if (safeIcon == null) {
        break missingId;
      }

      id = R.id.space;
      // The view with id space must be a ProgressBar. Any other class under this id throws
      // ClassCastException on assignment.
      ProgressBar space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new SocialItemImSendVoiceMessageBinding((ConstraintLayout) rootView, content, duration,
          player, safeIcon, space);
    }
    // If only content and duration are present, id holds R.id.player and the message names player,
    // even though safe_icon and space are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
