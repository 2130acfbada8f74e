/*
 * Attaches a debug long-click to views in the layout so their corner setup can be inspected. Only
 * views whose class is not one of four plain types get the long-click. The handler looks on the
 * view's own class for a declared field of type CornerViewApi21Impl. It reads that field, then its
 * cornerRadii and path fields, by reflection and returns them as text. Views without such a field
 * only report their class name.
 */
package com.dorbetia.baseui.demo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.allViews
import com.dorbetia.baseui.demo.databinding.FragmentCornerViewDemoBinding
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.prettyJson
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.sawa.base.extension.debugLongClick
import com.dorbetia.sawa.base.zpbaseui.widget.corner.CornerViewApi21Impl
import com.blankj.utilcode.util.ReflectUtils
import com.google.android.flexbox.FlexboxLayout
import android.graphics.Path

class CornerViewRoundCornerLayoutDemoFragment : BaseFragment() {
    private lateinit var binding: FragmentCornerViewDemoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCornerViewDemoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * allViews walks root and all its descendants. The filter compares exact classes, so
     * subclasses of the four listed types are kept and get the long-click.
     */
    private fun initViews() = binding.apply {
        root.allViews.filterNot {
            arrayOf(
                View::class.java,
                FontTextView::class.java,
                LinearLayout::class.java,
                FlexboxLayout::class.java
            ).contains(it::class.java)
        }.forEach {
            it.debugLongClick(it) {
                // Reads the view's private corner implementation by reflection to show its radii and path
                val implField = it::class.java.declaredFields.firstOrNull {
                    it.type == CornerViewApi21Impl::class.java
                }
                if (implField != null) {
                    val impl: CornerViewApi21Impl =
                        ReflectUtils.reflect(it).field(implField.name).get()
                    val cornerRadii: CornerViewApi21Impl.CornerRadii =
                        ReflectUtils.reflect(impl).field("cornerRadii").get()
                    val path: Path? = ReflectUtils.reflect(impl).field("path").get()
                    // The last expression is the lambda's result. It holds the class name, a blank
                    // line, the radii as pretty JSON, the isOneRadius result and the path's
                    // toString.
                    it::class.java.name + "\n\n" +
                            "cornerRadii=${cornerRadii.toJson().prettyJson()} \n\n" +
                            "isOneRadius=${cornerRadii.isOneRadius()}\n" +
                            "path=$path"
                } else {
                    it::class.java.name
                }
            }
        }
    }
}
