package app.flow

internal sealed class FlowEvent {
  /**
   * Wraps a raw event from a rendering.
   * T is bounded by Any, so a null event cannot be wrapped.
   */
  data class StandardEvent<out T : Any>(val event: T) : FlowEvent()
}
