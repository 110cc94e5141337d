/*
 * Binds each VendorCertificates entry to a row that shows its short name plus a colon as a title.
 * Glide loads the entry's icon as the left drawable of a value text, with an info icon on its
 * right, and tapping the value passes the entry to the selection listener. The load value picks
 * the alignment. With 0, rows alternate by parity. With 3, odd rows and a single lone row go to
 * the end. Any other value pins the value to the parent's end and pads the title. Each holder
 * records the layout's own gravity and width so that recycled rows can be put back to them.
 */
package com.uni.benbridge.ui.search

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.search.basic.VendorCertificates
import com.uni.benbridge.ui.listeners.OnSelectItemListener

class VendorCertificatesAdapter(
    val context: Context, private val sortList: ArrayList<VendorCertificates>,
    val onSelectItemListener: OnSelectItemListener, val load: Int
) :
    RecyclerView.Adapter<VendorCertificatesAdapter.MyHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val itemView = LayoutInflater.from(context).inflate(
            R.layout.recycler_item_vendor_certificates,
            parent, false
        )
        return MyHolder(itemView)
    }

    override fun getItemCount(): Int {
        return sortList.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val item = sortList[position]
        holder.itemView.findViewById<TextView>(R.id.tvCertTitle).text = item.shortName + ": "
        val drawableIconSize = context.resources.getDimension(R.dimen.margin_15)
        val drawableIconMargin = context.resources.getDimension(R.dimen.margin_20)
        // The padding uses the icon size dimension in whole pixels, because getDimension returns
        // pixels as a float.
        val padding = drawableIconSize.toInt()

        // A recycled holder may still have a load running for its old item. Clearing it stops a
        // late icon from landing on this row.
        holder.iconTarget?.let { Glide.with(context).clear(it) }
        holder.iconTarget = Glide.with(context).load(
            item.icon
        ).into(object : SimpleTarget<Drawable>(
            drawableIconMargin.toInt()
            , drawableIconSize.toInt()
        ) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                holder.itemView.findViewById<TextView>(R.id.tvCertValue)
                    .setCompoundDrawablesWithIntrinsicBounds(
                        resource, null,
                        ContextCompat.getDrawable(context, R.drawable.ic_info_24), null
                    )
            }
        })
        holder.itemView.findViewById<TextView>(R.id.tvCertValue).setOnClickListener {
            onSelectItemListener.onItemSelected(item)
        }
        if (load != 0) {
            if (load != 3) {
                val myTextViewParams =
                    holder.itemView.findViewById<TextView>(R.id.tvCertValue).layoutParams as RelativeLayout.LayoutParams
                myTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                holder.itemView.findViewById<TextView>(R.id.tvCertValue).layoutParams =
                    myTextViewParams
                holder.itemView.findViewById<TextView>(R.id.tvCertTitle)
                    .setPadding(padding, padding, padding, padding)
            } else {
                // For example, with four items, positions 1 and 3 align to the end. With a single
                // item, position 0 aligns to the end even though it is even.
                if (position % 2 != 0 || itemCount == 1) {
                    holder.itemView.findViewById<LinearLayout>(R.id.lnCerts).gravity =
                        Gravity.END or Gravity.CENTER_VERTICAL
                } else {
                    holder.itemView.findViewById<LinearLayout>(R.id.lnCerts).gravity =
                        holder.lnCertsGravity
                }
            }
        } else if (position % 2 != 0) {
            holder.itemView.findViewById<LinearLayout>(R.id.lnCerts).layoutParams.width =
                LinearLayout.LayoutParams.MATCH_PARENT
            holder.itemView.findViewById<LinearLayout>(R.id.lnCerts).gravity =
                Gravity.END or Gravity.CENTER_VERTICAL
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.lnCerts).layoutParams.width =
                holder.lnCertsWidth
            holder.itemView.findViewById<LinearLayout>(R.id.lnCerts).gravity =
                holder.lnCertsGravity
        }
        // The divider is hidden on every row, whatever load is.
        holder.itemView.findViewById<View>(R.id.divider).visibility = View.GONE
    }

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Holds the current Glide target so that the next bind of this holder can cancel it.
         */
        var iconTarget: SimpleTarget<Drawable>? = null
        /**
         * This is read once, when the holder is created and before any bind changes it, so it
         * keeps the inflated layout's value.
         */
        val lnCertsGravity = itemView.findViewById<LinearLayout>(R.id.lnCerts).gravity
        val lnCertsWidth = itemView.findViewById<LinearLayout>(R.id.lnCerts).layoutParams.width
    }
}
