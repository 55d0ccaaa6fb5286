package kz.fenvivik.flatfy.ui.realty.search;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import kz.fenvivik.flatfy.di.Injection;
import kz.fenvivik.flatfy.ui.common.base.BaseFragment;

/**
 * Written by hand where Hilt would generate it: gives the fragment's view models the graph's
 * factory.
 */
public abstract class Hilt_RealtyFormSearchFragment extends BaseFragment {
  public Hilt_RealtyFormSearchFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Injection.viewModelFactory(this);
  }
}
