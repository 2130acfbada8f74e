/*
 * Exposes the views of common_item_media_info: a BZAvatarView, an ImageView and three
 * FontTextViews under a ConstraintLayout root. bind can also wrap a tree that was inflated
 * earlier, and it runs the same id checks as the inflate path.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;

public final class CommonItemMediaInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BZAvatarView bzivAvatar;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final FontTextView tvBottom;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvSecond;

  private CommonItemMediaInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull BZAvatarView bzivAvatar, @NonNull ImageView ivCert,
      @NonNull FontTextView tvBottom, @NonNull FontTextView tvName,
      @NonNull FontTextView tvSecond) {
    this.rootView = rootView;
    this.bzivAvatar = bzivAvatar;
    this.ivCert = ivCert;
    this.tvBottom = tvBottom;
    this.tvName = tvName;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemMediaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemMediaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still resolves the root's layout params against
    // parent without adding the view to it.
    View root = inflater.inflate(R.layout.common_item_media_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemMediaInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Worked case: if the layout lacks tv_name, the lookups for bziv_avatar, iv_cert and
      // tv_bottom succeed and id becomes R.id.tv_name. The null check then breaks out and the
      // exception names tv_name, while tv_second is never looked up.
      id = R.id.bziv_avatar;
      BZAvatarView bzivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bzivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cert;
      ImageView ivCert = ViewBindings.findChildViewById(rootView, id);
      if (ivCert == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      FontTextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_second;
      FontTextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      // Only reached when all five lookups returned views, which is what lets every field be
      // declared @NonNull.
      return new CommonItemMediaInfoBinding((ConstraintLayout) rootView, bzivAvatar, ivCert,
          tvBottom, tvName, tvSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws a NullPointerException carrying the resource name instead of returning null, so
    // callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
