/*
 * Wraps the geo KeyModule string in a Dagger Factory; callers use create for the shared instance,
 * and get or the static provide for the value.
 */
package kz.fenvivik.flatfy.ui.filter.geo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FilterGeoObjectsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FilterGeoObjectsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FilterGeoObjectsViewModel_HiltModules.KeyModule.provide());
  }

  // The nested holder defers building INSTANCE until create first touches it, and class
  // initialization makes that happen once.
  private static final class InstanceHolder {
    private static final FilterGeoObjectsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FilterGeoObjectsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
