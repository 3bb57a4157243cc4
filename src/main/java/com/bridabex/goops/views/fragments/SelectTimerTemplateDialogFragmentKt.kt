/*
 * Column count used by the template dialog's grid layout and spacing decoration.
 */
package com.bridabex.goops.views.fragments

const val columnCount = 2
