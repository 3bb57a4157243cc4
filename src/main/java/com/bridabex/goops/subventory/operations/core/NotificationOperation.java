/*
 * Lets an operation carry its own broadcast action, used when the caller supplies none.
 */
package com.bridabex.goops.subventory.operations.core;

public interface NotificationOperation {

    String getNotificationName();
    void setNotificationName(String notificationName);

}
