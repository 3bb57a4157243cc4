/*
 * Searches a Compose semantics tree depth first for the first node that has a click action and
 * shows exactly the given text. It invokes that node's action and then idles the main looper, so
 * the tap's effects have run before the caller asserts.
 */
package com.bridabex.goops.pricing

import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.bridabex.goops.start.root
import org.robolectric.Shadows.shadowOf

/** Taps the clickable element that shows the text, in the Compose screen under the view. */
fun click(view: View, text: String) {
    fun find(node: SemanticsNode): SemanticsNode? =
        if (node.config.getOrNull(SemanticsActions.OnClick) != null && node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
        else node.children.firstNotNullOfOrNull { find(it) }
    // Fails with the text in its message when no clickable node shows it.
    val node = find(root(view)!!.semanticsOwner.rootSemanticsNode) ?: error("nothing to tap shows $text")
    node.config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}
