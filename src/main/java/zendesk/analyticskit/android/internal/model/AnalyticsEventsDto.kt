/*
 * Serializable wrapper that carries a batch of event records under one events key.
 */
package zendesk.analyticskit.android.internal.model

import kotlinx.serialization.Serializable

@Serializable
public data class AnalyticsEventsDto(
    public val events: List<AnalyticsEventDto>
)
