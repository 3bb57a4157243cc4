package app.configcheck;

/**
 * The load options that the configuration manager hands to its POS config loader and its
 * config updater.
 */
public class EntryProvider {
}
