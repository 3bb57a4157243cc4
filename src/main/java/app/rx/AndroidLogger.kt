/*
 * Forwards info and verbose messages to Android's Log under one fixed tag.
 */
package app.rx

import android.util.Log

internal class AndroidLogger : Logger2 {
    override fun info(message: String) {
        Log.i("FT", message);
    }

    override fun verbose(message: String) {
        Log.v("FT", message);
    }
}
