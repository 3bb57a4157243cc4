/*
 * Lists the stored fields of a message: sender, source, title, details, payload and action texts,
 * store number, key, dates and flag values. Every getter pairs with a setter of the same type.
 */
package io.realm;

/**
 * The generated proxy interface that com.bridabex.goops.subventory.realm.pojos.Message implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it only lists them.
 */
public interface MessageRealmProxyInterface {
    String realmGet$action();

    /**
     * The read, received and last-modified dates are Strings rather than Date, so any parsing or
     * ordering by time happens outside this type.
     */
    String realmGet$dateRead();

    String realmGet$dateReceived();

    String realmGet$details();

    String realmGet$flags();

    int realmGet$importance();

    /**
     * isTest and usesHtml are int rather than boolean, so they can hold values other than zero and
     * one.
     */
    int realmGet$isTest();

    String realmGet$key();

    String realmGet$lastModified();

    int realmGet$messageId();

    String realmGet$payLoadData();

    int realmGet$pkId();

    String realmGet$sender();

    String realmGet$source();

    String realmGet$storeNumber();

    String realmGet$title();

    int realmGet$usesHtml();

    void realmSet$action(String action);

    void realmSet$dateRead(String dateRead);

    void realmSet$dateReceived(String dateReceived);

    void realmSet$details(String details);

    void realmSet$flags(String flags);

    void realmSet$importance(int importance);

    void realmSet$isTest(int isTest);

    void realmSet$key(String key);

    void realmSet$lastModified(String lastModified);

    void realmSet$messageId(int messageId);

    void realmSet$payLoadData(String payLoadData);

    void realmSet$pkId(int pkId);

    void realmSet$sender(String sender);

    void realmSet$source(String source);

    void realmSet$storeNumber(String storeNumber);

    void realmSet$title(String title);

    void realmSet$usesHtml(int usesHtml);
}
