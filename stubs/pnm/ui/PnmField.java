// Stand-in for the configuration-window framework that hosts the validation classes.
package pnm.ui;

import java.util.Hashtable;

/**
   Keeps the change indicator of each field id: the record the framework sends on apply.
*/
public class PnmField
{
   private static Hashtable s_hashIndicators = new Hashtable();

   public static void setIndicator(int p_nFieldId, int p_nIndicator)
   {
      s_hashIndicators.put(new Integer(p_nFieldId), new Integer(p_nIndicator));
   }

   public static int getIndicator(int p_nFieldId)
   {
      Integer oIndicator = (Integer)s_hashIndicators.get(new Integer(p_nFieldId));
      return null == oIndicator ? 2 : oIndicator.intValue();
   }
}
