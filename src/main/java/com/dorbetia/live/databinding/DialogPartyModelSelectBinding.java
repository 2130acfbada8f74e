/*
 * Gives typed, non-null access to the views of the dialog_party_model_select layout, whose root is
 * a RoundCornerLinearLayout. Both inflate methods end in bind, and bind can also be called on a
 * root that was inflated elsewhere. bind looks up twelve child views by id in a fixed order and
 * builds the binding only when every one is present. Otherwise it throws an exception that names
 * the first id it could not find. Instances hold nothing but these final references, so a binding
 * stays tied to the one view tree it was built from.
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
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerLinearLayout;

public final class DialogPartyModelSelectBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, so callers get the RoundCornerLinearLayout type instead
   * of the plain View that the interface declares.
   */
  @NonNull
  private final RoundCornerLinearLayout rootView;

  @NonNull
  public final LiveButton btOpen;

  @NonNull
  public final ImageView ivModel3;

  @NonNull
  public final ImageView ivModel7;

  @NonNull
  public final ImageView ivModel9;

  @NonNull
  public final LinearLayout llModel3;

  @NonNull
  public final LinearLayout llModel7;

  @NonNull
  public final LinearLayout llModel9;

  @NonNull
  public final FontTextView tvModel3;

  @NonNull
  public final FontTextView tvModel7;

  @NonNull
  public final FontTextView tvModel9;

  @NonNull
  public final FontTextView tvModelTips;

  @NonNull
  public final NavigationBar zpuiNavigation;

  /**
   * Private so that bind is the only way in. bind passes only views it has already checked for
   * null, which is why each public field is non-null.
   */
  private DialogPartyModelSelectBinding(@NonNull RoundCornerLinearLayout rootView,
      @NonNull LiveButton btOpen, @NonNull ImageView ivModel3, @NonNull ImageView ivModel7,
      @NonNull ImageView ivModel9, @NonNull LinearLayout llModel3, @NonNull LinearLayout llModel7,
      @NonNull LinearLayout llModel9, @NonNull FontTextView tvModel3,
      @NonNull FontTextView tvModel7, @NonNull FontTextView tvModel9,
      @NonNull FontTextView tvModelTips, @NonNull NavigationBar zpuiNavigation) {
    this.rootView = rootView;
    this.btOpen = btOpen;
    this.ivModel3 = ivModel3;
    this.ivModel7 = ivModel7;
    this.ivModel9 = ivModel9;
    this.llModel3 = llModel3;
    this.llModel7 = llModel7;
    this.llModel9 = llModel9;
    this.tvModel3 = tvModel3;
    this.tvModel7 = tvModel7;
    this.tvModel9 = tvModel9;
    this.tvModelTips = tvModelTips;
    this.zpuiNavigation = zpuiNavigation;
  }

  @Override
  @NonNull
  public RoundCornerLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartyModelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes from XML are not turned into
    // layout params until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartyModelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the addView below attaches
    // the view, and a null parent in that case makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_party_model_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartyModelSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first null, so when several ids are absent only the earliest one in
      // this order is reported. Reordering these steps changes which id the message names.
      id = R.id.bt_open;
      LiveButton btOpen = ViewBindings.findChildViewById(rootView, id);
      if (btOpen == null) {
        break missingId;
      }

      id = R.id.iv_model_3;
      ImageView ivModel3 = ViewBindings.findChildViewById(rootView, id);
      if (ivModel3 == null) {
        break missingId;
      }

      id = R.id.iv_model_7;
      ImageView ivModel7 = ViewBindings.findChildViewById(rootView, id);
      if (ivModel7 == null) {
        break missingId;
      }

      id = R.id.iv_model_9;
      ImageView ivModel9 = ViewBindings.findChildViewById(rootView, id);
      if (ivModel9 == null) {
        break missingId;
      }

      id = R.id.ll_model_3;
      LinearLayout llModel3 = ViewBindings.findChildViewById(rootView, id);
      if (llModel3 == null) {
        break missingId;
      }

      id = R.id.ll_model_7;
      LinearLayout llModel7 = ViewBindings.findChildViewById(rootView, id);
      if (llModel7 == null) {
        break missingId;
      }

      id = R.id.ll_model_9;
      LinearLayout llModel9 = ViewBindings.findChildViewById(rootView, id);
      if (llModel9 == null) {
        break missingId;
      }

      id = R.id.tv_model_3;
      FontTextView tvModel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvModel3 == null) {
        break missingId;
      }

      id = R.id.tv_model_7;
      FontTextView tvModel7 = ViewBindings.findChildViewById(rootView, id);
      if (tvModel7 == null) {
        break missingId;
      }

      id = R.id.tv_model_9;
      FontTextView tvModel9 = ViewBindings.findChildViewById(rootView, id);
      if (tvModel9 == null) {
        break missingId;
      }

      id = R.id.tv_model_tips;
      FontTextView tvModelTips = ViewBindings.findChildViewById(rootView, id);
      if (tvModelTips == null) {
        break missingId;
      }

      id = R.id.zpui_navigation;
      NavigationBar zpuiNavigation = ViewBindings.findChildViewById(rootView, id);
      if (zpuiNavigation == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if the
      // given root is not a RoundCornerLinearLayout.
      return new DialogPartyModelSelectBinding((RoundCornerLinearLayout) rootView, btOpen,
          ivModel3, ivModel7, ivModel9, llModel3, llModel7, llModel9, tvModel3, tvModel7, tvModel9,
          tvModelTips, zpuiNavigation);
    }
    // id still holds the last id tried, which is the missing one. getResourceName turns it into a
    // package:id/entry string, for example one ending in id/tv_model_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
