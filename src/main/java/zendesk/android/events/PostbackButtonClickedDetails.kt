package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

/**
 * @property conversationId The id of the conversation related to the button.
 * @property actionName The name of the action associated to the postback button.
 */
public data class PostbackButtonClickedDetails @InternalZendeskApi constructor(
    val conversationId: String,
    val actionName: String,
)
