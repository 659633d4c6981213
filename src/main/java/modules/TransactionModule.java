package modules;

/**
 * The name some screens and components give app.modules.ShiftModule.
 */
public class TransactionModule extends app.modules.ShiftModule {
}
