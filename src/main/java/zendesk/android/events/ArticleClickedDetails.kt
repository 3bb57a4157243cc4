package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

/**
 * @property articleId the id of the article that was clicked.
 * @property articleTitle the title of the article that was clicked.
 */
public data class ArticleClickedDetails @InternalZendeskApi constructor(
    val articleId: Long,
    val articleTitle: String,
)
