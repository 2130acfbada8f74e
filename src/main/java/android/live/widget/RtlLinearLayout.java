/*
 * A LinearLayout whose reported direction follows its own flag, not the system locale. It comes
 * from the wrapper_rtl XML attribute, defaults to true, and can be changed with setRtl. When the
 * flag is on, the horizontal gravity's start edge is swapped for the end edge. Gravity set from
 * XML during the super constructor is remembered, so an explicit start gravity is kept.
 */
package android.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.dorbetia.live.base.R;
import com.blankj.utilcode.util.ReflectUtils;

/**
 * Rtl 时将LinearLayout的gravity约定成 END
 */
public class RtlLinearLayout extends LinearLayout {
    /**
     * Also stays true when the view is built without attributes or the attribute is absent.
     */
    private boolean isRtl = true;
    private boolean init = false;
    /**
     * Only gravity set before init() runs is stored here, which is the value the LinearLayout
     * constructor applies from XML.
     */
    private int xmlGravity;

    public RtlLinearLayout(Context context) {
        this(context, null);
    }

    public RtlLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RtlLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        init = true;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RtlLinearLayout);
            isRtl = array.getBoolean(R.styleable.RtlLinearLayout_wrapper_rtl, true);
            array.recycle();
        }

        if (isRtl) {
            // START shares bits with LEFT and CENTER_HORIZONTAL, so any of these in the XML
            // gravity skips the swap. With no XML gravity (0), the start bits are cleared and END
            // is added.
            if (!hasGravity(xmlGravity, Gravity.START)) {
                int gravity = supportGetGravity();
                gravity = removeGravity(gravity, Gravity.START);
                gravity |= Gravity.END;
                setGravity(gravity);
            }
        }
    }

    @Override
    public void setGravity(int gravity) {
        super.setGravity(gravity);
        if (!init) {
            // init turns true before init() calls setGravity, so neither that call nor later
            // setRtl calls overwrite the XML value.
            xmlGravity = gravity;
        }
    }

    private int supportGetGravity() {
        // getGravity() exists only from API 24, so older versions read the private mGravity field
        // by reflection.
        if (Build.VERSION.SDK_INT >= 24) {
            return getGravity();
        }
        return ReflectUtils.reflect(this).field("mGravity").get();
    }

    /**
     * 是否强制Rtl
     */
    public void setRtl(boolean rtl) {
        isRtl = rtl;
        // For example, TOP|START becomes TOP|END when rtl is true; TOP|END becomes TOP|START when
        // it is false.
        if (rtl) {
            //LTR->RTL  START->END
            int gravity = supportGetGravity();
            gravity = removeGravity(gravity, Gravity.START);
            gravity |= Gravity.END;
            setGravity(gravity);
        } else {
            //RTL->LTR  END->START
            int gravity = supportGetGravity();
            gravity = removeGravity(gravity, Gravity.END);
            gravity |= Gravity.START;
            setGravity(gravity);
        }
    }

    @Override
    public boolean isLayoutRtl() {
        // Returns the forced flag instead of the direction resolved from the locale or the parent.
        return isRtl;
    }

    /**
     * 检查能否从参数 gravity 里面 找到 参数 target
     * 参数 gravity 里面是否存在 参数 target
     */
    private static boolean hasGravity(int gravity, int target) {
        return (gravity & target) != 0;
    }

    /**
     * 从参数 gravity 里面移除参数 remove所指定的项
     * @param gravity gravity
     * @param remove gravity
     * @return 移除完之后的 gravity
     */
    private static int removeGravity(int gravity, int remove) {
        gravity &= ~remove;
        return gravity;
    }

}
