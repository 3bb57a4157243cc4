/*
 * Holds prep-time entries with percentages and resolves the share of prep attributed to a given
 * time. Entries not in prep are folded into the nearest prepped entry before them.
 */
package com.bridabex.goops.entity

class PrepProductDistribution {
    var distribution: ArrayList<@JvmSuppressWildcards PrepDistribution>? = arrayListOf()

    // Sums percentages from the given entry onwards, wrapping around the list,
    // until reaching the next entry that exists in prep.
    private fun totalPercentages(fromDistribution: PrepDistribution?): Double {
        val distributionIndex = distribution?.indexOfFirst {
            it.prepTime == fromDistribution?.prepTime
        } ?: 0
        var sum = 0.0
        var hasExistence = false
        var index = distributionIndex
        while (!hasExistence) {
            sum += distribution?.get(index)?.percentage?.toDouble() ?: 0.0
            index += 1
            if (index < (distribution?.size ?: 0)) {
                hasExistence = distribution?.get(index)?.existsInPrep ?: false
            } else {
                hasExistence = distribution?.get(0)?.existsInPrep ?: false
                index = 0
            }
        }
        return sum
    }


    /**
     * Example: A(10, 20%, prepped), B(20, 30%), C(30, 50%). Calling percentage(20) finds B
     * unprepped, falls back to A, and sums 20+30+50 until wrapping reaches A again, giving 100.
     */
    fun percentage(time: Long): Double {
        val distributionIndex = distribution?.indexOfFirst {
            it.prepTime == time
        } ?: 0
        // Times with no matching entry contribute nothing.
        if (distributionIndex < 0) return 0.0

        if (distribution?.get(distributionIndex)?.existsInPrep == true)
            return totalPercentages(
                distribution?.get(distributionIndex)
            )

        // Searches backwards from the entry towards the start for the nearest earlier prepped
        // entry; failing that, the search wraps around from the end of the list.
        var matchAfter = distribution?.slice(distributionIndex downTo 0)?.firstOrNull {
            it.existsInPrep == true
        }

        if (matchAfter == null) {
            matchAfter =
                distribution?.slice(
                    (distribution?.size?.minus(
                        1
                    ) ?: 0) downTo distributionIndex
                )?.
                first {
                    it.existsInPrep == true
                }
        }
        return totalPercentages(matchAfter)
    }
}
