/*
 * Binds a list of VendorCertificates into item_textview_cert rows, one row per certificate. For
 * each row it fetches the certificate icon with Glide at a fixed size. When the image arrives, it
 * puts the icon to the left of the text and an info icon to the right. A tap reports the
 * constructor value pos together with the row index to the listener. Every row after the first is
 * aligned to the END side.
 */
package com.uni.benbridge.ui.search

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.search.basic.VendorCertificates
import com.uni.benbridge.ui.listeners.OnSelectItemListener

class VendorCertificatesPairItemAdapter(val context: Context, private val sortList: ArrayList<VendorCertificates>, val onSelectItemListener: OnSelectItemListener, val pos: Int) : RecyclerView.Adapter<VendorCertificatesPairItemAdapter.MyHolder>() {

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * This is read once at creation, before any bind changes it, so it holds the gravity
         * declared in the layout. onBindViewHolder restores it for the first row.
         */
        val defaultGravity = itemView.findViewById<LinearLayout>(R.id.parentLt).gravity
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        // Inflate the layout
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_textview_cert, parent, false)
        return MyHolder(
            itemView
        )
    }

    override fun getItemCount(): Int {
        return sortList.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val item = sortList[position]
        // getDimension returns pixels as a float, and the toInt calls below truncate them, so
        // 15.75px becomes a 15px target height.
        val height = context.resources.getDimension(R.dimen.margin_15)
        val width = context.resources.getDimension(R.dimen.margin_20)
        // The load is asynchronous and the drawables are only set inside onResourceReady, so until
        // then the TextView keeps the compound drawables it already had.
        Glide.with(context)
            .load(item.icon)
            .into(object : SimpleTarget<Drawable?>(
                width.toInt(),
                height.toInt()
            ) {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?
                ) {
                    val itemView = holder.itemView
                    val textValue = itemView.findViewById<TextView>(R.id.textValue)
                    // The slots are left, top, right and bottom, so the certificate icon goes on
                    // the left and ic_info_24 on the right.
                    textValue.setCompoundDrawablesWithIntrinsicBounds(
                        resource,
                        null,
                        ContextCompat.getDrawable(context, R.drawable.ic_info_24),
                        null
                    )
                }
            })
        val itemView = holder.itemView
        val textValue = itemView.findViewById<TextView>(R.id.textValue)
        textValue.setOnClickListener(View.OnClickListener {
            // pos is the same for every row of this adapter, so a tap on row 1 of an adapter built
            // with pos 2 calls onItemSelected(2, 1).
            onSelectItemListener.onItemSelected(
                pos,
                position
            )
        })
        val parentLt = itemView.findViewById<LinearLayout>(R.id.parentLt)
        // Both branches are needed because holders are recycled. Without the else, a holder last
        // bound at row 3 with END would keep END when it is rebound at row 0.
        if (position > 0) {
            parentLt.gravity = Gravity.END
        } else {
            parentLt.gravity = holder.defaultGravity
        }
    }
}
