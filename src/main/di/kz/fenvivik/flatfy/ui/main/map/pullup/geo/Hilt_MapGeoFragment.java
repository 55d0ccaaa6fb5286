package kz.fenvivik.flatfy.ui.main.map.pullup.geo;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import kz.fenvivik.flatfy.di.Injection;
import kz.fenvivik.flatfy.ui.common.base.BaseBottomSheetFragment;

/**
 * Written by hand where Hilt would generate it: gives the fragment's view models the graph's
 * factory.
 */
public abstract class Hilt_MapGeoFragment extends BaseBottomSheetFragment {
  public Hilt_MapGeoFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Injection.viewModelFactory(this);
  }
}
