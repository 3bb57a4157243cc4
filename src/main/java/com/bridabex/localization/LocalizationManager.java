package com.bridabex.localization;

import operations.Operation;
import operations.OperationProvider;

/**
 * Creation and lookup return Operation objects rather than results.
 */
public interface LocalizationManager extends OperationProvider {

   Operation createTranslation(String tableKey, String field, String sorting);

   Operation findTranslation(String tableKey, String key);

   void refresh();

   void setListener(Translation listener);
}
