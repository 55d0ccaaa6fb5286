package kz.fenvivik.flatfy.core;

import android.app.Application;
import kz.fenvivik.flatfy.di.AppComponent;
import kz.fenvivik.flatfy.di.DaggerAppComponent;

/**
 * Written by hand where Hilt would generate it: builds the application's graph once and injects
 * the application before its onCreate runs.
 */
public abstract class Hilt_JalvomexApplication extends Application {
  private AppComponent component;

  public final AppComponent component() {
    if (component == null) {
      component = DaggerAppComponent.factory().create(this);
    }
    return component;
  }

  @Override
  public void onCreate() {
    component().inject((JalvomexApplication) this);
    super.onCreate();
  }
}
