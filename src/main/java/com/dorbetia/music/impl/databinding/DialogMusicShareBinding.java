/*
 * Binds the dialog_music_share layout to typed fields: a close ImageView, two RecyclerViews and a
 * title FontTextView under a ConstraintLayout root. The inflate overloads inflate the layout and
 * hand its root to bind. bind resolves the four IDs in order, then either returns a fully
 * populated instance or throws a NullPointerException that names the first ID it could not find.
 */
package com.dorbetia.music.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.music.impl.R;

public final class DialogMusicShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RecyclerView shareIconList;

  /**
   * Found through the separate ID share_icon_list2, so it is a distinct view from shareIconList.
   */
  @NonNull
  public final RecyclerView shareIconList2;

  @NonNull
  public final FontTextView titleTv;

  private DialogMusicShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBtn,
      @NonNull RecyclerView shareIconList, @NonNull RecyclerView shareIconList2,
      @NonNull FontTextView titleTv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.shareIconList = shareIconList;
    this.shareIconList2 = shareIconList2;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same contract as the other bindings: parent must be non-null when attachToParent is true, and
   * it otherwise only supplies LayoutParams for the inflated root.
   */
  @NonNull
  public static DialogMusicShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_music_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // close_btn and title_tv are also looked up by the more-menu binding, but each lookup is
      // limited to this rootView's descendants, so the shared IDs resolve to this layout's own
      // views.
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.share_icon_list;
      RecyclerView shareIconList = ViewBindings.findChildViewById(rootView, id);
      if (shareIconList == null) {
        break missingId;
      }

      id = R.id.share_icon_list2;
      RecyclerView shareIconList2 = ViewBindings.findChildViewById(rootView, id);
      if (shareIconList2 == null) {
        break missingId;
      }

      id = R.id.title_tv;
      FontTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast then requires the root to be a
      // ConstraintLayout.
      return new DialogMusicShareBinding((ConstraintLayout) rootView, closeBtn, shareIconList,
          shareIconList2, titleTv);
    }
    // id still holds the value set just before the failed lookup, so the message names that ID's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
