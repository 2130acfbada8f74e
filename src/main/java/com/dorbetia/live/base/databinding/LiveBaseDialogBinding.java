/*
 * Wraps the live_base_dialog layout, a LinearLayout root with seven required children: three
 * FontTextViews, a LiveButton, a FlexboxLayout, a FrameLayout and a ScrollView. The inflate
 * overloads create the root and pass it to bind. bind finds every child by id in a fixed order and
 * throws on the first absent one, so the private constructor only receives non-null views. Callers
 * then read the public fields directly; the binding holds no other state.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.google.android.flexbox.FlexboxLayout;

public final class LiveBaseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView btnNegtive;

  @NonNull
  public final LiveButton btnPositive;

  @NonNull
  public final FlexboxLayout buttonPanel;

  @NonNull
  public final FrameLayout layoutClose;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final FontTextView tvContent;

  @NonNull
  public final FontTextView tvTitle;

  private LiveBaseDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView btnNegtive, @NonNull LiveButton btnPositive,
      @NonNull FlexboxLayout buttonPanel, @NonNull FrameLayout layoutClose, @NonNull ScrollView sv,
      @NonNull FontTextView tvContent, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.btnNegtive = btnNegtive;
    this.btnPositive = btnPositive;
    this.buttonPanel = buttonPanel;
    this.layoutClose = layoutClose;
    this.sv = sv;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveBaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveBaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets the root take layout parameters from
    // parent without being added. The check below then adds it once, and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.live_base_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveBaseDialogBinding bind(@NonNull View rootView) {
    // Each step stores the identifier in id before searching, so after any break the shared error
    // path reports exactly the child that failed. For example, a layout lacking both sv and
    // tv_title reports sv, because sv is checked earlier and the search stops there.
    int id;
    missingId: {
      id = R.id.btn_negtive;
      FontTextView btnNegtive = ViewBindings.findChildViewById(rootView, id);
      if (btnNegtive == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      LiveButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.buttonPanel;
      FlexboxLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.layout_close;
      FrameLayout layoutClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root is then cast to LinearLayout,
      // which throws ClassCastException for any other root type.
      return new LiveBaseDialogBinding((LinearLayout) rootView, btnNegtive, btnPositive,
          buttonPanel, layoutClose, sv, tvContent, tvTitle);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the message shows a
    // readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
