/*
 * Empty response class with no fields or members.
 */
package com.bridabex.goops.nome.models

class ForgotLocationCodeResponse {
}
