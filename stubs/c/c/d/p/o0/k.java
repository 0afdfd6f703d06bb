/*
 * Stand-in under a shrunk library name that only app.util.CommonUtils uses (not served by Maven
 * Central): the least that compiles. An error with a code.
 */
package c.c.d.p.o0;

public class k {

    public static RuntimeException a(c_2 code, String message) {
        return new RuntimeException(code + ": " + message);
    }

    public enum c_2 {
        INTERNAL
    }
}
