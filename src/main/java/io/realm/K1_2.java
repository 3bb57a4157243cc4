package io.realm;

import java.util.Date;

/**
 * The generated proxy interface that app.model.TimedRecord implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it only lists them.
 */
public interface K1_2 {
    int getId();

    String storedNote();

    Date storedStartDate();

    Double storedAmount();

    Date storedEndDate();

    boolean storedArchived();

    Date storedCreatedDate();

    Date storedUpdatedDate();

    String storedCode();

    Boolean storedActive();

    boolean storedLocked();

    String storedLabel();

    String storedSerial();

    Double storedRate();

    Date storedDueDate();

    Boolean storedEnabled();
}
