/*
 * Declares the injection method the main fragment's component is cast to.
 */
package com.bridabex.goops.nomeMediaModule;

public interface MediaModuleMainFragmentInjector {
  void injectMainFragment(MediaModuleMainFragment mediaFragmentMain);
}
