/*
 * Two access modes, each holding a mode string: READ maps to "r" and WRITE to "rw".
 */
package app.zip;

public enum AccessMode {
    READ("r"),
    WRITE("rw");
    
    private String mode;

    private AccessMode(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return this.mode;
    }
}
