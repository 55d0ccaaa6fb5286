/*
 * Provides the price KeyModule string as a Dagger Factory, with create handing back one shared
 * instance and provide applying Dagger's null check.
 */
package kz.fenvivik.flatfy.ui.filter.price;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FilterPriceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FilterPriceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FilterPriceViewModel_HiltModules.KeyModule.provide());
  }

  // INSTANCE is built when the JVM first initializes this holder, on the first create call, and
  // only once.
  private static final class InstanceHolder {
    private static final FilterPriceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FilterPriceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
