/*
 * Gives its subclasses a shared activity base: a themed toolbar and menu, a cart badge, a search
 * box, stock dialogs and helpers for network calls. Theme colors are hex strings held in the
 * companion object for the whole process; setTheme copies them from themeData, and every painting
 * helper parses them again with Color.parseColor each time it runs. The companion also holds two
 * shared dialog builders and an inflater, which onCreate, onResume and setTheme rebind to the
 * current activity; onDestroy clears only the ones bound to itself. A search works like this:
 * submitting the query calls getSearchViewResult, which sends a request with tag 25 and this
 * activity as the ResponseHandler, and onSuccess then opens QuickSearchActivity with the results.
 */
package com.uni.benbridge.ui.base

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.MenuItemCompat
import com.google.android.material.tabs.TabLayout
import com.uni.benbridge.BenBridge
import com.uni.benbridge.R
import com.uni.benbridge.data.DataHolder
import com.uni.benbridge.data.db.AppDatabase
import com.uni.benbridge.data.network.ResponseHandler
import com.uni.benbridge.data.network.model.stone_listing.SearchList
import com.uni.benbridge.data.network.model.theme.ThemeData
import com.uni.benbridge.ui.MainActivity
import com.uni.benbridge.ui.cart.CartActivity
import com.uni.benbridge.ui.compare_stone.CompareDetailsActivity
import com.uni.benbridge.ui.login.LoginActivity
import com.uni.benbridge.ui.quick_search.QuickSearchActivity
import com.uni.benbridge.utils.OnKeyboardVisibilityListener
import com.uni.benbridge.utils.Utility
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Acts as its own ResponseHandler for the requests it starts, and collapses the search box when
 * the keyboard listener reports that the keyboard has closed.
 */
