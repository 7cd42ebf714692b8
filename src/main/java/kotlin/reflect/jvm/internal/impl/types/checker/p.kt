/*
 * Declares a public interface with no members, so implementing it requires nothing.
 */
package kotlin.reflect.jvm.internal.impl.types.checker

public interface p {

}
