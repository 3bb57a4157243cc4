/*
 * Closed set of in-app update states, so a when over them can be exhaustive.
 */
package com.bridabex.appupdate.model

sealed class PlayStoreUpdateState {
    data object UpToDate : PlayStoreUpdateState()
    data object UpdateAvailable : PlayStoreUpdateState()
    data object UpdateCheckError : PlayStoreUpdateState()
    /**
     * Only this state carries data: the download progress.
     */
    data class UpdateDownloading(
        var percentDownloaded: Float
    ) : PlayStoreUpdateState()
    data object UpdateReadyToInstall : PlayStoreUpdateState()
    data object UpdateSnoozed : PlayStoreUpdateState()
}
