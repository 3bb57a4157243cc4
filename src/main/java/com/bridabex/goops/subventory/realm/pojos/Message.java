/*
 * Stores one received message as a Realm object keyed by pkId. String fields hold dates, action,
 * details, flags, key, store number, title, payload, source and sender, and int fields hold
 * importance, a test marker, HTML use and a separate messageId. Public getters and setters pass
 * through realmGet$/realmSet$ accessors that a Realm proxy can override. setPkId is private and
 * retries with random keys when Realm rejects a duplicate primary key. equals and hashCode rely on
 * pkId alone.
 */
package com.bridabex.goops.subventory.realm.pojos;

import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;
import com.bridabex.goops.subventory.realm.RealmService;

import io.realm.MessageRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;
import io.realm.internal.RealmObjectProxy;

import java.util.UUID;

public class Message extends RealmObject implements DeleteRules, MessageRealmProxyInterface {

    /**
     * Primary key, separate from messageId; equality and hashCode use only this value.
     */
    @PrimaryKey
    private int pkId;

    private String action;
    /**
     * Dates are held as strings; nothing in this class parses or checks their format.
     */
    private String dateRead;
    private String lastModified;
    private String dateReceived;
    private String details;
    private String flags;
    private int importance;
    /**
     * Held as an int like usesHtml and importance; the class gives these values no meaning of its
     * own.
     */
    private int isTest;
    private String key;
    private String storeNumber;
    private String title;
    /**
     * Kept apart from pkId, so two rows may share a messageId while their primary keys differ.
     */
    private int messageId;
    private String payLoadData;
    private String source;
    private String sender;
    private int usesHtml;

    public Message() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getPkId() {

        return realmGet$pkId();
    }

    /**
     * Tries the given key first. Only when Realm rejects it with
     * RealmPrimaryKeyConstraintException does the retry loop start; any other exception passes
     * straight to the caller.
     */
    private void setPkId(int pkId) {
        try {
            realmSet$pkId(pkId);
        } catch (RealmPrimaryKeyConstraintException e) {
            // Fall back to random keys until one is accepted or the attempts run out
            Boolean uniquePkSuccess = false;
            // Counts only failed random keys; with RealmService.PRIMARY_KEY_ATTEMPTS at N, at most
            // N random keys are tried after the original.
            int attempts = 0;
            // When every attempt fails, the loop ends and the method returns without reporting an
            // error.
            while(!uniquePkSuccess && attempts < RealmService.PRIMARY_KEY_ATTEMPTS) {
                try {
                    // A random UUID's string hashCode gives an int key that can be negative and
                    // can still collide, which is why the loop retries.
                    realmSet$pkId(UUID.randomUUID().toString().hashCode());
                    // The first accepted key ends the loop.
                    uniquePkSuccess = true;
                } catch (RealmPrimaryKeyConstraintException exception) {
                    uniquePkSuccess = false;
                    attempts++;
                }
            }
        }
    }

    public String getAction() {
        return realmGet$action();
    }

    public void setAction(String action) {
        realmSet$action(action);
    }

    public String getDateRead() {
        return realmGet$dateRead();
    }

    public void setDateRead(String dateRead) {
        realmSet$dateRead(dateRead);
    }

    public String getLastModified() {
        return realmGet$lastModified();
    }

    public void setLastModified(String lastModified) {
        realmSet$lastModified(lastModified);
    }

    public String getDateReceived() {
        return realmGet$dateReceived();
    }

    public void setDateReceived(String dateReceived) {
        realmSet$dateReceived(dateReceived);
    }

    public String getDetails() {
        return realmGet$details();
    }

    public void setDetails(String details) {
        realmSet$details(details);
    }

    public String getFlags() {
        return realmGet$flags();
    }

    public void setFlags(String flags) {
        realmSet$flags(flags);
    }

    public int getImportance() {
        return realmGet$importance();
    }

    public void setImportance(int importance) {
        realmSet$importance(importance);
    }

    public int getIsTest() {
        return realmGet$isTest();
    }

    public void setIsTest(int isTest) {
        realmSet$isTest(isTest);
    }

    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public String getPayLoadData() {
        return realmGet$payLoadData();
    }

