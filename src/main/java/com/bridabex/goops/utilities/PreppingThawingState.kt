package com.bridabex.goops.utilities

import com.bridabex.goops.database.entity.PreppingThawingScheduleModel

sealed class PreppingThawingState {
    // This state represents the situation where there is no schedule selected by the user and a current schedule is not in progress
    class Idle : PreppingThawingState()
    // This state represents the situation where a schedule is currently in progress
    // timeLeft is the total amount of time left on the countdown
    data class InProgress(var timeLeft: Long, val preppingThawingScheduleModel: PreppingThawingScheduleModel, val preppingScheduleStatus: PreppingStatus) : PreppingThawingState()
}
