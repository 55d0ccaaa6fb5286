package kz.fenvivik.flatfy.di;

import android.app.Application;
import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;
import com.jalvomex.sdk.JalvomexSdk;
import dagger.BindsInstance;
import dagger.Component;
import java.util.Set;
import javax.inject.Singleton;
import kz.fenvivik.flatfy.core.JalvomexApplication;
import kz.fenvivik.flatfy.ui.main.MainFragment;

/**
 * The application's object graph, written by hand in place of the one Hilt would generate: the
 * SDK's objects, navigation, the workers' factory, and the view models through
 * {@link ViewModelComponent}. Installs the committed {@code *_HiltModules.KeyModule}s of the view
 * models that are built.
 */
@Singleton
@Component(modules = {
    SdkModule.class,
    AppModule.class,
    HiltWrapper_WorkerFactoryModule.class,
    WorkersModule.class,
    ViewModelKeysModule.class,
})
public interface AppComponent {

  ViewModelComponent.Factory viewModelComponentFactory();

  /** The class names of the view models the graph can build. */
  @ViewModelKeys
  Set<String> viewModelKeys();

  /** The SDK graph the screens take their objects from. */
  JalvomexSdk sdk();

  void inject(JalvomexApplication application);

  void inject(MainFragment fragment);

  @Component.Factory
  interface Factory {
    AppComponent create(@BindsInstance Application application);
  }
}
