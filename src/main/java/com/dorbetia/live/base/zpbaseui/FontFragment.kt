/*
 * Builds a font comparison page whose binding is inflated lazily on first access; onCreateView
 * returns that binding's root. initView loads faces from asset paths through TypeFaceHelper and
 * hides rows according to the flavor. It then hides every bold row and btnVisible. bind runs
 * afterwards and adds three handlers: a style picker on long press of the two current labels, a
 * toggle for the bold rows, and a button that overwrites sample text.
 */
package com.dorbetia.live.base.zpbaseui

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.base.databinding.FragmentUiFontBinding
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.isFlavorQazLive
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.live.base.zpbaseui.interfaces.IRefreshUI
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Font comparison page; Rubik rows only apply in the QazLive flavor, Lantarex rows always.
 */
class FontFragment : BaseFragment(), IRefreshUI {
    /**
     * Inflated with no parent the first time binding is read, then kept for the life of this
     * fragment instance.
     */
    private val bindingDelegate = lazy {
        FragmentUiFontBinding.inflate(layoutInflater)
    }
    private val binding by bindingDelegate
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bind()
    }

    private fun initView() {
        // In the QazLive flavor Rubik faces are applied; otherwise their rows are hidden and the
        // labels name Lantarex.
        if (isFlavorQazLive()) {
            binding.tvRubikRegular.setTypeface(TypeFaceHelper.createFromAsset("fonts/Rubik-Regular.ttf"))
            binding.tvRubikMedium.setTypeface(TypeFaceHelper.createFromAsset("fonts/Rubik-Medium.ttf"))
            // Passing BOLD with a face that is not bold makes the platform draw synthetic bold, so
            // these rows show synthetic bold built from the regular and medium files.
            binding.tvRubikRegularBold.setTypeface(TypeFaceHelper.createFromAsset("fonts/Rubik-Regular.ttf"), Typeface.BOLD)
            binding.tvRubikMediumBold.setTypeface(TypeFaceHelper.createFromAsset("fonts/Rubik-Medium.ttf"), Typeface.BOLD)
            binding.tvCurrent.text = "Current: Rubik-Regular, 中文"
            binding.tvCurrentBold.text = "Current: Rubik-Medium, 中文"
        } else {
            // Only the two plain rows are unique to this list; the two bold layouts are hidden
            // again below for every flavor.
            listOf(
                binding.tvRubikRegular,
                binding.tvRubikMedium,
                binding.layoutRubikRegularBold,
                binding.layoutRubikMediumBold,
            ).forEach {
                it.isVisible = false
            }
            binding.tvCurrent.text = "Current: Lantarex-Regular, 中文"
            binding.tvCurrentBold.text = "Current: Lantarex-Medium, 中文"
        }
        binding.tvLantarexRegular.setTypeface(TypeFaceHelper.createFromAsset("fonts/Lantarex-Regular.ttf"))
        binding.tvLantarexMedium.setTypeface(TypeFaceHelper.createFromAsset("fonts/Lantarex-Medium.ttf"))
        binding.tvLantarexRegularBold.setTypeface(TypeFaceHelper.createFromAsset("fonts/Lantarex-Regular.ttf"), Typeface.BOLD)
        binding.tvLantarexMediumBold.setTypeface(TypeFaceHelper.createFromAsset("fonts/Lantarex-Medium.ttf"), Typeface.BOLD)
        // This runs after both branches, so every bold row and btnVisible start hidden whatever
        // the flavor.
        listOf(
            binding.layoutRubikRegularBold,
            binding.layoutRubikMediumBold,
            binding.layoutLantarexRegularBold,
            binding.layoutLantarexMediumBold,
            binding.btnVisible
        ).forEach {
            it.isVisible = false
        }
    }

    private fun bind() {
        listOf(
            binding.tvCurrent,
            binding.tvCurrentBold,
        ).forEach { textView: FontTextView ->
            textView.setOnLongClickListener {
                MaterialDialog.Builder(it.context)
                    .items("normal", "bold")
                    .itemsCallback { materialDialog, view, i, charSequence ->
                        when (charSequence) {
                            "normal" -> textView.normal()
                            "bold" -> textView.bold()
                        }
                    }
                    .show()
                // Returning true consumes the long press, so no ordinary click is delivered
                // afterwards.
                true
            }
        }
        binding.btnVisible.setOnClickListener {
            listOf(
                binding.layoutRubikRegularBold,
                binding.layoutRubikMediumBold,
                binding.layoutLantarexRegularBold,
                binding.layoutLantarexMediumBold
            ).forEach {
                // Each layout flips its own visibility; from the hidden start, one click shows all
                // four and the next hides them.
                it.isVisible = !it.isVisible
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.btnAppendUg.setOnClickListener {
            listOf(
                binding.tvLantarexMedium,
                binding.tvLantarexMediumBold,
                binding.tvLantarexRegular,
                binding.tvLantarexRegularBold
            ).forEach {
                // Overwrites the sample text on the Lantarex rows only, so Rubik rows keep their
                // original text.
                it.text = "سوۋغات يوللىغانلار يوق"
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }


    override fun refreshUI() {

    }
}
