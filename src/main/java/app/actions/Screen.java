/*
 * Identifies each top-level screen so navigation code can compare the current screen with a
 * destination.
 */
package app.actions;

public enum Screen {
    HOME, HISTORY, COUNTER, SETTINGS, PROFILE
}
