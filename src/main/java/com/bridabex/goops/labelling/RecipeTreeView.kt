/*
 * Shows a recipe roll's visible nodes in a vertical RecyclerView inflated from a layout, and
 * passes the adapter's events on to an outside listener. Child views are found through a per-id
 * cache. Sizing waits for one-shot global layout listeners that copy the container's height onto
 * the list. setView builds a fresh adapter and hides the list and placeholder, then attaches a
 * listener that sets the column count from the list's measured width before showing them again.
 * refreshLayout repeats the height sync and rebinds, while removing any child releases the
 * adapter.
 */
package com.bridabex.goops.labelling

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridabex.accuops.R
import com.bridabex.goops.database.kiosk.result.RecipeItem
import com.bridabex.goops.database.kiosk.result.RecipeNode
import com.bridabex.goops.database.kiosk.result.RecipeRoll

import lj.RecipeAdapter

import pn.PreferencesManager

/**
 * Container element encompassing all the item parts relevant to the recipe state
 */
class RecipeTreeView : LinearLayout {

    /**
     * Keyed by id only, so a cached view is returned whichever view the lookup starts from; misses
     * are not stored and are searched again next time.
     */
    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    private var recipeRoll: RecipeRoll? = null
    /**
     * Replaced on every setView call, and null when the roll or its visibleNodes is null, in which
     * case the list gets no adapter.
     */
    var recipeAdapter: RecipeAdapter? = null

    /**
     * Reference to listener for notification interaction of recipe elements
     */
    interface RecipeTreeListener {
        fun onAction()

        fun onItemSelected(node: RecipeNode?, item: RecipeItem?)

        fun onItemAction(node: RecipeNode?, item: RecipeItem?, layerId: Int)
    }

    /**
     * Read at each event, so it may be set before or after setView.
     */
    var recipeTreeListener: RecipeTreeListener? = null

