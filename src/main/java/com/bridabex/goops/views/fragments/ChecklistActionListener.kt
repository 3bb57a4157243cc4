package com.bridabex.goops.views.fragments

/**
 * Marks the screen that hosts the checklist and takes its actions (ChecklistParentFragment); no
 * checklist screen calls it through this type yet.
 */
interface ChecklistActionListener
