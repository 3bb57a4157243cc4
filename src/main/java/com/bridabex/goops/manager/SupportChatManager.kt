package com.bridabex.goops.manager

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.support2.ZendeskHelper

/**
 * Holds the number of unread support chat messages for the badges that show it.
 */
object SupportChatManager {

    private val unreadCount = MutableLiveData(0)

    val unreadCountLiveData: LiveData<Int> = unreadCount

    /** Asks the chat for its unread count and hands it to the observers. */
    fun refreshUnreadChatMessageCount(context: Context?) {
        unreadCount.postValue(ZendeskHelper.getUnreadCount())
    }
}
