/*
 * Shows shape filters as image chips, with a trailing more/less chip that expands or collapses a
 * leading slice of shapeList. The constructor counts the shapes whose shapeType matches the keys
 * of shapeFilterList entries 1 and 2 and treats the rest as remaining; the Local counters then
 * track how many in each group are checked. A shape tap or an updateList call changes isChecked
 * flags and these counters, recomputes the filter chips' checked states and redraws
 * shapeFanciesAdapter.
 */
package com.uni.benbridge.ui.search

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.uni.benbridge.R
import com.uni.benbridge.data.network.Constants
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.ui.listeners.OnUpdateItemListener
import com.uni.benbridge.utils.Utility

class ShapeAdapter(
    private val shapeList: List<KeyValueItem>,
    val activity: Context,
    private val shapeFilterList: List<KeyValueItem>
) :
    RecyclerView.Adapter<ShapeAdapter.MyHolder>() {
    /**
     * Fixed group totals: with 10 shapes, 3 matching key 1 and 4 matching key 2, straight is 3,
     * round 4 and remaining 3.
     */
    private var remaining:Int=0
    private var round: Int=0
    private var straight: Int=0
    /**
     * Checked counts per group, starting at zero whatever flags the items arrive with; they are
     * compared with the totals to set the filter chips' state.
     */
    private var remainingLocal:Int=0
    private var roundLocal:Int=0
    private var straightLocal:Int=0
    private var width:Int=0
    private var tabCount:Int=0
    private var shapeListCopy:ArrayList<KeyValueItem> = arrayListOf()
    /**
     * Must be set before updateList or any shape tap, since both dereference it with !!.
     */
    var shapeFanciesAdapter: ShapeFanciesAdapter?=null
     class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val shapeName: TextView = itemView.findViewById<TextView>(R.id.shapeName)
        val image: ImageView = itemView.findViewById<ImageView>(R.id.image)
         val parentLt: LinearLayout = itemView.findViewById<LinearLayout>(R.id.parentLt)
    }

    init {
        shapeListCopy=ArrayList()
        width=Utility.getWidth(activity)
        if(Utility.isTablet(activity)) {
            tabCount =0
        }
        else{
            // Phones always get four chips per row; with a 1080 px screen and a 40 px margin_15,
            // the next line gives (1080 - 40 * 5) / 4 = 220 px per chip. Tablets keep the full
            // screen width until setSpanCount supplies a positive tabCount.
            tabCount = 4
            // split the screen width into tabCount items with margins between them
            width=(width-activity.resources.getDimension(R.dimen.margin_15).toInt()*(tabCount+1))/tabCount
        }
        shapeListCopy = ArrayList()
        // Lists longer than SHAPE_LENGTH start collapsed to at most SHAPE_SIZE shapes; shorter or
        // equal lists are shown whole.
        if (shapeList.size  > Constants.SHAPE_LENGTH) {
            for (i in 0 until minOf(Constants.SHAPE_SIZE, shapeList.size))
                shapeListCopy.add(shapeList[i])
        } else
            shapeListCopy.addAll(shapeList.toMutableList())
        notifyDataSetChanged()
        for (index in this.shapeList) {
            // shapeFilterList needs at least three entries, because the keys of entries 1 and 2
            // define the two counted groups.
            if (index.shapeType== shapeFilterList[1].key) {
                straight ++
            } else if (index.shapeType==shapeFilterList[2].key) {
                round ++
            }
        }
        remaining = shapeList.size - (straight  + round )

    }
    /**
     * Returns the adapter's own list, so the caller sees every isChecked change made here.
     */
    fun getList():List<KeyValueItem>{
        return shapeList
    }

    /**
     * Only the tablet branch of onBindViewHolder reads this; phones keep the width computed in
     * init.
     */
    fun setSpanCount(span: Int) {
        tabCount =span
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_shape, parent, false)
        return MyHolder(view)
    }

    override fun getItemCount(): Int {
       // Once the displayed list reaches SHAPE_LENGTH, one extra slot is added for the more/less
       // chip.
       return  if (shapeListCopy.size < Constants.SHAPE_LENGTH)
           shapeListCopy.size
        else
            shapeListCopy.size + 1
    }
    lateinit var onSelectItemListener: OnUpdateItemListener

    fun setOnItemSelectedListener (onSelectItemListener: OnUpdateItemListener){
        this.onSelectItemListener=onSelectItemListener
    }
    @SuppressLint("NotifyDataSetChanged")
    fun updateList(position: Int) {
        when(position){
            0 -> {
                for (index in shapeList) {
                    index.isChecked = shapeFilterList[position].isChecked
                }
                if (shapeFilterList[position].isChecked) {
                    remainingLocal = remaining
                    roundLocal = round
                    straightLocal = straight
                } else {
                    remainingLocal =  0
                    roundLocal = 0
                    straightLocal = 0

                }
            }
            1 -> {
                straightLocal =  0
                for (index in shapeList) {
                    if (index.shapeType==shapeFilterList[position].key) {
                        index.isChecked = shapeFilterList[position].isChecked
                        if (index.isChecked) {
                            straightLocal++
                        }
                    }
                }
            }
            2 -> {
                roundLocal = 0
                for (index in shapeList) {
                    if (index.shapeType==shapeFilterList[position].key) {
                        index.isChecked = shapeFilterList[position].isChecked
                        if (index.isChecked) {
                            roundLocal++
                        }
                    }
                }
            }
            else -> {
                for (index in shapeList) {
                    if (index.shapeType==shapeFilterList[position].key) {
                        if (index.isChecked != shapeFilterList[position].isChecked) {
                            if (shapeFilterList[position].isChecked) remainingLocal++ else remainingLocal--
                        }
                        index.isChecked = shapeFilterList[position].isChecked
                    }
                }
            }
        }
        // Only filter 0 is recomputed here; with counts 3, 4 and 3 out of 10 shapes, it is checked
        // only when the counters add up to 10.
        shapeFilterList[0].isChecked = (roundLocal + straightLocal + remainingLocal) == shapeList.size

        shapeFanciesAdapter!!.notifyDataSetChanged()
    }
    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        if(!Utility.isTablet(activity)) {
            (holder.parentLt.layoutParams!!.width) = width
        }
        else if(tabCount >0) {
            width = Utility.getItemWidth(activity, tabCount, true)
            (holder.parentLt.layoutParams!!.width) = width
        }
             // Positions inside the displayed list bind a shape; the one extra position binds the
             // more or less chip.
             if (shapeListCopy.size > position) {
                 val shapeModel=shapeListCopy[position]
                 holder.shapeName.text = shapeModel.value
                 Glide.with(activity)
                     .load(shapeModel.imgsrc) // image url
                     .into(holder.image) // imageview object
                 if (shapeModel.isChecked) {
                     BaseActivity.setTextViewPrimaryColorBase(holder.shapeName)
                     holder.shapeName.setTypeface(null, Typeface.BOLD)
                 } else {
                     holder.shapeName.setTextColor(ContextCompat.getColor(activity,R.color.text_color))
                     holder.shapeName.setTypeface(null, Typeface.NORMAL)
                 }
                 holder.parentLt.setBackground(
                     if (shapeModel.isChecked) ContextCompat.getDrawable(
                         activity,
                         R.drawable.selected_filter
                     )
                     else ContextCompat.getDrawable(activity, R.drawable.item_filter_bg)
                 )
                 holder.image.setColorFilter(ContextCompat.getColor(activity, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
             } else if (position == shapeList.size && position == shapeListCopy.size) {
                 // Reached when the whole list is shown: with all 20 of 20 shapes displayed,
                 // position 20 equals both sizes, so the chip offers to collapse.
                 holder.shapeName.setTextColor(ContextCompat.getColor(activity,R.color.text_color))
                 holder.shapeName.text = activity.resources.getString(R.string.less)
                 holder.image.setImageDrawable(activity.getDrawable(R.drawable.ic_more_icon))
             } else {
                 // With 8 of 20 shapes displayed, the extra slot is position 8, which is not 20,
                 // so the chip offers more.
                 holder.shapeName.setTextColor(ContextCompat.getColor(activity,R.color.text_color))
                 holder.shapeName.text = activity.resources.getString(R.string.more)
                 holder.image.setImageDrawable(activity.getDrawable(R.drawable.ic_more_icon))
             }
             holder.itemView.setOnClickListener {
                 // the extra item is told apart from shapes by its "more"/"less" label
                 val shapeName = holder.itemView.findViewById<TextView>(R.id.shapeName)
                 val value = shapeName.text
                 if (value ==activity.resources.getString(R.string.more)) {
                     // This writes the shared Constants.SHAPE_SIZE, so a ShapeAdapter built later
                     // from a long list also starts expanded.
                     Constants.SHAPE_SIZE=shapeList.size
                     shapeListCopy = ArrayList()
                     shapeListCopy.addAll(shapeList.toMutableList())
                     notifyDataSetChanged()
                 } else if (value == activity.resources.getString(R.string.less)) {
                     Constants.SHAPE_SIZE = Constants.SHAPE_LENGTH
                     shapeListCopy = ArrayList()
                     // Collapsing copies exactly SHAPE_LENGTH shapes, so shapeList must hold at
                     // least that many.
                     for (i in 0 until Constants.SHAPE_SIZE) {
                         shapeListCopy.add(shapeList[i])
                     }
                     notifyDataSetChanged()
                 }
                 else {
                     if (SystemClock.elapsedRealtime() - Constants.mLastClickTime > Constants.mClickTime) {
                         // The bind-time position indexes shapeList directly, which works because
                         // the displayed copy is always a prefix of it; clicked mirrors the new
                         // checked state.
                         shapeList[position].isChecked = !shapeList[position].isChecked
                         shapeList[position].clicked = shapeList[position].isChecked
                         notifyDataSetChanged()
                         // getSelection receives the shape's type, not an index. The listener is
                         // then called with (0, 0) whichever shape was tapped.
                         getSelection(shapeList[position].shapeType, shapeList[position].isChecked)
                         onSelectItemListener.onItemSelected(0,0)
                     }
                     // Refreshed even for ignored taps and shared through Constants, so a burst of
                     // taps is accepted again only after a gap longer than mClickTime.
                     Constants.mLastClickTime = SystemClock.elapsedRealtime()
                 }
             }
    }
    /**
     * position carries a shapeType here, and op true means the shape was just checked. The
     * matching counter moves by one, and straight and round never drop below zero. Each group
     * filter is then checked only when its counter equals its total: unchecking one of 3 straight
     * shapes leaves 2, so filter 1 becomes unchecked.
     */
    private fun getSelection( position: String?, op: Boolean) {

        if (op) {
            if (position == shapeFilterList[1].key) {
                straightLocal ++ ;
            } else if (position == shapeFilterList[2].key) {
                roundLocal ++ ;
            }
            else  {
                remainingLocal ++ ;
            }
        } else {
            if (position == shapeFilterList[1].key) {
                if (straightLocal > 0) straightLocal -- ;
            } else if (position == shapeFilterList[2].key) {
                if (roundLocal > 0) roundLocal -- ;
            }
            else  {
                remainingLocal -- ;            }
        }
        shapeFilterList[1].isChecked = straightLocal == straight
        shapeFilterList[2].isChecked = roundLocal == round
        shapeFilterList[0].isChecked = (roundLocal + straightLocal + remainingLocal) == shapeList.size
        shapeFanciesAdapter!!.notifyDataSetChanged()
       }


}
