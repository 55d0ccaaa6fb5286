/*
 * Builds UserActivityWorker from the Context and WorkerParameters its caller passes, plus a
 * UserActivityService taken from the graph through a Provider.
 */
package kz.fenvivik.flatfy.di;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.WorkerParameters;
import com.jalvomex.sdk.service.useractivity.UserActivityService;
import javax.inject.Inject;
import javax.inject.Provider;
import kz.fenvivik.flatfy.core.useractivity.UserActivityWorker;

/** Written by hand where Hilt would generate it: makes the worker with its injected service. */
public final class UserActivityWorker_AssistedFactory implements WorkerAssistedFactory<UserActivityWorker> {
  private final Provider<UserActivityService> userActivityServiceProvider;

  @Inject
  UserActivityWorker_AssistedFactory(Provider<UserActivityService> userActivityServiceProvider) {
    this.userActivityServiceProvider = userActivityServiceProvider;
  }

  @NonNull
  @Override
  public UserActivityWorker create(@NonNull Context context, @NonNull WorkerParameters params) {
    // get() runs on each create rather than once in the constructor, so each worker receives the
    // service as the unscoped binding yields it at that moment.
    return new UserActivityWorker(context, params, userActivityServiceProvider.get());
  }
}
