/*
 * Binds the dialog_call_accept layout to typed fields. inflate builds the view tree, then bind
 * looks up eight required children by id and wraps the layout_button child in its own
 * ViewCallOrPkAcceptButtonBinding. Callers can inflate through this class or pass an already
 * inflated root to bind. Either way the root must be a ConstraintLayout, and a missing child stops
 * binding with a NullPointerException naming its id.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.LiveAvatarView;

/**
 * Every field is final and set once by the private constructor, so an instance never changes which
 * views it points to.
 */
public final class DialogCallAcceptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btSetting;

  @NonNull
  public final LiveAvatarView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  /**
   * Holds the nested binding returned by its bind call, not the raw child view.
   */
  @NonNull
  public final ViewCallOrPkAcceptButtonBinding layoutButton;

  @NonNull
  public final FontTextView tvContent;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final View viewAvatarBg;

  private DialogCallAcceptBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btSetting,
      @NonNull LiveAvatarView ivAvatar, @NonNull ImageView ivBg,
      @NonNull ViewCallOrPkAcceptButtonBinding layoutButton, @NonNull FontTextView tvContent,
      @NonNull FontTextView tvName, @NonNull FontTextView tvTitle, @NonNull View viewAvatarBg) {
    this.rootView = rootView;
    this.btSetting = btSetting;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.layoutButton = layoutButton;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.viewAvatarBg = viewAvatarBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view itself below, so the layout root
    // is what gets bound; a non-null parent still lets the inflater build layout params for it.
    View root = inflater.inflate(R.layout.dialog_call_accept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallAcceptBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.bt_setting;
      ImageView btSetting = ViewBindings.findChildViewById(rootView, id);
      if (btSetting == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      LiveAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.layout_button;
      // Found as a plain View because only the wrapper built from it is stored.
      View layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null.
      ViewCallOrPkAcceptButtonBinding binding_layoutButton = ViewCallOrPkAcceptButtonBinding.bind(layoutButton);

      id = R.id.tv_content;
      FontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_avatar_bg;
      View viewAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatarBg == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // even after every lookup succeeds.
      return new DialogCallAcceptBinding((ConstraintLayout) rootView, btSetting, ivAvatar, ivBg,
          binding_layoutButton, tvContent, tvName, tvTitle, viewAvatarBg);
    }
    // Reached only by a break, with id still holding the failed lookup. For example, a layout
    // without tv_name stops at that check and the message ends in id/tv_name; tv_title and
    // view_avatar_bg are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
