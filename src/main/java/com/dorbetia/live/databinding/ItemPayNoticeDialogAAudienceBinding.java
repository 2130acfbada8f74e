/*
 * Wraps item_pay_notice_dialog_a_audience, a RelativeLayout with an image view and a second plain
 * view, both looked up under snake_case ids. bind requires both and reports the first one missing
 * by its resource name.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

public final class ItemPayNoticeDialogAAudienceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Declared as plain View, so bind checks only that it is present, not its class.
   */
  @NonNull
  public final View ivAvatarStroke;

  private ItemPayNoticeDialogAAudienceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull View ivAvatarStroke) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarStroke = ivAvatarStroke;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayNoticeDialogAAudienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayNoticeDialogAAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_pay_notice_dialog_a_audience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayNoticeDialogAAudienceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The layout ids are snake_case while the fields are camelCase, so renaming a field does not
      // change which id is searched.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_stroke;
      View ivAvatarStroke = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarStroke == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast.
      return new ItemPayNoticeDialogAAudienceBinding((RelativeLayout) rootView, ivAvatar,
          ivAvatarStroke);
    }
    // If iv_avatar is found but iv_avatar_stroke is not, id still holds the stroke id, and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
