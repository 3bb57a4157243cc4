package app.flow

sealed class FlowEvent {
  /**
   * Wraps a raw event from a rendering; the event may be null.
   */
  data class StandardEvent(val event: Any?) : FlowEvent()
}
