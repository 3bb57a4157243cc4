package ui.invalidate

/**
 * InvalidationTracker에서 키로 쓰이며, 기본값을 만드는 함수를 가진다.
 */
sealed class OwnerHolder(val owner: () -> Any?)
