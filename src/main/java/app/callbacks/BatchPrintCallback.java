/*
 * Reports batch printing to a listener: progress for one batch item with its finished flag, status
 * and error, a dismissal, and updated kitchen counts and ids for a batch.
 * BatchPrintCallbackDefaults lets a caller leave out the finished argument.
 */
package app.callbacks;

import com.bridabex.goops.nome.models.BatchItemPrintingStatus;

import java.util.List;
import java.util.UUID;

public interface BatchPrintCallback {

    void updateBatchProgressDialog(UUID batchItemId, Boolean finished, BatchItemPrintingStatus status,
                                   String error);

    void onDismiss2();

    void onBatchItemsUpdated(String batchId, Integer printableKitchens, List kitchenIds);

    abstract class BatchPrintCallbackDefaults {
        /**
         * Bit 2 of mask marks finished as left out, and it is then replaced by false; other mask
         * bits change nothing, and a non-null obj always throws. Example: mask 2 with finished
         * true forwards false.
         */
        public static void updateBatchProgressDialog(BatchPrintCallback batchPrintCallback, UUID batchItemId, Boolean finished, BatchItemPrintingStatus status, String error, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateBatchProgressDialog");
            } else {
                Boolean finishedOrDefault = finished;
                if ((mask & 2) != 0) {
                    finishedOrDefault = false;
                }

                batchPrintCallback.updateBatchProgressDialog(batchItemId, finishedOrDefault, status, error);
            }
        }
    }
}
