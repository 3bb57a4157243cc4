/*
 * Shows a conversation title by writing the given text and color onto one TextView, which is
 * looked up once when the holder is built.
 */
package zendesk.ui.android.conversations.cell

import android.view.View
import android.widget.TextView
import zendesk.ui.android.R

public class ConversationTitleViewHolder(view: View) {

    private val conversationTitleTextView: TextView = view.findViewById(R.id.zuia_conversation_title)

    /**
     * The color argument is a packed ARGB color value, not a resource id.
     */
    internal fun onBind(conversationTitle: String, conversationTitleTextColorInt: Int) {
        conversationTitleTextView.text = conversationTitle
        conversationTitleTextView.setTextColor(conversationTitleTextColorInt)
    }
}
