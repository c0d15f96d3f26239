/*
 * One-method factory; each implementation decides whether construct returns a new or a reused
 * object.
 */
package internal;

/** Makes a new instance of one type. */
public interface ObjectConstructor {
    Object construct();
}
