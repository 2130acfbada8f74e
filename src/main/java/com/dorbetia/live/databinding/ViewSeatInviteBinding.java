/*
 * Gives typed, non-null access to the root and twelve child views of the view_seat_invite layout.
 * Callers either inflate the layout through one of the two inflate methods, which both end in
 * bind, or pass an already inflated root straight to bind. bind looks up each child by id in a
 * fixed order and builds the object only once every lookup has succeeded, so a returned instance
 * never holds a null field. The fields are final and set once in the private constructor, and
 * getRoot returns the same root view that bind received.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.LiveAvatarView;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerFrameLayout;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerLinearLayout;

public final class ViewSeatInviteBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; bind casts it to
   * RoundCornerLinearLayout, so a root of any other type fails there.
   */
  @NonNull
  private final RoundCornerLinearLayout rootView;

  @NonNull
  public final ImageView btAccept;

  @NonNull
  public final RoundCornerFrameLayout btCancel;

  @NonNull
  public final LiveAvatarView ivAvatarBig;

  @NonNull
  public final ImageView ivAvatarSmall;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final FontTextView tvContent;

  @NonNull
  public final FontTextView tvCountDown;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvStreamerFlag;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Declared as plain View, so only View methods are reachable on it without a cast.
   */
  @NonNull
  public final View viewAvatarBg;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * checked for null.
   */
  private ViewSeatInviteBinding(@NonNull RoundCornerLinearLayout rootView,
      @NonNull ImageView btAccept, @NonNull RoundCornerFrameLayout btCancel,
      @NonNull LiveAvatarView ivAvatarBig, @NonNull ImageView ivAvatarSmall,
      @NonNull ImageView ivBg, @NonNull LinearLayout layoutName, @NonNull FontTextView tvContent,
      @NonNull FontTextView tvCountDown, @NonNull FontTextView tvName,
      @NonNull FontTextView tvStreamerFlag, @NonNull FontTextView tvTitle,
      @NonNull View viewAvatarBg) {
    this.rootView = rootView;
    this.btAccept = btAccept;
    this.btCancel = btCancel;
    this.ivAvatarBig = ivAvatarBig;
    this.ivAvatarSmall = ivAvatarSmall;
    this.ivBg = ivBg;
    this.layoutName = layoutName;
    this.tvContent = tvContent;
    this.tvCountDown = tvCountDown;
    this.tvName = tvName;
    this.tvStreamerFlag = tvStreamerFlag;
    this.tvTitle = tvTitle;
    this.viewAvatarBg = viewAvatarBg;
  }

  @Override
  @NonNull
  public RoundCornerLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ViewSeatInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSeatInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attaching is requested. This keeps the return
    // value the inflated root rather than the parent, and uses the parent only to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.view_seat_invite, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws NullPointerException; the
      // one-argument inflate never takes this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSeatInviteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before the lookup, so a null result leaves id naming that view. If
    // btAccept is found but btCancel is not, the block exits at the second step with id equal to
    // R.id.btCancel, and the other ten lookups are skipped.
    missingId: {
      id = R.id.btAccept;
      ImageView btAccept = ViewBindings.findChildViewById(rootView, id);
      if (btAccept == null) {
        break missingId;
      }

      id = R.id.btCancel;
      RoundCornerFrameLayout btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.ivAvatarBig;
      LiveAvatarView ivAvatarBig = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBig == null) {
        break missingId;
      }

      id = R.id.ivAvatarSmall;
      ImageView ivAvatarSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarSmall == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.layoutName;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.tvContent;
      FontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      FontTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvName;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStreamerFlag;
      FontTextView tvStreamerFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvStreamerFlag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewAvatarBg;
      View viewAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatarBg == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found their views; the cast throws ClassCastException
      // if the given root is not a RoundCornerLinearLayout.
      return new ViewSeatInviteBinding((RoundCornerLinearLayout) rootView, btAccept, btCancel,
          ivAvatarBig, ivAvatarSmall, ivBg, layoutName, tvContent, tvCountDown, tvName,
          tvStreamerFlag, tvTitle, viewAvatarBg);
    }
    // getResourceName gives the id in package:type/entry form, so a missing btCancel yields a
    // message ending in id/btCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
