/*
 * Hosts the cart screen: it sets the toolbar title and back button, then places a CartFragment in
 * the container with the fragment's own toolbar hidden. The fragment is added once on a fresh
 * start and replaced on each new intent, so the screen reloads its cart when the activity is
 * brought back with new data.
 */
package com.uni.benbridge.ui.cart

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.uni.benbridge.R
import com.uni.benbridge.ui.base.BaseActivity

class CartActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cart_activity)
        val toolbarLt = findViewById<View>(R.id.toolbarLt)
        val title = toolbarLt.findViewById<TextView>(R.id.toolbar_title)
        title.text = getString(R.string.cart)
        setTheme()
        val toolbar = findViewById<Toolbar>(R.id.base_activity_toolbar)
        val logo = findViewById<ImageView>(R.id.companyLogo)
        showBackBtn(true, toolbar, logo)
        // After recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a second CartFragment in the container.
        if (savedInstanceState == null) {
            val fragment = CartFragment()
            fragment.hideToolbar()
            supportFragmentManager.beginTransaction().add(R.id.container, fragment).commit()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // getIntent now returns the new intent. Each delivery replaces any existing CartFragment in
        // the container with a new one.
        setIntent(intent)
        val fragment = CartFragment()
        fragment.hideToolbar()
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    /**
     * The clicked view is ignored; any click routed here acts as back navigation.
     */
    fun onClick(view: View) {
        onBackPressed()
    }
}
