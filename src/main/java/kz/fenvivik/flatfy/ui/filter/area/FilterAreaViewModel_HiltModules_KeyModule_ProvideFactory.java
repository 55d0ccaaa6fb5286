/*
 * Exposes FilterAreaViewModel_HiltModules.KeyModule.provide as a Dagger Factory of String, with
 * create returning a single lazily built instance.
 */
package kz.fenvivik.flatfy.ui.filter.area;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FilterAreaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FilterAreaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FilterAreaViewModel_HiltModules.KeyModule.provide());
  }

  // The JVM initializes this holder class on the first create call, which builds INSTANCE once and
  // thread-safely.
  private static final class InstanceHolder {
    private static final FilterAreaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FilterAreaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
