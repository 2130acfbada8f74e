/*
 * Inflates or wraps the dialog_debug_list layout and exposes its RoundCornerLinearLayout root plus
 * ten child views as final fields. Both inflate overloads end in bind, which looks up every child
 * by id. bind calls the private constructor only once all of them are found. A missing child stops
 * binding with a NullPointerException that names its id, so a caller gets either a binding with
 * every field non-null or no binding at all.
 */
package com.dorbetia.common.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.common.widget.R;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerLinearLayout;

public final class DialogDebugListBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to the
   * concrete root class.
   */
  @NonNull
  private final RoundCornerLinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RecyclerView debugRv;

  @NonNull
  public final TextView debugTitle;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final TextView neutralBtn;

  @NonNull
  public final TextView positiveBtn;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentStub;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private DialogDebugListBinding(@NonNull RoundCornerLinearLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull RecyclerView debugRv,
      @NonNull TextView debugTitle, @NonNull LinearLayout layoutButtons,
      @NonNull TextView negativeBtn, @NonNull TextView neutralBtn, @NonNull TextView positiveBtn,
      @NonNull ScrollView svContent, @NonNull TextView tvContent,
      @NonNull TextView tvContentStub) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.debugRv = debugRv;
    this.debugTitle = debugTitle;
    this.layoutButtons = layoutButtons;
    this.negativeBtn = negativeBtn;
    this.neutralBtn = neutralBtn;
    this.positiveBtn = positiveBtn;
    this.svContent = svContent;
    this.tvContent = tvContent;
    this.tvContentStub = tvContentStub;
  }

  @Override
  @NonNull
  public RoundCornerLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_* attributes on the layout's root element are not
   * applied; use the three-argument form to supply a container.
   */
  @NonNull
  public static DialogDebugListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDebugListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent,
    // while attachment is left to the explicit addView below; attachToParent true therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_debug_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches beneath rootView's children, not rootView itself, and
   * returns null when nothing matches; the root is cast directly instead, so a root of another
   * class fails with ClassCastException.
   */
  @NonNull
  public static DialogDebugListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block lets each failed lookup jump past the constructor to the shared error
    // path with id still holding the id that failed; e.g. if debug_title is absent, id is
    // R.id.debug_title even though cl_content and debug_rv were found.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.debug_rv;
      RecyclerView debugRv = ViewBindings.findChildViewById(rootView, id);
      if (debugRv == null) {
        break missingId;
      }

      id = R.id.debug_title;
      TextView debugTitle = ViewBindings.findChildViewById(rootView, id);
      if (debugTitle == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.negative_btn;
      TextView negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.neutral_btn;
      TextView neutralBtn = ViewBindings.findChildViewById(rootView, id);
      if (neutralBtn == null) {
        break missingId;
      }

      id = R.id.positive_btn;
      TextView positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_stub;
      TextView tvContentStub = ViewBindings.findChildViewById(rootView, id);
      if (tvContentStub == null) {
        break missingId;
      }

      return new DialogDebugListBinding((RoundCornerLinearLayout) rootView, clContent, debugRv,
          debugTitle, layoutButtons, negativeBtn, neutralBtn, positiveBtn, svContent, tvContent,
          tvContentStub);
    }
    // getResourceName turns the int id into a package:id/entry name, e.g. one ending in
    // id/tv_content, so the message points to the layout element rather than to a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
