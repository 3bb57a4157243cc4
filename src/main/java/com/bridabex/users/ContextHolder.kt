/*
 * Keeps one process-wide Android Context, which must be assigned before its first read.
 */
package com.bridabex.users

import android.content.Context

object ContextHolder {
    lateinit var context: Context
}
