/*
 * Contributes ListingOnBoardBgViewModel to two Dagger multibindings using one class-name string.
 * One is the map binding from that key to the injected ViewModel; the other is a set holding the
 * key.
 */
package kz.fenvivik.flatfy.ui.onboard.content.background.listing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ListingOnBoardBgViewModel_HiltModules {
  private ListingOnBoardBgViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The parameter type decides which instance goes into the map, so Dagger must be able to
     * construct it.
     */
    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.onboard.content.background.listing.ListingOnBoardBgViewModel")
    public abstract ViewModel binds(ListingOnBoardBgViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.onboard.content.background.listing.ListingOnBoardBgViewModel";
    }
  }
}