    public void setPayLoadData(String payLoadData) {
        realmSet$payLoadData(payLoadData);
    }

    public String getSource() {
        return realmGet$source();
    }

    public void setSource(String source) {
        realmSet$source(source);
    }

    public String getStoreNumber() {
        return realmGet$storeNumber();
    }

    public void setStoreNumber(String storeNumber) {
        realmSet$storeNumber(storeNumber);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getSender() {
        return realmGet$sender();
    }

    public void setSender(String sender) {
        realmSet$sender(sender);
    }

    public int getUsesHtml() {
        return realmGet$usesHtml();
    }

    public void setUsesHtml(int usesHtml) {
        realmSet$usesHtml(usesHtml);
    }

    public int getMessageId() {
        return realmGet$messageId();
    }

    public void setMessageId(int messageId) {
        realmSet$messageId(messageId);
    }

    @Override
    public boolean equals(Object o) {
        // Two messages with the same pkId are equal; any other type falls back to RealmObject's
        // equality.
        if (o  != null && o instanceof Message) {
            return  ((Message)o).realmGet$pkId() == realmGet$pkId();
        } else {
            return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal pkIds give equal hashes.
        return realmGet$pkId();
    }

    /**
     * The visitor's Message overload decides how this message is deleted.
     */
    @Override
    public void delete(DeleteRulesVisitor visitor) {
        visitor.delete(this);
    }

    /**
     * Field-backed accessors; a Realm proxy overrides them, so the public methods above reach the
     * database for managed objects.
     */
    @Override
    public String realmGet$action() {
        return action;
    }

    @Override
    public String realmGet$dateRead() {
        return dateRead;
    }

    @Override
    public String realmGet$dateReceived() {
        return dateReceived;
    }

    @Override
    public String realmGet$details() {
        return details;
    }

    @Override
    public String realmGet$flags() {
        return flags;
    }

    @Override
    public int realmGet$importance() {
        return importance;
    }

    @Override
    public int realmGet$isTest() {
        return isTest;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public String realmGet$lastModified() {
        return lastModified;
    }

    @Override
    public int realmGet$messageId() {
        return messageId;
    }

    @Override
    public String realmGet$payLoadData() {
        return payLoadData;
    }

    @Override
    public int realmGet$pkId() {
        return pkId;
    }

    @Override
    public String realmGet$sender() {
        return sender;
    }

    @Override
    public String realmGet$source() {
        return source;
    }

    @Override
    public String realmGet$storeNumber() {
        return storeNumber;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public int realmGet$usesHtml() {
        return usesHtml;
    }

    @Override
    public void realmSet$action(String action) {
        this.action = action;
    }

    @Override
    public void realmSet$dateRead(String dateRead) {
        this.dateRead = dateRead;
    }

    @Override
    public void realmSet$dateReceived(String dateReceived) {
        this.dateReceived = dateReceived;
    }

    @Override
    public void realmSet$details(String details) {
        this.details = details;
    }

    @Override
    public void realmSet$flags(String flags) {
        this.flags = flags;
    }

    @Override
    public void realmSet$importance(int importance) {
        this.importance = importance;
    }

    @Override
    public void realmSet$isTest(int isTest) {
        this.isTest = isTest;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$lastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public void realmSet$messageId(int messageId) {
        this.messageId = messageId;
    }

    @Override
    public void realmSet$payLoadData(String payLoadData) {
        this.payLoadData = payLoadData;
    }

    /**
     * realmSet$pkId is the call setPkId makes; here it only assigns the field, so the
     * duplicate-key exception can come only from a proxy override.
     */
    @Override
    public void realmSet$pkId(int pkId) {
        this.pkId = pkId;
    }

    @Override
    public void realmSet$sender(String sender) {
        this.sender = sender;
    }

    @Override
    public void realmSet$source(String source) {
        this.source = source;
    }

    @Override
    public void realmSet$storeNumber(String storeNumber) {
        this.storeNumber = storeNumber;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$usesHtml(int usesHtml) {
        this.usesHtml = usesHtml;
    }

}
