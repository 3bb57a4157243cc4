package com.bridabex.goops.viewmodel.data

import com.bridabex.goops.configuration.ConfigurationModelWrapper

/**
 * Encapsulates the result of a Configuration operation for the view;
 *  includes the configuration model or an error
 */
data class Configuration(

        var configurationModel: ConfigurationModelWrapper?,

        val error: Throwable? = null

)
