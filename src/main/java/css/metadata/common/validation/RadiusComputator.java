package css.metadata.common.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/** 
   Class to hold all methods relared to Radius Servers group.
   Keeps the three Radius server rows chained. Row n+1's FQDN is usable only while row n has
   one, and a row's key and status are usable only while its own FQDN is set.
   @class RadiusComputator
   @see css.core.util.CssConstants
   @see pnm.config.misc.Constants
*/ 
public class RadiusComputator implements ComputationIfc, CssConstants, Constants
{
   private static final String FILE = "RadiusComputator";   
   // default key and defaul row status values
   private static final String KEY_DEFAULT = "AAAAA";
   public static final String FQDN_DEFAULT = "";
   /**
    * Written into the row status whenever a row's FQDN is empty.
    */
   private static final String ROW_STATUS_DEFAULT = "2";
   private static final int ROWS = 3;   
   // table field names
   private static final String INDEX_NAME = "nmaRadiusServiceFqdnIndex";
   public static final String FQDN_NAME = "nmaRadiusServiceFqdn";
   private static final String KEY_NAME = "nmaRadiusServiceFqdnSpecificKey";
   private static final String ROW_STATUS_NAME = "nmaRadiusServiceFqdnRowStatus";
   
   /** 
      Sets default values and enable/disable corresponding fields.
      @param p_sWindowName - name of the window with Radius group
   */ 
   public static void initialValidation(String p_sWindowName)
   {
      Audit.audit(1011, FILE, "Enter initialValidation()");
      // Row indexes are one-based strings "1" to "3", matched against the values of the index
      // field.
      for(int nRowIndex = 1; nRowIndex <= ROWS; nRowIndex++)
      {
         String sRowIndex = String.valueOf(nRowIndex);
         XField oCurrentFqdn = getFieldInRow(p_sWindowName, FQDN_NAME, sRowIndex);
         XField oCurrentKey = getFieldInRow(p_sWindowName, KEY_NAME, sRowIndex);
         XField oCurrentStatus = getFieldInRow(p_sWindowName, ROW_STATUS_NAME, sRowIndex);
         XField oNextFqdn = null;
         // do not search for next FQDN for last row
         if(nRowIndex < ROWS)
            oNextFqdn = getFieldInRow(p_sWindowName, FQDN_NAME, String.valueOf(nRowIndex + 1));
         // check if all fields found
         if(null == oCurrentFqdn || null == oCurrentKey ||
            null == oCurrentStatus || (null == oNextFqdn && nRowIndex != ROWS))
         {
            Audit.audit(1002, FILE, "Cannot find Radius fields: nRowIndex = " + nRowIndex +
               ", oCurrentFqdn = " + oCurrentFqdn + ", oCurrentKey = " + oCurrentKey + ", oCurrentStatus = " + oCurrentStatus +
               ", oNextFqdn = " + oNextFqdn);
            continue;
         }
         // set default value for FQDN
         oCurrentFqdn.set_default_value(FQDN_DEFAULT);
         String sCurrentFqdnValue = oCurrentFqdn.get_current_value();
         // A non-empty FQDN enables this row's key and status and the next row's FQDN.
         if(null != sCurrentFqdnValue && !"".equals(sCurrentFqdnValue))
         {
            // non-default value found - enable corresponding fields
            if(null != oNextFqdn)
               CSSUtilities.enableField(oNextFqdn);
            CSSUtilities.enableField(oCurrentKey);
            CSSUtilities.enableField(oCurrentStatus);
         }
         else
         {
            // default/empty value for the key - disable corresponding fields
            CSSUtilities.setFieldValue(oCurrentFqdn, "");
            if(null != oNextFqdn)
            {
               CSSUtilities.disableField(oNextFqdn);
               CSSUtilities.setFieldValue(oNextFqdn, "");
            }
            CSSUtilities.disableField(oCurrentKey);
            CSSUtilities.setFieldValue(oCurrentKey, KEY_DEFAULT);
            CSSUtilities.disableField(oCurrentStatus);
            CSSUtilities.setFieldValue(oCurrentStatus, ROW_STATUS_DEFAULT);
         }
      }
      Audit.audit(1012, FILE, "Exit initialValidation()");
   }

