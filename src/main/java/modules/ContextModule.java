package modules;

/**
 * The name some screens give app.modules.ContextModule (through fa.ContextModule).
 */
public class ContextModule extends fa.ContextModule {
}
