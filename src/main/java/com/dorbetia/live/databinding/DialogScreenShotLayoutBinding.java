/*
 * Binds the dialog_screen_shot_layout layout, whose root is a ConstraintLayout, to typed fields: a
 * close image, a screenshot image, two RecyclerViews, a nested ConstraintLayout and a title
 * TextView. inflate creates the views and passes the root to bind. bind resolves each child by id
 * and only then calls the private constructor, so every public field is non-null once a binding is
 * returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

public final class DialogScreenShotLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView screenShotImg;

  @NonNull
  public final RecyclerView shareIconList;

  @NonNull
  public final RecyclerView shareIconList2;

  @NonNull
  public final ConstraintLayout sharePannel;

  @NonNull
  public final TextView titleTv;

  private DialogScreenShotLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull ImageView screenShotImg,
      @NonNull RecyclerView shareIconList, @NonNull RecyclerView shareIconList2,
      @NonNull ConstraintLayout sharePannel, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.screenShotImg = screenShotImg;
    this.shareIconList = shareIconList;
    this.shareIconList2 = shareIconList2;
    this.sharePannel = sharePannel;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScreenShotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScreenShotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching happens in the next step, and
    // only when asked. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_screen_shot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScreenShotLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    // The six lookups run from close_btn to title_tv. If share_icon_list and title_tv were both
    // missing, id would still hold share_icon_list when the block is left, so that is the one
    // reported.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.screen_shot_img;
      ImageView screenShotImg = ViewBindings.findChildViewById(rootView, id);
      if (screenShotImg == null) {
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

      id = R.id.share_pannel;
      ConstraintLayout sharePannel = ViewBindings.findChildViewById(rootView, id);
      if (sharePannel == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; otherwise
      // ClassCastException is thrown here.
      return new DialogScreenShotLayoutBinding((ConstraintLayout) rootView, closeBtn, screenShotImg,
          shareIconList, shareIconList2, sharePannel, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partial binding; the exception message carries the full resource name
    // of the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
