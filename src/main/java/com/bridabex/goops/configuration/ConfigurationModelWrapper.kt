package com.bridabex.goops.configuration

/** Body of the configuration request: the brand configuration comes as a JSON string. */
class ConfigurationModelWrapper(var result: Result? = null) {
    class Result(var brand: String? = null)
}
