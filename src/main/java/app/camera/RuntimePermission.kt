/*
 * Holds the settings for one permission request: the request code that keys callbacks and the
 * stored history, the Android permission names asked for together, the dialog texts, and the flags
 * that decide retries and optional handling. equals and hashCode are written out because the
 * generated versions would compare the array by reference.
 */
package app.camera

data class RuntimePermission(
    val requestCode: Int,
    val androidPermissions: Array<String>,
    val permissionTitle: String,
    val preExplanationRationale: String?,
    val postExplanationRationalePartiallyDenied: String?,
    val postExplanationRationalePermanentlyDenied: String?,
    val insist: Boolean,
    val isOptional: Boolean,
    val requireExplanation: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as RuntimePermission
        if (requestCode != other.requestCode) return false
        // contentEquals compares the names one by one in order, so the same names in a different
        // order make two objects unequal.
        if (!androidPermissions.contentEquals(other.androidPermissions)) return false
        if (permissionTitle != other.permissionTitle) return false
        if (preExplanationRationale != other.preExplanationRationale) return false
        if (postExplanationRationalePartiallyDenied != other.postExplanationRationalePartiallyDenied) return false
        if (postExplanationRationalePermanentlyDenied != other.postExplanationRationalePermanentlyDenied) return false
        if (insist != other.insist) return false
        if (isOptional != other.isOptional) return false
        return requireExplanation == other.requireExplanation
    }

    override fun hashCode(): Int {
        var result = requestCode
        // contentHashCode matches contentEquals, so equal objects get equal hashes. Starting from
        // requestCode, each step multiplies the running value by 31 before adding the next field's
        // hash.
        result = 31 * result + androidPermissions.contentHashCode()
        result = 31 * result + permissionTitle.hashCode()
        result = 31 * result + (preExplanationRationale?.hashCode() ?: 0)
        result = 31 * result + (postExplanationRationalePartiallyDenied?.hashCode() ?: 0)
        result = 31 * result + (postExplanationRationalePermanentlyDenied?.hashCode() ?: 0)
        result = 31 * result + insist.hashCode()
        result = 31 * result + isOptional.hashCode()
        result = 31 * result + requireExplanation.hashCode()
        return result
    }
}
