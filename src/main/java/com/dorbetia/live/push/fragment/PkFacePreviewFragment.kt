/*
 * Shows a titled list of PK face bundles, each with a preview image, icon, corner mark, name and
 * optional description. create picks the victory or failure title, and setBundleList replaces the
 * backing list and refreshes the adapter. The adapter reads that shared list directly, so data and
 * view can arrive in either order. Tapping the preview image or the normal button opens a preview
 * dialog for the bundle's preview URL. The type is held only in a field set by create, so an
 * instance built any other way shows the victory title.
 */
package com.dorbetia.live.push.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.bean.pkbundle.PkBundleEntity
import com.dorbetia.live.push.databinding.FragmentPkFaceListBinding
import com.dorbetia.live.push.databinding.PkFacePreviewItemLayoutBinding
import com.dorbetia.live.push.dialog.PkFacePreviewDialog
import com.dorbetia.resource.R

class PkFacePreviewFragment : Fragment() {
    private var binding: FragmentPkFaceListBinding? = null
    private var adapter: FaceListAdapter? = null
    private val pkBundleList = ArrayList<PkBundleEntity>()
    /**
     * Defaults to VICTORY; any value other than VICTORY selects the failure title in initView.
     */
    private var type = VICTORY

    companion object{
        /**
         * The type must be set before onViewCreated runs initView, which reads it once to choose
         * the title.
         */
        fun create(type: Int): PkFacePreviewFragment{
            return PkFacePreviewFragment().also {
                it.type = type
            }
        }
        const val VICTORY = 0
        const val FAILED = 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPkFaceListBinding.inflate(LayoutInflater.from(context),
            container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    /**
     * Can be called before the view exists: the list is stored while adapter is still null, and
     * the rows appear once initView attaches an adapter.
     */
    fun setBundleList(bundleList: List<PkBundleEntity>){
        pkBundleList.clear()
        pkBundleList.addAll(bundleList)
        // Whole-list refresh, since the contents are replaced rather than diffed.
        adapter?.notifyDataSetChanged()
    }

    private fun showPreviewDialog(previewUrl: String){
        val dialog = PkFacePreviewDialog()
        dialog.showPreview(childFragmentManager, previewUrl)
    }

    private fun initView(){
        // For example create(FAILED) gives type 1, which is not VICTORY, so the failure title is
        // shown.
        val title = if(type == VICTORY){
            getString(R.string.live_push_pk_face_title_victory)
        }else {
            getString(R.string.live_push_pk_face_title_failed)
        }
        binding?.pkFaceListTitle?.text = title
        // A new adapter is made on each view creation and reads pkBundleList, so data set earlier
        // survives the view being recreated.
        adapter = FaceListAdapter()
        binding?.pkFaceList?.adapter = adapter
    }

    inner class FaceListAdapter : RecyclerView.Adapter<FaceListAdapter.FacePreviewHolder>(){
        inner class FacePreviewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
            /**
             * Bound once per holder and reused every time the holder is rebound to another item.
             */
            private val itemBinding = PkFacePreviewItemLayoutBinding.bind(itemView)
            fun bind(bundle: PkBundleEntity){
                // Loads a width-300 version of the preview URL built by QiniuUtils.
                itemBinding.previewImg.loadImage(
                    QiniuUtils.getVersionUrl(
                        bundle.previewUrl,
                        QiniuUtils.WIDTH_300
                    ),
                    R.drawable.live_room_default_cover,
                    3.dp
                )
                itemBinding.pkFaceIcon.loadImage(bundle.icon)
                itemBinding.pkFaceCornerIcon.loadImage(bundle.cornerMark)
                itemBinding.pkFaceWrapName.text = bundle.name
                // Visibility is set on every bind because recycled holders keep the previous
                // item's state; an empty desc hides the view and leaves its old text unchanged.
                itemBinding.pkFaceWrapDesc.visibility =
                    if (bundle.desc.isNotEmpty()){
                        itemBinding.pkFaceWrapDesc.text = bundle.desc
                        View.VISIBLE
                    } else View.GONE
                // Both listeners are replaced on each bind, so they always open the bundle
                // currently shown in this row.
                itemBinding.showNormalBtn.setOnClickListener {
                    showPreviewDialog(bundle.previewUrl)
                }
                itemBinding.previewImg.setOnClickListener {
                    showPreviewDialog(bundle.previewUrl)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FacePreviewHolder {
            // Uses the push module's R for the layout, not the resource module's R imported above.
            val item = LayoutInflater.from(parent.context).inflate(com.dorbetia.live.push.R.layout.pk_face_preview_item_layout,
                parent, false)
            return FacePreviewHolder(item)
        }

        override fun getItemCount(): Int {
            return pkBundleList.size
        }

        override fun onBindViewHolder(holder: FacePreviewHolder, position: Int) {
            holder.bind(pkBundleList[position])
        }
    }
}
