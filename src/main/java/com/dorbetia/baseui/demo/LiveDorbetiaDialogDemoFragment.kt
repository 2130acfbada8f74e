/*
 * Shows a demo screen: a layout of buttons is inflated through view binding, and once the view
 * exists each button gets a handler that builds one DorbetiaDialog variant and shows it. The
 * handlers differ only in the mix of title, content, button texts, button orientation and
 * outside-touch cancel they pass to the builder, so the variants can be compared side by side. The
 * binding is assigned in onCreateView and read only from onViewCreated onward, and that order must
 * hold. One button shows a toast instead of a dialog.
 */
package com.dorbetia.baseui.demo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorbetia.baseui.demo.databinding.FragmentDorbetiaDialogDemoBinding
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

class LiveDorbetiaDialogDemoFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentDorbetiaDialogDemoBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentDorbetiaDialogDemoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Runs after onCreateView has returned, so binding is already set when the listeners are
        // attached.
        bind()
    }

    private fun bind() {
        // Each listener is a function reference to a private handler that takes the clicked View,
        // and each handler builds its dialog with that view's context.
        binding.btnOnlyContentNoButton.setOnClickListener(::onOnlyContentNoButtonClick)
        binding.btnTitleContentNoButton.setOnClickListener(::onTitleContentNoButtonClick)
        binding.btnOnlyContent.setOnClickListener(::onOnlyContentClick)
        binding.btnTitleContentPositive.setOnClickListener(::onTitleContentPositiveClick)
        binding.btnOverScreenHeight.setOnClickListener(::onOverScreenHeightClick)
        binding.btnContent2buttonVertical.setOnClickListener(::onContent2buttonVerticalClick)
        binding.btnContent2buttonHorizontal.setOnClickListener(::onContent2buttonHorizontalClick)
        binding.btnContent2buttonSpecial.setOnClickListener(::onContent2buttonSpecialClick)
        binding.btnOutsideCancelFalse.setOnClickListener(::onOutsideCancelFalseClick)
    }

    private fun onOnlyContentNoButtonClick(v: View) {
        val content = "ھۆرمەتلىك لەڭگەر ، بۈگۈن سىزنىڭ ئايلىنىش ۋاقتىڭىز 21: 00-21: 30 ، "
        // Only content is named here, so title, button texts and the other settings keep whatever
        // defaults the builder declares.
        DorbetiaDialog.Builder(v.context, content = content).show()
    }

    private fun onTitleContentNoButtonClick(v: View) {
        val title = "ھازىر كھازىر كىرھازىر "
        val content = "ھۆرمەتلىك لەڭگەر ، بۈگۈن سىزنىڭ ئايلىنىش ۋاقتىڭىز 21: 00-21: 30 ، ئاڭلىتىشقا يەنە 3 سائەت"
        // Title and content are passed by position as the second and third arguments, so
        // reordering the builder's parameters would silently swap them here.
        DorbetiaDialog.Builder(v.context, title, content).show()
    }

    private fun onOnlyContentClick(v: View) {
        val content = "لەڭگەر ۋاقىتلىق ئاڭلىمايدۇ ، بۇ نەقلەڭگەر ۋاقىتلىق ئاڭلىمايدۇ ، بۇ نەق مەيدان ئاڭلىتىش ئۆيى ناھايىتى جانلىق ، ئۇنى كۆرۈشىڭىزنى تەۋسىيە قىلىمەن"
        val positiveText = "ھازىر كىرىڭ"
        DorbetiaDialog.Builder(v.context, content = content, positiveText = positiveText).show()
    }

    private fun onTitleContentPositiveClick(v: View) {
        val title = "ھازىر كىرىڭ"
        val content = "لەڭگەر ۋاقىتلىق ئاڭلىمايدۇ ، بۇ نەق مەيدان ئاڭلىتىش ئۆيى ناھايىتى جانلىق ، ئۇنى كۆرۈشىڭىزنى تەۋسىيە قىلىمەن"
        val positiveText = "ھازىر كىرىڭ"
        // Title and content are passed by position, and positiveText is named because it skips the
        // builder parameters in between.
        DorbetiaDialog.Builder(v.context, title, content, positiveText = positiveText).show()
    }

    private fun onOverScreenHeightClick(v: View) {
        val title = "ھازىر كىرىڭ"
        // The same block is repeated three times with embedded \n breaks, which makes the text
        // much longer than in the other handlers.
        val content = "ھۆرمەتلىك لەڭگەر ، بۈگۈن سىزنىڭ ئايلىنىش ۋاقتىڭىز 21: 00-21: 30 ، ئاڭلىتىشقا يەنە 3 سائەت قالدى\nتەييارلىق قىلىڭ ، سوئالىڭىز بولسا 2 سائەت بۇرۇن خېرىدارلار مۇلازىمىتى بىلەن ئالاقىلىشىڭ. ئەگەر بەلگىلەنگەن ۋاقىت ئىچىدە ئاڭلىتىش باشلانمىسا ، قاتتىق جازا بېرىلىدۇ.تەييارلىق قىلىڭ ، سوئالىڭىز بولسا 2 سائەت بۇرۇن خېرىدارلار مۇلازىمىتى بىلەن ئالاقىلىشىڭ. ئەگەر بەلگىلەنگەن ۋاقىت ەت بۇرۇن خېرىدارلار مۇلازىمىئىچىدە ئاڭلىەت بۇرۇن خېرىدارلار مۇلازىمىئىچىدە ئاڭلى \n ھۆرمەتلىك لەڭگەر ، بۈگۈن سىزنىڭ ئايلىنىش ۋاقتىڭىز 21: 00-21: 30 ، ئاڭلىتىشقا يەنە 3 سائەت قالدى\nتەييارلىق قىلىڭ ، سوئالىڭىز بولسا 2 سائەت بۇرۇن خېرىدارلار مۇلازىمىتى بىلەن ئالاقىلىشىڭ. ئەگەر بەلگىلەنگەن ۋاقىت ئىچىدە ئاڭلىتىش باشلانمىسا ، قاتتىق جازا بېرىلىدۇ.تەييارلىق قىلىڭ ، سوئالىڭىز بولسا 2 سائەت بۇرۇن خېرىدارلار مۇلازىمىتى بىلەن ئالاقىلىشىڭ. ئەگەر بەلگىلەنگەن ۋاقىت ەت بۇرۇن خېرىدارلار مۇلازىمىئىچىدە ئاڭلىەت بۇرۇن خېرىدارلار مۇلازىمىئىچىدە ئاڭلى \n ھۆرمەتلىك لەڭگەر ، بۈگۈن سىزنىڭ ئايلىنىش ۋاقتىڭىز 21: 00-21: 30 ، ئاڭلىتىشقا يەنە 3 سائەت قالدى\nتەييارلىق قىلىڭ ، سوئالىڭىز بولسا 2 سائەت بۇرۇن خېرىدارلار مۇلازىمىتى بىلەن ئالاقىلىشىڭ. ئەگەر بەلگىلەنگەن ۋاقىت ئىچىدە ئاڭلىتىش باشلانمىسا ، قاتتىق جازا بېرىلىدۇ.تەييارلىق قىلىڭ ، سوئالىڭىز بولسا 2 سائەت بۇرۇن خېرىدارلار مۇلازىمىتى بىلەن ئالاقىلىشىڭ. ئەگەر بەلگىلەنگەن ۋاقىت ەت بۇرۇن خېرىدارلار مۇلازىمىئىچىدە ئاڭلىەت بۇرۇن خېرىدارلار مۇلازىمىئىچىدە ئاڭلى"
        val positiveText = "ھازىر كىرىڭ"
        DorbetiaDialog.Builder(v.context, title, content, positiveText = positiveText).show()
    }

    private fun onContent2buttonVerticalClick(v: View) {
        val content = "Lantarex نەق مەيدان ئۇيغۇرچە نۇسخىسى بىلەن تەمىنلەيدۇ. جەزملەشتۈرۈش كۇنۇپكىسىنى چېكىپ ئالماشتۇرۇڭ. سىستېما مەركىزىنۇ بولىدۇ."
        val positiveText = "ھازىر كىرىڭ"
        // Both buttons get the same label, so in this variant they can be told apart only by their
        // position.
        val negativeText = "ھازىر كىرىڭ"
        // 1 lays the two buttons out vertically
        DorbetiaDialog.Builder(v.context, content = content,
            positiveText = positiveText,
            negativeText = negativeText,
            buttonOrientation = 1
        ).show()
    }

    private fun onContent2buttonHorizontalClick(v: View) {
        val content = "Lantarex نەق مەيدان ئۇيغۇرچە نۇسخىسى بىلەن تەمىنلەيدۇ. جەزملەشتۈرۈش كۇنۇپكىسىنى چېكىپ ئالماشتۇرۇڭ. سىستېما مەركىزىنۇ بولىدۇ."
        val positiveText = "ھازىر كىرىڭ"
        val negativeText = "ھازىر كىرىڭ"
        // 0 lays the two buttons out side by side
        DorbetiaDialog.Builder(v.context, content = content,
            positiveText = positiveText,
            negativeText = negativeText,
            buttonOrientation = 0
        ).show()
    }

    private fun onContent2buttonSpecialClick(v: View) {
        // No dialog is built for this case; the handler only calls the toast helper from the base
        // utils.
        toast("未处理，等业务用到再说")
    }

    private fun onOutsideCancelFalseClick(v: View) {
        // The content text names the flag that this handler passes, so the dialog shows which
        // setting it demonstrates.
        val content = "canceledOnTouchOutside = false"
        val positiveText = "确认"
        // This is the only handler that passes canceledOnTouchOutside; every other handler leaves
        // it at the builder's default.
        DorbetiaDialog.Builder(v.context, content = content, positiveText = positiveText,
            canceledOnTouchOutside = false
        ).show()
    }

    private fun initViews() {}
}
