/*
 * Enumerates the two sources an agent's message can come from.
 */
package zendesk.android.events

public enum class AgentMessageSource {
    AGENT_WORKSPACE,
    AGENT_COPILOT,
}