   /**
      This method finds the desired row in the table of the 'EditWindow'.
      @param p_sWindowName - name of the window to search for a row
      @param p_sFieldName - name of a field to look for
      @param p_sRowIndex - index of the row to look in
      @return XField item or null if not found
   */
   public static XField getFieldInRow(String p_sWindowName, String p_sFieldName, String p_sRowIndex)
   {
      Audit.audit(1011, FILE, "Enter getFieldInRow(): p_sWindowName = " 
         + p_sWindowName + ", p_sFieldName = " + p_sFieldName + ", p_sRowIndex" + p_sRowIndex);
      // Returns null when any argument is null, when no index field holds p_sRowIndex, or when no
      // field of that name shares the row id.
      XField oField = null;
      if(null != p_sWindowName && null != p_sFieldName && null != p_sRowIndex)
      {
         try
         {
            Object oRowID = null;
            // find row ID based on the row name
            Vector vecIndexFields = CSSUtilities.getFieldInTable(p_sWindowName, INDEX_NAME);
            XField oIndexField = null;
            for(int i = 0; i < vecIndexFields.size(); i++)
            {
               oIndexField = (XField)vecIndexFields.get(i);
               // compare indexes
               if(p_sRowIndex.equals(oIndexField.get_current_value()))
               {
                  oRowID = oIndexField.get_row_id();
                  break;
               }
            }
            // check if row ID is found
            if(null != oRowID)
            {
               // search for field with desired name in the same table row
               Vector vecFieldsInRow = CSSUtilities.getFieldInTable(p_sWindowName, p_sFieldName);
               XField oFieldInTable = null;
               for(int j = 0; j < vecFieldsInRow.size(); j++)
               {
                  oFieldInTable = (XField)vecFieldsInRow.get(j);
                  // The row id from the index field is what ties fields of the same table row
                  // together.
                  if(oRowID.equals(oFieldInTable.get_row_id()))
                  {
                     // if both row id the same then found item
                     // is cooresponding field
                     oField = oFieldInTable;
                     break;
                  }
               }
            }
            else
            {
               Audit.audit(1002, FILE, "Cannot find row ID: p_sRowIndex = " + p_sRowIndex);
            }
         }
         catch(NumberFormatException oFormatexc)
         {
            Audit.audit(1002, FILE, "Cannot parse row index: p_sRowIndex = " + p_sRowIndex);
         }
      }
      Audit.audit(1012, FILE, "Exit getFieldInRow(): " + oField);
      return oField;
   }

