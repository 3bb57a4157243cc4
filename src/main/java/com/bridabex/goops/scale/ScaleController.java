/*
 * Contract for finding, storing, selecting and connecting scales, plus scan control and page
 * naming; the nested helper supplies the default for connectToDevice's prepared argument.
 */
package com.bridabex.goops.scale;

import com.bridabex.goops.scale.entities.Scale;
import com.bridabex.goops.scale.entities.ScaleModel;

import java.util.List;

public interface ScaleController {

    // Properties
    List<Scale> getAllScales();
    List getScaleModels();
    boolean isBluetoothAvailable();

    // Scale Management
    Scale findScale(String macAddress);
    ScaleModel findScaleModel(String modelId);
    List getModelsByName(String nickname);
    void selectScale(Scale scale);
    void setScaleActive(Scale scale, boolean active);
    void updateScale(Scale scale);
    void saveScales(List<Scale> scales);
    void deleteScale(String id);
    void disconnectScale(Scale scale);
    void saveScaleModel(ScaleModel model);
    List<ScaleModel> loadScales();

    // Connection Management
    void connectToDevice(Scale device, Boolean prepared);
    void startScan();
    void stopScan();
    void reset();
    void refresh();
    void cancelOperations();
    void changePageName(String pageName);

    // UI
    void dismiss();

    abstract class ScaleControllerDefaults {
        /**
         * A non-null handler always throws, so this helper only serves direct calls, not super
         * calls.
         */
        public static void connectToDevice$default(ScaleController scaleController, Scale scale, Boolean prepared, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: connectToDevice");
            }
            // Bit 2 of mask marks prepared as omitted: mask 2 forces prepared to false whatever
            // was passed, while mask 0 passes it through unchanged, even null.
            if ((mask & 2) != 0) {
                prepared = false;
            }
            scaleController.connectToDevice(scale, prepared);
        }
    }
}
