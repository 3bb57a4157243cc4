/*
 * Callback that receives one ChecklistLog per call to logLineChecklist.
 */
package com.bridabex.goops.views.fragments;

import com.bridabex.checklist.persistence.database.entity.ChecklistLog;

public interface ChecklistLogListener {
  void logLineChecklist(ChecklistLog checklistLog);
}
