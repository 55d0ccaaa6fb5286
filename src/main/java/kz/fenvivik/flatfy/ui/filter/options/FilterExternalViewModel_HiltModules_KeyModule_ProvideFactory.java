/*
 * Gives Dagger a Factory for the options KeyModule string: get defers to provide, which
 * null-checks the module's literal, and create returns the single holder instance.
 */
package kz.fenvivik.flatfy.ui.filter.options;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FilterExternalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FilterExternalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The check throws on null, which cannot happen here because the module returns a constant.
    return Preconditions.checkNotNullFromProvides(FilterExternalViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FilterExternalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FilterExternalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
