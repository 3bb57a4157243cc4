/*
 * Supplies the fragment container id by passing each get() call on to the held module's
 * provideFragmentContainerId. Nothing is cached, so every call returns whatever the module gives
 * at that moment.
 */
package zendesk.messaging.android.internal.messagingscreen.di;

import dagger.internal.Factory;

public final class MessagingNavigatorModule_ProvideFragmentContainerIdFactory implements Factory {
  private final MessagingNavigatorModule module;

  public MessagingNavigatorModule_ProvideFragmentContainerIdFactory(
      MessagingNavigatorModule module) {
    this.module = module;
  }

  public static MessagingNavigatorModule_ProvideFragmentContainerIdFactory create(
      MessagingNavigatorModule module) {
    return new MessagingNavigatorModule_ProvideFragmentContainerIdFactory(module);
  }

  public static int provideFragmentContainerId(MessagingNavigatorModule instance) {
    return instance.provideFragmentContainerId();
  }

  @Override
  public Integer get() {
    // The module's int result is autoboxed to Integer to match the get() return type.
    return provideFragmentContainerId(module);
  }
}