    /**
     * Inflates the layout into this view, gives the list a vertical, non-reversed layout manager
     * and schedules a one-time height sync.
     */
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.fragment_recipe_view, this)
        val linearLayoutManager = LinearLayoutManager(
            this.context,
            LinearLayoutManager.VERTICAL, false
        )
        (view.findCachedView(R.id.recipeList) as RecyclerView).layoutManager = linearLayoutManager
        this.syncRecyclerHeight()
    }

    /**
     * Same setup as the two-argument constructor, with a style attribute passed to the superclass.
     */
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): super(context, attrs, defStyle) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.fragment_recipe_view, this)
        val linearLayoutManager = LinearLayoutManager(
            this.context,
            LinearLayoutManager.VERTICAL, false
        )
        (view.findCachedView(R.id.recipeList) as RecyclerView).layoutManager = linearLayoutManager
        this.syncRecyclerHeight()
    }

    /**
     * Converts both the column dimension and the width from pixels to density units and floors
     * their ratio. With a 280px column at density 2.0 and a 1120px width, 560 / 140 gives 4
     * columns; a width narrower than one column gives 0.
     */
    private fun updateColumnCount(width: Int) {
        val columnWidth = (resources.getDimension(R.dimen.unit_140) / resources.displayMetrics.density).toInt()
        val screenWidth = (width / resources.displayMetrics.density).toInt()
        val columnCount = screenWidth / columnWidth
        recipeAdapter?.setColumnCount(columnCount)
        recipeAdapter?.notifyDataSetChanged()
    }

    private fun attachLayoutListener() {
        /**
         * LayoutListener is attached to the view to watch for the layout to render
         * This listener performs the following:
         * <ul>
         *  <li>Enforces the size of the recyclerview to its container's dimensions to control layout</li>
         *  <li>Updates the column count to fill the width of the recipe list</li>
         *  <li>Shows the recipe underway when the column count is set</li>
         * </ul>
         */
        this.findCachedView(R.id.recipeList)?.viewTreeObserver
            ?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed first so this runs once per attach, while each setView call adds a
                    // new listener.
                    this@RecipeTreeView.findCachedView(
                        id = R.id.recipeList
                    )?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                    // A missing view falls back to 0, which gives a zero height and zero columns.
                    val recipeListWidth = this@RecipeTreeView.findCachedView(R.id.recipeList)?.width ?: 0
                    val recipeContainerHeight = this@RecipeTreeView.findCachedView(R.id.recipeContainer)?.height ?: 0
                    this@RecipeTreeView.findCachedView(R.id.recipeList)?.layoutParams?.height = recipeContainerHeight
                    updateColumnCount(recipeListWidth)
                    // Shows again what setView hid, only after the column count has been set.
                    this@RecipeTreeView.findCachedView(R.id.recipePlaceholder)?.visibility = View.VISIBLE
                    this@RecipeTreeView.findCachedView(R.id.recipeList)?.visibility = View.VISIBLE
                }
            })
    }

    /**
     * Runs once at construction, when the first layout gives the container a real height.
     */
    private fun syncRecyclerHeight() {
        this.findCachedView(R.id.recipeContainer)?.viewTreeObserver
            ?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Remove the listener immediately to avoid repeated calls
                    this@RecipeTreeView.findCachedView(
                        id = R.id.recipeContainer
                    )?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    // Update the recipeList height to match recipeContainer
                    val recipeContainer = this@RecipeTreeView.findCachedView(R.id.recipeContainer)
                    val recipeContainerHeight = recipeContainer?.height ?: 0
                    this@RecipeTreeView.findCachedView(R.id.recipeList)?.layoutParams?.height =
                        recipeContainerHeight
                }
            })
    }

    /**
     * Like syncRecyclerHeight, but also rebinds the adapter once the new height is in place; only
     * refreshLayout schedules it.
     */
    private fun syncHeightAndRefresh() {
        this.findCachedView(R.id.recipeContainer)?.viewTreeObserver
            ?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Remove the listener immediately to avoid repeated calls
                    this@RecipeTreeView.findCachedView(
                        id = R.id.recipeContainer
                    )?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    // Update the recipeList height to match recipeContainer
                    val recipeContainer = this@RecipeTreeView.findCachedView(R.id.recipeContainer)
                    val recipeContainerHeight = recipeContainer?.height ?: 0
                    this@RecipeTreeView.findCachedView(R.id.recipeList)?.layoutParams?.height =
                        recipeContainerHeight
                    this@RecipeTreeView.recipeAdapter?.notifyDataSetChanged()
                }
            })
    }

    // Looks up a child view by id, caching found views for later lookups
    private fun View.findCachedView(
        id: Int
    ): View? {
        var view = this@RecipeTreeView.viewCache[id]
        if (view == null) {
            view = this.findViewById(id)
            view?.let { this@RecipeTreeView.viewCache.put(id, it) }
        }
        return view
    }

    /**
     * Rebinds every item in the current adapter, and does nothing before setView has built one.
     */
    fun notifyDataChanged() {
        recipeAdapter?.notifyDataSetChanged()
    }

    /**
     * Schedules the height sync and rebind for the next global layout, then asks the container to
     * redraw.
     */
    fun refreshLayout() {
        this.syncHeightAndRefresh()
        this.findCachedView(R.id.recipeContainer)?.invalidate()
    }

    /**
     * Called for any child removed from this layout, not only the list; the adapter is released
     * and detached from the list, while the recipeAdapter field still points at it.
     */
    override fun onViewRemoved(view: View?) {
        recipeAdapter?.release()
        (this.findCachedView(R.id.recipeList) as RecyclerView?)?.adapter = null
        super.onViewRemoved(view)
    }

    fun setView(recipeRoll: RecipeRoll?) {
        // Both stay hidden until the layout listener attached below has sized the list and set its
        // columns.
        this.findCachedView(R.id.recipePlaceholder)?.visibility = View.INVISIBLE
        this.findCachedView(R.id.recipeList)?.visibility = View.INVISIBLE
        this.recipeRoll = recipeRoll

        // Read again on each call, defaulting to true when the preference is unset.
        val isDefaultLang = (PreferencesManager.getInstance(this.context) as PreferencesManager)
            .getBoolean("PREFS_APP_PRIMARY_LANG_SELECTED", true)
        recipeAdapter = this.recipeRoll?.visibleNodes?.let {
            RecipeAdapter(
                this.context,
                it,
                isDefaultLang
            )
        }
        (this.findCachedView(R.id.recipeList) as RecyclerView?)?.adapter = recipeAdapter
        // Attached after the adapter is set, so the column count it computes reaches this adapter.
        this.attachLayoutListener()
        // Each adapter event is passed straight through to recipeTreeListener with the same
        // arguments.
        recipeAdapter?.setAdapterListener(object : RecipeAdapter.RecipeAdapterListener {
            override fun onAction() {
                this@RecipeTreeView.recipeTreeListener?.onAction()
            }

            override fun onItemSelected(
                node: RecipeNode?,
                item: RecipeItem?
            ) {
                this@RecipeTreeView.recipeTreeListener?.onItemSelected(node, item)
            }

            override fun onItemAction(
                node: RecipeNode?,
                item: RecipeItem?,
                layerId: Int
            ) {
                this@RecipeTreeView.recipeTreeListener?.onItemAction(node, item, layerId)
            }
        })
    }
}
