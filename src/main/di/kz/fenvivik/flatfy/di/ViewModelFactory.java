package kz.fenvivik.flatfy.di;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;
import javax.inject.Provider;

/**
 * The default view model factory of the app's screens: finds the view model by its class name
 * among those the graph builds, with the screen's arguments as its saved state.
 */
public final class ViewModelFactory extends AbstractSavedStateViewModelFactory {
  private final AppComponent component;

  public ViewModelFactory(AppComponent component, SavedStateRegistryOwner owner, @Nullable Bundle defaultArgs) {
    super(owner, defaultArgs);
    this.component = component;
  }

  @NonNull
  @Override
  protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass,
      @NonNull SavedStateHandle handle) {
    String name = modelClass.getName();
    if (!component.viewModelKeys().contains(name)) {
      throw new IllegalStateException("No view model " + name + " in the graph");
    }
    Provider<ViewModel> provider = component.viewModelComponentFactory().create(handle).viewModels().get(name);
    return modelClass.cast(provider.get());
  }
}
