/*
 * Supplies grid cells for AppItem entries. Each cell is a 115dp square vertical LinearLayout built
 * in code, with a fixed icon above the item name. getView wraps the recycled view in an
 * ItemHolder, which either builds the cell or finds its children by position, and then sets the
 * name text.
 */
package com.lorrelix.pay.sdk.publish.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.abc.def.ghi.Res;
import com.abc.def.ghi.Rm;
import com.abc.def.ghi.Utils;
import com.lorrelix.pay.sdk.publish.jsuser.AppItem;

public class PersonalCenterAdapter extends LorrelixBaseAdapter<AppItem> {

    public PersonalCenterAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is made on each call rather than stored as a tag. Reuse works because the
        // icon is always child 0 and the name is child 1.
        ItemHolder holder = new ItemHolder(convertView);
        AppItem item = getItem(position);
        if (item != null) {
            String name = item.name;
            String icon = item.icon;
            String link = item.link;

            // Only the name is bound from the item; the icon keeps the image set when the cell was
            // built.
            holder.name.setText(name);
        }
        return holder.root;
    }

    private class ItemHolder {
        LinearLayout root;
        ImageView icon;
        TextView name;

        ItemHolder(View convertView) {
            if (convertView == null) {
                root = new LinearLayout(mContext);
                // 115dp matches PersonalCenterDialog.ITEM_WIDTH, which that dialog uses to size
                // the grid, so cell and grid sizes agree.
                int itemWidth = Utils.dp2px(mContext, 115);
                AbsListView.LayoutParams itemParam = new AbsListView.LayoutParams(itemWidth, itemWidth);
                root.setOrientation(LinearLayout.VERTICAL);
                root.setGravity(Gravity.CENTER);
                root.setLayoutParams(itemParam);

                icon = new ImageView(mContext);
                AbsListView.LayoutParams iconParam = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.WRAP_CONTENT,
                        AbsListView.LayoutParams.WRAP_CONTENT);
                icon.setLayoutParams(iconParam);
                icon.setImageResource(Res.getInstance(mContext.getApplicationContext()).getMipmap(Rm.mipmap.personal_icon));
                root.addView(icon);

                name = new TextView(mContext);
                AbsListView.LayoutParams nameParam = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.WRAP_CONTENT,
                        AbsListView.LayoutParams.WRAP_CONTENT);
                name.setLayoutParams(nameParam);
                root.addView(name);
            } else {
                root = (LinearLayout) convertView;
                icon = (ImageView) root.getChildAt(0);
                name = (TextView) root.getChildAt(1);
            }
        }
    }
}
