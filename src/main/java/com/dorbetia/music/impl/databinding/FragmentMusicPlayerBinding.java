/*
 * Binds the fragment_music_player layout, a FrameLayout root holding an error row, a retry text
 * and a ViewPager2, to typed fields. inflate builds the tree and calls bind, which requires all
 * three children and throws naming the first one it cannot find.
 */
package com.dorbetia.music.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.music.impl.R;

public final class FragmentMusicPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Layout container whose ID marks it as the error row; binding fails if the layout lacks it.
   */
  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final FontTextView tvRetry;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentMusicPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llError, @NonNull FontTextView tvRetry,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.llError = llError;
    this.tvRetry = tvRetry;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_music_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Checked in order llError, tvRetry, viewPager; for example, a layout lacking only viewPager
    // passes two checks, then breaks with id set to R.id.viewPager.
    missingId: {
      id = R.id.llError;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      FontTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws even though all three children were
      // found.
      return new FragmentMusicPlayerBinding((FrameLayout) rootView, llError, tvRetry, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
