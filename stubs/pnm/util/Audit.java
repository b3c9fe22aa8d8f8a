// Stand-in for the configuration-window framework that hosts the validation classes.
package pnm.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
   Writes audit entries through java.util.logging.
*/
public class Audit
{
   private static final Logger LOGGER = Logger.getLogger("pnm.util.Audit");

   public static void audit(int p_nCode, String p_sFile, String p_sMessage)
   {
      LOGGER.log(Level.FINE, p_nCode + " " + p_sFile + ": " + p_sMessage);
   }
}
