/*
 * Holds typed references to the five child views of the dialog_new_add_fans_club layout, whose
 * root is a FrameLayout. A caller gets an instance from inflate, which inflates the layout and
 * passes its root to bind, or by calling bind directly on a root it already has. bind looks up
 * each child by ID and either builds the instance or throws, naming the first ID it could not
 * find. The constructor is private and is called only after every lookup succeeds, so no field of
 * a built instance is null.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogNewAddFansClubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FontTextView tvContent;

  @NonNull
  public final FontTextView tvOk;

  @NonNull
  public final FontTextView tvTitle;

  private DialogNewAddFansClubBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivClose,
      @NonNull FontTextView tvContent, @NonNull FontTextView tvOk, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewAddFansClubBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's own layout attributes from XML have no parent to
    // create LayoutParams from, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewAddFansClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies LayoutParams. Attaching is
    // done separately below, and passing attachToParent as true needs a non-null parent because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_new_add_fans_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewAddFansClubBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // The first lookup that returns null breaks past the return to the throw, leaving id set to
    // that view's ID. For example, if iv_close is absent, ivAvatar is found first, the break
    // happens at the second check, and the message ends with id/iv_close.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      FontTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups pass, so a root that is not a
      // FrameLayout throws ClassCastException rather than the missing-view exception.
      return new DialogNewAddFansClubBinding((FrameLayout) rootView, ivAvatar, ivClose, tvContent,
          tvOk, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
