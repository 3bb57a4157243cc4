/*
 * Keeps a local Realm copy of store messages in step with a remote message service and tells
 * listeners when it changes. Header fetches work out a date window from the newest stored message,
 * call the service client, and pass each returned header to updateMessage, which inserts, updates
 * or deletes one Message by key inside a Realm transaction. Detail fetches then fill in bodies for
 * keys already stored. Read-status toggles and deletions go to the server first and are applied
 * locally only after a JSON response is parsed. Local writes end with postNotification, which
 * sends two local broadcasts through the context given to the constructor.
 */
package com.bridabex.goops.subventory.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.SubWayApplication;
import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.Message;
import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.services.RestServiceClient;
import com.bridabex.goops.subventory.services.SubventoryServiceClient;
import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier;
import com.bridabex.goops.subventory.utilities.DateHelper;
import com.bridabex.goops.subventory.utilities.Error;
import com.bridabex.goops.subventory.utilities.SVError;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A class dedicated to handling messages, persisting and retrieving.
 */

public class MessageManager {
    /**
     * Importance levels stored on each Message; only IMPORTANCE_URGENT is used by the urgent-only
     * filter, and header import defaults missing importance to 1 (IMPORTANCE_NORMAL).
     */
    public static final int IMPORTANCE_LOW = 0;
    public static final int IMPORTANCE_NORMAL = 1;
    public static final int IMPORTANCE_HIGH = 2;
    public static final int IMPORTANCE_URGENT = 3;
    /**
     * Cap on headers requested when no stored message, date bound or limit exists, so a first sync
     * fetches at most 30 of the latest messages.
     */
    public static final int MESSAGES_COUNT_LIMIT = 30;
    /**
     * Used only to get the LocalBroadcastManager in postNotification.
     */
    Context _context;

    public MessageManager(Context context) {
        this._context = context;
    }

    /**
     * Local-only removal: the lookup and the delete run in the same transaction, and listeners are
     * told afterwards. The server-backed deleteMessage overload calls this once the server call
     * succeeds.
     */
    public void deleteMessage(final Context ctx, final String key) {

        RealmService.getInstance().update( new RealmService.OnTransaction(){
            @Override
            public void onTransactionBody(Realm realm) {
                Message message = RealmService.getInstance().find("key", key, Message.class);
                RealmService.getInstance().delete(message);
            }
        });
        postNotification();
    }

    public long unreadMessageCountWithStore(Store store) {
        return unreadMessageCountWithStore(store,false);
    }

    /**
     * Counts messages visible to the store whose dateRead is null; with urgetOnly true only those
     * at IMPORTANCE_URGENT are counted.
     */
    public long unreadMessageCountWithStore(Store store, Boolean urgetOnly) {
        RealmQuery<Message> rs = messageFilterWithPredicateWithStore(store,true,urgetOnly);
        return rs.count();
    }

    /**
     * The store condition is wrapped in beginGroup/endGroup so the later AND conditions apply to
     * the whole OR. For store "123" it matches messages with storeNumber "123" or with no
     * storeNumber. Outside debug mode rows with isTest 1 are dropped, which relies on
     * updateMessage storing booleans as 1/0.
     */
    RealmQuery<Message> messageFilterWithPredicateWithStore(Store store, Boolean unReadOnly, Boolean urgentOnly) {
        RealmQuery<Message> rs = RealmService.getmRealm().where(Message.class).beginGroup().isNull("storeNumber");
        rs = rs.or().equalTo("storeNumber", store.getNumber()).endGroup();

        if (! SubWayApplication.isDebugMode) {
            rs = rs.equalTo("isTest", 0);
        }

        if(unReadOnly) {
            rs = rs.isNull("dateRead");
        }

        if (urgentOnly) {
            rs.equalTo("importance", IMPORTANCE_URGENT);
        }
        return rs;
    }

    RealmQuery<Message> messageFilterWithPredicateWithStore(Store store,Boolean unreadOnly) {
        return messageFilterWithPredicateWithStore(store,unreadOnly,false);
    }

