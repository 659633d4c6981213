package modules;

/**
 * The name some screens give app.modules.RetrofitModule (through fa.RetrofitModule).
 */
public class RetrofitModule extends fa.RetrofitModule {
}
