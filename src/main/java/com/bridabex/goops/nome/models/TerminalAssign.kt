/*
 * A data class that holds one nullable location code and gets equality and copy.
 */
package com.bridabex.goops.nome.models

data class TerminalAssign(
    var locationCode: String?
)
