/*
 * Wraps a NewConversationSource that tells where the new-conversation button was clicked.
 */
package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

public data class NewConversationButtonClickedDetails @InternalZendeskApi constructor(
    val newConversationSource: NewConversationSource,
)
