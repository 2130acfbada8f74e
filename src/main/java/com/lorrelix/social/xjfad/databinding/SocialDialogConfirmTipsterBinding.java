/*
 * Binds the social_dialog_confirm_tipster layout, a ConstraintLayout root with cancel, confirm and
 * title CTextViews. The inflate overloads build the tree and forward it to bind. bind returns a
 * binding only after finding all three children and otherwise throws NullPointerException naming
 * the first absent id.
 */
package com.lorrelix.social.xjfad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.weibo.widget.CTextView;
import com.lorrelix.social.xjfad.R;

public final class SocialDialogConfirmTipsterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CTextView cancel;

  @NonNull
  public final CTextView confirm;

  @NonNull
  public final CTextView title;

  private SocialDialogConfirmTipsterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CTextView cancel, @NonNull CTextView confirm, @NonNull CTextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialDialogConfirmTipsterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialDialogConfirmTipsterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root. The optional attach
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.social_dialog_confirm_tipster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialDialogConfirmTipsterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Search order is cancel, confirm, title, and the first null result stops the search. With
      // cancel missing, the message names cancel even if the others are also absent.
      id = R.id.cancel;
      CTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      CTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.title;
      CTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SocialDialogConfirmTipsterBinding((ConstraintLayout) rootView, cancel, confirm,
          title);
    }
    // getResourceName turns the integer id into its resource name for the message. This line is
    // reached only through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