   /**
      Apply the computation. The logic is next:
      1. Find the FQDN value and the row index among the changed fields.
      2. If the FQDN is empty, reset and disable the key and row status of
         the same row and clear and disable the FQDN of the next row.
      3. Otherwise enable the key, the row status and the next row's FQDN.
       
      @param p_listFieldValues list of all the field that have changed values
      @param p_oWindow window in question
      @return Object array with values:
              - true if row status has been modifyed
              - new status value if row status has been modifyed
              - consider new status value
   */
   public Object[] compute(Vector p_listFieldValues, Object p_oWindow)
   {
      Audit.audit(1011, FILE, "compute(): p_listFieldValues = " 
         + p_listFieldValues + ", p_oWindow = " + p_oWindow);
      // This array is never changed here, so callers always get {FALSE, "1", 0}.
      Object[] retRowStatus = {Boolean.FALSE, "1", new Integer(0)};
      try
      {
         XWindow oWindow = (XWindow)p_oWindow;
         // check input parameters
         if(null != p_oWindow && null != p_listFieldValues)
         {
            // for GTR screens populating window indicates that 
            // no validation is needed
            if(0 == oWindow.get_populating_window())
            {
               // 1. Define window name
               String sWindowName  = oWindow.get_window_name();
               String sRowIndex = null;
               String sFieldValue = null;
               // step over all field pairs
               for(int i = 0; i < p_listFieldValues.size() - 1; i += 2)
               {
                  String sFieldName = (String)p_listFieldValues.get(i);
                  // find Fqdn value
                  if(FQDN_NAME.equals(sFieldName))
                  {
                     sFieldValue = (String)p_listFieldValues.get(i + 1);
                  }
                  else if(INDEX_NAME.equals(sFieldName))
                  {
                     sRowIndex = (String)p_listFieldValues.get(i + 1);
                  }
               }
               //check if both values extracted
               if(null != sRowIndex && null != sFieldValue)
               {
                  // try to find corresponding fields
                  XField oCurrentKey = getFieldInRow(sWindowName, KEY_NAME, sRowIndex); 
                  XField oCurrentStatus = getFieldInRow(sWindowName, ROW_STATUS_NAME, sRowIndex);
                  XField oNextFqdn = null;
                  // A non-numeric index throws here and is logged by the catch below.
                  int nRowIndex = Integer.parseInt(sRowIndex);
                  // do not search next field for last row
                  if(nRowIndex < ROWS)
                     oNextFqdn = getFieldInRow(sWindowName, FQDN_NAME, String.valueOf(nRowIndex + 1)); 
                  // check if key and status fields are found
                  if(null != oCurrentKey && null != oCurrentStatus)
                  {
                     // if there is no value for FQDN
                     if("".equals(sFieldValue))
                     {
                        // check current value of the key field
                        if(!KEY_DEFAULT.equals(oCurrentKey.get_current_value()))
                           CSSUtilities.setFieldCurrentValue(oCurrentKey, KEY_DEFAULT);
                        // disable corresponding fields
                        CSSUtilities.disableField(oCurrentKey);
                        // check status value
                        if(!ROW_STATUS_DEFAULT.equals(oCurrentStatus.get_current_value()))
                           CSSUtilities.setFieldCurrentValue(oCurrentStatus, ROW_STATUS_DEFAULT);
                        CSSUtilities.disableField(oCurrentStatus);
                        if(null != oNextFqdn)
                        {
                           if(!FQDN_DEFAULT.equals(oNextFqdn.get_current_value()))
                              CSSUtilities.setFieldCurrentValue(oNextFqdn, FQDN_DEFAULT);
                           CSSUtilities.disableField(oNextFqdn);
                        }
                     }
                     else
                     {
                        // user entered FQDN
                        CSSUtilities.enableField(oCurrentKey);
                        CSSUtilities.enableField(oCurrentStatus);
                        // enable next field
                        if(null != oNextFqdn)
                           CSSUtilities.enableField(oNextFqdn);
                     }
                  }
                  else
                  {
                     Audit.audit(1002, FILE, "Error while searching for fields: sRowIndex = " 
                        + sRowIndex + ", oCurrentKey = " + oCurrentKey + ", oCurrentStatus = " + oCurrentStatus);
                  }
               }
               else if(null == sRowIndex)
               {
                  Audit.audit(1002, FILE, "Error while exctercting field values: sRowIndex = " 
                     + sRowIndex + ", sFieldValue = " + sFieldValue);
               }
            }
            else
            {
               Audit.audit(1003, FILE, "Window is populating - do nothing");
            }
         }
         else
         {
            Audit.audit(1002, FILE, "Bad invocation of compute()!");
         }
      }
      catch(Exception e)
      {
         Audit.audit(1002, FILE, e.toString() + ": while executing compute()");
      }
      Audit.audit(1012, FILE, "compute(): " + retRowStatus);
      return retRowStatus;
   }
}
