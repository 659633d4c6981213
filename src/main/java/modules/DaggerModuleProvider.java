package modules;

/**
 * The name some screens give app.modules.DaggerModuleProvider (through fa.DaggerModuleProvider).
 */
public class DaggerModuleProvider extends fa.DaggerModuleProvider {
}
