/*
 * Binds the views of the connected-seat item layout, whose root is a ConstraintLayout, to typed
 * final fields so callers reach the avatar, gift, voice, player and name views without repeated
 * lookups. Both inflate overloads end in bind, which looks up fourteen child IDs in a fixed order
 * and stops at the first one not found. That first missing ID is turned into its resource name and
 * thrown in a NullPointerException, so a partly filled binding is never built. ItemLinkSeatBinding
 * calls bind on its viewConnected child, so every ID here must exist beneath that included view.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.rtc.player.LiveStreamPlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding for {@code R.layout.item_link_seat_connected}.
 */
public final class ItemLinkSeatConnectedBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot; it is the same object that bind received, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The child view {@code @id/ivAvatar}.
     */
    @NonNull
    public final CircleImageView ivAvatar;

    /**
     * The child view {@code @id/ivFollow}.
     */
    @NonNull
    public final ImageView ivFollow;

    /**
     * The child view {@code @id/ivGift}.
     */
    @NonNull
    public final ImageView ivGift;

    /**
     * The child view {@code @id/iv_mode_2_result}.
     */
    @NonNull
    public final ImageView ivMode2Result;

    /**
     * The child view {@code @id/ivVoice}.
     */
    @NonNull
    public final ImageView ivVoice;

    /**
     * The child view {@code @id/layoutAfk}.
     */
    @NonNull
    public final FrameLayout layoutAfk;

    /**
     * The child view {@code @id/layoutGift}.
     */
    @NonNull
    public final LinearLayout layoutGift;

    /**
     * The child view {@code @id/layoutInfo}.
     */
    @NonNull
    public final FrameLayout layoutInfo;

    /**
     * The child view {@code @id/layoutRoomInfo}.
     */
    @NonNull
    public final LinearLayout layoutRoomInfo;

    /**
     * The child view {@code @id/layoutVoice}.
     */
    @NonNull
    public final FrameLayout layoutVoice;

    /**
     * The child view {@code @id/mark}.
     */
    @NonNull
    public final View mark;

    /**
     * The child view {@code @id/playerView}.
     */
    @NonNull
    public final LiveStreamPlayerView playerView;

    /**
     * The child view {@code @id/tvGiftCount}.
     */
    @NonNull
    public final FontTextView tvGiftCount;

    /**
     * The child view {@code @id/tvNickname}.
     */
    @NonNull
    public final FontTextView tvNickname;

    /**
     * Private, so bind is the only way to build an instance, and by then every argument has passed
     * its null check.
     */
    private ItemLinkSeatConnectedBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircleImageView ivAvatar, @NonNull ImageView ivFollow,
            @NonNull ImageView ivGift, @NonNull ImageView ivMode2Result, @NonNull ImageView ivVoice,
            @NonNull FrameLayout layoutAfk, @NonNull LinearLayout layoutGift,
            @NonNull FrameLayout layoutInfo, @NonNull LinearLayout layoutRoomInfo,
            @NonNull FrameLayout layoutVoice, @NonNull View mark,
            @NonNull LiveStreamPlayerView playerView, @NonNull FontTextView tvGiftCount,
            @NonNull FontTextView tvNickname) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivFollow = ivFollow;
        this.ivGift = ivGift;
        this.ivMode2Result = ivMode2Result;
        this.ivVoice = ivVoice;
        this.layoutAfk = layoutAfk;
        this.layoutGift = layoutGift;
        this.layoutInfo = layoutInfo;
        this.layoutRoomInfo = layoutRoomInfo;
        this.layoutVoice = layoutVoice;
        this.mark = mark;
        this.playerView = playerView;
        this.tvGiftCount = tvGiftCount;
        this.tvNickname = tvNickname;
    }

    /**
     * Returns ConstraintLayout rather than View, so callers can use layout-specific methods
     * without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates {@code R.layout.item_link_seat_connected} without a parent.
     *
     * @return A new `ItemLinkSeatConnectedBinding` instance.
     * @see androidx.viewbinding.ViewBinding
     */
    @NonNull
    public static ItemLinkSeatConnectedBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not turned into LayoutParams, so
        // the caller must size the view itself.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@code R.layout.item_link_seat_connected}, adding it to {@code parent}
     * when {@code attachToParent} is set.
     *
     * @return A new `ItemLinkSeatConnectedBinding` instance.
     * @see androidx.viewbinding.ViewBinding
     */
    @NonNull
    public static ItemLinkSeatConnectedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach forced to false still lets it build the root's
        // LayoutParams, and makes inflate return the item root instead of the parent.
        @NonNull View root = inflater.inflate(R.layout.item_link_seat_connected, parent, false);
        // A caller that passes true must also pass a non-null parent, since addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Child lookup and validation happen in bind, so inflated and pre-inflated roots are
        // checked the same way.
        return bind(root);
    }

    /**
     * Binds the `ItemLinkSeatConnectedBinding` to an already inflated root view.
     *
     * @param root The root view
     * @return The Binding.
     * @throws NullPointerException if a required child view is missing
     * @see androidx.viewbinding.ViewBinding
     */
    @NonNull
    public static ItemLinkSeatConnectedBinding bind(@NonNull View root) {
        // Holds the ID of the lookup in progress, so after a break it names the first view that
        // was not found.
        int id;
        // Every failed lookup breaks out of this block, skipping the constructor and reaching the
        // throw below.
        missingId: {
            // R.id.ivAvatar
            id = R.id.ivAvatar;
            // The generic lookup casts to the declared type, so a view with this ID but another
            // class fails with ClassCastException, not the NullPointerException below.
            CircleImageView ivAvatar = ViewBindings.findChildViewById(root, id);
            if (ivAvatar == null) {
                break missingId;
            }

            // R.id.ivFollow
            id = R.id.ivFollow;
            ImageView ivFollow = ViewBindings.findChildViewById(root, id);
            if (ivFollow == null) {
                break missingId;
            }

            // R.id.ivGift
            id = R.id.ivGift;
            ImageView ivGift = ViewBindings.findChildViewById(root, id);
            if (ivGift == null) {
                break missingId;
            }

            // R.id.iv_mode_2_result
            id = R.id.iv_mode_2_result;
            // Example: with ivAvatar, ivFollow and ivGift found but this one absent, id is left at
            // R.id.iv_mode_2_result, the message names it, and the ten later views are never
            // looked up.
            ImageView ivMode2Result = ViewBindings.findChildViewById(root, id);
            if (ivMode2Result == null) {
                break missingId;
            }

            // R.id.ivVoice
            id = R.id.ivVoice;
            ImageView ivVoice = ViewBindings.findChildViewById(root, id);
            if (ivVoice == null) {
                break missingId;
            }

            // R.id.layoutAfk
            id = R.id.layoutAfk;
            FrameLayout layoutAfk = ViewBindings.findChildViewById(root, id);
            if (layoutAfk == null) {
                break missingId;
            }

            // R.id.layoutGift
            id = R.id.layoutGift;
            LinearLayout layoutGift = ViewBindings.findChildViewById(root, id);
            if (layoutGift == null) {
                break missingId;
            }

            // R.id.layoutInfo
            id = R.id.layoutInfo;
            FrameLayout layoutInfo = ViewBindings.findChildViewById(root, id);
            if (layoutInfo == null) {
                break missingId;
            }

            // R.id.layoutRoomInfo
            id = R.id.layoutRoomInfo;
            LinearLayout layoutRoomInfo = ViewBindings.findChildViewById(root, id);
            if (layoutRoomInfo == null) {
                break missingId;
            }

            // R.id.layoutVoice
            id = R.id.layoutVoice;
            FrameLayout layoutVoice = ViewBindings.findChildViewById(root, id);
            if (layoutVoice == null) {
                break missingId;
            }

            // R.id.mark
            id = R.id.mark;
            // Declared as a plain View, so any view class carrying this ID is accepted.
            View mark = ViewBindings.findChildViewById(root, id);
            if (mark == null) {
                break missingId;
            }

            // R.id.playerView
            id = R.id.playerView;
            // Only the reference is stored here; the binding does not set up or start the player.
            LiveStreamPlayerView playerView = ViewBindings.findChildViewById(root, id);
            if (playerView == null) {
                break missingId;
            }

            // R.id.tvGiftCount
            id = R.id.tvGiftCount;
            FontTextView tvGiftCount = ViewBindings.findChildViewById(root, id);
            if (tvGiftCount == null) {
                break missingId;
            }

            // R.id.tvNickname
            id = R.id.tvNickname;
            // The last check; once it passes, all fourteen references are non-null.
            FontTextView tvNickname = ViewBindings.findChildViewById(root, id);
            if (tvNickname == null) {
                break missingId;
            }

            // The root cast runs only after every child lookup passes, so a root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new ItemLinkSeatConnectedBinding((ConstraintLayout) root, ivAvatar, ivFollow,
                ivGift, ivMode2Result, ivVoice, layoutAfk, layoutGift, layoutInfo, layoutRoomInfo,
                layoutVoice, mark, playerView, tvGiftCount, tvNickname);
        }
        // getResourceName gives the full package, type and entry name, which is easier to trace in
        // a crash log than the raw int ID.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
