package com.bridabex.goops.entity

/**
 * The measurement statistics of one temperature log file: one entry per measuring session and the
 * day's totals, as the temperature log adapters read them.
 */
class MeasureStatsWrapper(
    val measureStats: List<MeasureStats>? = null,
    val dailyMeasureStats: DailyMeasureStats? = null
) {
    /**
     * One session: item counts come as numeric strings, task counts as numbers.
     */
    class MeasureStats(
        val items: String? = null,
        val measuredItems: String? = null,
        val inRangeItems: String? = null,
        val startedDate: String? = null,
        val user: String? = null,
        val requiredTasks: Int? = null,
        val completedTasks: Int? = null
    )
}
