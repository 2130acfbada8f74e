/*
 * Binds the chat_selfside_imgmsg_item_layout tree, rooted at a ConstraintLayout, to nine typed
 * child views. inflate creates the tree, optionally attaches it, then calls bind. bind searches
 * the root for avatar, content_img, content_img_layout, error_tip, fail_tip, loading_mask,
 * progress_circular, progress_text and time_stamp_tv in that order. The binding is built only
 * after all nine are found; the first missing id ends the search and is reported by name in a
 * NullPointerException.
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
import com.dorbetia.live.base.widget.CircularProgressView;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.round.RoundAngleRelativeLayout;
import com.im.R;

public final class ChatSelfsideImgmsgItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BZAvatarView avatar;

  @NonNull
  public final ImageView contentImg;

  @NonNull
  public final RoundAngleRelativeLayout contentImgLayout;

  @NonNull
  public final FontTextView errorTip;

  @NonNull
  public final TextView failTip;

  @NonNull
  public final View loadingMask;

  @NonNull
  public final CircularProgressView progressCircular;

  @NonNull
  public final FontTextView progressText;

  @NonNull
  public final TextView timeStampTv;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ChatSelfsideImgmsgItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BZAvatarView avatar, @NonNull ImageView contentImg,
      @NonNull RoundAngleRelativeLayout contentImgLayout, @NonNull FontTextView errorTip,
      @NonNull TextView failTip, @NonNull View loadingMask,
      @NonNull CircularProgressView progressCircular, @NonNull FontTextView progressText,
      @NonNull TextView timeStampTv) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.contentImg = contentImg;
    this.contentImgLayout = contentImgLayout;
    this.errorTip = errorTip;
    this.failTip = failTip;
    this.loadingMask = loadingMask;
    this.progressCircular = progressCircular;
    this.progressText = progressText;
    this.timeStampTv = timeStampTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSelfsideImgmsgItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent for layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSelfsideImgmsgItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which is
    // the view bind must search and cast.
    View root = inflater.inflate(R.layout.chat_selfside_imgmsg_item_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSelfsideImgmsgItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every lookup is limited to rootView's subtree, and a null result skips the constructor and
    // goes straight to the error path.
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

      id = R.id.loading_mask;
      View loadingMask = rootView.findViewById(id);
      if (loadingMask == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      CircularProgressView progressCircular = rootView.findViewById(id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.progress_text;
      FontTextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.time_stamp_tv;
      TextView timeStampTv = rootView.findViewById(id);
      if (timeStampTv == null) {
        break missingId;
      }

      // The cast fixes the root type: a root that is not a ConstraintLayout throws
      // ClassCastException even with all nine children present.
      return new ChatSelfsideImgmsgItemLayoutBinding((ConstraintLayout) rootView, avatar,
          contentImg, contentImgLayout, errorTip, failTip, loadingMask, progressCircular,
          progressText, timeStampTv);
    }
    // With avatar and content_img found but content_img_layout missing, id is
    // R.id.content_img_layout here, so that name is reported and error_tip onward are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
