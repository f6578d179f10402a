/*
 * Two levels. DEFAULT is declared first, so its ordinal is 0 and HIGHEST's is 1.
 */
package unnamed;

/**
 * How urgently events sent through a transport context are delivered.
 */
public enum TransportPriority {
    DEFAULT,
    HIGHEST
}
