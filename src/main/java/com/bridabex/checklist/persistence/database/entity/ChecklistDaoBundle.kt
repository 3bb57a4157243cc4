/*
 * Groups thirty-nine data access objects into one holder, so code that needs many of them can take
 * a single constructor argument instead of one parameter per DAO. The class has no logic of its
 * own. Each DAO is handed in once at construction and read back through a read-only property, so
 * the bundle never creates, replaces or closes a DAO itself. Whoever builds the bundle owns the
 * lifetime of the DAOs it holds. Code reaching a DAO through two bundles built from the same
 * instances works on the same objects. It is a plain class rather than a data class, so there is
 * no generated equals, copy or component functions. Two bundles compare equal only when they are
 * the same instance, even if every DAO inside them matches.
 */
package com.bridabex.checklist.persistence.database.entity

import com.bridabex.checklist.persistence.database.dao.CategoryDao
import com.bridabex.checklist.persistence.database.dao.ChecklistDao
import com.bridabex.checklist.persistence.database.dao.ChecklistMetaExecDao
import com.bridabex.checklist.persistence.database.dao.ChecklistRequiredEmployeesDao
import com.bridabex.checklist.persistence.database.dao.ChecklistScheduleDao
import com.bridabex.checklist.persistence.database.dao.ChecklistScheduleMetaExecDao
import com.bridabex.checklist.persistence.database.dao.FileDao
import com.bridabex.checklist.persistence.database.dao.ManagerReviewDao
import com.bridabex.checklist.persistence.database.dao.SessionDao
import com.bridabex.checklist.persistence.database.dao.SessionDayDao
import com.bridabex.checklist.persistence.database.dao.SessionDayMetaExecDao
import com.bridabex.checklist.persistence.database.dao.SessionMetaExecDao
import com.bridabex.checklist.persistence.database.dao.SettingsDao
import com.bridabex.checklist.persistence.database.dao.SuspiciousActivityDao
import com.bridabex.checklist.persistence.database.dao.TaskAdditionalContentDao
import com.bridabex.checklist.persistence.database.dao.TaskComplexityDao
import com.bridabex.checklist.persistence.database.dao.TaskDao
import com.bridabex.checklist.persistence.database.dao.TaskExecutionDao
import com.bridabex.checklist.persistence.database.dao.TaskFileDao
import com.bridabex.checklist.persistence.database.dao.TaskFileMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskInputChoiceDao
import com.bridabex.checklist.persistence.database.dao.TaskInputChoiceMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskInputDao
import com.bridabex.checklist.persistence.database.dao.TaskInputExecutionDao
import com.bridabex.checklist.persistence.database.dao.TaskInputExecutionFileDao
import com.bridabex.checklist.persistence.database.dao.TaskInputMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskInputTypeDao
import com.bridabex.checklist.persistence.database.dao.TaskLocationDao
import com.bridabex.checklist.persistence.database.dao.TaskMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskRecurrenceDao
import com.bridabex.checklist.persistence.database.dao.TaskRecurrenceMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskRecurrenceSessionDao
import com.bridabex.checklist.persistence.database.dao.TaskRecurrenceSessionMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskSeverityDao
import com.bridabex.checklist.persistence.database.dao.TaskStepDao
import com.bridabex.checklist.persistence.database.dao.TaskStepMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskUserAssignmentAssocDao
import com.bridabex.checklist.persistence.database.dao.TaskUserAssignmentChangesDao
import com.bridabex.checklist.persistence.database.dao.TimeLimitDao

/**
 * Every parameter is non-null and has no default, so all thirty-nine DAOs must be supplied at
 * construction. Omitting any one of them is a compile error, not a null at runtime. Naming the
 * arguments at the call site keeps the call readable and keeps it correct if parameters are later
 * reordered. The property that holds the TaskAdditionalContentDao is called
 * nomeTaskAdditionalContentDao, so callers must use that exact name. Most other properties are
 * named after their type.
 */
class ChecklistDaoBundle(
    val settingsDao: SettingsDao,
    val checklistDao: ChecklistDao,
    val checklistScheduleDao: ChecklistScheduleDao,
    val categoryDao: CategoryDao,
    val taskDao: TaskDao,
    val taskStepDao: TaskStepDao,
    val taskSeverityDao: TaskSeverityDao,
    val taskComplexityDao: TaskComplexityDao,
    val taskLocationDao: TaskLocationDao,
    val timeLimitDao: TimeLimitDao,
    val taskInputDao: TaskInputDao,
    val taskInputTypeDao: TaskInputTypeDao,
    val taskInputChoiceDao: TaskInputChoiceDao,
    val fileDao: FileDao,
    val taskFileDao: TaskFileDao,
    val taskRecurrenceDao: TaskRecurrenceDao,
    val taskRecurrenceSessionDao: TaskRecurrenceSessionDao,
    val sessionDao: SessionDao,
    val sessionDayDao: SessionDayDao,
    val nomeTaskAdditionalContentDao: TaskAdditionalContentDao,
    val checklistMetaExecDao: ChecklistMetaExecDao,
    val checklistScheduleMetaExecDao: ChecklistScheduleMetaExecDao,
    val taskMetaExecDao: TaskMetaExecDao,
    val taskStepMetaExecDao: TaskStepMetaExecDao,
    val taskInputMetaExecDao: TaskInputMetaExecDao,
    val taskFileMetaExecDao: TaskFileMetaExecDao,
    val taskExecutionDao: TaskExecutionDao,
    val taskInputExecutionDao: TaskInputExecutionDao,
    val taskInputChoiceMetaExecDao: TaskInputChoiceMetaExecDao,
    val taskInputExecutionFileDao: TaskInputExecutionFileDao,
    val suspiciousActivityDao: SuspiciousActivityDao,
    val taskRecurrenceMetaExecDao: TaskRecurrenceMetaExecDao,
    val taskRecurrenceSessionMetaExecDao: TaskRecurrenceSessionMetaExecDao,
    val sessionMetaExecDao: SessionMetaExecDao,
    val sessionDayMetaExecDao: SessionDayMetaExecDao,
    val taskUserAssignmentAssocDao: TaskUserAssignmentAssocDao,
    val taskUserAssignmentChangesDao: TaskUserAssignmentChangesDao,
    val checklistRequiredEmployeesDao: ChecklistRequiredEmployeesDao,
    val managerReviewDao: ManagerReviewDao
)
