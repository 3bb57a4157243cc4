/*
 * Supplies a FragmentManager by reading the activity from the instance provider on each get() call
 * and handing it to the module's provideFragmentManager, with nothing cached between calls.
 */
package zendesk.messaging.android.internal.messagingscreen.di;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import inject.InstanceProvider;

public final class MessagingNavigatorModule_ProvideFragmentManagerFactory implements Factory<FragmentManager> {
  private final MessagingNavigatorModule module;

  private final InstanceProvider activityProvider;

  public MessagingNavigatorModule_ProvideFragmentManagerFactory(MessagingNavigatorModule module,
      InstanceProvider activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static MessagingNavigatorModule_ProvideFragmentManagerFactory create(
      MessagingNavigatorModule module, InstanceProvider activityProvider) {
    return new MessagingNavigatorModule_ProvideFragmentManagerFactory(module, activityProvider);
  }

  public static FragmentManager provideFragmentManager(MessagingNavigatorModule instance,
      AppCompatActivity activity) {
    // Dagger's checkNotNullFromProvides throws NullPointerException if the module returns null, so
    // a missing manager fails here at provision time.
    return Preconditions.checkNotNullFromProvides(instance.provideFragmentManager(activity));
  }

  @Override
  public FragmentManager get() {
    // The provider's value is cast to AppCompatActivity, so any other type throws
    // ClassCastException here.
    return provideFragmentManager(module, (AppCompatActivity) activityProvider.get());
  }
}
