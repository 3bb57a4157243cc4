/*
 * Defines the single id 0 named _all, which DataBinderMapperImpl maps back to the string "_all".
 */
package com.bridabex.checklist;

public class BR {
  public static final int _all = 0;
}
