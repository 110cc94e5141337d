/*
 * Lists memo stone items in a RecyclerView, with one row per entry of the given list, and inflates
 * the return-dialog row layout through data binding. Each bind builds a one-line detail summary
 * from the stone's grading fields and fills in the stone id and certificate number. When isTab is
 * set, only the first row shows the label header.
 */
package com.uni.benbridge.ui.orders.memo_redesign

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.memo_form.MemoItem
import com.uni.benbridge.databinding.RecyclerItemMemoReturnDialogBinding

class MemoItemAdapter(
    private val context: Context,
    private val buyOrders: ArrayList<MemoItem>,
    private val isTab: Boolean
) : RecyclerView.Adapter<MemoItemAdapter.BuyOrderVH>() {
    lateinit var adapter: MemoParentAdapter

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemoItemAdapter.BuyOrderVH {
        val binding =
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context),
                R.layout.recycler_item_memo_return_dialog,
                parent,
                false
            )

        // The cast is needed because inflate is called with the generic ViewDataBinding type,
        // while the layout's generated class is RecyclerItemMemoReturnDialogBinding.
        return BuyOrderVH((binding as RecyclerItemMemoReturnDialogBinding))
    }
    override fun getItemCount(): Int {
        return buyOrders.size
    }
    override fun onBindViewHolder(vh: BuyOrderVH, position: Int) {
        var item = buyOrders[position]
        // Each non-empty field is followed by one space, and fluorescence is appended last, with null
        // shown as empty. For example, shape "ROUND", carat "1.01", other fields empty and fluorescence
        // "NONE" gives "ROUND 1.01 NONE".
        var detail = StringBuilder()
            .append((if (item.shape.isNullOrEmpty()) "" else item.shape+" "))
            .append((if (item.carat.isNullOrEmpty()) "" else item.carat+" "))
            .append((if (item.colors.isNullOrEmpty()) "" else item.colors+" "))
            .append((if (item.clarity.isNullOrEmpty()) "" else item.clarity+" "))
            .append(if (item.cut.isNullOrEmpty()) "" else item.cut+" ")
            .append(if (item.polish.isNullOrEmpty()) "" else item.polish+" ")
            .append(if (item.symmetry.isNullOrEmpty()) "" else item.symmetry+" ")
            .append(item.labattrFluorescenceIntensity ?: "").toString()
        // Views are looked up by id on each bind because the holder does not keep a reference to
        // its binding.
        vh.itemView.findViewById<TextView>(R.id.tvDetails).text = detail
        vh.itemView.findViewById<TextView>(R.id.tvStoneId).text = item.stoneId
        vh.itemView.findViewById<TextView>(R.id.tvCertNo).text = item.certificateNumber
        // When isTab is false, label visibility is never touched and stays as the layout defines
        // it. Otherwise position 0 shows the label and every other row hides it, so there is a
        // single header above the list and recycled rows cannot carry the header over.
        if (isTab) {
            if (position == 0)
                vh.itemView.findViewById<LinearLayout>(R.id.lnLabel).visibility = View.VISIBLE
            else
                vh.itemView.findViewById<LinearLayout>(R.id.lnLabel).visibility = View.GONE
        }
    }/** Holder for Stone Item Views  */
    class BuyOrderVH(itemView: RecyclerItemMemoReturnDialogBinding) :
        RecyclerView.ViewHolder(itemView.root)

}
