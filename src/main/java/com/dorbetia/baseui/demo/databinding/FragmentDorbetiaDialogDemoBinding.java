/*
 * Gives typed access to the buttons of fragment_dorbetia_dialog_demo. Either inflate overload
 * inflates the layout without attaching it, adds it to the parent only when asked, and passes the
 * result to bind. bind resolves each button by id in declaration order and builds the binding only
 * once all of them are found; otherwise it throws a NullPointerException carrying the resource
 * name of the first missing id.
 */
package com.dorbetia.baseui.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.baseui.demo.R;

/**
 * Holds the nine buttons of fragment_dorbetia_dialog_demo under a NestedScrollView root; every
 * button is required.
 */
public final class FragmentDorbetiaDialogDemoBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the inflated layout's own root, never the parent passed to inflate.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnContent2buttonHorizontal;

  @NonNull
  public final Button btnContent2buttonSpecial;

  @NonNull
  public final Button btnContent2buttonVertical;

  @NonNull
  public final Button btnOnlyContent;

  @NonNull
  public final Button btnOnlyContentNoButton;

  @NonNull
  public final Button btnOutsideCancelFalse;

  @NonNull
  public final Button btnOverScreenHeight;

  @NonNull
  public final Button btnTitleContentNoButton;

  @NonNull
  public final Button btnTitleContentPositive;

  /**
   * Private, so bind is the only way to build an instance, and it passes only non-null views.
   */
  private FragmentDorbetiaDialogDemoBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnContent2buttonHorizontal, @NonNull Button btnContent2buttonSpecial,
      @NonNull Button btnContent2buttonVertical, @NonNull Button btnOnlyContent,
      @NonNull Button btnOnlyContentNoButton, @NonNull Button btnOutsideCancelFalse,
      @NonNull Button btnOverScreenHeight, @NonNull Button btnTitleContentNoButton,
      @NonNull Button btnTitleContentPositive) {
    this.rootView = rootView;
    this.btnContent2buttonHorizontal = btnContent2buttonHorizontal;
    this.btnContent2buttonSpecial = btnContent2buttonSpecial;
    this.btnContent2buttonVertical = btnContent2buttonVertical;
    this.btnOnlyContent = btnOnlyContent;
    this.btnOnlyContentNoButton = btnOnlyContentNoButton;
    this.btnOutsideCancelFalse = btnOutsideCancelFalse;
    this.btnOverScreenHeight = btnOverScreenHeight;
    this.btnTitleContentNoButton = btnTitleContentNoButton;
    this.btnTitleContentPositive = btnTitleContentPositive;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params are not generated from a parent, and the view stays
   * detached.
   */
  @NonNull
  public static FragmentDorbetiaDialogDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDorbetiaDialogDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dorbetia_dialog_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDorbetiaDialogDemoBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block, leaving id set to the id that was just
    // tried.
    missingId: {
      // The lookups run in this order, so if several buttons are missing, the horizontal
      // two-button one is the one reported.
      id = R.id.btn_content_2button_horizontal;
      Button btnContent2buttonHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (btnContent2buttonHorizontal == null) {
        break missingId;
      }

      id = R.id.btn_content_2button_special;
      Button btnContent2buttonSpecial = ViewBindings.findChildViewById(rootView, id);
      if (btnContent2buttonSpecial == null) {
        break missingId;
      }

      id = R.id.btn_content_2button_vertical;
      Button btnContent2buttonVertical = ViewBindings.findChildViewById(rootView, id);
      if (btnContent2buttonVertical == null) {
        break missingId;
      }

      // The lookup's result is cast to Button on assignment; a non-Button view with this id throws
      // ClassCastException instead of breaking out.
      id = R.id.btn_only_content;
      Button btnOnlyContent = ViewBindings.findChildViewById(rootView, id);
      if (btnOnlyContent == null) {
        break missingId;
      }

      id = R.id.btn_only_content_no_button;
      Button btnOnlyContentNoButton = ViewBindings.findChildViewById(rootView, id);
      if (btnOnlyContentNoButton == null) {
        break missingId;
      }

      id = R.id.btn_outside_cancel_false;
      Button btnOutsideCancelFalse = ViewBindings.findChildViewById(rootView, id);
      if (btnOutsideCancelFalse == null) {
        break missingId;
      }

      id = R.id.btn_over_screen_height;
      Button btnOverScreenHeight = ViewBindings.findChildViewById(rootView, id);
      if (btnOverScreenHeight == null) {
        break missingId;
      }

      id = R.id.btn_title_content_no_button;
      Button btnTitleContentNoButton = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleContentNoButton == null) {
        break missingId;
      }

      id = R.id.btn_title_content_positive;
      Button btnTitleContentPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleContentPositive == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root; any other root type throws ClassCastException
      // even though every button was found.
      return new FragmentDorbetiaDialogDemoBinding((NestedScrollView) rootView,
          btnContent2buttonHorizontal, btnContent2buttonSpecial, btnContent2buttonVertical,
          btnOnlyContent, btnOnlyContentNoButton, btnOutsideCancelFalse, btnOverScreenHeight,
          btnTitleContentNoButton, btnTitleContentPositive);
    }
    // id holds the failed lookup's id here, because each break happens right after that id is
    // assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
