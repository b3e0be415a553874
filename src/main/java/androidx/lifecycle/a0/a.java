/*
 * Declares a single compile-time int constant in this package's resource class.
 */
package androidx.lifecycle.a0;

public final class a {
  public static final int a = 2131231356;
}
