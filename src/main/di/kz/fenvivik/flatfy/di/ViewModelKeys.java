package kz.fenvivik.flatfy.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import javax.inject.Qualifier;

/** The set of view model class names the graph can build. */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewModelKeys {
}
