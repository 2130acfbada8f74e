/*
 * Binds the view_search_toolbar layout: a FrameLayout root with eight children, including an edit
 * field, a TextBannerView, frames, an image and a relative layout. inflate builds the tree and
 * hands it to bind. bind finds each child in turn and creates the binding only when all eight
 * exist. If one is missing, bind throws an NPE naming that first missing id, and later lookups are
 * skipped.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.widget.FontEditText;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.textbanner.TextBannerView;

public final class ViewSearchToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as FontEditText, so the view with this id must be that class or a subclass for the
   * assignment to succeed.
   */
  @NonNull
  public final FontEditText edtSearch;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final FrameLayout layoutHint;

  /**
   * Found by its own id like the others; bind does not check which children it contains.
   */
  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final FontTextView tvHint;

  /**
   * Typed as TextBannerView; a view of another type under this id fails the assignment with
   * ClassCastException.
   */
  @NonNull
  public final TextBannerView viewHints;

  private ViewSearchToolbarBinding(@NonNull FrameLayout rootView, @NonNull FontEditText edtSearch,
      @NonNull FrameLayout flBack, @NonNull FrameLayout flSearch, @NonNull ImageView ivSearch,
      @NonNull FrameLayout layoutHint, @NonNull RelativeLayout relative,
      @NonNull FontTextView tvHint, @NonNull TextBannerView viewHints) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.flBack = flBack;
    this.flSearch = flSearch;
    this.ivSearch = ivSearch;
    this.layoutHint = layoutHint;
    this.relative = relative;
    this.tvHint = tvHint;
    this.viewHints = viewHints;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The root is added by hand when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_search_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order is edt_search, fl_back, fl_search, iv_search, layout_hint, relative, tv_hint,
    // view_hints, and id is set before each lookup. For example, if edt_search and fl_back are
    // found but fl_search is not, the break leaves id as R.id.fl_search.
    missingId: {
      id = R.id.edt_search;
      // findChildViewById looks below rootView, never at rootView itself.
      FontEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.fl_search;
      FrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layout_hint;
      FrameLayout layoutHint = ViewBindings.findChildViewById(rootView, id);
      if (layoutHint == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      FontTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Last lookup; getting past it means all eight constructor arguments are non-null.
      id = R.id.view_hints;
      TextBannerView viewHints = ViewBindings.findChildViewById(rootView, id);
      if (viewHints == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, after all children
      // were found.
      return new ViewSearchToolbarBinding((FrameLayout) rootView, edtSearch, flBack, flSearch,
          ivSearch, layoutHint, relative, tvHint, viewHints);
    }
    // getResourceName yields a name such as package:id/fl_search for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
