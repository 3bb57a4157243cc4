/*
 * Print callback whose cancel notification is accepted and ignored without action.
 */
package com.bridabex.goops.views.activities

import app.print.PrintCallback

class SubOpsMainActivityCallback : PrintCallback {
    override fun onCancel() {}
}
