// Stand-in for the configuration-window framework that hosts the validation classes.
package pnm.config.configwindow;

import java.util.Vector;

/**
   A computation run on a changed table row. The list holds name, value pairs of the row's
   index field and the edited field. When result[0] is TRUE the host writes result[1] into
   the row's status field.
*/
public interface ComputationIfc
{
   public Object[] compute(Vector p_listFieldValues, Object p_oWindow);
}
