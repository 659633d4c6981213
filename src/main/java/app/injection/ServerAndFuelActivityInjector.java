/*
 * Contract for a component that injects both ServerActivity and FuelCalculationActivity, with one
 * method per activity type.
 */
package app.injection;

import com.cylelin.android.gpstracker.FuelCalculationActivity;
import com.cylelin.android.gpstracker.ServerActivity;

public interface ServerAndFuelActivityInjector {
    void injectServerActivity(ServerActivity fragment);

    void injectFuelCalculationActivity(FuelCalculationActivity fragment);
}
