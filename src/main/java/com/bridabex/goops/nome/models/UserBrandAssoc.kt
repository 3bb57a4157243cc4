/*
 * Pairs a brand id with a user public id; both are required non-null strings.
 */
package com.bridabex.goops.nome.models

class UserBrandAssoc(
      var brandId: String,
      var userPublicId: String
  ){
}
