// Stand-in for the configuration-window framework that hosts the validation classes.
package pnm.config.misc;

public interface Constants
{
}
