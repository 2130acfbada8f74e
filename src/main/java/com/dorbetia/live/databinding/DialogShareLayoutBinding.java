/*
 * Binds the dialog_share_layout layout to a close image, two RecyclerViews and a title
 * FontTextView under a ConstraintLayout root. inflate builds the tree and passes the root to bind.
 * bind resolves each child by id and returns a binding only when all four were found.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class DialogShareLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RecyclerView shareIconList;

  @NonNull
  public final RecyclerView shareIconList2;

  @NonNull
  public final FontTextView titleTv;

  private DialogShareLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull RecyclerView shareIconList,
      @NonNull RecyclerView shareIconList2, @NonNull FontTextView titleTv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.shareIconList = shareIconList;
    this.shareIconList2 = shareIconList2;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the view depends on the flag. A true
    // flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    // Lookups go from close_btn to title_tv. If share_icon_list2 and title_tv were both missing,
    // share_icon_list2 is named in the error.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.share_icon_list;
      RecyclerView shareIconList = ViewBindings.findChildViewById(rootView, id);
      if (shareIconList == null) {
        break missingId;
      }

      id = R.id.share_icon_list2;
      RecyclerView shareIconList2 = ViewBindings.findChildViewById(rootView, id);
      if (shareIconList2 == null) {
        break missingId;
      }

      id = R.id.title_tv;
      FontTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; otherwise ClassCastException is thrown.
      return new DialogShareLayoutBinding((ConstraintLayout) rootView, closeBtn, shareIconList,
          shareIconList2, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names the first absent view by its full resource name, and no partial binding
    // is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
