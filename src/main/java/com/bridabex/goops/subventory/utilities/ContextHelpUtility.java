package com.bridabex.goops.subventory.utilities;

/**
 * Context-help settings that ContextHelpManager and UserDefaultsHelper share.
 */
public class ContextHelpUtility {

    /**
     * How often a context-help dialog is shown; the preferences store its value (ContextHelpManager
     * lists them in this order).
     */
    public enum ContextHelpFrequency {
        Always(0), Once(1), Several(2), Never(3);

        private final int value;

        ContextHelpFrequency(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
