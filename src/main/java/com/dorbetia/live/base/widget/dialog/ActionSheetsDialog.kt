/*
 * Builds and shows a bottom-anchored action sheet: builder inflates the layout and creates the
 * Dialog, setTitle and the cancel setters adjust it, addSheetItem queues items, and show turns the
 * queue into rows. builder must run before the other methods, since each of them dereferences the
 * views or dialog it creates. Rows are built only at show time, with rounded-corner backgrounds
 * chosen from each row's position and whether a title is shown. Tapping a row passes its 1-based
 * position to its listener and closes the sheet unless the row is Grey.
 */
package com.dorbetia.live.base.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.dorbetia.android.utils.getDp
import com.dorbetia.live.base.R
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 底部弹出框
 * Usage: [.builder] > [.setTitle] > [.addSheetItem] > [.show]
 */
class ActionSheetsDialog(private val context: Context) {
    private var dialog: Dialog? = null
    private var txt_title: TextView? = null
    private var txt_cancel: TextView? = null
    private var lLayout_content: LinearLayout? = null
    private var sLayout_content: ScrollView? = null
    /**
     * Set by setTitle and read by setSheetItems, so setTitle must come before show for the row
     * backgrounds to match.
     */
    private var showTitle = false
    /**
     * Created by the first addSheetItem; null and empty both mean show adds no rows.
     */
    private var sheetItemList: MutableList<SheetItem>? = null
    private val display: Display
    private val MAX_ITEM_COUNT = 6

