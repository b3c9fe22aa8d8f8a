package css.core.util;

import java.util.Enumeration;
import java.util.Vector;

import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.ui.PnmField;
import pnm.util.Audit;

/**
   Finds and changes the fields of the open configuration windows.
*/
public class CSSUtilities
{
   private static final String FILE = "CSSUtilities";

   /**
      @return the table fields of that name in the window, in row order; empty if none
   */
   public static Vector getFieldInTable(String p_sWindowName, String p_sFieldName)
   {
      Audit.audit(1011, FILE, "Enter getFieldInTable(): " + p_sWindowName + ", " + p_sFieldName);
      Vector vecFields = new Vector();
      XWindow oWindow = XWindow.getWindow(p_sWindowName);
      if(null != oWindow)
      {
         Enumeration eFields = oWindow.getFieldsInWindow();
         while(eFields.hasMoreElements())
         {
            XField oField = (XField)eFields.nextElement();
            if(null != oField.get_row_id() && oField.get_field_name().equals(p_sFieldName))
            {
               vecFields.addElement(oField);
            }
         }
      }
      Audit.audit(1012, FILE, "Exit getFieldInTable(): " + vecFields.size() + " fields");
      return vecFields;
   }

   /**
      @return the field of that name in the window, or null if not found
   */
   public static XField getField(String p_sWindowName, String p_sFieldName)
   {
      Audit.audit(1011, FILE, "Enter getField(): " + p_sWindowName + ", " + p_sFieldName);
      XField oFound = null;
      XWindow oWindow = XWindow.getWindow(p_sWindowName);
      if(null != oWindow)
      {
         Enumeration eFields = oWindow.getFieldsInWindow();
         while(null == oFound && eFields.hasMoreElements())
         {
            XField oField = (XField)eFields.nextElement();
            if(oField.get_field_name().equals(p_sFieldName))
            {
               oFound = oField;
            }
         }
      }
      Audit.audit(1012, FILE, "Exit getField(): " + oFound);
      return oFound;
   }

   public static void enableField(XField p_oField)
   {
      p_oField.set_enabled(true);
   }

   public static void disableField(XField p_oField)
   {
      p_oField.set_enabled(false);
   }

   /**
      Changes the value on screen, marking it to be sent on apply.
   */
   public static void setFieldCurrentValue(XField p_oField, String p_sValue)
   {
      Audit.audit(1011, FILE, "setFieldCurrentValue(): " + p_oField.get_field_name() + " = " + p_sValue);
      p_oField.set_current_value(p_sValue);
      p_oField.set_change_indicator(1);
      PnmField.setIndicator(p_oField.get_field_id(), 1);
   }

   /**
      Sets the value without marking it changed.
   */
   public static void setFieldValue(XField p_oField, String p_sValue)
   {
      Audit.audit(1011, FILE, "setFieldValue(): " + p_oField.get_field_name() + " = " + p_sValue);
      p_oField.set_current_value(p_sValue);
   }
}
