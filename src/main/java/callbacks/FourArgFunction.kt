package callbacks

/**
 * An action that takes the location the checklist host worked out: longitude, latitude, location
 * status and whether the device is inside the store (ChecklistParentFragment.onChecklistAction).
 * Its implementations (ExecutionLocationUpdate, ExecutionLocationUpdateForced) take the four as Any?.
 */
typealias FourArgFunction = (Any?, Any?, Any?, Any?) -> Any?
