/*
 * Binds each User in the list to a row showing its display name, a check box that mirrors the
 * user's checked flag, and an avatar image. Rows are reused through convertView, but every child
 * view is looked up again on each call. Avatars load asynchronously through Picasso, and a bundled
 * placeholder is shown when the user has no URL or the download fails.
 */
package com.lorrelix.pay.sdk.publish.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.abc.def.ghi.Res;
import com.abc.def.ghi.Rm;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.lorrelix.pay.sdk.library.modle.User;
import com.lorrelix.pay.sdk.library.utils.Logger;
import com.lorrelix.pay.sdk.publish.helper.AvatarUrlHelper;

/**
 * 普通用户账号列表适配器
 */

public class AccountListAdapter extends LorrelixBaseAdapter<User> {

    public AccountListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Without a context nothing can be inflated or resolved, so the recycled view, which may
        // be null, is returned unchanged.
        if (null == mContext) {
            return convertView;
        }
        mContext = mContext.getApplicationContext();
        Res res = Res.getInstance(mContext.getApplicationContext());

        // A row is inflated only when there is no view to reuse; the layout id is resolved at
        // runtime through Res and inflated without a parent.
        if (convertView == null) {
            int layoutId = res.getLayout(Rm.layout.account_item_layout);
            convertView = LayoutInflater.from(mContext.getApplicationContext()).inflate(layoutId, null);
        }

        TextView mAccount = (TextView) convertView.findViewById(res.getId(Rm.id.tv_account));
        CheckBox mCkChoose = (CheckBox) convertView.findViewById(res.getId(Rm.id.ckb_choose));
        ImageView mImgHead = (ImageView) convertView.findViewById(res.getId(Rm.id.iv_head));
        User user = getItem(position);
        if (user != null) {
            mAccount.setText(user.getDisplayName());
            mCkChoose.setChecked(user.isChecked());
            int drawableId = Res.getInstance(mContext.getApplicationContext())
                    .getDrawable(Rm.drawable.place_holder);
            final String url = user.avatar;
            // All avatar handling is skipped when the placeholder id does not resolve to a
            // positive value, so a reused row keeps whatever image it had.
            if(drawableId > 0) {
                if (TextUtils.isEmpty(url)) {
                    // Cancelling first stops a load still running for this reused ImageView from
                    // replacing the placeholder later.
                    Picasso.get().cancelRequest(mImgHead);
                    mImgHead.setImageResource(drawableId);
                } else {
                    final String targetUrl = AvatarUrlHelper.getAvatarUrl(url);
                    // Downloads are decoded as RGB_565, which uses half the memory per pixel of
                    // ARGB_8888, and resized to 80x80; the placeholder doubles as the error image,
                    // and the callbacks only log the result.
                    Picasso.get().load(targetUrl).error(drawableId).config(Bitmap.Config.RGB_565).resize(80, 80).into(mImgHead, new Callback() {
                        @Override
                        public void onSuccess() {
                            Logger.error("load:" + targetUrl + " success");
                        }

                        @Override
                        public void onError(Exception e) {
                            Logger.error("load:" + targetUrl + " fail");
                        }
                    });
                }
            }
        }
        return convertView;
    }
}
