/*
 * Decides which entity classes must be refreshed after a database upgrade, based on the schema
 * version last recorded in ChecklistSharedPreferences. A table maps each schema version to the
 * classes whose data changed in it. getClassesList collects the classes of every version after a
 * given one, up to 26, and then appends the version-1 list. syncClassesToBeMigrated reads the
 * stored version, records 26, and returns the version-1 list when etag is 0, the collected list
 * when the stored version is not 26, or an empty list otherwise. The same class can appear more
 * than once in a result, because several versions list it.
 */
package com.bridabex.checklist.persistence.database

import android.content.Context
import com.bridabex.checklist.persistence.database.entity.Checklist
import com.bridabex.checklist.persistence.database.entity.ChecklistMetaExec
import com.bridabex.checklist.persistence.database.entity.ChecklistSchedule
import com.bridabex.checklist.persistence.database.entity.ChecklistScheduleMetaExec
import com.bridabex.checklist.persistence.database.entity.File
import com.bridabex.checklist.persistence.database.entity.SessionDayMetaExec
import com.bridabex.checklist.persistence.database.entity.SessionMetaExec
import com.bridabex.checklist.persistence.database.entity.SuspiciousActivity
import com.bridabex.checklist.persistence.database.entity.Task
import com.bridabex.checklist.persistence.database.entity.TaskExecution
import com.bridabex.checklist.persistence.database.entity.TaskFile
import com.bridabex.checklist.persistence.database.entity.TaskFileMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskInput
import com.bridabex.checklist.persistence.database.entity.TaskInputChoice
import com.bridabex.checklist.persistence.database.entity.TaskInputChoiceMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskInputExecution
import com.bridabex.checklist.persistence.database.entity.TaskInputExecutionFile
import com.bridabex.checklist.persistence.database.entity.TaskInputMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskInputType
import com.bridabex.checklist.persistence.database.entity.TaskMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskRecurrenceMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskRecurrenceSessionMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskStep
import com.bridabex.checklist.persistence.database.entity.TaskStepMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentAssoc
import com.bridabex.checklist.persistence.preferences.ChecklistSharedPreferences
import kotlin.reflect.KClass

class DataMigrationHelper {

    companion object {

        /**
         * Pairs a schema version with the entity classes whose data must be refreshed when
         * upgrading past it.
         */
        private data class MigrationVersion(val version: Int, val classes: ArrayList<KClass<out Any>>)

        /**
         * Entries are chosen by whether their version is in range, not by their position. Their
         * ascending order only sets the order of the result. An entry above 26 would never be
         * picked.
         */
        private var migrationsList = arrayListOf(
            MigrationVersion(1, arrayListOf(
                ChecklistMetaExec::class,
                ChecklistScheduleMetaExec::class,

                TaskMetaExec::class,
                TaskStepMetaExec::class,

                TaskInputMetaExec::class,
                TaskInputChoiceMetaExec::class,

                TaskFileMetaExec::class,

                TaskExecution::class,
                TaskInputExecution::class,
                TaskInputExecutionFile::class,

                TaskUserAssignmentAssoc::class,

                TaskRecurrenceMetaExec::class,
                TaskRecurrenceSessionMetaExec::class,

                SessionMetaExec::class,
                SessionDayMetaExec::class
            )),
            MigrationVersion(11, arrayListOf(
                TaskInputChoiceMetaExec::class,
                TaskInputChoice::class,
                Task::class
            )),
            MigrationVersion(12, arrayListOf(
                SuspiciousActivity::class
            )),
            MigrationVersion(13, arrayListOf(
                TaskInput::class
            )),
            MigrationVersion(15, arrayListOf(
                Checklist::class,
                ChecklistSchedule::class,
                Task::class,
                TaskStep::class,
                TaskInputType::class,
                TaskInput::class,
                File::class,
                TaskInputChoice::class,
                TaskFile::class,
                SuspiciousActivity::class,
                TaskExecution::class,
                TaskInputExecution::class,
                TaskInputExecutionFile::class,
            )),
            MigrationVersion(16, arrayListOf(
                Checklist::class,
                ChecklistSchedule::class,
                Task::class,
                TaskStep::class,
                TaskInput::class,
                File::class,
                TaskInputChoice::class,
                TaskFile::class,

                ChecklistMetaExec::class,
                ChecklistScheduleMetaExec::class,

                TaskMetaExec::class,
                TaskStepMetaExec::class,

                TaskInputMetaExec::class,
                TaskInputChoiceMetaExec::class,
                TaskFileMetaExec::class,

                SuspiciousActivity::class,
                TaskExecution::class,
                TaskInputExecution::class,
                TaskInputExecutionFile::class
            )),
            MigrationVersion(18, arrayListOf(
                TaskInputChoiceMetaExec::class
            )),
            MigrationVersion(19, arrayListOf(
                TaskRecurrenceMetaExec::class,
                TaskRecurrenceSessionMetaExec::class,
                SessionMetaExec::class,
                SessionDayMetaExec::class
            )),
            MigrationVersion(23, arrayListOf(
                TaskMetaExec::class,
                TaskInput::class,
                TaskInputMetaExec::class,
                TaskInputChoice::class,
                TaskInputChoiceMetaExec::class,
                TaskExecution::class,
                TaskInputExecution::class,
                TaskInputExecutionFile::class
            )),
            MigrationVersion(24, arrayListOf(
                TaskUserAssignmentAssoc::class
            ))
        )
        /**
         * This is the same list object as the version-1 entry's classes. It is appended to every
         * collected list and returned as is when etag is 0.
         */
        var criteriaChildren = migrationsList[0].classes

        /**
         * Получение списка дата-классов для обновления при миграции.
         * @param fromVersion с какой версии БД производить обновление
         * @return список дата-классов
         */
        private fun getClassesList(fromVersion: Int): ArrayList<KClass<out Any>> {

            // Classes are gathered without removing duplicates, so Task, for example, is added
            // once for each chosen version that lists it.
            val classes  = ArrayList<KClass<out Any>>()

            migrationsList.forEach { migration ->
                if (migration.version in (fromVersion+1)..26) {
                    classes.addAll(migration.classes)
                }
            }

            // Added whatever fromVersion is, so the version-1 classes are always included. When
            // fromVersion is 0 they appear twice, once from the version-1 entry and once from
            // here.
            classes.addAll(criteriaChildren)

            // Returns a fresh list, so changes to it do not reach criteriaChildren. Duplicates are
            // kept.
            return ArrayList(classes.toList())
        }

        /**
         * Синхронизация дата-классов для обновления при миграции.
         * @param context контекст для работы с настройками
         * @param etag текущий тэг
         * @return список дата-классов
         */
        fun syncClassesToBeMigrated(context: Context, etag: Long): ArrayList<KClass<out Any>> {

            // Read once, before any write below, so the branches and getClassesList use the
            // version that was stored before this call.
            val lastDbVersion = ChecklistSharedPreferences.getInstance(context).lastDbVersion
            // An etag of 0 skips the version check. The stored version is still set to 26, so a
            // later call with a nonzero etag returns an empty list.
            val classes = if (etag == 0L ) {
                ChecklistSharedPreferences.getInstance(context).lastDbVersion = 26
                criteriaChildren
            } else if (lastDbVersion != 26) {
                // The new version is written before the list is built. That is harmless because
                // getClassesList receives the value read earlier.
                ChecklistSharedPreferences.getInstance(context).lastDbVersion = 26
                getClassesList(lastDbVersion)
            } else {
                // The stored version is already 26 and etag is nonzero, so no classes need
                // refreshing.
                arrayListOf()
            }

            return classes
        }
    }
}
