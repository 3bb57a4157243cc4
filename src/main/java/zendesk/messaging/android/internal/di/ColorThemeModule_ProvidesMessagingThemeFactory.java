/*
 * Builds a MessagingTheme by reading a feature flag manager, context, messaging settings and dark
 * and light user colors from stored providers and passing them to
 * ColorThemeModule.providesMessagingTheme. Each get call reads every provider again and keeps no
 * result, so each theme reflects the providers' current values. The instance path (create, then
 * get) and the static providesMessagingTheme both end in the same module call.
 */
package zendesk.messaging.android.internal.di;

import android.content.Context;

import pu.Provider;
import vr.Factory;
import vr.Preconditions;
import zendesk.android.messaging.model.MessagingSettings;
import zendesk.android.messaging.model.UserColors;
import zendesk.core.android.internal.app.FeatureFlagManager;
import zendesk.messaging.android.internal.model.MessagingTheme;

public final class ColorThemeModule_ProvidesMessagingThemeFactory implements Factory<MessagingTheme> {
  /**
   * Module instance whose providesMessagingTheme builds the theme; this class only gathers its
   * inputs.
   */
  private final ColorThemeModule module;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MessagingSettings> messagingSettingsProvider;

  /**
   * Dark and light colors share the UserColors type, so only argument position tells them apart;
   * swapping them compiles but swaps the themes.
   */
  private final Provider<UserColors> userDarkColorsProvider;

  private final Provider<UserColors> userLightColorsProvider;

  public ColorThemeModule_ProvidesMessagingThemeFactory(ColorThemeModule module,
      Provider<FeatureFlagManager> featureFlagManagerProvider,
      Provider<Context> contextProvider,
      Provider<MessagingSettings> messagingSettingsProvider,
      Provider<UserColors> userDarkColorsProvider,
      Provider<UserColors> userLightColorsProvider) {
    this.module = module;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
    this.contextProvider = contextProvider;
    this.messagingSettingsProvider = messagingSettingsProvider;
    this.userDarkColorsProvider = userDarkColorsProvider;
    this.userLightColorsProvider = userLightColorsProvider;
  }

  @Override
  public MessagingTheme get() {
    // Provider values are read in the module method's parameter order, dark colors before light.
    return providesMessagingTheme(module, featureFlagManagerProvider.get(), contextProvider.get(), messagingSettingsProvider.get(), userDarkColorsProvider.get(), userLightColorsProvider.get());
  }

  public static ColorThemeModule_ProvidesMessagingThemeFactory create(ColorThemeModule module,
      Provider<FeatureFlagManager> featureFlagManagerProvider,
      Provider<Context> contextProvider,
      Provider<MessagingSettings> messagingSettingsProvider,
      Provider<UserColors> userDarkColorsProvider,
      Provider<UserColors> userLightColorsProvider) {
    // Stores the arguments as given, with no checks of its own.
    return new ColorThemeModule_ProvidesMessagingThemeFactory(module, featureFlagManagerProvider, contextProvider, messagingSettingsProvider, userDarkColorsProvider, userLightColorsProvider);
  }

  public static MessagingTheme providesMessagingTheme(ColorThemeModule instance,
      FeatureFlagManager featureFlagManager, Context context,
      MessagingSettings messagingSettings, UserColors userDarkColors,
      UserColors userLightColors) {
    // The module's result goes through Preconditions.checkNotNull before it is returned.
    return Preconditions.checkNotNull(instance.providesMessagingTheme(featureFlagManager, context, messagingSettings, userDarkColors, userLightColors));
  }
}
