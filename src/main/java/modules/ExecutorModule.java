package modules;

/**
 * The name some screens give app.modules.ExecutorModule (through fa.ExecutorModule).
 */
public class ExecutorModule extends fa.ExecutorModule {
}
