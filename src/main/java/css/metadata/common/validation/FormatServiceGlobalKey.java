/*
 * Checks that a service key field holds non-blank text. It scans every field of the window and,
 * for each whose field name and group name match the given field's (ignoring case), marks the
 * check failed when the current value is null or only whitespace. A failure from any matching
 * field sticks, since nothing resets the flag. The result is {Boolean flag, error key}, with the
 * key null on success.
 */
package css.metadata.common.validation;

import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;

import java.util.Enumeration;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
*   This class is used to validate the key set for specific Service.
*   The string cannot be null or the empty string.
*/
public class FormatServiceGlobalKey implements FieldValidatorIfc, Constants, CssErrorCodes, CssConstants
{
   private static final String FILE = "FormatServiceGlobalKey";   
   
   // String printed in error message
   private static final String KEY_INVALID_GLOBAL_KEY = "invalid_service_global_key";

   /**
   *  Validation method.
   */ 
   public Object[] validate(Object p_oWindow, Object p_oField, String p_sFieldValue)
   {
      Audit.audit(1009, FILE, "Enter validate(): g_window = " + p_oWindow 
         + ", g_field = " + p_oField + ", g_fieldValue = " + p_sFieldValue);
      Object[] result = new Object[2];
      String sKey = null;
      Boolean bValidationFlag = Boolean.TRUE;
      Enumeration eAllFieldsInWindow = ((XWindow)p_oWindow).getFieldsInWindow();
      // Field and group name decide which window fields are checked; p_sFieldValue is only logged.
      String sFieldName = ((XField)p_oField).get_field_name();
      String sGroupName = ((XField)p_oField).get_group_name();

      while(eAllFieldsInWindow.hasMoreElements())
      {
         XField oField = (XField)eAllFieldsInWindow.nextElement();
         String sName = oField.get_field_name();
         String sGName = oField.get_group_name();
         
         //check for group and field name
         if(sName.equalsIgnoreCase(sFieldName) && sGName.equalsIgnoreCase(sGroupName))
         {
            String sServiceKey = oField.get_current_value();
               if(sServiceKey != null)
               {
                  // Trimming is local, so the field keeps its text, but "  " becomes "" and fails.
                  sServiceKey = sServiceKey.trim();
                  if(sServiceKey.compareTo("") == 0) 
                  {
                     bValidationFlag = Boolean.FALSE;
                     sKey = KEY_INVALID_GLOBAL_KEY;
                  }
                  // Skips the null-value failure below, which is reached only when the current
                  // value is null.
                  continue;
               }
               bValidationFlag = Boolean.FALSE;
               sKey = KEY_INVALID_GLOBAL_KEY;
         }
      }
      result[0] = bValidationFlag;
      result[1] = sKey;
      Audit.audit(1010, FILE, "Exit validate(): result[0] = " + result[0] 
         + ", result[1] = " + result[1]);
      return result;
   }
}
