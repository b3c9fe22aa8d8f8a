package css.metadata.common.validation;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.protocol.snmp.SnmpInterface;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.popup.ErrorPopup;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.ui.PnmField;
import pnm.util.Audit;

/**
 * Computation for the DNS server table of up to three rows. It keeps the rows chained: the address
 * field of row n+1 is enabled only while row n holds an address other than 0.0.0.0.
 */
public class DnsComputation implements ComputationIfc, CssConstants
{
   private static final String FILE = "DnsComputation"; 

   //Index of each field
   private static final String ROW_ID             = "nmaDnsServiceIndex";
   private static final String ROW_STATUS         = "nmaDnsServiceIpRowStatus";
   private static final String IP_ADDRESS         = "nmaDnsServiceIpAddress";
   private static final String NMA_DOMAIN_NAME_FIELD = "nmaDnsDomainName";

   // Name of the 'ISC configuration' window
   private static final String ISC_CONFIG_WINDOW = "isc_config";
   // Name of the 'ISC network services' window
   private static final String ISC_NETWORK_SERVICES_WINDOW = "isc_network_services";
   // Name of the field with platform type
   private static final String ISC_PLATFORM_TYPE = "scSitePlatType";
   // Value of op type that cooresponds to 'Other'
   private static final String ISC_PLATFORM_OTHER = "1";

   //Values of IpAddress Status
   private static final String ROW_STATUS_ENABLED    = "1";
   private static final String ROW_STATUS_DISABLED   = "2";

   //Address Type

   private static final String PRIMARY_IP_ADDRESS    = "1";
   private static final String TERTIARY_IP_ADDRESS   = "3";

   // Number of rows in the DNS server table
   private static final int ROW_NUMBER = 3;

   private static final String WRONG_DOMAIN_NAME = 
      "Empty Domain Name is not allowed on this device.\nCurrently configured domain name: ";
   private static final String SEE_HELP = "See Help for more details.";


   /**
      This computation sets the Row Status value to Disabled when there
      is no IP address entered. It also disables and enables IP Addresses fields
      depending on the value entered in the lower IP Address table row
      @param p_listFieldValues list of all the field that have changed values
      @param p_oWindow window in question
      @return Object array with values:
              - true if row status has been modifyed
              - new status value if row status has been modifyed
              - consider new status value
   */
   public Object[] compute(Vector p_listFieldValues, Object p_oWindow)
   {
      Audit.audit(1011, FILE, "Enter compute(): fieldValueList=" 
         + p_listFieldValues + ", givenWindow=" + p_oWindow);
      // Slot of the return array that carries the new row status value.
      final int USE_NEW_VAL = 1;
      // Defaults are {FALSE, enabled, 0}, returned by every early exit or caught exception.
      Object[] retRowStatus = {Boolean.FALSE,ROW_STATUS_ENABLED,new Integer(0)};
      String sRowIndex = null;
      String sFieldValue = null;

      try
      {
         XWindow oWindow = (XWindow)p_oWindow;
         // While the window is populating, no field is touched and the default array is returned.
         if(oWindow.get_populating_window() == 0) // don't do anything when poluating window
         {
            String sWindowName = oWindow.get_window_name();
            for (int i = 0; i < p_listFieldValues.size();)
            {
               String sFieldName = (String) p_listFieldValues.elementAt(i);
               i++; // step forward - now pointing at index field

               // A trailing name with no value after it ends the scan.
               if (i >= p_listFieldValues.size())
               {
                  break;
               }

               if (sFieldName.equalsIgnoreCase(ROW_ID))
               {
                  sRowIndex = (String)p_listFieldValues.elementAt(i);
               }
               else if (sFieldName.equalsIgnoreCase(IP_ADDRESS))
               {
                  sFieldValue = (String) p_listFieldValues.elementAt(i);
               }

               i++; // step forward to next field name
            }

            // The code assumes these fields come in row order, so row n sits at position n-1 and
            // the row below it at position n.
            Vector vecFieldsInWindow = CSSUtilities.getFieldInTable(sWindowName, IP_ADDRESS);

            // If the index or the address was not in the changed list, this dereference throws.
            // The catch below then returns the defaults. A blank address on row 2 or 3 reports
            // status disabled. The primary row keeps enabled.
            if(sFieldValue.equalsIgnoreCase("0.0.0.0") && !sRowIndex.equalsIgnoreCase(PRIMARY_IP_ADDRESS))
            {
               retRowStatus[0] = Boolean.TRUE;
               retRowStatus[USE_NEW_VAL] = ROW_STATUS_DISABLED;
            }
            // check the value in row n and enable or disable row n+1 accordingly
            int nRowIndex = Integer.parseInt(sRowIndex);
            // The current row's address is read back from the window rather than from the list.
            // For row 2 this is position 1, and the row below is position 2.
            String sCurrentFieldValue = ((XField)vecFieldsInWindow.get(nRowIndex-1)).get_current_value();
            // Row 3 has no row below it, so it is excluded from both branches. Only the row
            // directly below is touched.
            if(!sCurrentFieldValue.equalsIgnoreCase("0.0.0.0") && 
                  !sRowIndex.equalsIgnoreCase(TERTIARY_IP_ADDRESS))  // must enable the corresponding fields
            {
               //This is for enabling the n+1
               XField oNextField = (XField)vecFieldsInWindow.get(nRowIndex);
               CSSUtilities.enableField(oNextField);
            }   
                        
            if(sCurrentFieldValue.equalsIgnoreCase("0.0.0.0") && 
                  !sRowIndex.equalsIgnoreCase(TERTIARY_IP_ADDRESS))  // must clear and disable the corresponding fields
            {
               //This is for disabling the n+1
               XField oNextField = (XField)vecFieldsInWindow.get(nRowIndex);
               CSSUtilities.setFieldCurrentValue(oNextField, "0.0.0.0");
               CSSUtilities.disableField(oNextField);
            }   
    
         }
      }
      catch(Exception e)
      {
         // Any failure, including a non-numeric index or a short field vector, is only logged. The
         // method still returns retRowStatus.
         Audit.audit(1001,FILE,e.toString() + ": while executing compute()");
      }
      Audit.audit(1012, FILE, "Exit compute(): retRowStatus=" + retRowStatus);
      return retRowStatus;
   }
   