open class BaseActivity : AppCompatActivity(), ResponseHandler,
    OnKeyboardVisibilityListener {

    /**
     * Set in onCreateOptionsMenu. It is collapsed on every onResume and whenever the keyboard
     * hides.
     */
    var mSearchItem: MenuItem? = null
    /**
     * True while the search action view is expanded. While it is true, onCreateOptionsMenu skips
     * setupBadge.
     */
    var expanded = false
    /**
     * The badge inside the toolbar cart item's custom action view. It is found in
     * onCreateOptionsMenu.
     */
    private var textCartItemCount: TextView? = null
    /**
     * The badge in the custom view of the third tab (index 2) of tablayoutDemo. setupBadge looks
     * it up only when that TabLayout exists.
     */
    private var txtBottomCartCount: TextView? = null
    /**
     * Recorded by showBackBtn. The search expand and collapse listeners restyle the toolbar only
     * when both this and baseCompanyLogo are non-null.
     */
    var baseToolbar: Toolbar? = null
    var baseCompanyLogo: ImageView? = null

    /**
     * Static state shared by every BaseActivity in the process, so a color set by one screen
     * applies to all of them.
     */
    companion object {
        /**
         * These teal and white defaults stay in effect until setTheme or resetThemeInfo replaces
         * them.
         */
        var primaryColor: String? = "#008577"
        var primaryColorInverse: String? = "#FFFFFF"
        var secondaryColor: String? = "#008577"
        var secondaryColorInverse: String? = "#FFFFFF"
        var tabBackgroundColor: String? = "#FFFFFF"
        /**
         * In this class, logoUrl and currency are written only by setTheme.
         */
        var logoUrl: String? = null
        var currency: String? = null
        /**
         * builder, builderSession and li are reassigned on each onCreate, onResume and setTheme, so
         * they belong to the last activity that ran one of those.
         */
        var builder: AlertDialog.Builder? = null
        /**
         * At most one loading dialog is tracked. showProgress dismisses the earlier one before it
         * creates a new one.
         */
        private var loadingDialog: AlertDialog? = null
        private var notFoundDialog: AlertDialog? = null
        /**
         * setTheme copies colors from this object, showBackBtn reads its logoUrl, and
         * resetThemeInfo sets it back to null.
         */
        var themeData: ThemeData? = null
        var builderSession: AlertDialog.Builder? = null
        private var sessionDialog: AlertDialog? = null
        var li: LayoutInflater? = null

        /**
         * Resets the colors to black and white defaults, which differ from the teal starting
         * values, and clears themeData. It leaves logoUrl and currency unchanged.
         */
        fun resetThemeInfo() {
            primaryColor = "#000000"
            primaryColorInverse = "#FFFFFF"
            secondaryColor = "#000000"
            secondaryColorInverse = "#FFFFFF"
            tabBackgroundColor = "#FFFFFF"
            themeData = null
        }

        /**
         * Gives every TextView in the list the secondaryColorInverse text color. An empty list
         * changes nothing.
         */
        fun setTextViewTextColor(listViews: ArrayList<TextView>) {
            for (views in listViews) {
                setTextViewColor(views)
            }
        }

        /**
         * Kotlin picks between these two overloads by the argument's static type. A TextView gets
         * secondaryColor as its text color; any value typed as View, even a TextView, gets it as a
         * background.
         */
        fun setTextViewPrimaryColorBase(textView: TextView) {
            textView.setTextColor(Color.parseColor(secondaryColor))
        }

        fun setTextViewPrimaryColorBase(textView: View) {
            textView.setBackgroundColor(Color.parseColor(secondaryColor))
        }

        /**
         * Sets primaryColorInverse as the text color, the color used on top of the primaryColor
         * toolbar.
         */
        fun setTextViewPrimaryColor(textView: TextView) {
            textView.setTextColor(Color.parseColor(primaryColorInverse))
        }

        fun setTextViewSecondaryColor(textView: TextView) {
            textView.setTextColor(Color.parseColor(secondaryColor))
        }

        fun setTextViewColor(textView: TextView) {
            textView.setTextColor(Color.parseColor(secondaryColorInverse))
        }

        fun setRadioBtnTextColor(radioButton: RadioButton) {
            radioButton.setTextColor(Color.parseColor(secondaryColorInverse))
        }

        /**
         * Tints with secondaryColorInverse. The !! throws if that color has been set to null.
         */
        fun setDrawableColor(textView: TextView, i: Int, position: Int) {
            setDrawableColor(textView, i, position, secondaryColorInverse!!)
        }

        /**
         * Loads the drawable resource i, tints it with the colorId hex string and places it on the
         * side that position names. A position outside 1 to 4 leaves the compound drawables as
         * they were, but the padding below is still applied.
         */
        fun setDrawableColor(textView: TextView, i: Int, position: Int, colorId: String) {
            var resourceDrawable: Drawable? =
                AppCompatResources.getDrawable(textView.context, i)
            // Wrapping first lets DrawableCompat apply the tint on every API level. A missing
            // resource leaves resourceDrawable null, and the text view then gets null on the
            // chosen side.
            resourceDrawable = resourceDrawable?.let { DrawableCompat.wrap(it) }
            if (resourceDrawable != null) {
                DrawableCompat.setTint(resourceDrawable, Color.parseColor(colorId))
            }

            val drawableHeight: Float =
                resourceDrawable?.intrinsicHeight?.toFloat()
                    ?: textView.context
                        .resources.getDimension(R.dimen.margin_20)

            val drawableWidth: Float = resourceDrawable?.intrinsicWidth?.toFloat()
                ?: textView.context.resources.getDimension(R.dimen.margin_20)

            // 1 = start, 2 = top, 3 = end, 4 = bottom
            when (position) {
                1 -> textView.setCompoundDrawablesWithIntrinsicBounds(
                    resourceDrawable,
                    null,
                    null,
                    null
                )
                2 -> textView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    resourceDrawable,
                    null,
                    null
                )
                3 -> textView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    resourceDrawable,
                    null
                )
                4 -> textView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    resourceDrawable
                )
            }
            // Runs for every position value, so the gap between text and drawable is always
            // margin_5.
            textView.compoundDrawablePadding =
                textView.context.resources.getDimension(R.dimen.margin_5).toInt()
        }

        /**
         * Tints the thumb with secondaryColorInverse and takes the track colors from the state
         * list built below.
         */
        fun setSwitchViewColor(switchCompat: SwitchCompat) {
            switchCompat.thumbTintList =
                ColorStateList.valueOf(Color.parseColor(secondaryColorInverse))
            switchCompat.trackTintList = getSwitchTrackColorStateList(
                switchCompat.context
            )
        }

        /**
         * ColorStateList uses the first state set that matches, so the order decides the result. A
         * disabled switch gets border_color even when checked, an enabled and checked switch gets
         * secondaryColor, and the empty set at the end catches every other case with border_color.
         */
        private fun getSwitchTrackColorStateList(context: Context): ColorStateList {

            val states = arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_checked),
                intArrayOf()
            )

            val colors = intArrayOf(
                ContextCompat.getColor(context, R.color.border_color),
                Color.parseColor(secondaryColor),
                ContextCompat.getColor(context, R.color.border_color)
            )

            return ColorStateList(states, colors)
        }

    }

    /**
     * Locks the screen to portrait on phones, then binds the shared builders and inflater to this
     * activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!Utility.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // The builders are created with a theme, so their context is a wrapper around this
        // activity. isOwnContext later unwraps it.
        builder = AlertDialog.Builder(this, R.style.MaterialThemeDialog)
        builderSession = AlertDialog.Builder(this, R.style.MaterialThemeDialog)
        li = LayoutInflater.from(this)
    }

    /**
     * Rebinding here makes the shared builders belong to the activity now in the foreground, after
     * another activity may have replaced them.
     */
    override fun onResume() {
        super.onResume()
        mSearchItem?.collapseActionView()
        builder = AlertDialog.Builder(this, R.style.MaterialThemeDialog)
        builderSession = AlertDialog.Builder(this, R.style.MaterialThemeDialog)
        li = LayoutInflater.from(this)
    }

    /**
     * Clears a shared builder, inflater or dialog only if it is bound to this activity. That way,
     * destroying a background screen does not drop the objects another live activity is using. The
     * dismiss calls are wrapped because their windows may already be gone.
     */
    override fun onDestroy() {
        if (isOwnContext(builder?.context)) builder = null
        if (isOwnContext(builderSession?.context)) builderSession = null
        if (isOwnContext(li?.context)) li = null
        if (isOwnContext(loadingDialog?.context)) {
            try { loadingDialog?.dismiss() } catch (e: Exception) { }
            loadingDialog = null
        }
        if (isOwnContext(notFoundDialog?.context)) {
            try { notFoundDialog?.dismiss() } catch (e: Exception) { }
            notFoundDialog = null
        }
        if (isOwnContext(sessionDialog?.context)) {
            try { sessionDialog?.dismiss() } catch (e: Exception) { }
            sessionDialog = null
        }
        super.onDestroy()
    }

    /**
     * Walks the baseContext chain. For example, a builder's ContextThemeWrapper fails the identity
     * check first, then unwraps to this activity and returns true. A null context, or a chain that
     * ends at a context that is not a ContextWrapper, returns false.
     */
    private fun isOwnContext(context: Context?): Boolean {
        var c = context
        while (c is ContextWrapper) {
            if (c === this) return true
            c = c.baseContext
        }
        return false
    }

    /**
     * Inflates search_menu, connects the cart badge, tints the icons and sets up the search view.
     * It always returns true, so the menu is shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        val menuItem = menu.findItem(R.id.itemCart)
        val actionView = MenuItemCompat.getActionView(menuItem)
        textCartItemCount = actionView.findViewById(R.id.cart_badge)

        mSearchItem = menu.findItem(R.id.itemSearch)
        mSearchItem?.collapseActionView()
        // A custom action view does not produce item selection by itself, so its click is passed
        // on to onOptionsItemSelected as a cart selection.
        actionView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onOptionsItemSelected(menu.findItem(R.id.itemCart))
            }
        })

        val menuShare: MenuItem = menu.findItem(R.id.itemShare)
        setMenuItemColor(menuShare)
        val menuCart: MenuItem = menu.findItem(R.id.itemCart)
        setMenuItemColor(menuCart)
        // The !! throws if search_menu has no itemSearch.
        setMenuItemColor(mSearchItem!!)
        val menuCompare: MenuItem = menu.findItem(R.id.itemCompare)
        setMenuItemColor(menuCompare)

        try {
            val searchView = mSearchItem?.actionView as SearchView
            // Lets the expanded search field take the full toolbar width.
            searchView.maxWidth = Int.MAX_VALUE
            // search_src_text is the id of the EditText inside the appcompat SearchView. Its text
            // is set to dark_text_color to suit the white toolbar used while searching.
            val searchPlate: View = searchView.findViewById(R.id.search_src_text)
            (searchPlate as EditText).setTextColor(resources.getColor(R.color.dark_text_color))

            try {
                mSearchItem?.let {
                    MenuItemCompat.setOnActionExpandListener(it, object :
                        MenuItemCompat.OnActionExpandListener {
                        // Restores the themed toolbar and the logo. The up arrow comes back only
                        // when MainActivity.CURRENT_OPEN is 4 or 5. invalidateOptionsMenu rebuilds
                        // the menu, which brings back the items hidden on expand and refreshes the
                        // badge.
                        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                            if (baseToolbar != null && baseCompanyLogo != null) {
                                baseToolbar?.setBackgroundColor(Color.parseColor(primaryColor))
                                baseCompanyLogo?.visibility = View.VISIBLE
                                if (MainActivity.CURRENT_OPEN == 4 || MainActivity.CURRENT_OPEN == 5) {
                                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                                }
                            }
                            expanded = false
                            invalidateOptionsMenu()
                            return true
                        }

                        // Turns the toolbar white, hides the logo and the up arrow, and hides
                        // every menu item except search, so the query field has the whole bar.
                        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                            if (baseToolbar != null && baseCompanyLogo != null) {
                                baseToolbar?.setBackgroundColor(resources.getColor(R.color.white))
                                baseCompanyLogo?.visibility = View.GONE
                                supportActionBar?.setDisplayHomeAsUpEnabled(false)
                            }
                            expanded = true
                            hideMenuOptions(menu)
                            return true
                        }

                    })
                }
                searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    // Starts the network search. Returning false leaves the submit to SearchView's
                    // default handling as well.
                    override fun onQueryTextSubmit(query: String): Boolean {
                        getSearchViewResult(query)
                        return false
                    }

                    override fun onQueryTextChange(newText: String): Boolean {
                        return false
                    }

                })
                // Skips the badge update while the search is expanded, when the cart item is
                // hidden.
                if (!expanded)
                    setupBadge()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * The cart item draws its icon through its action view, so the tint goes on the cartIcon
     * ImageView. Every other item has its own icon tinted; the !! throws for an item with no icon.
     */
    private fun setMenuItemColor(item: MenuItem) {
        if (item.itemId == R.id.itemCart) {
            val imageView: ImageView = item.actionView.findViewById(R.id.cartIcon)
            val taskList = ColorStateList.valueOf(Color.parseColor(primaryColorInverse))
            imageView.imageTintList = taskList
            return
        }
        val drawable: Drawable = item.icon!!
        val wrapDrawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(wrapDrawable, Color.parseColor(primaryColorInverse))
        item.icon = wrapDrawable
    }

    /**
     * Makes one item visible: 1 is cart, 2 is search, 3 is share and 4 is compare. Any other value
     * does nothing.
     */
    fun showMenuOptions(menu: Menu, showMenu: Int) {
        when (showMenu) {
            1 -> {
                val itemCart: MenuItem =
                    menu.findItem(R.id.itemCart)
                itemCart.isVisible = true
            }

            2 -> {
                val itemSearch: MenuItem =
                    menu.findItem(R.id.itemSearch)
                itemSearch.isVisible = true
            }

            3 -> {
                val itemShare: MenuItem =
                    menu.findItem(R.id.itemShare)
                itemShare.isVisible = true
            }

            4 -> {
                val itemCompare: MenuItem =
                    menu.findItem(R.id.itemCompare)
                itemCompare.isVisible = true
            }
        }
    }

    /**
     * Leaves the search item visible, because the expand listener calls this while search is in
     * use.
     */
    fun hideMenuOptions(menu: Menu) {
        val itemCart = menu.findItem(R.id.itemCart)
        itemCart.isVisible = false

        val itemShare: MenuItem =
            menu.findItem(R.id.itemShare)
        itemShare.isVisible = false

        val itemCompare: MenuItem =
            menu.findItem(R.id.itemCompare)
        itemCompare.isVisible = false
    }

    /**
     * Shows the cart count from DataHolder on the toolbar badge and, if present, on the bottom tab
     * badge. A count of exactly "0" hides both badges. Other values are shown capped at 99, so "7"
     * shows 7 and "150" shows 99. Text that is not a number makes toInt throw, and nothing here
     * catches it.
     */
    fun setupBadge() {
        // If there is no tablayoutDemo, txtBottomCartCount keeps whatever it held before, which
        // starts out as null.
        if (findViewById<TabLayout>(R.id.tablayoutDemo) != null) {

            val customTabView =
                findViewById<TabLayout>(R.id.tablayoutDemo).getTabAt(2)?.customView
            txtBottomCartCount = customTabView?.findViewById(R.id.cart_badge)
        }

        when {
            DataHolder.getInstance().cartCount == "0" -> {
                textCartItemCount?.visibility = View.GONE
                txtBottomCartCount?.visibility = View.GONE
            }
            else -> {
                textCartItemCount?.text = Math.min(
                    DataHolder.getInstance().cartCount.toInt(),
                    99
                ).toString()
                textCartItemCount?.visibility = View.VISIBLE
                txtBottomCartCount?.visibility = View.VISIBLE
                txtBottomCartCount?.text = Math.min(
                    DataHolder.getInstance().cartCount.toInt(),
                    99
                ).toString()
                textCartItemCount?.let { setTextViewColor(it) }
                txtBottomCartCount?.let { setTextViewColor(it) }
            }
        }
    }

    /**
     * Makes the toolbar the action bar with a primaryColor background, loads the theme logo when
     * themeData has one, and sets the up arrow from show. It also records the toolbar and logo so
     * the search listeners can restyle them.
     */
    fun showBackBtn(show: Boolean, toolbar: Toolbar, logo: ImageView) {
        toolbar.setBackgroundColor(Color.parseColor(primaryColor))
        setSupportActionBar(toolbar)
        themeData?.logoUrl?.let {
            Utility.loadLogo(this, it, logo)
        }
        if (show) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        } else {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
        baseToolbar = toolbar
        baseCompanyLogo = logo
    }

    /**
     * Up finishes the activity, and compare or cart open their screens. Every case then falls
     * through to the superclass, whose result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.itemCompare -> {
                startActivity(Intent(this, CompareDetailsActivity::class.java))
            }
            R.id.itemCart -> {
                startActivity(Intent(this, CartActivity::class.java))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns true whenever the system reports an active network, based only on whether
     * activeNetworkInfo is null.
     */
    fun isNetworkConnected(): Boolean {
        val cm =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        return cm.activeNetworkInfo != null
    }

    fun showToast(msg: String?) {
        val toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    /**
     * initThemeInfo runs before the colors are copied from themeData. The shared builders and
     * inflater are rebound as well.
     */
    fun setTheme() {
        (application as BenBridge).initThemeInfo()
        try {
            builder = AlertDialog.Builder(this, R.style.MaterialThemeDialog)
            builderSession = AlertDialog.Builder(this, R.style.MaterialThemeDialog)
            li = LayoutInflater.from(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        primaryColor = themeData?.primaryColor
        primaryColorInverse = themeData?.primaryColorInverse
        secondaryColor = themeData?.secondaryColor
        secondaryColorInverse = themeData?.secondaryColorInverse
        // A null toolbarBackground keeps the tab background color that was already set, unlike the
        // other colors, which are copied even when null.
        if (themeData?.toolbarBackground != null) {
            tabBackgroundColor = themeData?.toolbarBackground
        }
        // The status bar is colored only on Lollipop and later, where window.statusBarColor
        // exists.
        logoUrl = themeData?.logoUrl
        currency = themeData?.currency

        // change the color of the toolbar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            supportActionBar?.setBackgroundDrawable(
                ColorDrawable(
                    Color.parseColor(
                        primaryColor
                    )
                )
            )
            window.statusBarColor = (Color.parseColor(primaryColor))
        }

        // Set tab text colors and the first tab's icon tint
        if (findViewById<TabLayout>(R.id.tablayoutDemo) != null) {
            findViewById<TabLayout>(R.id.tablayoutDemo).setTabTextColors(
                resources.getColor(R.color.deselected_color),
                Color.parseColor(primaryColor)
            )
            findViewById<TabLayout>(R.id.tablayoutDemo).getTabAt(0)?.icon
                ?.setTint(Color.parseColor(primaryColor))
        }


        // tint the shared drawables with the theme colors
        setViewColor(R.drawable.ic_arrow_back, Color.parseColor(primaryColorInverse))
        setViewColor(R.drawable.btn_bg, Color.parseColor(secondaryColor))
        setViewColor(R.drawable.ic_badge_bg, Color.parseColor(secondaryColor))
        setViewColor(R.drawable.badge_background, Color.parseColor(secondaryColor))
        setViewColor(R.drawable.selected_filter, Color.parseColor(secondaryColor))
        setViewColor(R.drawable.bg_radio_button_selected, Color.parseColor(secondaryColor))
        setViewColor(R.drawable.ic_add_white, Color.parseColor(secondaryColor))
        setViewColor(R.drawable.ic_remove_white, Color.parseColor(secondaryColor))
        setViewColor(R.drawable.ic_search, Color.parseColor(secondaryColor))
        setViewColor(R.drawable.ic_cart, Color.parseColor(secondaryColor))
        setViewColor(R.drawable.ic_filter, Color.parseColor(secondaryColor))
        setViewColor(R.drawable.trans_btn_bg, Color.parseColor(secondaryColor))
        setViewColor(R.drawable.ic_expand, Color.parseColor(secondaryColor))
        setViewColor(R.drawable.ic_single_search, Color.parseColor(primaryColor))
        setViewColor(R.drawable.ic_collapse, Color.parseColor(secondaryColor))
    }

    /**
     * Reapplies only the secondaryColor tint on the two button background drawables, a smaller
     * subset of what setTheme tints.
     */
    fun setBackgrounds() {
        setViewColor(R.drawable.btn_bg, Color.parseColor(secondaryColor))
        setViewColor(R.drawable.trans_btn_bg, Color.parseColor(secondaryColor))
    }

    /**
     * Loads the resource, wraps it and tints it, but returns nothing and keeps no reference. Any
     * visible effect comes through the state that drawables loaded from the same resource share.
     */
    open fun setViewColor(drawable: Int, color: Int) {
        var resourceDrawable: Drawable? = AppCompatResources.getDrawable(this, drawable)
        resourceDrawable = resourceDrawable?.let { DrawableCompat.wrap(it) }
        if (resourceDrawable != null) {
            DrawableCompat.setTint(resourceDrawable, color)
        }

    }

    /**
     * Tints the wrapped drawable. The wrapper is not returned, so callers see the change only
     * through the drawable they passed in.
     */
    open fun setViewColor(drawable: Drawable, color: Int) {
        val resourceDrawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(resourceDrawable, color)
    }

    /**
     * Replaces any loading dialog with a new one built for this activity. It has a transparent
     * background and shows a spinner tinted with secondaryColor. A touch outside never closes it;
     * back closes it only when isCancelable is true.
     */
    fun showProgress(isCancelable: Boolean) {
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
        }
        val builder = AlertDialog.Builder(this, R.style.MaterialThemeDialog)
        val inflater = LayoutInflater.from(this)
        val view: View = inflater.inflate(R.layout.layout_progress, null)
        val progress = view.findViewById<ProgressBar>(R.id.progress_bar)
        progress.indeterminateDrawable.setColorFilter(
            Color.parseColor(secondaryColor),
            PorterDuff.Mode.MULTIPLY
        );
        builder.setView(view)
        loadingDialog = builder.create()
        loadingDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The window is available as soon as create() returns. Leaving the soft input state
        // unchanged keeps the keyboard as it was when the dialog appears.
        loadingDialog?.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
        loadingDialog?.setCancelable(isCancelable)
        loadingDialog?.setCanceledOnTouchOutside(false)
        loadingDialog?.show()

    }

    /**
     * Dismisses the tracked loading dialog but keeps the reference. Calling it when none exists
     * does nothing, and errors from dismiss are ignored.
     */
    fun hideProgress() {
        try {
            if (loadingDialog != null) {
                loadingDialog?.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Shows a one-off dialog with an HTML message whose OK button closes it. Any error while
     * building or showing it is ignored.
     */
    fun showDialog(msg: String?, isCancelable: Boolean) {
        try {
            val builder = AlertDialog.Builder(this, R.style.MaterialThemeDialog)
            builder.setTitle(getString(R.string.message))
            builder.setMessage(Html.fromHtml(msg))
            builder.setCancelable(isCancelable)
            builder.setPositiveButton(
                getString(R.string.ok)
            ) { di, _ -> di.cancel() }
            builder.create().show()
        } catch (e: Exception) {

        }
    }

    /**
     * Same as the dialog above, except that when isExit is true, OK finishes this activity instead
     * of only closing the dialog.
     */
    fun showDialog(msg: String?, isCancelable: Boolean, isExit: Boolean) {
        try {
            val builder = AlertDialog.Builder(this, R.style.MaterialThemeDialog)
            builder.setTitle(getString(R.string.message))
            builder.setMessage(Html.fromHtml(msg))
            builder.setCancelable(isCancelable)
            builder.setPositiveButton(getString(R.string.ok),
                object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        if (isExit)
                            finish()
                        else
                            di.cancel()
                    }
                })

            builder.create().show()
        } catch (e: Exception) {

        }
    }

    /**
     * Uses the shared builder and inflater from the most recent onCreate, onResume or setTheme of
     * any BaseActivity. setView replaces whatever view that builder held. Only one not-found
     * dialog is kept; the cross icon dismisses it.
     */
    fun showNotFoundDialog(msg: String?, isCancelable: Boolean) {
        try {
            if (notFoundDialog != null) {
                notFoundDialog?.dismiss()
            }
            // If li or builder is null, no view or no dialog is made. In that case the window!!
            // below throws and the catch logs it.
            val view = li?.inflate(R.layout.not_found_layout, null)
            view?.findViewById<TextView>(R.id.tvNotFound)?.text = Html.fromHtml(msg)
            view?.findViewById<ImageView>(R.id.imageCross)
                ?.setOnClickListener {
                    if (notFoundDialog != null) {
                        notFoundDialog?.dismiss()
                    }
                }
            builder?.setView(view)
            notFoundDialog = builder?.create()
            notFoundDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            notFoundDialog?.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
            notFoundDialog?.setCancelable(isCancelable)
            notFoundDialog?.setCanceledOnTouchOutside(false)
            notFoundDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the dialog on the shared builderSession, so each call replaces its title, message and
     * button. Resources, cleanup and the finishing step all use the context passed in, not this
     * activity. A null context gives a dialog whose button does nothing.
     */
    fun showSessionExpireDialog(context: Context?, isCancelable: Boolean) {
        try {
            if (sessionDialog != null) {
                sessionDialog?.dismiss()
            }
            builderSession?.setTitle(context?.resources?.getString(R.string.message))
            builderSession?.setMessage("Your session has expired,\nPlease login again for authentication!")
            builderSession?.setCancelable(isCancelable)
            builderSession?.setPositiveButton(context?.resources?.getString(R.string.login),
                object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        try {
                            // Clears the search state in MainActivity and the search table,
                            // removes four stored preference keys, resets CURRENT_TAB, starts
                            // LoginActivity in a new cleared task and finishes the caller. If the
                            // context is not an Activity, the cast throws and the catch closes the
                            // dialog.
                            if (context != null) {
                                di.cancel()
                                MainActivity.search_top = 0
                                MainActivity.pair_search_top = 0
                                AppDatabase.getInstance(context)?.searchDao?.clearSearchTable()
                                DataHolder.getInstance().getStore(context)?.clear("PREF_THEME_DATE")
                                DataHolder.getInstance().getStore(context)?.clear("PREF_LOGIN_TOKEN")
                                DataHolder.getInstance().getStore(context)?.clear("SORT_ORDER_ID")
                                DataHolder.getInstance().getStore(context)?.clear("LAST_SEARCH_UPDATE_DATE")
                                MainActivity.CURRENT_TAB = -1
                                context.startActivity(
                                    Intent(
                                        context,
                                        LoginActivity::class.java
                                    ).addFlags(
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                                )
                                (context as Activity).finish()
                            }
                        } catch (e: Exception) {
                            di.cancel()
                            e.printStackTrace()
                        }

                    }
                })
            sessionDialog = builderSession?.create()
            sessionDialog?.show()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Like the other showDialog overloads, but with a caller-supplied title instead of the stock
     * message title.
     */
    fun showDialog(title: String?, msg: String?, isCancelable: Boolean, isExit: Boolean) {
        try {
            val builder = AlertDialog.Builder(this, R.style.MaterialThemeDialog)
            builder.setTitle(title)
            builder.setMessage(Html.fromHtml(msg))
            builder.setCancelable(isCancelable)
            builder.setPositiveButton(getString(R.string.ok),
                object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        if (isExit)
                            finish()
                        else
                            di.cancel()
                    }
                })
            builder.create().show()
        } catch (e: Exception) {

        }

    }

    /**
     * Shows a dialog without sending anything when offline. Otherwise it shows the progress dialog
     * and sends the request with tag 8. In this class, onSuccess only hides the progress for any
     * tag other than 25.
     */
    fun addToCart(params: HashMap<String, Any>) {
        if (!isNetworkConnected()) {
            showDialog(getString(R.string.text_network_error), true)
            return
        }
        showProgress(true)
        DataHolder.getInstance().addToCart(8, params, this)
    }

    /**
     * Sends the query as a certificate number or stone id lookup, with tag 25. The response
     * arrives in onSuccess.
     */
    fun getSearchViewResult(query: String) {
        try {
            if (!isNetworkConnected()) {
                showDialog(getString(R.string.text_network_error), true)
                return
            }
            val params = HashMap<String, Any?>()
            params["count_only"] = "0"
            params["auto_save"] = "1"
            params["stone_search_type"] = "4"
            params["certification_no_or_stone_id"] = query
            showProgress(true)
            DataHolder.getInstance().getSearchData(
                25,
                params,
                this
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Hides the progress for every tag, then handles only tag 25. A null body makes the SearchList
     * cast throw, which the catch logs.
     */
    override fun onSuccess(tag: Int, response: Response<*>?) {
        hideProgress()
        if (tag == 25) {
            try {
                val mDetails: SearchList? = response?.body() as SearchList
                if (mDetails?.status == "1") {
                    // With status "1" and a record count above zero, the list goes to
                    // QuickSearchActivity through its static field and only the count travels as
                    // an extra. Status "1" with a count of "0" shows the message as a toast, and
                    // any other status shows it in a dialog.
                    if (!mDetails.recordCount.isNullOrEmpty() && mDetails.recordCount!!.toInt() > 0) {
                        QuickSearchActivity.searchList = mDetails.data
                        startActivity(
                            Intent(
                                this,
                                QuickSearchActivity::class.java
                            ).putExtra("TotalRecords", mDetails.recordCount)
                        )
                    } else {
                        showToast(mDetails.msg)
                    }
                } else {
                    showDialog(mDetails!!.msg, true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A failed request only removes the loading dialog and shows no message.
     */
    override fun onFailure(t: ResponseBody?) {
        hideProgress()
    }

    /**
     * When the keyboard closes, the search box is collapsed, and the collapse listener then
     * restores the toolbar.
     */
    override fun onVisibilityChanged(isShown: Boolean) {
        if (!isShown)
            mSearchItem?.collapseActionView()
    }
}
