/*
 * Value describing one detected local APK update and when it was found.
 */
package com.bridabex.appupdate

class LocalAppUpdate(private val apkPath:String, val versionName:String?, private val newerVersionAvailable:Boolean? = false, private val detectedAtMillis:Long, private var releaseNotes:String? = null)
