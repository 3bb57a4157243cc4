/*
 * Accessor contract: a string key, an int id and stored values including a MeasureUnit and several
 * numbers.
 */
package io.realm;

import app.model.MeasureUnit;

public interface Q1_2 {
    public String realmGet$key();

    int getId();

    String storedCode();

    boolean storedActive();

    String storedLabel();

    MeasureUnit storedUnit();

    double storedRatio();

    int storedPosition();

    double storedQuantity();

    String storedNotes();
}
