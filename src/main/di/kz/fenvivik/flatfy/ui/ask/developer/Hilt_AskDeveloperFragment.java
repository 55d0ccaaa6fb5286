package kz.fenvivik.flatfy.ui.ask.developer;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import kz.fenvivik.flatfy.di.Injection;
import kz.fenvivik.flatfy.ui.ask.AskFormFragment;

/**
 * Written by hand where Hilt would generate it: gives the fragment's view models the graph's
 * factory.
 */
public abstract class Hilt_AskDeveloperFragment extends AskFormFragment {
  public Hilt_AskDeveloperFragment() {
    super();
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Injection.viewModelFactory(this);
  }
}
