/*
 * Collects the views of the GIF-editing layout into one holder whose root is a ConstraintLayout.
 * inflate creates the layout and delegates to bind. bind resolves eight child views by ID in a
 * fixed order (back_icon, bottom_action, delete, edit, mask, move, recycler_view, title) and
 * constructs the holder only when each of them exists. Otherwise it throws a NullPointerException
 * naming the first absent ID.
 */
package com.lorrelix.social.xjfad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.weibo.widget.CTextView;
import com.lorrelix.social.xjfad.R;

public final class SocialActivityEditGifBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout bottomAction;

  @NonNull
  public final CTextView delete;

  @NonNull
  public final CTextView edit;

  @NonNull
  public final TextView mask;

  @NonNull
  public final CTextView move;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CTextView title;

  private SocialActivityEditGifBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull LinearLayout bottomAction, @NonNull CTextView delete,
      @NonNull CTextView edit, @NonNull TextView mask, @NonNull CTextView move,
      @NonNull RecyclerView recyclerView, @NonNull CTextView title) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.bottomAction = bottomAction;
    this.delete = delete;
    this.edit = edit;
    this.mask = mask;
    this.move = move;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialActivityEditGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialActivityEditGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only contributes layout parameters; when
    // attachToParent is true the view is added below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.social_activity_edit_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialActivityEditGifBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names exactly the view that could not
    // be found, e.g. move when back_icon through mask all succeed.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.bottom_action;
      LinearLayout bottomAction = ViewBindings.findChildViewById(rootView, id);
      if (bottomAction == null) {
        break missingId;
      }

      id = R.id.delete;
      // findChildViewById is generic in its return type, so the result is cast to the declared
      // type on assignment; a view with this ID but an unrelated class fails with
      // ClassCastException, not the missing-ID message.
      CTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      CTextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.mask;
      // mask is declared as a plain TextView while its neighbours are CTextView, so the layout's
      // widget must be a TextView or subclass for this assignment to succeed.
      TextView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.move;
      CTextView move = ViewBindings.findChildViewById(rootView, id);
      if (move == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      CTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached once all eight lookups succeed; the root cast to ConstraintLayout fails with
      // ClassCastException for another root class.
      return new SocialActivityEditGifBinding((ConstraintLayout) rootView, backIcon, bottomAction,
          delete, edit, mask, move, recyclerView, title);
    }
    // Reached only via break; the numeric id is converted to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
