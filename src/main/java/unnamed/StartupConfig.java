/*
 * An empty interface; it declares no members.
 */
package unnamed;

public interface StartupConfig {
}
