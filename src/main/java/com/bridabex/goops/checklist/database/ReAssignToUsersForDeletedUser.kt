/*
 * Copies a user's pending task assignments to each user in newUserIDList and writes all copies in
 * one batch. Two DAO queries feed it. Rows from the future query keep their day list as is. Rows
 * from this month's query keep only days from today's day of month onward, and are skipped when no
 * days remain. Every copy gets a new id built from the task key, the new user ID and the created
 * date, plus the current UTC update time, the store ID and a not-synced state.
 */
package com.bridabex.goops.checklist.database

import com.bridabex.checklist.utilities.usDefault
import d.q.b.e.r.e_2

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

import java.util.Locale

class ReAssignToUsersForDeletedUser(
    private val repository: SingleRepository,
    private val userKey: String,
    private val newUserIDList: List<String>,
) : () -> Unit {

    override fun invoke() {
        try {
            // Both passes add to this list, so a single insertAll at the end writes them.
            val assignments: MutableList<TaskUserAssignmentAssoc> = mutableListOf()

            val currentDate: LocalDate = LocalDate.now()
            val currentCreatedDate: LocalDateTime = e_2.a(currentDate)

            //Task pending for future days
            val futureAssignments: List<TaskUserAssignmentAssoc>? =
                repository.taskUserAssignmentAssocDao?.getAssignmentsForFuture(
                    userKey = userKey,
                    locationId = repository.getStoreId(),
                    currentCreatedDate = currentCreatedDate.d(1L),
                )
                    ?.filter {
                        // Rows with an empty days string are not copied.
                        it.days.isNotEmpty()
                    }

            futureAssignments?.forEach { assignment: TaskUserAssignmentAssoc ->
                val dateOfTask: String =
                    assignment.createdDate.format(DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.getDefault().usDefault()))

                // Makes one copy per new user, with an id from md5() of the task key, user ID and
                // created date as MM/dd/yyyy; an empty newUserIDList yields no copies.
                newUserIDList.forEach { newUserId ->
                    val idToBeAssigned: String =
                        "${assignment.taskKey}${newUserId}${dateOfTask}".md5()

                    val newAssignment: TaskUserAssignmentAssoc =
                        TaskUserAssignmentAssoc(id = idToBeAssigned, userKey = newUserId, taskKey = assignment.taskKey)

                    // Future assignments keep their original days, unlike the current-month pass
                    // below, which trims them.
                    newAssignment.days = assignment.days
                    newAssignment.updatedDate = LocalDateTime.now(ZoneOffset.UTC)
                    newAssignment.createdDate = assignment.createdDate
                    newAssignment.locationId = repository.getStoreId()
                    newAssignment.syncState = SyncEntity.notSynced(repository.context)

                    assignments.add(newAssignment)
                }
            }

            //Task can be pending for current days
            val currentMonthAssignments: List<TaskUserAssignmentAssoc>? =
                repository.taskUserAssignmentAssocDao?.getAssignmentsForThisMonth(
                    userKey = userKey,
                    locationId = repository.getStoreId(),
                    currentCreatedDate = currentCreatedDate,
                )
                    ?.filter {
                        it.days.isNotEmpty()
                    }

            val todayDay: Int = LocalDate.now().dayOfMonth

            currentMonthAssignments?.forEach { task: TaskUserAssignmentAssoc ->
                val dateOfTask: String =
                    task.createdDate.format(DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.getDefault().usDefault()))
                // Splits the comma list, drops blanks, keeps days not before today, removes
                // repeats and sorts; e.g. "28,3,15,15," on day 10 gives [15, 28]. A non-numeric
                // entry makes toInt throw, and the outer catch then skips the whole insert.
                val validDays: List<Int> =
                    task.days.split(",").filter { it.isNotEmpty() }
                        .map { it.toInt() }
                        .filter {
                            it >= todayDay
                        }
                        .distinct()
                        .sorted()
                // When every listed day has already passed, no copy is made for this assignment.
                if (validDays.isNotEmpty()) {
                    newUserIDList.forEach { newUserID ->
                        val idToBeAssigned: String =
                            "${task.taskKey}${newUserID}${dateOfTask}".md5()

                        val taskUserAssignment = TaskUserAssignmentAssoc(
                            id = idToBeAssigned,
                            taskKey = task.taskKey,
                            userKey = newUserID,
                        )
                        // For the example above this stores "15,28".
                        taskUserAssignment.days = validDays.joinToString(",")
                        taskUserAssignment.updatedDate = LocalDateTime.now(ZoneOffset.UTC)
                        taskUserAssignment.createdDate = task.createdDate
                        taskUserAssignment.syncState = SyncEntity.notSynced(repository.context)
                        taskUserAssignment.locationId = repository.getStoreId()
                        assignments.add(
                            taskUserAssignment
                        )
                    }
                }
            }



            // A null DAO means nothing is queried or inserted, and an exception in either pass
            // stops this line from being reached.
            repository.taskUserAssignmentAssocDao?.insertAll(assignments)

        } catch (ex: Exception) {
            // Errors are only printed; invoke returns Unit, so the caller gets no sign of failure.
            ex.printStackTrace()
        }
    }
}
