/*
 * Declares the abstract Room queries for report rows selected by tenant, store, report type and
 * business date, plus static helpers that supply a default report status. The helpers turn an
 * omitted status into Status2.Empty's code and forward to the abstract query, so a subclass's
 * implementation is what runs. Most queries suspend through a Continuation, while the two LiveData
 * methods and insert return without suspending.
 */
package app.inventory2;

import androidx.lifecycle.LiveData;

import app.data.entity.BriroBexReportEntity;
import app.data.entity.ReportOccurrenceEntity;
import model.Status2;

import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class BriroBexReportDao implements InventoryDao {
    // Default-argument helper: bit 5 of the mask means the report status was omitted.
    public static LiveData getBriroBexReportsForStoreBetweenDates$default(BriroBexReportDao briroBexReportDao, String tenantId, String storeNumber, String reportType, Date startDate, Date endDate, int reportStatus, int mask, Object superCall) {
        // A non-null superCall always throws. With null, the call is dispatched virtually to the
        // instance passed in.
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBriroBexReportsForStoreBetweenDates");
        }
        // For example, mask 0x20 passes Status2.Empty.getCode() in place of reportStatus, while
        // mask 0x1F keeps the given reportStatus. No other mask bits change any argument.
        return briroBexReportDao.getBriroBexReportsForStoreBetweenDates(tenantId, storeNumber, reportType, startDate, endDate, (mask & 0x20) != 0 ? Status2.Empty.getCode() : reportStatus);
    }

    // Default-argument helper: bit 4 of the mask means the report status was omitted.
    public static Object getLatestNonEmptyBriroBexReportForStore$default(BriroBexReportDao briroBexReportDao, String tenantId, String storeNumber, String reportType, Date date, int reportStatus, Continuation continuation, int mask, Object superCall) {
        // Same guard as the helper above.
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLatestNonEmptyBriroBexReportForStore");
        }
        // For example, mask 0x10 substitutes Status2.Empty.getCode(), while mask 0x0F passes
        // reportStatus through unchanged.
        return briroBexReportDao.getLatestNonEmptyBriroBexReportForStore(tenantId, storeNumber, reportType, date, (mask & 0x10) != 0 ? Status2.Empty.getCode() : reportStatus, continuation);
    }

    /**
     * Suspending and blocking variants of the same write: insertReport completes through its
     * Continuation, and insert blocks the caller.
     */
    public abstract Object insertReport(BriroBexReportEntity report, Continuation<? super Unit> continuation);

    public abstract void insert(BriroBexReportEntity report);

    public abstract Object delete(BriroBexReportEntity report, Continuation<? super Unit> continuation);

    public abstract Object findReport(String tenantId, String storeNumber, String reportType, String reportKey, Continuation<? super BriroBexReportEntity> continuation);

    public abstract Object getBriroBexReportForStoreOnDate(String tenantId, String storeNumber, String reportType, Date businessDate, Continuation<? super BriroBexReportEntity> continuation);

    /**
     * Returns a LiveData at once; the report reaches observers through it later, not through a
     * Continuation.
     */
    public abstract LiveData<BriroBexReportEntity> observeBriroBexReportForStoreOnDate(String tenantId, String storeNumber, String reportType, Date businessDate);

    /**
     * Yields a list even though it looks up one key, so callers must handle zero or several
     * matches.
     */
    public abstract Object getBriroBexReportByKey(String key, Continuation<? super List<BriroBexReportEntity>> continuation);

    public abstract LiveData<List<BriroBexReportEntity>> getBriroBexReportsForStoreBetweenDates(String tenantId, String storeNumber, String reportType, Date startDate, Date endDate, int reportStatus);

    public abstract Object getBriroBexReportBeforeDate(String tenantId, String storeNumber, String reportType, Date businessDate, Continuation<? super List<BriroBexReportEntity>> continuation);

    /**
     * The element type is ReportOccurrenceEntity, not the report entity itself.
     */
    public abstract Object getAllBriroBexReports(Continuation<? super List<ReportOccurrenceEntity>> continuation);

    /**
     * Takes a whole list of dates in one call instead of one query per date.
     */
    public abstract Object getBriroBexReportsForDates(String tenantId, String storeNumber, String reportType, List<Date> dates, Continuation<? super List<BriroBexReportEntity>> continuation);

    public abstract Object getLatestNonEmptyBriroBexReportForStore(String tenantId, String storeNumber, String reportType, Date date, int reportStatus, Continuation<? super BriroBexReportEntity> continuation);

    public abstract Object getBriroBexReportWithStatus(String tenantId, String storeNumber, String reportType, String reportKey, int reportStatus, Continuation<? super Unit> continuation);
}
