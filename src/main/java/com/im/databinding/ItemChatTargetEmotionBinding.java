/*
 * Exposes the views of the item_chat_target_emotion layout through typed fields: a
 * ConstraintLayout root with avatar, error and fail tip texts, an emotion image and a timestamp.
 * Both inflate overloads end in bind, which checks the five children by id one after another and
 * constructs the holder only when none is missing, so every field is non-null once an instance
 * exists.
 */
package com.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;
import com.im.R;

public final class ItemChatTargetEmotionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BZAvatarView avatar;

  @NonNull
  public final FontTextView errorTip;

  @NonNull
  public final TextView failTip;

  @NonNull
  public final ImageView ivEmotion;

  @NonNull
  public final FontTextView timeStampTv;

  private ItemChatTargetEmotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BZAvatarView avatar, @NonNull FontTextView errorTip, @NonNull TextView failTip,
      @NonNull ImageView ivEmotion, @NonNull FontTextView timeStampTv) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.errorTip = errorTip;
    this.failTip = failTip;
    this.ivEmotion = ivEmotion;
    this.timeStampTv = timeStampTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatTargetEmotionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatTargetEmotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_target_emotion, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatTargetEmotionBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null ends the block; later children are not searched and id
    // keeps the failing value.
    missingId: {
      id = R.id.avatar;
      BZAvatarView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.error_tip;
      FontTextView errorTip = rootView.findViewById(id);
      if (errorTip == null) {
        break missingId;
      }

      id = R.id.fail_tip;
      TextView failTip = rootView.findViewById(id);
      if (failTip == null) {
        break missingId;
      }

      id = R.id.iv_emotion;
      ImageView ivEmotion = rootView.findViewById(id);
      if (ivEmotion == null) {
        break missingId;
      }

      id = R.id.time_stamp_tv;
      FontTextView timeStampTv = rootView.findViewById(id);
      if (timeStampTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here after all lookups passed.
      return new ItemChatTargetEmotionBinding((ConstraintLayout) rootView, avatar, errorTip,
          failTip, ivEmotion, timeStampTv);
    }
    // Example: with error_tip missing, id holds R.id.error_tip and the exception text ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
