/*
 * Input filter that keeps a typed whole-number amount within a minimum and maximum, by default 0
 * to 3000, and shows optional toast tips when a limit is hit.
 */
package com.dorbetia.live.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

public class RangeInputFilter implements InputFilter {
    private int min = 0;
    private int max = 3000;
    private String minTips;
    private String maxTips;
    private boolean auto;
    public RangeInputFilter(boolean auto) {
        this.auto = auto;
    }

    public void setRange(int min, int max){
        this.min = min;
        this.max = max;
    }

    public int getMin(){
        return this.min;
    }

    public int getMax(){
        return this.max;
    }

    public void setTips(String min, String max) {
        minTips = min;
        maxTips = max;
    }

    public boolean isValidRange(int coins) {
        // Accepts 0 up to max*100 inclusive, so with max 3000 that is 0 to 300000.
        return !(coins < 0 || coins > max * 100);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            boolean delete = TextUtils.isEmpty(source);
            String nextContent;
            if(delete){
                // Builds the text as it would be after the edit by splicing source into dest over
                // the dstart to dend range.
                nextContent = dest.subSequence(0,dstart) + "" + dest.subSequence(dend,dest.length());
            }else{
                nextContent = dest.subSequence(0,dstart) + "" + source + dest.subSequence(dend,dest.length());
            }
            if(TextUtils.isEmpty(nextContent)){
                if(min > 0){
                    if(!TextUtils.isEmpty(minTips)){
                        ToastUtils.showShort(minTips);
                    }
                    // When a deletion empties the field and min is above zero, auto puts min back
                    // as the text; otherwise dest is returned as the replacement.
                    if(delete){
                        if(auto) {
                            return String.valueOf(min);
                        }
                        return dest;
                    }
                }
                return !delete ? source : "";
            }
            double d = Double.valueOf(nextContent);
            // The cast drops any fraction, so "12.7" counts as 12.
            int nextNum = (int) (d*1);
            if (nextNum < min) {
                if (!TextUtils.isEmpty(minTips)) {
                    ToastUtils.showShort(minTips);
                }
                // Values below min are still accepted after the tip, so the user can type their
                // way up to the minimum.
                return source;
            }
            if (nextNum > max) {
                if (!TextUtils.isEmpty(maxTips)) {
                    ToastUtils.showShort(maxTips);
                }
                // Values above max are rejected; with dest "300" and max 3000, typing "1" gives
                // 3001 and the character is refused.
                return "";
            }
            return source;
        }catch(Exception e){
            // Text that cannot be parsed as a number is refused by returning an empty replacement.
            return "";
        }
    }
}
