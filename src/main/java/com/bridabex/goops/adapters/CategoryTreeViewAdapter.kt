/*
 * Builds and updates the row view for one category node in a TreeNode tree. createNodeView
 * inflates a row and a container, fills the row from the CategoryEntity, indents it by the node's
 * level, and picks or hides the expand arrow. It then appends a divider and routes the node's
 * click to the listener given through setOnNodeClickListener. It stores the node in currentNode,
 * which toggle later reads to swap the arrow on expand or collapse, so toggle only acts after
 * createNodeView has run. If firstItem is set to true before the view is built, the row uses
 * highlighted colors.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.unnamed.b.atv.model.TreeNode
import com.bridabex.goops.R
import com.bridabex.goops.entity.aramarkEntity.CategoryEntity

class CategoryTreeViewAdapter (context: Context): TreeNode.BaseNodeViewHolder<CategoryEntity>(context),
    TreeNode.TreeNodeClickListener {

    /**
     * Receives node clicks forwarded by the listener createNodeView registers; while it is null
     * those clicks do nothing.
     */
    private var mItemClickListener: onNodeClickListener?=null
    /**
     * Set by createNodeView and read later by toggle and by the click listener registered in
     * createNodeView.
     */
    var currentNode : TreeNode?= null

    /**
     * Only an exact true changes the colors in createNodeView; false and null both keep the
     * layout's own colors.
     */
    var firstItem: Boolean? = false

    var counter : Int = 0


    interface onNodeClickListener{
        fun setOnNodeClickListener(node: TreeNode?, categoryEntity: CategoryEntity?)
    }

    fun setOnNodeClickListener(listener: onNodeClickListener?){
        mItemClickListener = listener
    }

    /**
     * The returned view is the container, holding the row and then a 1-pixel divider, not the row
     * layout on its own.
     */
    override fun createNodeView(node: TreeNode?, categoryEntity: CategoryEntity): View {
        // inflate the layout
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val displayView: View = inflater.inflate(R.layout.category_node_layout, null, false)
        val view: View = inflater.inflate(R.layout.category_node_layout_container, null, false)
        currentNode = node

            var tvNodeText: TextView? = displayView.findViewById(R.id.nodeText)
            if (tvNodeText != null) {
                tvNodeText.text = categoryEntity.category
            }

            if (currentNode != null) {
                val arrow: ImageView? = displayView.findViewById(R.id.nodeArrow)
                if (arrow != null) {
                    // The arrow reflects the node's expansion state at build time; toggle changes
                    // it afterwards.
                    arrow.setImageDrawable(if (currentNode!!.isExpanded())
                        ContextCompat.getDrawable(
                            displayView.context,
                            R.drawable.disclose_down
                        ) else ContextCompat.getDrawable(displayView.context, R.drawable.disclose_right)
                    )
                }

                // Level 1 keeps the layout's own padding; deeper levels get 20 px per level, so a
                // level-3 node is indented 60 px.
                if (currentNode!!.level != 1) {
                    val relativeNodePaddingLeft = currentNode!!.level * 20
                    displayView.findViewById<LinearLayout>(R.id.relativeNode)
                        .setPadding(relativeNodePaddingLeft, 0, 0, 0)
                }

                if (currentNode!!.isLeaf) {
                    val arrowV: ImageView? = displayView.findViewById(R.id.nodeArrow)
                    if (arrowV != null) {
                        // INVISIBLE keeps the arrow's space, so a leaf's text lines up with
                        // sibling rows that show an arrow.
                        arrowV.setVisibility(View.INVISIBLE)
                    }
                }

                // A leaf whose parent is the root is handled again here: GONE overrides the
                // INVISIBLE set above and removes the arrow's space, and a fixed unit_16 left
                // padding replaces any level-based padding.
                if (currentNode!!.isLeaf && currentNode!!.parent == currentNode!!.root) {
                    val arrowGone: ImageView? = displayView.findViewById(R.id.nodeArrow)
                    if (arrowGone != null) {
                        arrowGone.setVisibility(View.GONE)
                    }

                    if(context != null){
                        val resources = context.resources
                        if (resources != null) {
                            val px = resources.getDimension(R.dimen.unit_16).toInt()
                            displayView.findViewById<LinearLayout>(R.id.relativeNode).setPadding(px, 0, 0, 0)
                        }
                    }
                }
            }
            if (view != null) {
                var relativeNodingContainer: LinearLayout? = view.findViewById(R.id.relativeNodeContainer)
                if (relativeNodingContainer != null) {
                    relativeNodingContainer.addView(displayView)
                }
            }

        // Divider 1 pixel high in colorPrimary, added to the container after the row so it follows
        // it.
        val viewLine: View = View(context)
        viewLine.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
        viewLine.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))

        if (view != null) {
            val relativeNodingContainer: LinearLayout? = view.findViewById(R.id.relativeNodeContainer)
            relativeNodingContainer?.addView(viewLine)
        }

        // The listener reads currentNode when the click happens and passes the entity bound in
        // this call.
        currentNode?.setClickListener(object : TreeNode.TreeNodeClickListener{
            override fun onClick(node: TreeNode?, value: Any?) {
                mItemClickListener?.setOnNodeClickListener(currentNode, categoryEntity)
            }
        })


        // Highlighted style: colorPrimary background on the row and white text.
        if(firstItem == true){

            val mySecondColor = context?.let { ContextCompat.getColor(it, R.color.colorPrimary) }
            if (mySecondColor != null) {
                displayView.findViewById<LinearLayout>(R.id.relativeNode)
                    ?.setBackgroundColor(mySecondColor)
            }
            val mSecondColor = context?.let { ContextCompat.getColor(it, R.color.white) }
            if (mSecondColor != null) {
                val nodeText: TextView? = displayView.findViewById(R.id.nodeText)
                nodeText?.setTextColor(mSecondColor)
            }
        }


        return view
    }

    /**
     * Shows the category name in a short toast for leaf nodes only; a value that is not a
     * CategoryEntity makes the toast text null.
     */
    override fun onClick(node: TreeNode?, value: Any?) {
        var categoryEntity: CategoryEntity? = if (value is CategoryEntity) value else null
        if (node != null) {
            if (node.isLeaf()) {
                Toast.makeText(
                    context,
                    (if (categoryEntity != null) categoryEntity.category else null),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Called with the new expansion state; it shows disclose_down when active and disclose_right
     * otherwise. Leaves are skipped, and nothing happens before createNodeView has set
     * currentNode.
     */
    override fun toggle(active:Boolean) {
        if (currentNode != null){
            if (!currentNode!!.isLeaf()) {
                if (getView()?.findViewById<ImageView>(R.id.nodeArrow) != null) {
                    getView()?.findViewById<ImageView>(R.id.nodeArrow)
                        ?.setImageDrawable(if (active) ContextCompat.getDrawable(
                            getView()!!.context,
                            R.drawable.disclose_down
                        ) else ContextCompat.getDrawable(getView()!!.context, R.drawable.disclose_right)
                        )
                }
            }
        }
    }


}
