/*
 * Shows each KeyValueItem as a switch plus an image loaded from the item's value string, where a
 * tap leaves at most the tapped item checked. A tap on a switch is handled by
 * OriginFilterVH.onClick: it clears every item's flag through checkUncheckCertificateAll, sets the
 * tapped one if it was off, and reports to both listeners before redrawing the whole list.
 * onBindViewHolder also reports checked items whose key is not "1" each time they are bound. Both
 * listeners are lateinit, so they must be set before the first bind or tap.
 */
package com.uni.benbridge.ui.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.uni.benbridge.R
import com.uni.benbridge.databinding.RecyclerItemOriginCertificateBinding
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.ui.listeners.OnUpdateItemListener
import com.uni.benbridge.utils.Utility

class OriginCertAdapter(
    private var shapeList: List<KeyValueItem>,
    val context: Context,
) :
    RecyclerView.Adapter<OriginCertAdapter.OriginFilterVH>() {
    /**
     * Gets the item key parsed to Int, plus 1 when the item became checked or 0 when it became
     * unchecked.
     */
    lateinit var onCertListener: OnUpdateItemListener

    /**
     * Always gets -1 as the first argument and the adapter position as the second.
     */
    lateinit var onSelectItemListener: OnUpdateItemListener
    fun setOnItemSelectedListener(onSelectItemListener: OnUpdateItemListener) {
        this.onSelectItemListener = onSelectItemListener
    }
    fun setCertSelectedListener(onSelectItemListener: OnUpdateItemListener) {
        this.onCertListener = onSelectItemListener
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OriginFilterVH {
        val binding =
            DataBindingUtil.inflate<RecyclerItemOriginCertificateBinding>(
                LayoutInflater.from(context),
                R.layout.recycler_item_origin_certificate,
                parent,
                false
            )
        return OriginFilterVH(binding)
    }

    override fun onBindViewHolder(vh: OriginFilterVH, position: Int) {
        val mSwitch = vh.itemView.findViewById(R.id.swOriginCert) as SwitchCompat
        BaseActivity.setSwitchViewColor(mSwitch)
        val item = shapeList[position]
        mSwitch.isChecked = item.isChecked
        // The value is the image URL and must be non-null, or !! throws while binding.
        val imgUrl = item.value!!
        Utility.loadImage(
            context,
            imgUrl,
            false,
            vh.itemView.findViewById(R.id.ivOriginCert) as ImageView
        )
        // Binding re-sends the selection, so every rebind of a checked row with key other than "1"
        // calls both listeners again, including the rebind caused by notifyDataSetChanged after a
        // tap.
        if (item.key != "1") {
            if (item.isChecked) {
                // The key must be a numeric string, or toInt throws.
                onCertListener.onItemSelected(item.key!!.toInt(), 1)
                onSelectItemListener.onItemSelected(-1, position)
            }
        }
    }


    override fun getItemCount(): Int {
        return shapeList.size
    }

    inner class OriginFilterVH(binding: RecyclerItemOriginCertificateBinding) :
        RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        override fun onClick(v: View) {
            // Stays 0 on the uncheck path and becomes 1 on the check path; it is the second
            // argument sent to onCertListener.
            var checked = 0
            if (shapeList[adapterPosition].isChecked) {
                checked = 0
                shapeList[adapterPosition].isChecked = false
                checkUncheckCertificateAll()
            } else {
                // Clearing comes before setting. For example, with A checked and B tapped, A is
                // cleared, B becomes checked, and B's key is sent with 1.
                checkUncheckCertificateAll()
                checked = 1
                // The clear above has just made this flag false, so the toggle always sets it to
                // true here.
                shapeList[adapterPosition].isChecked = !shapeList[adapterPosition].isChecked
            }

            onCertListener.onItemSelected(shapeList[adapterPosition].key!!.toInt(), checked)
            onSelectItemListener.onItemSelected(-1, adapterPosition)
            // Redraws all rows, because the clear can change rows other than the tapped one.
            notifyDataSetChanged()
        }

        init {
            // Only the switch listens for taps; the rest of the row does not react.
            itemView.findViewById<SwitchCompat>(R.id.swOriginCert).setOnClickListener(this)
        }
    }


    private fun checkUncheckCertificateAll() {
        for (item in shapeList) {
            item.isChecked = false
        }
    }
}
