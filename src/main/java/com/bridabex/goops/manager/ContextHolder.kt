/*
 * Wraps an Android Context in a class that keeps it private and exposes nothing.
 */
package com.bridabex.goops.manager

import android.content.Context

class ContextHolder(private val context: Context)
