/*
 * An empty interface: it declares no constants or methods.
 */
package css.core.util;

public interface CssConstants
{
}
