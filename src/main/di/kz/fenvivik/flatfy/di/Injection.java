package kz.fenvivik.flatfy.di;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import kz.fenvivik.flatfy.core.Hilt_JalvomexApplication;

/** The application's graph, for the Hilt_* bases of the screens. */
public final class Injection {
  private Injection() {
  }

  public static AppComponent component(Context context) {
    return ((Hilt_JalvomexApplication) context.getApplicationContext()).component();
  }

  /** The default view model factory of a screen: the graph's view models, with its arguments. */
  public static ViewModelProvider.Factory viewModelFactory(Fragment fragment) {
    return new ViewModelFactory(component(fragment.requireContext()), fragment, fragment.getArguments());
  }
}
