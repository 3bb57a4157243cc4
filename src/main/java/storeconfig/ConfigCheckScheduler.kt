package storeconfig

import app.configcheck.ConfigurationManager2

/**
 * Sets how often store configuration checks may run: checks closer together than the interval
 * are skipped.
 */
class ConfigCheckScheduler {
    fun schedule(intervalSeconds: Int) {
        ConfigurationManager2.updateCheckThreshold = intervalSeconds
    }
}
