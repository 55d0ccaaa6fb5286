/*
 * Supplies the developers key string through Dagger's Factory interface: get and the static
 * provide return the same checked value, and create shares one instance.
 */
package kz.fenvivik.flatfy.ui.filter.developer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FilterDevelopersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FilterDevelopersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides raises an error for a null result; because KeyModule returns a
    // literal, the value passes through unchanged.
    return Preconditions.checkNotNullFromProvides(FilterDevelopersViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FilterDevelopersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FilterDevelopersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
