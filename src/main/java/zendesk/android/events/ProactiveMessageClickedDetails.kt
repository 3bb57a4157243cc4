package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

/**
 * @property proactiveMessageId The id of the proactive message that the user has clicked on.
 * @property campaignId The id of the campaign of the proactive message that the user has clicked on.
 */
public data class ProactiveMessageClickedDetails @InternalZendeskApi constructor(
    val proactiveMessageId: Int,
    val campaignId: String,
)
