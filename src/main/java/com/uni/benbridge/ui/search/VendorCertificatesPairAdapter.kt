/*
 * Lays two lists of VendorCertificates side by side, one row per index, with the first list in the
 * left cell and the second in the right. The row count is the length of the longer of the first
 * two lists, so the shorter side runs out before the last row. Each filled cell shows the entry's
 * short name, and Glide loads its icon as the left drawable of the value text, next to an info
 * icon. Tapping a filled value reports the column and the row index to the listener, which must
 * map them back to an entry. Any lists after the second are never shown.
 */
package com.uni.benbridge.ui.search

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.search.basic.VendorCertificates
import com.uni.benbridge.ui.listeners.OnSelectItemListener

class VendorCertificatesPairAdapter(
    val context: Context, private val sortList: ArrayList<ArrayList<VendorCertificates>>,
    val onSelectItemListener: OnSelectItemListener, val load: Boolean
) :
    RecyclerView.Adapter<VendorCertificatesPairAdapter.MyHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val itemView = LayoutInflater.from(context).inflate(
            R.layout.recycler_item_vendor_certificates_pair,
            parent, false
        )
        return MyHolder(itemView)
    }

    override fun getItemCount(): Int {

        // For example, inner sizes [3, 5] give 5 rows, a single list of 4 gives 4 rows, and an
        // empty outer list gives 0 rows.
        if (!sortList.isNullOrEmpty()) {
            return if (sortList.size > 1) {
                if (sortList[0].size > sortList[1].size) sortList[0].size else sortList[1].size
            } else {
                sortList[0].size;
            }
        } else {
            return sortList.size;
        }

    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // With no lists there are no rows, so nothing is bound.
        if (!sortList.isNullOrEmpty()) {
            val item1 = sortList[0]
            val drawableIconSize = context.resources.getDimension(R.dimen.margin_15)
            // Both dimensions are pixel floats that are truncated for the Glide target: margin_20
            // is the width and margin_15 is the height.
            val drawableIconMargin = context.resources.getDimension(R.dimen.margin_20)

            // This guards the shorter column. Past its end, the left cell is cleared.
            if (item1.size > position) {
                holder.itemView.findViewById<TextView>(R.id.tvTitle1).text =
                    item1?.get(position)?.shortName
                // Unlike the single-list adapter, a recycled holder's earlier load is not cleared
                // first.
                Glide.with(context).load(
                    item1?.get(position)?.icon
                ).into(object : SimpleTarget<Drawable>(
                    drawableIconMargin.toInt()
                    , drawableIconSize.toInt()
                ) {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        holder.itemView.findViewById<TextView>(R.id.tvValue1)
                            .setCompoundDrawablesWithIntrinsicBounds(
                                resource, null,
                                ContextCompat.getDrawable(context, R.drawable.ic_info_24), null
                            )
                    }
                })
                holder.itemView.findViewById<TextView>(R.id.tvValue1).setOnClickListener {
                    // Column 0 and the row index identify the entry as sortList[0][position].
                    onSelectItemListener.onItemSelected(0, position)
                }
            } else {
                holder.itemView.findViewById<TextView>(R.id.tvTitle1).text = ""
                holder.itemView.findViewById<TextView>(R.id.tvValue1)
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                holder.itemView.findViewById<TextView>(R.id.tvValue1).setOnClickListener(null)
            }

            // The right cell is filled only when a second list exists.
            if (sortList.size > 1) {
                val item2 = sortList[1]
                // For example, with sizes [3, 5], positions 3 and 4 fill only the right cell,
                // while the left cell is cleared by the branch above.
                if (item2.size > position) {
                    holder.itemView.findViewById<TextView>(R.id.tvTitle2).text =
                        item2?.get(position)?.shortName
                    Glide.with(context).load(
                        item2?.get(position)?.icon
                    ).into(object : SimpleTarget<Drawable>(
                        drawableIconMargin.toInt()
                        , drawableIconSize.toInt()
                    ) {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            holder.itemView.findViewById<TextView>(R.id.tvValue2)
                                .setCompoundDrawablesWithIntrinsicBounds(
                                    resource, null,
                                    ContextCompat.getDrawable(context, R.drawable.ic_info_24), null
                                )
                        }
                    })
                    holder.itemView.findViewById<TextView>(R.id.tvValue2).setOnClickListener {
                        // Column 1 and the row index identify the entry as sortList[1][position].
                        onSelectItemListener.onItemSelected(1, position)
                    }
                }
            }
        }
    }


    /**
     * The holder keeps no state, and every view is looked up again on each bind.
     */
    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
