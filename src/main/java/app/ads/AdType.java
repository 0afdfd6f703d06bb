/*
 * Two fixed ad kinds; each constant is a singleton, so == compares them.
 */
package app.ads;

public enum AdType {
    NATIVE_AD,
    NORMAL;
}
