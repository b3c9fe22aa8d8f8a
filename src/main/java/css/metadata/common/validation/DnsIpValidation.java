package css.metadata.common.validation;

import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.IpAddressValidater;

import java.util.Enumeration;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
*   This class is used to validate IP addresses of 
*   DNS servers.
*/
public class DnsIpValidation implements FieldValidatorIfc, Constants, CssErrorCodes, CssConstants
{
   private static final String FILE = "DnsIpValidation";   
   
   /**
    * When a field fails, this message is returned as the error key.
    */
   // String printed in error message.
   // Currently the same message is used if there is isuse with DNS server address or use Domain Name.
   private static final String WRONG_IP = "Please provide valid DNS Servers addresses in appropriate order and valid Domain Name. For details see Help.";
   /**
   *  Validation method.
   */ 
   public Object[] validate(Object p_oWindow, Object p_oField, String p_sFieldValue)
   {
      // Every field in the window that shares p_oField's name is checked, ignoring case, e.g. all
      // three DNS address rows. p_sFieldValue is only logged.
      Audit.audit(1009, FILE, "Enter validate(): g_window = " + p_oWindow 
         + ", g_field = " + p_oField + ", g_fieldValue = " + p_sFieldValue);
      Object[] result = new Object[2];
      String sKey = null;
      Boolean bValidationFlag = Boolean.TRUE;
      Enumeration eAllFieldsInWindow = ((XWindow)p_oWindow).getFieldsInWindow();
      String sFieldName = ((XField)p_oField).get_field_name();
      while(eAllFieldsInWindow.hasMoreElements())
      {
         XField oField = (XField)eAllFieldsInWindow.nextElement();
         String sName = oField.get_field_name();
         if(sName.equalsIgnoreCase(sFieldName))
         {
            String sFldValue = oField.get_current_value();
            if(sFldValue != null && (!(sFldValue.equalsIgnoreCase("255.255.255.255")) && 
                             IpAddressValidater.validate(sFldValue) == 0))
            {
               continue;
            }
            // One bad field makes the result false. Later valid fields do not reset it.
            bValidationFlag = Boolean.FALSE;
            sKey = WRONG_IP;
         }
      }
      // result[0] holds the pass flag. result[1] holds the message, or null when everything
      // passed.
      result[0] = bValidationFlag;
      result[1] = sKey;
      Audit.audit(1010, FILE, "Exit validate(): result[0] = " + result[0] 
         + ", result[1] = " + result[1]);
      return result;
   }

}
