package app.injection;

import com.cylelin.android.gpstracker.CalendarCollectionActivity;

/**
 * Implemented by a component that fills CalendarCollectionActivity's injected fields.
 */
public interface CalendarInjector {

  void inject(CalendarCollectionActivity activity);
}
