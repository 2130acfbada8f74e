/*
 * Binds the social_item_im_receive_voice_message layout and exposes five required children of a
 * ConstraintLayout root: a LinearLayout, a TextView, two ImageViews and a ProgressBar. Inflate
 * feeds the inflated root to bind, and bind can also be used on its own. Lookups run in the order
 * content, duration, player, safe_icon, space, and the first one that fails stops the sequence.
 * The private constructor is reached only when all five views exist.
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

public final class SocialItemImReceiveVoiceMessageBinding implements ViewBinding {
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

  /**
   * Private, so the only way to build an instance is through bind, which guarantees all five
   * arguments are non-null.
   */
  private SocialItemImReceiveVoiceMessageBinding(@NonNull ConstraintLayout rootView,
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
  public static SocialItemImReceiveVoiceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialItemImReceiveVoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params; attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.social_item_im_receive_voice_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialItemImReceiveVoiceMessageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      // The first check; a missing content view is reported even if other views are missing too.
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

      // space is typed as a ProgressBar, so the view with id space must be one, or the typed
      // assignment from findChildViewById throws ClassCastException.
      id = R.id.space;
      ProgressBar space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new SocialItemImReceiveVoiceMessageBinding((ConstraintLayout) rootView, content,
          duration, player, safeIcon, space);
    }
    // For example, with content, duration and player found and safe_icon missing, the message
    // names safe_icon and space is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
