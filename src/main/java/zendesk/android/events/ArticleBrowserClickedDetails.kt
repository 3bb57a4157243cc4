/*
 * Holds the single URL value carried by an article-browser click event.
 */
package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

public data class ArticleBrowserClickedDetails @InternalZendeskApi constructor(
    val url: String,
)