    /**
     * Returns message pkIds newest first by dateReceived. The live results are copied into a list
     * before sorting, and comparing second to first gives the descending order that
     * getMessagesHeadersForStoreNumber relies on when it takes element 0 as the latest message.
     */
    public List<Integer> sortedMessagesWithStore(Store store) {
        RealmResults<Message> rs = messageFilterWithPredicateWithStore(store,false).findAll();
        List<Message> messages = RealmService.getInstance().copy(rs);
        Collections.sort(messages, new Comparator<Message>() {
            public int compare(Message first, Message second) {
                Date firstDate = DateHelper.dateFromSQLiteString(first.getDateReceived());
                Date secondDate = DateHelper.dateFromSQLiteString(second.getDateReceived());
                return secondDate.compareTo(firstDate);
            }
        });

        List<Integer> idArray = new ArrayList<Integer>();
        for (Message message : messages) {
            idArray.add(message.getPkId());
        }

        return idArray;
    }

    public Message findMessageByKey(String key) {
        return RealmService.getInstance().find("key", key, Message.class);
    }

    /**
     * Inserts, updates or deletes one message by key in a single transaction. For an existing row
     * only non-empty details replace the stored body, so header imports, which pass null details,
     * keep bodies fetched earlier. toDelete removes an existing row and is ignored for an unknown
     * key.
     */
    private void updateMessage(long messageId, final String key, final String title, final String details, final Date dateReceived, final Date dateRead, final Date lastModified,
                               final String action, final String flags, final int importance, final String storeNumber,
                               final String source, final Boolean isTest, final Boolean usesHtml, final boolean toDelete, final Boolean shouldNotify)
    {
        RealmService.getInstance().update( new RealmService.OnTransaction(){
            @Override
            public void onTransactionBody(Realm realm) {

                Message message = null;
                boolean messageExists = false;
                message = findMessageByKey(key);
                if (message == null) {
                } else {
                    messageExists = true;
                }

                if (messageExists) {
                    if (!toDelete) {
                        if (!TextUtils.isEmpty(details)) {
                            message.setDetails(details);
                        }
                    } else {
                        RealmService.getInstance().delete(message);
                        // Nulling the reference skips the shared field updates below for a deleted
                        // row.
                        message = null;
                    }
                } else {
                    // non existent message, marked for deletion, just return.
                    if (toDelete) {
                        // Returns only from the transaction body; the shouldNotify check after it
                        // still runs.
                        return;
                    }
                    // The int primary key comes from the hash of a random UUID string, not from
                    // the server id.
                    int id = UUID.randomUUID().toString().hashCode();
                    message = RealmService.getInstance().createObject(Message.class, id);

                    // new item we have the details here so store.
                    message.setKey(key);
                    // dateRead and messageId are set only when the row is created; for existing
                    // rows read state changes through updateDateReadWithMessage.
                    message.setDateRead(DateHelper.stringFromDateForSQLite(dateRead));
                    message.setMessageId((int) messageId);
                    // New rows get an empty string when no details are given, so a body is never
                    // stored as null.
                    message.setDetails(details == null ? "" : details);
                }

                if (message != null) {
                    message.setTitle(title);
                    message.setDateReceived(DateHelper.stringFromDateForSQLite(dateReceived));
                    message.setLastModified(DateHelper.stringFromDateForSQLite(lastModified));
                    message.setAction(action);
                    message.setFlags(flags);
                    message.setStoreNumber(storeNumber);
                    message.setSource(source);
                    message.setImportance(importance);
                    // Booleans are stored as 1/0 ints, the form
                    // messageFilterWithPredicateWithStore compares against.
                    message.setIsTest(isTest ? 1 : 0);
                    message.setUsesHtml(usesHtml ? 1 : 0);
                }
            }
        });

        // Header import passes false here and sends one broadcast after the whole batch instead of
        // one per message.
        if (shouldNotify) {
            postNotification();
        }
    }

