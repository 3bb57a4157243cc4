/*
 * Receives a PriceResult through its single callback method.
 */
package app.callbacks;

import com.bridabex.goops.database.kiosk.result.PriceResult;

public interface PriceCallback {

    void onPriceResult(PriceResult result);

}
