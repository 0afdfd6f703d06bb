/*
 * Stand-in under a shrunk library name that only app.util.CommonUtils uses (not served by Maven
 * Central): the least that compiles. A key with a message.
 */
package c.c.f.a;

public interface a_2 {

    String m();

    String k();
}
