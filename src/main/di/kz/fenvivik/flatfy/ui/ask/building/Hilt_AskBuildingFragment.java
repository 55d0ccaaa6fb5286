package kz.fenvivik.flatfy.ui.ask.building;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import kz.fenvivik.flatfy.di.Injection;
import kz.fenvivik.flatfy.ui.ask.AskFormFragment;

/**
 * Written by hand where Hilt would generate it: gives the fragment's view models the graph's
 * factory.
 */
public abstract class Hilt_AskBuildingFragment extends AskFormFragment {
  public Hilt_AskBuildingFragment() {
    super();
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Injection.viewModelFactory(this);
  }
}
