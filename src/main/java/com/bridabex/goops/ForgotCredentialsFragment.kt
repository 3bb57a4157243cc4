package com.bridabex.goops

/**
 * The forgot-credentials screen that the fragment component injects through
 * [FragmentInjector]; its injection base is [InjectableFragment].
 */
class ForgotCredentialsFragment : InjectableFragment()