    /**
     * @param name              items
     * @param color             color
     * @param itemClickListener click listener
     */
    inner class SheetItem(
        var name: String?,
        var color: SheetItemColor,
        var itemClickListener: ((which: Int) -> Unit)?
    )
    /**
     * Stores the inflated views and the Dialog in fields, and returns this so calls can be
     * chained.
     */
    fun builder(): ActionSheetsDialog {
        // get view
        val view = LayoutInflater.from(context).inflate(R.layout.view_actionsheets, null)
        // set to full-width
        view.minimumWidth = display.width
        // get scroll view and linear layout
        sLayout_content = view.findViewById(R.id.sLayout_content) as ScrollView
        lLayout_content = view.findViewById(R.id.lLayout_content) as LinearLayout
        // title
        txt_title = view.findViewById(R.id.txt_title) as TextView
        // cancel button
        txt_cancel = (view.findViewById(R.id.txt_cancel) as TextView).apply {
            setOnClickListener {
                dialog!!.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        // define dialog
        dialog = Dialog(context, R.style.ActionSheetsDialogStyle).apply {
            setContentView(view)
        }
        // set layout at bottom
        dialog!!.window!!.run {
            // Gravity LEFT|BOTTOM with x and y of 0 pins the sheet to the bottom-left corner, and
            // the view's minimum width equals the display width, so it spans the screen.
            setGravity(Gravity.LEFT or Gravity.BOTTOM)
            val lp = attributes
            lp.x = 0
            lp.y = 0
            attributes = lp
        }
        return this
    }

    /**
     * @param title 标题
     * @return
     */
    fun setTitle(title: String?): ActionSheetsDialog {
        showTitle = true
        txt_title!!.visibility = View.VISIBLE
        txt_title!!.text = title
        return this
    }

    /**
     * @param cancel 是否取消
     * @return
     */
    fun setCancelable(cancel: Boolean): ActionSheetsDialog {
        dialog!!.setCancelable(cancel)
        return this
    }

    /**
     * @param cancel 点击可取消
     * @return
     */
    fun setCanceledOnTouchOutside(cancel: Boolean): ActionSheetsDialog {
        dialog!!.setCanceledOnTouchOutside(cancel)
        return this
    }

    /**
     * Resolves the string resource with getStringGlobal and delegates to the String overload.
     */
    fun addSheetItem(
        res: Int,
        color: SheetItemColor,
        listener: (Int) -> Unit
    ) =
        addSheetItem(getStringGlobal(res), color, listener)

    /**
     * @param strItem  item
     * @param color    color
     * @param listener items listener
     * @return return this object dialog
     */
    fun addSheetItem(
        strItem: String?, color: SheetItemColor, listener: (which: Int) -> Unit,
    ): ActionSheetsDialog {
        if (sheetItemList == null) {
            sheetItemList = ArrayList()
        }
        // Items keep insertion order, which is their order on screen and sets the index passed to
        // their listener.
        sheetItemList!!.add(SheetItem(strItem, color, listener))
        return this
    }

    // set data
    private fun setSheetItems() {
        if (sheetItemList == null || sheetItemList!!.size <= 0) {
            return
        }
        val size = sheetItemList!!.size
        // add more than MAX_ITEM_COUNT using scroll view
        if (size >= MAX_ITEM_COUNT) {
            // From six items on, the scroll view is fixed at 57 dp times 6, or 342 dp, so a
            // seventh row scrolls; with exactly six that height matches the rows anyway.
            val params = sLayout_content!!.layoutParams as LinearLayout.LayoutParams
            params.height = 57.getDp() * MAX_ITEM_COUNT
            sLayout_content!!.layoutParams = params
        }

        // add items
        for (i in 1..size) {
            // index is i, which counts from 1, so the first row's listener receives 1, not 0.
            val index = i
            val item = sheetItemList!![i - 1]
            val name = item.name
            val color = item.color
            val textView = FontTextView(context)
            textView.text = name
            textView.textSize = 18f
            textView.gravity = Gravity.CENTER
            // set background
            if (size == 1) {
                if (showTitle) {
                    textView.setBackgroundResource(com.dorbetia.resource.R.drawable.shape_actionsheets_bottom_normal)
                } else {
                    textView.setBackgroundResource(com.dorbetia.resource.R.drawable.shape_actionsheets_single_normal)
                }
            } else {
                if (showTitle) {
                    if (1 <= i && i < size) {
                        textView.setBackgroundResource(com.dorbetia.resource.R.drawable.shape_actionsheets_middle_normal)
                    } else {
                        textView.setBackgroundResource(com.dorbetia.resource.R.drawable.shape_actionsheets_bottom_normal)
                    }
                } else {
                    if (i == 1) {
                        textView.setBackgroundResource(com.dorbetia.resource.R.drawable.shape_actionsheets_top_normal)
                    } else if (i < size) {
                        textView.setBackgroundResource(com.dorbetia.resource.R.drawable.shape_actionsheets_middle_normal)
                    } else {
                        textView.setBackgroundResource(com.dorbetia.resource.R.drawable.shape_actionsheets_bottom_normal)
                    }
                }
            }
            // color
            if (color == null) {
                textView.setTextColor(Color.parseColor("Black"))
            } else {
                textView.setTextColor(Color.parseColor(color.hex))
            }
            textView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                57.getDp()
            )
            // button listener
            textView.setOnClickListener {
                // The listener runs before the check, so Grey rows report clicks but leave the
                // sheet open.
                item.itemClickListener?.invoke(index)
                if (item.color == SheetItemColor.Grey) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    return@setOnClickListener
                }
                dialog!!.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            lLayout_content!!.addView(textView)
        }
    }

    /**
     * show dialog
     */
    fun show() {
        // Rows are cleared and rebuilt on each show, so showing the same sheet twice does not
        // duplicate them.
        lLayout_content!!.removeAllViews()
        setSheetItems()
        dialog!!.show()
    }

    enum class SheetItemColor(name: String) {
        //设置item文字颜色
        Black("#CC000000"), Red("#FFFF6A6A"), Grey("#FFBFBFBF");

        /**
         * Inside the enum body, name refers to the constructor parameter, so hex is the color
         * string, such as #FFFF6A6A for Red, not the constant's name.
         */
        val hex: String = name

    }

    init {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The default display is kept so builder can size the sheet to its width.
        display = windowManager.defaultDisplay
    }
}
