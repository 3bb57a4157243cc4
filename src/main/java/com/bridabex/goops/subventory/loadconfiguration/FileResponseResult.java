/*
 * Pairs a parsed cloud file with an error; the parser sets at most one.
 */
package com.bridabex.goops.subventory.loadconfiguration;

class FileResponseResult {
    public SVFile file;
    public Object error;

    FileResponseResult(SVFile file, Object error) {
        this.file = file;
        this.error = error;
    }
}
