package modules;

/**
 * The name some screens and components give app.modules.ShiftModule.
 */
public class ShiftModule extends app.modules.ShiftModule {
}
