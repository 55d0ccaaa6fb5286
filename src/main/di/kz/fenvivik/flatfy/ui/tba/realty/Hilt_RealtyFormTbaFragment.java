package kz.fenvivik.flatfy.ui.tba.realty;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import kz.fenvivik.flatfy.di.Injection;
import kz.fenvivik.flatfy.ui.common.base.BaseFragment;

/**
 * Written by hand where Hilt would generate it: gives the fragment's view models the graph's
 * factory.
 */
public abstract class Hilt_RealtyFormTbaFragment extends BaseFragment {
  public Hilt_RealtyFormTbaFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Injection.viewModelFactory(this);
  }
}
