/*
 * Inflation and lookup glue for the dialog demo screen: inflate produces the view tree and routes
 * it through bind, which resolves each button by ID and builds the holder only when all are
 * present. Callers use the public final Button fields directly, and getRoot returns the scroll
 * container that owns them.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.base.R;

/**
 * Binds the fragment_dorbetia_dialog_demo layout: a NestedScrollView root with eight required
 * buttons, one per dialog variant.
 */
public final class FragmentDorbetiaDialogDemoBinding implements ViewBinding {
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
  public final Button btnOverScreenHeight;

  @NonNull
  public final Button btnTitleContentNoButton;

  @NonNull
  public final Button btnTitleContentPositive;

  /**
   * Private so that bind is the only way to obtain an instance; the arguments are eight same-typed
   * Buttons, so their order must line up exactly with the call in bind.
   */
  private FragmentDorbetiaDialogDemoBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnContent2buttonHorizontal, @NonNull Button btnContent2buttonSpecial,
      @NonNull Button btnContent2buttonVertical, @NonNull Button btnOnlyContent,
      @NonNull Button btnOnlyContentNoButton, @NonNull Button btnOverScreenHeight,
      @NonNull Button btnTitleContentNoButton, @NonNull Button btnTitleContentPositive) {
    this.rootView = rootView;
    this.btnContent2buttonHorizontal = btnContent2buttonHorizontal;
    this.btnContent2buttonSpecial = btnContent2buttonSpecial;
    this.btnContent2buttonVertical = btnContent2buttonVertical;
    this.btnOnlyContent = btnOnlyContent;
    this.btnOnlyContentNoButton = btnOnlyContentNoButton;
    this.btnOverScreenHeight = btnOverScreenHeight;
    this.btnTitleContentNoButton = btnTitleContentNoButton;
    this.btnTitleContentPositive = btnTitleContentPositive;
  }

  /**
   * Returns the same NestedScrollView instance the binding was built from, not a fresh inflation.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDorbetiaDialogDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDorbetiaDialogDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the parent, if any, only provides layout
    // params, and the root is added manually below.
    View root = inflater.inflate(R.layout.fragment_dorbetia_dialog_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDorbetiaDialogDemoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup so that, after a break, it names the first button not
    // found.
    missingId: {
      // Lookup order is alphabetical by ID; with btn_only_content and btn_over_screen_height both
      // missing, the exception reports btn_only_content because it is checked first.
      id = R.id.btn_content_2button_horizontal;
      Button btnContent2buttonHorizontal = rootView.findViewById(id);
      if (btnContent2buttonHorizontal == null) {
        break missingId;
      }

      id = R.id.btn_content_2button_special;
      Button btnContent2buttonSpecial = rootView.findViewById(id);
      if (btnContent2buttonSpecial == null) {
        break missingId;
      }

      id = R.id.btn_content_2button_vertical;
      Button btnContent2buttonVertical = rootView.findViewById(id);
      if (btnContent2buttonVertical == null) {
        break missingId;
      }

      id = R.id.btn_only_content;
      Button btnOnlyContent = rootView.findViewById(id);
      if (btnOnlyContent == null) {
        break missingId;
      }

      id = R.id.btn_only_content_no_button;
      Button btnOnlyContentNoButton = rootView.findViewById(id);
      if (btnOnlyContentNoButton == null) {
        break missingId;
      }

      id = R.id.btn_over_screen_height;
      Button btnOverScreenHeight = rootView.findViewById(id);
      if (btnOverScreenHeight == null) {
        break missingId;
      }

      id = R.id.btn_title_content_no_button;
      Button btnTitleContentNoButton = rootView.findViewById(id);
      if (btnTitleContentNoButton == null) {
        break missingId;
      }

      id = R.id.btn_title_content_positive;
      Button btnTitleContentPositive = rootView.findViewById(id);
      if (btnTitleContentPositive == null) {
        break missingId;
      }

      // All eight buttons were found; casting the root to NestedScrollView throws
      // ClassCastException if the layout's root element is of another type.
      return new FragmentDorbetiaDialogDemoBinding((NestedScrollView) rootView,
          btnContent2buttonHorizontal, btnContent2buttonSpecial, btnContent2buttonVertical,
          btnOnlyContent, btnOnlyContentNoButton, btnOverScreenHeight, btnTitleContentNoButton,
          btnTitleContentPositive);
    }
    // Only reached through break; the resource name of the failing ID becomes the suffix of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
