// Stand-in for the com.tools.command printer command builders (not on Maven Central): see README
package com.tools.command;

public class EscCommand {
    /** A switch of a printer setting, written as its name. */
    public enum ENABLE {
        ON
    }
}
