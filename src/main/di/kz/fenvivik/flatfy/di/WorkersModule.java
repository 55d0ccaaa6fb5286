/*
 * Contributes one entry to a Dagger string-keyed map of worker factories, mapping the
 * user-activity worker's qualified class name to its assisted factory.
 */
package kz.fenvivik.flatfy.di;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/** The workers the app's worker factory makes, by class name. */
@Module
public abstract class WorkersModule {
  private WorkersModule() {
  }

  /**
   * The given factory itself becomes the map value; moving or renaming the worker class leaves
   * this key on the old name.
   */
  @Binds
  @IntoMap
  @StringKey("kz.fenvivik.flatfy.core.useractivity.UserActivityWorker")
  abstract WorkerAssistedFactory<? extends ListenableWorker> userActivityWorker(UserActivityWorker_AssistedFactory factory);
}
