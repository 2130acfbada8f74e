/*
 * Wraps the item_program_detail_more layout, whose root is itself a FontTextView, so the binding
 * exposes that single view both as the root and as tvTitle.
 */
package com.dorbetia.live.programmes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.programmes.R;

public final class ItemProgramDetailMoreBinding implements ViewBinding {
  private final FontTextView rootView;

  public final FontTextView tvTitle;

  private ItemProgramDetailMoreBinding(FontTextView rootView, FontTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  public FontTextView getRoot() {
    return rootView;
  }

  public static ItemProgramDetailMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemProgramDetailMoreBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the parent supplies LayoutParams while bind still receives the
    // text view; adding it to the parent is a separate step.
    View root = inflater.inflate(R.layout.item_program_detail_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemProgramDetailMoreBinding bind(View rootView) {
    // The null check is explicit because no child lookup follows that would report a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and tvTitle are the same object; a root that is not a FontTextView fails here with
    // ClassCastException.
    FontTextView tvTitle = (FontTextView) rootView;
    return new ItemProgramDetailMoreBinding((FontTextView) rootView, tvTitle);
  }
}
