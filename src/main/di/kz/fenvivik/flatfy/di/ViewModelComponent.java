package kz.fenvivik.flatfy.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import dagger.BindsInstance;
import dagger.Subcomponent;
import java.util.Map;
import javax.inject.Provider;

/**
 * Builds one view model with the {@link SavedStateHandle} of its screen. Installs the committed
 * {@code *_HiltModules.BindsModule}s of the view models that are built.
 */
@Subcomponent(modules = {
    ViewModelBindsModule.class,
})
public interface ViewModelComponent {

  Map<String, Provider<ViewModel>> viewModels();

  @Subcomponent.Factory
  interface Factory {
    ViewModelComponent create(@BindsInstance SavedStateHandle savedStateHandle);
  }
}
