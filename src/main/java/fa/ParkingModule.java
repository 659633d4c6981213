package fa;

/**
 * The name some screens and components give app.modules.ParkingModule.
 */
public class ParkingModule extends app.modules.ParkingModule {
}
