package example;

import css.core.util.CSSUtilities;
import css.metadata.common.validation.DnsComputation;
import css.metadata.common.validation.RadiusComputator;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.util.Audit;

/**
   Does the host's part for the network services window: builds the windows, fills them with
   the device's values and hands the user's edits to the table computations.
*/
public class NetworkServicesExample
{
   private static final String FILE = "NetworkServicesExample";
   public static final String CONFIG_WINDOW = "isc_config";
   public static final String NETWORK_SERVICES_WINDOW = "isc_network_services";
   private static final String DNS_GROUP = "dns";
   // table field names: index, edited field, ..., row status last
   private static final String[] DNS_FIELDS =
      {"nmaDnsServiceIndex", "nmaDnsServiceIpAddress", "nmaDnsServiceIpRowStatus"};
   private static final String[] DNS_DEFAULTS = {null, "0.0.0.0", "1"};
   private static final String[] RADIUS_FIELDS = {"nmaRadiusServiceFqdnIndex", "nmaRadiusServiceFqdn",
      "nmaRadiusServiceFqdnSpecificKey", "nmaRadiusServiceFqdnRowStatus"};
   private static final String[] RADIUS_DEFAULTS = {null, "", "AAAAA", "2"};
   private static final int ROWS = 3;

   /**
      Opens both windows, fills them with the device's values and runs the start validations.
      @param p_deviceValues NAME=VALUE or NAME.ROW=VALUE pairs
      @return the network services window
   */
   public static XWindow openWindows(String[] p_deviceValues)
   {
      Audit.audit(1011, FILE, "Enter openWindows()");
      XWindow oConfig = new XWindow(CONFIG_WINDOW);
      oConfig.add_field(new XField("scSitePlatType", "platform", null, "2"));
      XWindow oWindow = new XWindow(NETWORK_SERVICES_WINDOW);
      addTable(oWindow, DNS_GROUP, DNS_FIELDS, DNS_DEFAULTS);
      oWindow.add_field(new XField("nmaDnsDomainName", "domain", null, ""));
      addTable(oWindow, "radius", RADIUS_FIELDS, RADIUS_DEFAULTS);
      oConfig.set_populating_window(1);
      oWindow.set_populating_window(1);
      for(int i = 0; i < p_deviceValues.length; i++)
      {
         int nEquals = p_deviceValues[i].indexOf('=');
         CSSUtilities.setFieldValue(findField(p_deviceValues[i].substring(0, nEquals)),
            p_deviceValues[i].substring(nEquals + 1));
      }
      oConfig.set_populating_window(0);
      oWindow.set_populating_window(0);
      DnsComputation.initialDnsValidation(NETWORK_SERVICES_WINDOW);
      RadiusComputator.initialValidation(NETWORK_SERVICES_WINDOW);
      Audit.audit(1012, FILE, "Exit openWindows()");
      return oWindow;
   }

   private static void addTable(XWindow p_oWindow, String p_sGroupName, String[] p_fieldNames, String[] p_defaults)
   {
      for(int nRow = 1; nRow <= ROWS; nRow++)
      {
         Object oRowId = p_sGroupName + nRow;
         p_oWindow.add_field(new XField(p_fieldNames[0], p_sGroupName, oRowId, String.valueOf(nRow)));
         for(int i = 1; i < p_fieldNames.length; i++)
         {
            p_oWindow.add_field(new XField(p_fieldNames[i], p_sGroupName, oRowId, p_defaults[i]));
         }
      }
   }

   /**
      @param p_sName NAME, or NAME.ROW for a table field
      @return the field of either window
   */
   public static XField findField(String p_sName)
   {
      int nDot = p_sName.indexOf('.');
      if(nDot > 0)
      {
         Vector vecFields = CSSUtilities.getFieldInTable(NETWORK_SERVICES_WINDOW, p_sName.substring(0, nDot));
         return (XField)vecFields.get(Integer.parseInt(p_sName.substring(nDot + 1)) - 1);
      }
      XField oField = CSSUtilities.getField(NETWORK_SERVICES_WINDOW, p_sName);
      return null != oField ? oField : CSSUtilities.getField(CONFIG_WINDOW, p_sName);
   }

   /**
      The user's edit of a field: sets its value as typing would, then, for a table field, runs
      the table's computation and writes a reported row status into the row.
      @param p_sName NAME, or NAME.ROW for a table field
      @return the computation's result, or null outside the tables
   */
   public static Object[] edit(String p_sName, String p_sValue)
   {
      Audit.audit(1011, FILE, "Enter edit(): " + p_sName + " = " + p_sValue);
      XField oField = findField(p_sName);
      CSSUtilities.setFieldCurrentValue(oField, p_sValue);
      Object[] result = null;
      if(null != oField.get_row_id())
      {
         String sRow = p_sName.substring(p_sName.indexOf('.') + 1);
         boolean bDns = DNS_GROUP.equals(oField.get_group_name());
         String[] fieldNames = bDns ? DNS_FIELDS : RADIUS_FIELDS;
         ComputationIfc oComputation = bDns ? (ComputationIfc)new DnsComputation() : new RadiusComputator();
         Vector vecChanged = new Vector();
         vecChanged.add(fieldNames[0]);
         vecChanged.add(sRow);
         vecChanged.add(oField.get_field_name());
         vecChanged.add(p_sValue);
         result = oComputation.compute(vecChanged, XWindow.getWindow(NETWORK_SERVICES_WINDOW));
         if(Boolean.TRUE.equals(result[0]))
         {
            CSSUtilities.setFieldCurrentValue(findField(fieldNames[fieldNames.length - 1] + "." + sRow), (String)result[1]);
         }
      }
      Audit.audit(1012, FILE, "Exit edit()");
      return result;
   }
}
