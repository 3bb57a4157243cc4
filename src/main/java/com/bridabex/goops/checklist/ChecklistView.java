/*
 * Declares what a checklist screen offers: selection and select-all state, task selection and
 * update keyed by a task id and a LocalTime, visibility, item replacement and refresh, and a task
 * callback taking an Integer. DefaultImpls lets callers of onTaskSelected leave out the remove
 * flag.
 */
package com.bridabex.goops.checklist;

import java.util.List;

import org.threeten.bp.LocalTime;

import kotlin.jvm.functions.Function1;

public interface ChecklistView{
     void setSelectAllEnabled(boolean enabled, boolean selectAll);
     List<String> getSelectedItems();
     void onTaskSelected(String fsTaskId,LocalTime userId,Boolean remove);
     String getTaskName();
     void onTaskUpdated(String fsTaskId,LocalTime userId,boolean remove);
     void clearSelection();
     void setTaskChecked(boolean isChecked,String taskName);
     void showChecklist();
     void hideChecklist();

     void setItems(List<com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence> items);

     void refreshList();
     void onSelectionCleared();
     void onChecklistReset();
     org.threeten.bp.LocalDate getTaskDate();
     void setTaskCallback(Function1<Integer, kotlin.Unit> taskCallback) ;
     boolean isTaskEnabled(Boolean isChecked);

    abstract class DefaultImpls {
        // Bridge for onTaskSelected with default arguments; bit 4 of the mask marks "remove" as omitted.
        public static void onTaskSelected$default(ChecklistView checklistView, String fsTaskId, LocalTime user, Boolean remove, int defaultsMask, Object marker) {
            // A non-null marker throws before the view is touched, so callers must pass null.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onTaskSelected");
            }
            if ((defaultsMask & 4) != 0) {
                // Only remove has a default; the id and time pass through unchanged even if other
                // mask bits are set.
                remove = Boolean.FALSE;
            }
            checklistView.onTaskSelected(fsTaskId, user, remove);
        }
    }

}
