/*
 * Checks under Robolectric that data-binding classes hold the very view instances of the layouts
 * they inflate.
 */
package com.uni.benbridge

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import com.uni.benbridge.databinding.ItemCartBinding
import com.uni.benbridge.databinding.ItemSearchListBinding
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingTest {
    @Test
    fun bindingsHoldTheLayoutsViews() {
        val context = ApplicationProvider.getApplicationContext<BenBridge>()
        val inflater = LayoutInflater.from(context)
        // The parent only supplies layout params; with attachToParent false it stays empty.
        val parent = FrameLayout(context)
        // a binding class of the first commit, with its hard-coded id for tvStoneId
        val row: ItemSearchListBinding = DataBindingUtil.inflate(inflater, R.layout.item_search_list, parent, false)
        // assertSame needs the same object, so a binding holding a separate copy of a view fails.
        assertSame(row.root.findViewById(R.id.tvStoneId), row.tvStoneId)
        assertSame(row.root.findViewById(R.id.buyLn), row.buyLn)
        // a binding class written for the build
        val cart: ItemCartBinding = DataBindingUtil.inflate(inflater, R.layout.item_cart, parent, false)
        assertSame(cart.root.findViewById(R.id.cartRecyclerView), cart.cartRecyclerView)
        // Binding the root again must return the binding already attached to it, not a new one.
        assertSame(cart, DataBindingUtil.bind<ItemCartBinding>(cart.root))
    }
}
