/*
 * Holds an update rule and an error, both created up front so neither field starts null.
 */
package com.bridabex.goops.subventory.utilities;

import com.bridabex.goops.subventory.realm.pojos.UpdateRule;

public class UpdateRuleResponse {
    public UpdateRule updateRule = new UpdateRule();
    public Error error   = new Error();
}
