/*
 * Holds a word together with its count; both fields are read-only.
 */
package com.bridabex.goops.utilities

class WordCount(val word: String, val count: Int)