   /**
      This method is used to disable at startup the row status field for composite 
      display.
      @param p_sScreenName - the screen name in question
   */
   public static void initialDnsValidation(String p_sScreenName)
   {
      Audit.audit(1009, FILE, "Enter initialDnsValidation(): "
         + "p_sScreenName= " + p_sScreenName);
      try
      {
         Vector vecIpFields = CSSUtilities.getFieldInTable(p_sScreenName, IP_ADDRESS);
         Vector vecStatusFields = CSSUtilities.getFieldInTable(p_sScreenName, ROW_STATUS);

         //check fields - if primary is 0.0.0.0 then row status must be temporary disabled
         String[] values = new String[ROW_NUMBER];
         // All values are captured before any change, so every check below sees the values from
         // startup.
         for(int i=0;i<ROW_NUMBER;i++)
         {
            values[i] = ((XField)vecIpFields.get(i)).get_current_value();
         }
         String[] rowStatusValues = new String[ROW_NUMBER];
         for(int i=0;i<ROW_NUMBER;i++)
         {
            rowStatusValues[i] = ((XField)vecStatusFields.get(i)).get_current_value();
         }
         // A blank last row that is still marked enabled gets status disabled.
         if(values[ROW_NUMBER - 1].equalsIgnoreCase("0.0.0.0") &&
            rowStatusValues[ROW_NUMBER - 1].equalsIgnoreCase(ROW_STATUS_ENABLED))
         {
            CSSUtilities.setFieldValue((XField)vecStatusFields.get(ROW_NUMBER - 1), ROW_STATUS_DISABLED);
         }
         // A blank row 2 leaves row 3 unusable, so row 3's address field is disabled and an
         // enabled row 3 status turns disabled.
         if(values[1].equalsIgnoreCase("0.0.0.0"))
         {
            CSSUtilities.disableField((XField)vecIpFields.get(ROW_NUMBER - 1));
            if(rowStatusValues[ROW_NUMBER - 1].equalsIgnoreCase(ROW_STATUS_ENABLED))
               CSSUtilities.setFieldValue((XField)vecStatusFields.get(ROW_NUMBER - 1), ROW_STATUS_DISABLED);
         }
         // A blank row 1 disables row 2's address field and turns an enabled row 2 status to
         // disabled.
         if(values[0].equalsIgnoreCase("0.0.0.0"))
         {
            CSSUtilities.disableField((XField)vecIpFields.get(1));
            if(rowStatusValues[1].equalsIgnoreCase(ROW_STATUS_ENABLED))
               CSSUtilities.setFieldValue((XField)vecStatusFields.get(1), ROW_STATUS_DISABLED);
         }

      }
      catch(Exception e)
      {
         Audit.audit(1002,FILE,e.toString() + " : while executing initialDnsValidation()");
      }
      Audit.audit(1010, FILE, "Exit initialDnsValidation()");
   }
   
