/*
 * Binds the layout_make_up_custom tree, a FrameLayout root, to nine final fields: two container
 * layouts, a back Button, two divider Views, three RecyclerViews and a DiscreteSeekBar. Both
 * inflate overloads build the tree and hand it to bind. bind checks each id in turn and throws on
 * the first one it cannot find, so a binding never has a null field. The three RecyclerViews are
 * only exposed here, and their adapters and layout managers must be set by the caller.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.faceunity.ui.seekbar.DiscreteSeekBar;
import com.dorbetia.live.push.R;

public final class LayoutMakeUpCustomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout cytCustomMakeup;

  @NonNull
  public final RelativeLayout cytMakeupColor;

  /**
   * Although the name reads like an image view, the field is typed Button, and the view in the
   * layout must be a Button subclass or binding fails with ClassCastException.
   */
  @NonNull
  public final Button ivCustomBack;

  @NonNull
  public final View ivCustomBackLine;

  @NonNull
  public final View ivCustomClassLine;

  @NonNull
  public final RecyclerView recyclerCustom;

  @NonNull
  public final RecyclerView recyclerCustomClass;

  @NonNull
  public final RecyclerView recyclerMakeupColor;

  @NonNull
  public final DiscreteSeekBar seekBarCustom;

  private LayoutMakeUpCustomBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout cytCustomMakeup, @NonNull RelativeLayout cytMakeupColor,
      @NonNull Button ivCustomBack, @NonNull View ivCustomBackLine,
      @NonNull View ivCustomClassLine, @NonNull RecyclerView recyclerCustom,
      @NonNull RecyclerView recyclerCustomClass, @NonNull RecyclerView recyclerMakeupColor,
      @NonNull DiscreteSeekBar seekBarCustom) {
    this.rootView = rootView;
    this.cytCustomMakeup = cytCustomMakeup;
    this.cytMakeupColor = cytMakeupColor;
    this.ivCustomBack = ivCustomBack;
    this.ivCustomBackLine = ivCustomBackLine;
    this.ivCustomClassLine = ivCustomClassLine;
    this.recyclerCustom = recyclerCustom;
    this.recyclerCustomClass = recyclerCustomClass;
    this.recyclerMakeupColor = recyclerMakeupColor;
    this.seekBarCustom = seekBarCustom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMakeUpCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMakeUpCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from that container without
    // adding it; the explicit addView then attaches it only if requested, and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_make_up_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMakeUpCustomBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // A break leaves id set to the id that was not found. For example, if only
    // recycler_makeup_color is absent, the first seven lookups pass and id ends as
    // R.id.recycler_makeup_color.
    missingId: {
      id = R.id.cyt_custom_makeup;
      LinearLayout cytCustomMakeup = ViewBindings.findChildViewById(rootView, id);
      if (cytCustomMakeup == null) {
        break missingId;
      }

      id = R.id.cyt_makeup_color;
      RelativeLayout cytMakeupColor = ViewBindings.findChildViewById(rootView, id);
      if (cytMakeupColor == null) {
        break missingId;
      }

      id = R.id.iv_custom_back;
      Button ivCustomBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomBack == null) {
        break missingId;
      }

      id = R.id.iv_custom_back_line;
      View ivCustomBackLine = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomBackLine == null) {
        break missingId;
      }

      id = R.id.iv_custom_class_line;
      View ivCustomClassLine = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomClassLine == null) {
        break missingId;
      }

      id = R.id.recycler_custom;
      RecyclerView recyclerCustom = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCustom == null) {
        break missingId;
      }

      id = R.id.recycler_custom_class;
      RecyclerView recyclerCustomClass = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCustomClass == null) {
        break missingId;
      }

      id = R.id.recycler_makeup_color;
      RecyclerView recyclerMakeupColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMakeupColor == null) {
        break missingId;
      }

      id = R.id.seek_bar_custom;
      // DiscreteSeekBar comes from a separate faceunity UI package, so this lookup fails if the
      // layout declares a different seek bar class at this id.
      DiscreteSeekBar seekBarCustom = ViewBindings.findChildViewById(rootView, id);
      if (seekBarCustom == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root class throws
      // ClassCastException instead of the missing-view exception.
      return new LayoutMakeUpCustomBinding((FrameLayout) rootView, cytCustomMakeup, cytMakeupColor,
          ivCustomBack, ivCustomBackLine, ivCustomClassLine, recyclerCustom, recyclerCustomClass,
          recyclerMakeupColor, seekBarCustom);
    }
    // Only a failed lookup reaches here. getResourceName converts the id into a resource name so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