    /**
     * Looks the message up again by key inside the transaction and writes to that row instead of
     * the passed object. A null readDate clears the read time, so the message counts as unread
     * again.
     */
    public void updateDateReadWithMessage(final Message message, final Date readDate) {
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                Message messageFound = findMessageByKey(message.getKey());
                messageFound.setDateRead(readDate == null ? null : DateHelper.stringFromDateForSQLite(readDate));
            }
        });
        postNotification();
    }

    /**
     * Inserts message headers obtained by server polling to database.
     *
     * @param messageHeaders
     * @param storeNumber
     * @return the number of headers not marked as deleted.
     */
    private int insertMessageHeadersFromDict(JSONArray messageHeaders, String storeNumber) {
        // Save the messages to realm
        int unOpenedMessageCount = 0;
        // Each header is stored with defaults for missing fields: an empty key, id 0, the current
        // time when datePosted is missing or unparsable, and importance 1.
        for (int index = 0; index < messageHeaders.length(); index++) {
            final JSONObject messageHeader = messageHeaders.optJSONObject(index);
            String key = messageHeader.optString("key", "");
            long messageId = messageHeader.optLong("id", 0);

            Date messageRecievedDate = DateHelper.dateFromISO8601String(messageHeader.optString("datePosted", null));
            if (messageRecievedDate == null) {
                messageRecievedDate = new Date();
            }

            Date readTime = DateHelper.dateFromISO8601String(messageHeader.optString("readTime", null));
            Date lastModified = DateHelper.dateFromISO8601String(messageHeader.optString("lastModified", null));
            String source = messageHeader.optString("sender", "");
            String title = messageHeader.optString("subject", "");
            int importance = messageHeader.optInt("importance", 1);
            Boolean usesHTML = messageHeader.optBoolean("useHTML", false);
            String action = messageHeader.optString("action", "");
            String flags = messageHeader.optString("flags", "");
            // The returned count covers every header not flagged isDeleted, whether or not it has
            // been read.
            boolean isDeleted = messageHeader.optBoolean("isDeleted", false);
            if (!isDeleted) {
                unOpenedMessageCount += 1;
            }
            // Passes null details so stored bodies survive, isTest false, and shouldNotify false
            // so the single broadcast at the end covers the batch.
            updateMessage(messageId, key, title, null, messageRecievedDate, readTime,
                    lastModified, action, flags, importance, storeNumber, source,
                    false, usesHTML, isDeleted, false);
        }
        postNotification();
        return unOpenedMessageCount;
    }

    /**
     * Updates the messages with context data.
     *
     * @param messages Array of messages.
     */
    void updateMessagesWithContextFromDict(JSONArray messages) {
       // Only keys already stored get their details updated; unknown keys are skipped. Each update
       // runs in its own transaction.
       for (int index = 0; index < messages.length(); index++) {
            JSONObject messageDict = messages.optJSONObject(index);
            String key = messageDict.optString("key", "");
            final String content = messageDict.optString("content", "");
            final Message existingMessage = findMessageByKey(key);

            if (existingMessage != null) {
                RealmService.getInstance().update(new RealmService.OnTransaction() {
                    @Override
                    public void onTransactionBody(Realm realm) {
                        existingMessage.setDetails(content);
                    }
                });
            }
        }
        postNotification();
    }

    /**
     * Fetches the messages for this store with given params
     *
     * @param context         Current context.
     * @param storeNumber     The store number for which to get the messages for
     * @param afterDate       The received date bound sent to the server
     * @param limit           The maximum number of messages to fetch
     * @param completionBlock The block to invoke upon completion
     */
    public void getMessagesHeadersForStoreNumber(Context context,  final String storeNumber,
                                                 Date afterDate, Integer limit, final RestServiceClient.CompletionHandlerDynamicParams completionBlock) {
        // fromDate is the received date of the newest stored message for this store; it stays null
        // if the store is unknown or has no messages.
        Store currentStore = StoreManager.findStore(storeNumber);
        Date fromDate = null;
        Message lastMessage = null;

        if (currentStore != null) {
            List<Integer> messageArray = sortedMessagesWithStore(currentStore);
            if (messageArray != null && !messageArray.isEmpty()) {
                int latestPkID = messageArray.get(0);
                lastMessage = RealmService.getInstance().find("pkId",latestPkID, Message.class);
            }
        }

        fromDate = lastMessage != null ? DateHelper.dateFromSQLiteString(lastMessage.getDateReceived()) : fromDate;
        Date modifiedTo = new Date();
        Date receivedTo = afterDate;
        boolean downloadAll = true;
        // With no afterDate, no limit and nothing stored, the request becomes the latest 30
        // messages received up to now with downloadAll false. Otherwise downloadAll stays true and
        // receivedTo is afterDate, which may be null.
        if (afterDate == null && limit == null && fromDate == null) {
            receivedTo = new Date();
            limit = MESSAGES_COUNT_LIMIT;
            downloadAll = false;
        }

        final Context ctx = context;
        final SubventoryServiceClient client = SubventoryServiceClient.newWithContext(context, CommonHeaderIdentifier.HeaderType.COMMON);
        client.getMessageHeadersForStoreNumber(context, storeNumber, fromDate,
                modifiedTo, receivedTo,
                limit, downloadAll, new RestServiceClient.CompletionHandler() {
                    @Override
                    public void callback(Object responseObject, Object error) {
                        // A transport error is expected to be a String and becomes an
                        // InvalidServiceResponse error.
                        if (error != null) {
                            SVError svError = new SVError(Error.InvalidServiceResponse, (String) error);
                            completionBlock.callback(svError);
                        } else {
                            SVError svError = new SVError();
                            // svError is passed to the parser and handed to the caller when no
                            // JSON object comes back.
                            final JSONObject responseJSON = client.responseJSONFromObject(ctx, responseObject, 0, svError);
                            if (responseJSON != null) {
                                JSONArray messages = responseJSON.optJSONArray("messages");
                                if (messages != null) {
                                    // On success the callback gets the count of non-deleted
                                    // headers and a null error.
                                    int unOpenedMessageCount = insertMessageHeadersFromDict(messages, storeNumber);
                                    completionBlock.callback(unOpenedMessageCount, null);

                                } else {
                                    // A response without a "messages" array is reported as an
                                    // error and nothing is stored.
                                    SVError missingDeviceError = new SVError(Error.InvalidServiceResponse, ctx.getString(R.string.missing_msg));
                                    completionBlock.callback(missingDeviceError);
                                }
                            } else {
                                completionBlock.callback(svError);
                            }
                        }
                    }
                });
    }

    /**
     * Get details for the messages
     *
     * @param context         Current context.
     * @param storeNumber     The store number for which to get the messages for
     * @param completionBlock The block to invoke upon completion
     */
    public void getMessagesDetailsForStoreNumber(Context context, String storeNumber, String from,
                                                 Boolean shouldAll, final RestServiceClient.CompletionHandlerDynamicParams completionBlock) {
        // from and shouldAll are passed to the service client unchanged; the returned bodies are
        // applied only to messages already stored.
        final Context ctx = context;
        final SubventoryServiceClient client = SubventoryServiceClient.newWithContext(context, CommonHeaderIdentifier.HeaderType.COMMON);
        client.getMessagesDetailsForStoreNumber(context, storeNumber, from, shouldAll, new RestServiceClient.CompletionHandler() {
            @Override
            public void callback(Object responseObject, Object error) {
                if (error != null) {
                    SVError svError = null;
                    svError = new SVError(Error.InvalidServiceResponse, (String) error);
                    completionBlock.callback(svError);
                } else {
                    SVError svError = new SVError();
                    final JSONObject responseJSON = client.responseJSONFromObject(ctx, responseObject, 0, svError);
                    if (responseJSON != null) {
                        JSONArray messages = responseJSON.optJSONArray("messages");
                        if (messages != null) {
                            updateMessagesWithContextFromDict(messages);
                            // Casting to Object[] passes a null varargs array rather than an array
                            // holding one null.
                            completionBlock.callback((Object[]) null);
                        } else {
                            SVError missingDeviceError = new SVError(Error.InvalidServiceResponse, ctx.getString(R.string.missing_msg));
                            completionBlock.callback(missingDeviceError);
                        }
                    } else {
                        completionBlock.callback(svError);
                    }
                }
            }
        });
    }

    /**
     * The local read time changes only after the server answers, and it comes from the server's
     * readTime, not the device clock. If readTime is missing, the local message is left as it was
     * and an error is returned.
     */
    public void toggleMessageReadStatus(Context context, String storeNumber, Boolean shouldMarkAsRead,
                                        final Message message, final RestServiceClient.CompletionHandlerDynamicParams completionBlock) {
        final Context ctx = context;
        final SubventoryServiceClient client = SubventoryServiceClient.newWithContext(context, CommonHeaderIdentifier.HeaderType.COMMON);
        client.toggleMessageReadStatus(context, storeNumber, shouldMarkAsRead, message.getKey(), new RestServiceClient.CompletionHandler() {
            @Override
            public void callback(Object responseObject, Object error) {
                if (error != null) {
                    SVError svError = null;
                    svError = new SVError(Error.InvalidServiceResponse, (String) error);
                    completionBlock.callback(svError);
                } else {
                    SVError svError = new SVError();
                    final JSONObject responseJSON = client.responseJSONFromObject(ctx, responseObject, 0, svError);
                    if (responseJSON != null) {
                        String readTimeString = responseJSON.optString("readTime", null);
                        if (readTimeString != null) {
                            Date readTime = DateHelper.dateFromISO8601String(readTimeString);
                            updateDateReadWithMessage(message, readTime);
                            completionBlock.callback((Object[]) null);
                        } else {
                            SVError readTimeError = new SVError(Error.InvalidServiceResponse, ctx.getString(R.string.read_time_missing));
                            completionBlock.callback(readTimeError);
                        }
                    } else {
                        completionBlock.callback(svError);
                    }
                }
            }
        });
    }

    /**
     * Sends two local broadcasts: one with only the default category, then one with the
     * READ_UNREAD_MESSAGE action.
     */
    void postNotification() {
        Intent dataChangedIntent = new Intent();
        dataChangedIntent.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(_context).sendBroadcast(dataChangedIntent);

        Intent readUnReadIntent = new Intent();
        readUnReadIntent.setAction("com.bridabex.subops.mainactivity.action.READ_UNREAD_MESSAGE");
        readUnReadIntent.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(_context).sendBroadcast(readUnReadIntent);
    }

    /**
     * The key is read before the async call and captured, and the local row is removed through the
     * key-based overload only after the server response parses as JSON; on any error the local
     * message stays.
     */
    public void deleteMessage(Context context, final String storeNumber, Message message, final RestServiceClient.CompletionHandlerDynamicParams completionBlock) {
        final Context ctx = context;
        final SubventoryServiceClient client = SubventoryServiceClient.newWithContext(context, CommonHeaderIdentifier.HeaderType.COMMON);
        final String messageKey = message.getKey();
        client.deleteMessage(context, storeNumber, messageKey, new RestServiceClient.CompletionHandler() {
            @Override
            public void callback(Object responseObject, Object error) {
                if (error != null) {
                    SVError svError = null;
                    svError = new SVError(Error.InvalidServiceResponse, (String) error);
                    completionBlock.callback(svError);
                } else {
                    SVError svError = new SVError();
                    final JSONObject responseJSON = client.responseJSONFromObject(ctx, responseObject, 0, svError);
                    if (responseJSON != null) {
                        deleteMessage(ctx, messageKey);
                        completionBlock.callback((Object[]) null);
                    } else {
                        completionBlock.callback(svError);
                    }
                }
            }
        });
    }

}
