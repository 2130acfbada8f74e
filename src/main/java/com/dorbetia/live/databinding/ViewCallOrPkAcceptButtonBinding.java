/*
 * Binds view_call_or_pk_accept_button: a ConstraintLayout root with accept and cancel ImageViews
 * and a countdown TextView, held as public final fields. The inflate overloads create the tree and
 * pass its root to bind. bind resolves the three children in order and throws, naming the first
 * absent one.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

public final class ViewCallOrPkAcceptButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btAccept;

  @NonNull
  public final ImageView btCancel;

  @NonNull
  public final TextView tvCountDown;

  private ViewCallOrPkAcceptButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btAccept, @NonNull ImageView btCancel, @NonNull TextView tvCountDown) {
    this.rootView = rootView;
    this.btAccept = btAccept;
    this.btCancel = btCancel;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCallOrPkAcceptButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attach false, so the returned view is the layout root. addView then
   * attaches it if asked, which requires a non-null parent.
   */
  @NonNull
  public static ViewCallOrPkAcceptButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_call_or_pk_accept_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order bt_accept, bt_cancel, tv_count_down, and each assigns id first, so a
   * break leaves id on the failing lookup. For example, a missing bt_cancel stops the search
   * before tv_count_down. The root must be a ConstraintLayout for the cast in the constructor call
   * to succeed.
   */
  @NonNull
  public static ViewCallOrPkAcceptButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_accept;
      // Searches the root's descendants. A view of a different class under this ID throws
      // ClassCastException on assignment.
      ImageView btAccept = ViewBindings.findChildViewById(rootView, id);
      if (btAccept == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      ImageView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      return new ViewCallOrPkAcceptButtonBinding((ConstraintLayout) rootView, btAccept, btCancel,
          tvCountDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
