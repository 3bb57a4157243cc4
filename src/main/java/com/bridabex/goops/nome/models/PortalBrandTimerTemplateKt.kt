/*
 * Converts a PortalBrandTimerTemplate into the BrandTimerTemplate database entity, replacing
 * absent flags with defaults. map calls getLockingActionAllowed for the locking mode and builds
 * the entity positionally, so its argument order must match that constructor.
 */
package com.bridabex.goops.nome.models

import com.bridabex.goops.database.entity.BrandTimerTemplate
import com.bridabex.goops.database.entity.LockingActionAllowed
import com.bridabex.goops.database.entity.PrintingBehavior
import java.util.Date

/**
 * Missing flags count as false, e.g. increase true and decrease null gives TimeIncrease.
 */
fun PortalBrandTimerTemplate.getLockingActionAllowed(): LockingActionAllowed {
    val allowIncrease = allowDurationIncrease ?: false;
    val allowDecrease = allowDurationDecrease ?: false;
    if (allowIncrease && allowDecrease) {
        return LockingActionAllowed.TimeIncreaseAndDecrease;
    } else if (allowIncrease) {
        return  LockingActionAllowed.TimeIncrease;
    } else if (allowDecrease) {
        return LockingActionAllowed.TimeDecrease;
    } else {
        return LockingActionAllowed.None;
    }
}

fun PortalBrandTimerTemplate.map(): BrandTimerTemplate {
    val notifyOnAllDevicesVal = notifyOnAllDevices ?: false;
    // Only an explicit false counts as unavailable; null does not
    val increaseUnavailable = allowDurationIncrease == false;
    val decreaseUnavailable = allowDurationDecrease == false;
    // For example (false, null) is not unavailable here, yet getLockingActionAllowed returns None
    // for it.
    val isLockingUnavailable = decreaseUnavailable && increaseUnavailable;
    val brandName = brandId ?: "";
    val printAtStartVal = printAtStart ?: false;
    val printAtEndVal = printAtEnd ?: false;
    val shouldPrint = printAtStartVal || printAtEndVal;
    // AtStart wins when both flags are set and is also the fallback when neither is, in which case
    // shouldPrint is false.
    val printingBehavior = if (printAtStartVal) PrintingBehavior.AtStart else if (printAtEndVal) PrintingBehavior.AtEnd else PrintingBehavior.AtStart;
    val lockingActionAllowed = getLockingActionAllowed();

    // Arguments are positional; name and completionMessage each fill several slots, and both
    // timestamps get the current time.
    return BrandTimerTemplate(
        id,
        name ?: "",
        name ?: "",
        name ?: "",
        completionMessage,
        completionMessage,
        completionMessage,
        null,
        null,
        null,
        null,
        null,
        null,
        duration,
        isRemoved,
        completionMessage,
        null,
        isLockingUnavailable,
        false,
        null,
        null,
        iconUrl,
        shouldPrint,
        printingBehavior,
        lockingActionAllowed,
        null,
        notifyOnAllDevicesVal,
        allowEditingNotifyOnAllDevices,
        false,
        null,
        labelId,
        true,
        brandName,
        Date(),
        Date(),
    )
}
