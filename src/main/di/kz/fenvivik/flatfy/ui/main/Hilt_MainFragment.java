package kz.fenvivik.flatfy.ui.main;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import kz.fenvivik.flatfy.di.Injection;
import kz.fenvivik.flatfy.ui.common.base.BaseFragment;

/**
 * Written by hand where Hilt would generate it: injects the fragment when it attaches and gives
 * its view models the graph's factory.
 */
public abstract class Hilt_MainFragment extends BaseFragment {
  private boolean injected;

  public Hilt_MainFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    if (!injected) {
      injected = true;
      Injection.component(context).inject((MainFragment) this);
    }
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Injection.viewModelFactory(this);
  }
}
