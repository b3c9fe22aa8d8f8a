package css.metadata.common.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.IpAddressValidater;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
   Validator for the Radius group.
   All errors come as return values.
   @class RadiusValidator
   @see css.core.util.CssConstants
   @see pnm.config.misc.Constants
   @see css.core.util.CssErrorCodes
*/
public class RadiusValidator implements FieldValidatorIfc, Constants, CssErrorCodes, CssConstants
{
   private static final String FILE = "RadiusValidator";   
   
   // String printed in error message
   private static final String KEY_INVALID_FQDN = "invalid_fqdn";
   
   /**
      Runs all necessary checks.
   */
   public Object[] validate(Object p_oWindow, Object p_oField, String p_sFieldValue)
   {
      
      Audit.audit(1009, FILE, "Enter validate(): p_oWindow= " + p_oWindow
         + ", p_oField= " + p_oField + ", p_sFieldValue= " 
         + p_sFieldValue);
      Object[] result = new Object[2];
      // A null value is written back to the field as "" and accepted.
      if(null == p_sFieldValue)
      {
         CSSUtilities.setFieldCurrentValue((XField)p_oField, "");
         result[0] = Boolean.TRUE;
      }
      // empty FQDN is allowed
      else if("".equals(p_sFieldValue))
      {
         result[0] = Boolean.TRUE;
      }
      // check if FQDN is valid
      else if(IpAddressValidater.validateIpAndDomainName(p_sFieldValue) != 0)
      {
         result[0] = Boolean.FALSE;
         result[1] = KEY_INVALID_FQDN;
      }
      // a valid FQDN or IP address is accepted
      else
      {
         result[0] = Boolean.TRUE;
      }
      Audit.audit(1010, FILE, "Exit validate(): result=" + result);
      return result;
   }
}
