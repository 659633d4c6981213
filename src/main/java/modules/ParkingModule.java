package modules;

/**
 * The name some screens give app.modules.ParkingModule (through fa.ParkingModule).
 */
public class ParkingModule extends fa.ParkingModule {
}
