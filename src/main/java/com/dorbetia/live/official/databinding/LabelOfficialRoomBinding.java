/*
 * Holds direct references to the views of the label_official_room layout, obtained only through
 * inflate or bind. inflate builds the tree from the layout resource and passes its root to bind.
 * bind looks up each child by id in a fixed order and throws a NullPointerException at the first
 * one it cannot find. The root must be a LinearLayout, and llRoot is that root itself.
 */
package com.dorbetia.live.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.official.R;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerFrameLayout;

public final class LabelOfficialRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerFrameLayout flPanelContent;

  @NonNull
  public final ImageView ivOfficialLogo;

  @NonNull
  public final ImageView ivOpenUp;

  @NonNull
  public final LinearLayout llOpenUp;

  /**
   * Same instance that getRoot returns; it is not looked up by id.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final FontTextView tvDesc;

  private LabelOfficialRoomBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerFrameLayout flPanelContent, @NonNull ImageView ivOfficialLogo,
      @NonNull ImageView ivOpenUp, @NonNull LinearLayout llOpenUp, @NonNull LinearLayout llRoot,
      @NonNull FontTextView tvDesc) {
    this.rootView = rootView;
    this.flPanelContent = flPanelContent;
    this.ivOfficialLogo = ivOfficialLogo;
    this.ivOpenUp = ivOpenUp;
    this.llOpenUp = llOpenUp;
    this.llRoot = llRoot;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelOfficialRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelOfficialRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so attaching, when requested, is done by addView below; a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.label_official_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelOfficialRoomBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The lookup order decides which id is named in the error: if iv_official_logo and tvDesc are
    // both absent, only iv_official_logo is reported, because the break comes before tvDesc is
    // tried.
    missingId: {
      id = R.id.flPanelContent;
      RoundCornerFrameLayout flPanelContent = ViewBindings.findChildViewById(rootView, id);
      if (flPanelContent == null) {
        break missingId;
      }

      id = R.id.iv_official_logo;
      ImageView ivOfficialLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficialLogo == null) {
        break missingId;
      }

      id = R.id.iv_open_up;
      ImageView ivOpenUp = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenUp == null) {
        break missingId;
      }

      id = R.id.ll_open_up;
      LinearLayout llOpenUp = ViewBindings.findChildViewById(rootView, id);
      if (llOpenUp == null) {
        break missingId;
      }

      // The root is reused as llRoot without a lookup, so a root of another type fails here with
      // ClassCastException rather than the missing-view error.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tvDesc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new LabelOfficialRoomBinding((LinearLayout) rootView, flPanelContent, ivOfficialLogo,
          ivOpenUp, llOpenUp, llRoot, tvDesc);
    }
    // id still holds the last value assigned before the break, which is the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
