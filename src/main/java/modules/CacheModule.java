package modules;

/**
 * The name some screens and components give app.modules.CacheModule.
 */
public class CacheModule extends fa.CacheModule {
}
