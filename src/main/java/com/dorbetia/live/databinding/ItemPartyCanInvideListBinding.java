/*
 * Binds the item_party_can_invide_list layout to typed fields under a RelativeLayout root: an
 * avatar, a name text, an apply-action text, a shaped frame layout and a second action text.
 * inflate builds the view tree from the layout and hands its root to bind. bind looks up the five
 * children in declaration order. It either throws with the resource name of the first missing id
 * or returns a binding that holds all five.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.round.BackgroundShapeFrameLayout;

public final class ItemPartyCanInvideListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BZAvatarView ivAvatar;

  @NonNull
  public final FontTextView tvApplyAction;

  @NonNull
  public final FontTextView tvName;

  /**
   * Found by the id flApplyAction, which is camel case unlike the snake-case ids of the other
   * fields, so the layout must use exactly that spelling for bind to find it.
   */
  @NonNull
  public final BackgroundShapeFrameLayout flApplyAction;

  @NonNull
  public final FontTextView actionText;

  private ItemPartyCanInvideListBinding(@NonNull RelativeLayout rootView,
      @NonNull BZAvatarView ivAvatar, @NonNull FontTextView tvApplyAction,
      @NonNull FontTextView tvName, @NonNull BackgroundShapeFrameLayout flApplyAction,
      @NonNull FontTextView actionText) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvApplyAction = tvApplyAction;
    this.tvName = tvName;
    this.flApplyAction = flApplyAction;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartyCanInvideListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyCanInvideListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params; when attachToParent
    // is true the root is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_party_can_invide_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartyCanInvideListBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      BZAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_apply_action;
      FontTextView tvApplyAction = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyAction == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The last two lookups follow the same pattern: a failed search leaves id at flApplyAction
      // or action_text for the exception message.
      id = R.id.flApplyAction;

      BackgroundShapeFrameLayout flApplyAction = ViewBindings.findChildViewById(rootView, id);

      if (flApplyAction == null) {

        break missingId;

      }


      id = R.id.action_text;

      FontTextView actionText = ViewBindings.findChildViewById(rootView, id);

      if (actionText == null) {

        break missingId;

      }


      // Arguments must follow the private constructor's parameter order; all five are non-null
      // here, and the root must be a RelativeLayout or the cast throws.
      return new ItemPartyCanInvideListBinding((RelativeLayout) rootView, ivAvatar, tvApplyAction,
          tvName, flApplyAction, actionText);
    }
    // Builds the message from the resource name of the id that failed, such as the one for
    // action_text if only that child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
