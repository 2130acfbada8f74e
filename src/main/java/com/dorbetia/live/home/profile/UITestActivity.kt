/*
 * A test screen that wires each button to a sample widget, dialog, route or activity so they can
 * be tried by hand. One lazily inflated binding supplies the content view and every control.
 * onCreate sets up the dialog, route and back buttons, then calls testPath to wire the
 * path-animation views and the car screens. Nothing is shared between handlers except the binding
 * and the views it holds.
 */
package com.dorbetia.live.home.profile

import android.graphics.Color
import android.os.Bundle
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.app.databinding.ActivityUiTestBinding
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.widget.dialog.ActionSheetsDialog
import com.dorbetia.live.room.redpaper.dialog.HomeRedpaperRainDialog
import com.dorbetia.live.room.redpaper.dialog.LiveRedpacketRainDialog
import com.dorbetia.million.LantarexCarShowActivity
import com.dorbetia.million.LiveParkCarDialog
import com.dorbetia.million.widget.PathAnimView
import com.dorbetia.router.RouterHolder
import com.blankj.utilcode.util.ActivityUtils

class UITestActivity : AppCompatBaseActivity() {

    /**
     * The first access comes from setContentView, so every later binding reference reaches the
     * views that are actually shown.
     */
    private val binding: ActivityUiTestBinding by lazy {
        ActivityUiTestBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener {
            finish()
        }

        // The two action-sheet buttons build the same three items, each with its own colour and
        // toast; only the second calls setTitle.
        binding.btActionsheet.setOnClickListener {
            ActionSheetsDialog(this)
                .builder()
                .addSheetItem("普通条目", ActionSheetsDialog.SheetItemColor.Black){
                    Toasty.showShort("普通条目点击")
                }
                .addSheetItem("警醒条目", ActionSheetsDialog.SheetItemColor.Red){
                    Toasty.showShort("警醒条目点击")
                }
                .addSheetItem("不可点击条目", ActionSheetsDialog.SheetItemColor.Grey){
                    Toasty.showShort("不可点击条目，弹窗不关闭")
                }.show()
        }
        binding.btActionsheetTitle.setOnClickListener {
            ActionSheetsDialog(this)
                .builder()
                .setTitle("标题")
                .addSheetItem("普通条目", ActionSheetsDialog.SheetItemColor.Black){
                    Toasty.showShort("普通条目点击")
                }
                .addSheetItem("警醒条目", ActionSheetsDialog.SheetItemColor.Red){
                    Toasty.showShort("警醒条目点击")
                }
                .addSheetItem("不可点击条目", ActionSheetsDialog.SheetItemColor.Grey){
                    Toasty.showShort("不可点击条目，弹窗不关闭")
                }.show()
        }


        //测试分享
        binding.btUserinfoShare.setOnClickListener {
        }


        //测试红包雨
        binding.btHomeRedpaperRain.setOnClickListener {
            // Both rain dialogs get the same text and number and are shown by tag on
            // supportFragmentManager, so the pair can be compared side by side.
            HomeRedpaperRainDialog.create("测试文本",30).show(supportFragmentManager,"HomeRedpaperRainDialog")
        }

        binding.btLiveRedpaperRain.setOnClickListener {
            LiveRedpacketRainDialog.create("测试文本",30).show(supportFragmentManager,"LiveRedpaperRainDialog")
        }

        //字体单独测试
        binding.btFontWeb.setOnClickListener {
            // This opens a fixed route string through RouterHolder rather than starting a class
            // directly.
            RouterHolder.route("zvod://badamlive/liveShare?share_id=share_h5_test")
        }

        // testPath only registers listeners, so none of its animations run until a button is
        // pressed.
        testPath()
    }

    private fun testPath() {
        binding.startPath.setOnClickListener {
            // The three points are listed in order and the colour array has one entry per point.
            // formatPath runs again on every click, so the path is rebuilt before each startAnim.
            val pointArray = arrayListOf(PathAnimView.PathBean(20f,200f),
                    PathAnimView.PathBean(20f,80f),
                    PathAnimView.PathBean(60f,20f))
            val color = intArrayOf(Color.BLACK,Color.RED,Color.RED)
            binding.testPath.formatPath(pointArray, 10f,2f,color)
            binding.testPath.startAnim(2000)

        }
        // endAnim acts on the same view as startAnim, but it can also be pressed without a prior
        // start.
        binding.endPath.setOnClickListener {
            binding.testPath.endAnim(2000)
        }
        // The six testSlf buttons form three start/end pairs, and each pair passes the same second
        // argument.
        binding.start45.setOnClickListener {
            binding.testSlf.startAnim(2000,45)
        }
        binding.start90.setOnClickListener {
            binding.testSlf.startAnim(2000,90)
        }
        binding.start135.setOnClickListener {
            binding.testSlf.startAnim(2000,135)
        }
        binding.end45.setOnClickListener {
            binding.testSlf.endAnim(2000,45)
        }
        binding.end90.setOnClickListener {
            binding.testSlf.endAnim(2000,90)
        }
        binding.end135.setOnClickListener {
            binding.testSlf.endAnim(2000,135)
        }

        binding.lantarexAct.setOnClickListener {
            ActivityUtils.startActivity(LantarexCarShowActivity::class.java)
        }
        binding.lantarexDialog.setOnClickListener {
            // This dialog uses showAllowingStateLoss, unlike the rain dialogs above, which call
            // show.
            LiveParkCarDialog.create(0,"一坨坨").showAllowingStateLoss(supportFragmentManager,"LiveParkCarDialog")
        }
    }

}
