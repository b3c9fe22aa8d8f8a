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
*   This class is used to valida the Fqdn.
*   A null value is accepted; any other value must be a valid IP address or domain name.
*/
public class FormatFqdn implements FieldValidatorIfc, Constants, CssErrorCodes, CssConstants
{
   private static final String FILE = "FormatFqdn";   
   
   // String printed in error message
   private static final String KEY_INVALID_FQDN    = "invalid_fqdn";
   
   /**
   *  Validation method.
   */ 
   public Object[] validate(Object p_oWindow, Object p_oField, String p_sFieldValue)
   {
      // Checks every field whose name and group both match p_oField's, ignoring case. Same-named
      // fields in other groups are not checked. p_sFieldValue is only logged.
      Audit.audit(1009, FILE, "Enter validate(): g_window = " + p_oWindow 
         + ", g_field = " + p_oField + ", g_fieldValue = " + p_sFieldValue);
      Object[] result = new Object[2];
      String sKey = null;
      Boolean bValidationFlag = Boolean.TRUE;
      Enumeration eAllFieldsInWindow = ((XWindow)p_oWindow).getFieldsInWindow();
      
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
            String sFqdn = oField.get_current_value();
            // if fqdn is not null then check; null is allowed for removing default value 
            if (null != sFqdn && IpAddressValidater.validateIpAndDomainName(sFqdn) != 0)
            {
               // Once set, the failure is not cleared by later matching fields.
               bValidationFlag = Boolean.FALSE;
               sKey = KEY_INVALID_FQDN;
            }
            
         }
      }
      // result[1] stays null when every matching field passed.
      result[0] = bValidationFlag;
      result[1] = sKey;
      Audit.audit(1010, FILE, "Exit validate(): result[0] = " + result[0] 
         + ", result[1] = " + result[1]);
      return result;
   }

}
