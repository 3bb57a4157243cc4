/*
 * Declares one method through which a component injects a ForgotCredentialsFragment instance.
 */
package com.bridabex.goops;

public interface FragmentInjector {
  void inject(ForgotCredentialsFragment forgotCredentialsFragment);
}
