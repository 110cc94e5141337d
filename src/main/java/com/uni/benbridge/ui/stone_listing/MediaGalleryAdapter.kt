/*
 * Shows each MediaGallery entry as an image tile and keeps one selected entry by writing
 * isSelected on the shared list. A tap clears every flag, marks the tapped entry, asks
 * RecyclerView to rebind that position and then reports it to the listener. onBindViewHolder turns
 * the flag into a background drawable and loads the image from the entry's url.
 */
package com.uni.benbridge.ui.stone_listing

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

class MediaGalleryAdapter (val context: Context, val mediaList : List<MediaGallery>) :
    RecyclerView.Adapter<MediaGalleryAdapter.MyHolder>() {
    /**
     * Must be assigned through setOnItemSelectedListener before the first tap, because onClick
     * reads it unguarded and an unset lateinit throws.
     */
    lateinit var onSelectItemListener : OnSelectItemListener
    inner class MyHolder(internal var imageBinding: ItemMediaImageBinding) : RecyclerView.ViewHolder(imageBinding.root), View.OnClickListener {
        init {
            this.imageBinding.root.setOnClickListener(this)
        }
        override fun onClick(v: View) {
            // Clearing every flag first leaves only one true entry, e.g. tapping position 2 after
            // position 0 leaves index 2 as the sole selected item.
            for (gallery in mediaList){
                gallery.isSelected = false
            }
            mediaList[adapterPosition].isSelected = true
            notifyItemChanged(adapterPosition)
            onSelectItemListener.onItemSelected(v.id,adapterPosition)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val mediaBinding: ItemMediaImageBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.item_media_image, parent, false)
        return MyHolder(mediaBinding)
    }
    override fun getItemCount(): Int {
        return mediaList.size
    }
    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val gallery = mediaList[position]
        // Selection lives in the model and both branches set a drawable, so a recycled holder gets
        // its background from the current entry on every bind.
        holder.imageBinding.parentLt.background = if (gallery.isSelected)
            ContextCompat.getDrawable(context,R.drawable.selected_filter)
        else ContextCompat.getDrawable(context,R.drawable.item_filter_bg)
        // The url is force-unwrapped, so an entry whose url is null throws here when it is bound.
        Utility.loadImage(context, gallery.url!!, false, holder.imageBinding.mediaImage)
    }
    fun setOnItemSelectedListener(onSelectItemListener :OnSelectItemListener ){
        this.onSelectItemListener = onSelectItemListener
    }
}
