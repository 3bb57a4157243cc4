package app.repository;

import androidx.lifecycle.C_2;

import java.util.Date;

import kotlin.coroutines.Continuation;

public interface ReportRepository2 {
    C_2 loadSnapshot(Date businessDate, String storeNb, String tenantNb, String machineName);
    /**
     * Methods taking a Continuation follow the Kotlin suspend shape: the Object result is either
     * the value or the suspension marker.
     */
    Object fetchReport(Date startDate, Date endDate, String storeNb, String tenantNb, String machineName, Continuation cont);
    Object saveEntry(String json, String storeNb, String tenantNb, Date businessDate, Continuation cont);
    Object clearCache(Continuation cont);
    Object fetchLatest(Date businessDate, String storeNb, String tenantNb, String machineName, Continuation cont);
    Object fetchHistory(Date businessDate, String storeNb, String tenantNb, String machineName, Continuation cont);
    Object fetchRange(String locale, String asOfClock, String dateTime, Date pageToken, Date pageSize, Continuation cont);
}
