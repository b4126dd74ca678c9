/*
 * Holds one int constant, appStyle, for code that needs that fixed value.
 */
package app.resources;

public abstract class StyleIds {
  public static final int appStyle = 2132019091;
}
