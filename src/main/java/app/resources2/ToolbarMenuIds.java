/*
 * Integer ids for the named toolbar menus, held as distinct compile-time constants like those in
 * StringIds.
 */
package app.resources2;

public final class ToolbarMenuIds {
  public static final int basic_toolbar_default_menu = 2131558402;

  public static final int toolbar_default_menu = 2131558419;

  public static final int toolbar_default_menu_filechooser = 2131558420;

  public static final int toolbar_multiselect_menu = 2131558421;

  public static final int toolbar_multiselect_menu_filechooser = 2131558422;
}
