/*
 * Declares three named compile-time int identifier constants, with no logic or state.
 */
package support.ids;

public final class ResourceIds {
  public static final int ID_ONE = 2131230949;
  
  public static final int ID_THREE = 2131231358;
  
  public static final int ID_TWO = 2131231233;
}