   /**
      Verifyes if the domain name is currently configured. Domain name do not have to be set on ISC devices,
      but if is was set, it cannot be cleared. If you click APPLY with empty domain name, and non-empty
      domain name is on alive device, pop-up will be shown to notify user about this and 
      change indicator of the field will be restored to '2' (i.e. 'Do not set'). 
      @param p_sWindowName - name of the Network services window.
      @return true if validation passed, false otherwise.
   */
   public static boolean checkDomainName(String p_sWindowName)
   {
      Audit.audit(1009, FILE, "Enter checkDomainName(): p_sWindowName=" 
         + p_sWindowName);
      // validation result - by default equals 'true'
      boolean bRet = true;
      // if 1 - pop-up will be shown, otherwise not shown
      int nShowPopup = 1;
      // 1. check if UI is working with ISC
      if(ISC_NETWORK_SERVICES_WINDOW.equals(p_sWindowName))
      {
         // find 'Platform type' field in the 'ISC config' window
         XField oPlatTypeField = CSSUtilities.getField(ISC_CONFIG_WINDOW, ISC_PLATFORM_TYPE);
         // If the platform field cannot be found, the check still runs.
         if(null != oPlatTypeField)
         {
            // if 'Other' platform type is selected, than RptrSC is used.
            if(ISC_PLATFORM_OTHER.equals(oPlatTypeField.get_current_value()))
            {
               // With platform type "1" the device check is skipped and true is returned.
               nShowPopup = 0; 
            }
         }
         else
         {
            Audit.audit(1003, FILE, "Cannot determine platform type for RptrSC. "
               + "Assume it is GTR 8000.");
         }
      }

      // 2. Check if pop-up needs to be shown.
      if(1 == nShowPopup)
      {
         ErrorPopup oErrorPopup = new ErrorPopup();
         // find the field with domain name is GTR Network services
         XField oField = CSSUtilities.getField(p_sWindowName, NMA_DOMAIN_NAME_FIELD);
         String[] fieldNames = new String[1];
         String[] fieldValues = null;
         fieldNames[0] = NMA_DOMAIN_NAME_FIELD;
         if(null != oField)
         {
            // The device is queried only when the local domain name is null or empty. A non-empty
            // value always passes.
            if(null == oField.get_current_value() || oField.get_current_value().equals(""))
            {
               // Reads the domain name currently held by the device at the connected address.
               fieldValues = SnmpEngineUtilities.getDeviceFieldValues(ConnectionService.getIPAddress(),fieldNames);
               if(null != fieldValues[0] && !fieldValues[0].equals(""))
               {
                  // restore 'change indicator'
                  oField.set_change_indicator(2);
                  // the following statement synchronize value in the screen 
                  // with value in the vector that holds changed fields values, 
                  // otherwise changed value will be send to server
                  PnmField.setIndicator(oField.get_field_id(),2);
                  // The field is marked invalid alongside the popup.
                  oField.set_is_valid(0);
                  // show pop-up and return false to block service activity
                  oErrorPopup.display(WRONG_DOMAIN_NAME + 
                     SnmpInterface.convertByteStringToString(fieldValues[0]) + "\n" 
                     + SEE_HELP);
                  // false is the only failing result. Every other path returns true.
                  bRet = false;
               }
            }
         }
      }
      
      Audit.audit(1010, FILE, "Exit checkDomainName() return " + bRet);
      return bRet;
   }  
}
