/*
 * Binds each MediaGallery entry to an item_media_image row, loading its url into the image and
 * giving the one marked selected a highlighted background. Tapping a row clears isSelected on
 * every entry, sets it on the tapped position, redraws the whole list and then reports the clicked
 * view id and position to the listener. The selection is kept in the mediaList objects themselves,
 * so the caller's list sees the change too.
 */
package com.uni.benbridge.ui.pair_stone_listing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.stone_listing.MediaGallery
import com.uni.benbridge.databinding.ItemMediaImageBinding
import com.uni.benbridge.ui.listeners.OnSelectItemListener
import com.uni.benbridge.utils.Utility

class PairMediaGalleryAdapter(val context: Context, val mediaList: List<MediaGallery>) :
    RecyclerView.Adapter<PairMediaGalleryAdapter.MyHolder>() {

    /**
     * Must be assigned through setOnItemSelectedListener before the first tap, or the access in
     * onClick throws UninitializedPropertyAccessException.
     */
    lateinit var onSelectItemListener: OnSelectItemListener

    inner class MyHolder(internal var imageBinding: ItemMediaImageBinding) : RecyclerView.ViewHolder(imageBinding.root), View.OnClickListener {

        init {
            imageBinding.root.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // Clearing every flag first keeps at most one entry selected: tapping index 2 after
            // index 0 leaves only index 2 true.
            for (i in mediaList.indices) {
                mediaList[i].isSelected = false
            }
            val position = adapterPosition
            mediaList[position].isSelected = true
            // Other items may have been deselected, so refresh them all
            notifyDataSetChanged()
            onSelectItemListener.onItemSelected(v.id, position)

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val mediaBinding = DataBindingUtil.inflate<ItemMediaImageBinding>(LayoutInflater.from(context), R.layout.item_media_image, parent, false)
        return MyHolder(mediaBinding)
    }

    override fun getItemCount(): Int {
        return mediaList.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {

        val media = mediaList[position]
        // The background follows the shared isSelected flag, so after notifyDataSetChanged each
        // recycled row is redrawn as either selected or plain.
        holder.imageBinding.parentLt.background = if (media.isSelected) ContextCompat.getDrawable(context, R.drawable.selected_filter) else ContextCompat.getDrawable(context, R.drawable.item_filter_bg)
        // Every entry needs a non-null url, because the !! throws otherwise.
        Utility.loadImage(context, media.url!!, false, holder.imageBinding.mediaImage)

    }

    fun setOnItemSelectedListener(onSelectItemListener: OnSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener
    }


}
