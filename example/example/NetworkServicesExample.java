/*
 * Runs the host side of the network services window from the command line. openWindows builds a
 * configuration window and the network services window with its DNS and Radius tables, loads the
 * device's values without marking them changed, then runs the initial DNS and Radius validations.
 * edit plays one user edit: it marks the field changed and, for a table field, passes the row to
 * DnsComputation or RadiusComputator and writes any returned status into the row. main loads the
 * values before the first --, plays each later edit in order while printing the tables, and ends
 * with the apply-time validators.
 */
package example;

import css.core.util.CSSUtilities;
import css.metadata.common.validation.DnsComputation;
import css.metadata.common.validation.DnsIpValidation;
import css.metadata.common.validation.FormatFqdn;
import css.metadata.common.validation.FormatServiceGlobalKey;
import css.metadata.common.validation.RadiusComputator;
import css.metadata.common.validation.RadiusValidator;

import java.util.Arrays;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.util.Audit;

/**
   Does the host's part for the network services window: builds the windows, fills them with
   the device's values, hands the user's edits to the table computations and applies.
   Arguments: the device's values, then a lone --, then the user's edits, each NAME=VALUE or
   NAME.ROW=VALUE.
*/
public class NetworkServicesExample
{
   private static final String FILE = "NetworkServicesExample";
   public static final String CONFIG_WINDOW = "isc_config";
   public static final String NETWORK_SERVICES_WINDOW = "isc_network_services";
   /**
    * edit runs DnsComputation for fields of this group and RadiusComputator for fields of any
    * other table.
    */
   private static final String DNS_GROUP = "dns";
   // table field names: index, edited field, ..., row status last
   private static final String[] DNS_FIELDS =
      {"nmaDnsServiceIndex", "nmaDnsServiceIpAddress", "nmaDnsServiceIpRowStatus"};
   /**
    * Defaults by field position; the first is never read, as addTable gives the index field its
    * row number.
    */
   private static final String[] DNS_DEFAULTS = {null, "0.0.0.0", "1"};
   /**
    * Same order as DNS_FIELDS; edit writes a computed status into the last name, so row status
    * must stay last.
    */
   private static final String[] RADIUS_FIELDS = {"nmaRadiusServiceFqdnIndex", "nmaRadiusServiceFqdn",
      "nmaRadiusServiceFqdnSpecificKey", "nmaRadiusServiceFqdnRowStatus"};
   private static final String[] RADIUS_DEFAULTS = {null, "", "AAAAA", "2"};
   /**
    * Rows per table, numbered 1 to ROWS in names such as nmaDnsServiceIpAddress.3.
    */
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
         // setFieldValue does not mark the field changed, unlike the setFieldCurrentValue call in
         // edit.
         CSSUtilities.setFieldValue(findField(p_deviceValues[i].substring(0, nEquals)),
            p_deviceValues[i].substring(nEquals + 1));
      }
      oConfig.set_populating_window(0);
      oWindow.set_populating_window(0);
      // Run after every device value is in, since they enable, disable or reset rows from the
      // values found.
      DnsComputation.initialDnsValidation(NETWORK_SERVICES_WINDOW);
      RadiusComputator.initialValidation(NETWORK_SERVICES_WINDOW);
      Audit.audit(1012, FILE, "Exit openWindows()");
      return oWindow;
   }

   /**
    * Adds every row in turn; a row's fields share the row id group name plus row number, e.g.
    * dns2, and the index field holds the row number as text.
    */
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
         // ROW counts from 1 in the row-ordered list, so .2 takes element 1; a ROW outside 1 to
         // the row count, or one that is not a number, throws.
         return (XField)vecFields.get(Integer.parseInt(p_sName.substring(nDot + 1)) - 1);
      }
      // Plain names are looked for in the network services window, then in the configuration
      // window, which holds scSitePlatType; the result is null if neither window has the field.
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
      // Only table fields have a row id; for others, such as nmaDnsDomainName, no computation runs
      // and null is returned.
      if(null != oField.get_row_id())
      {
         String sRow = p_sName.substring(p_sName.indexOf('.') + 1);
         boolean bDns = DNS_GROUP.equals(oField.get_group_name());
         String[] fieldNames = bDns ? DNS_FIELDS : RADIUS_FIELDS;
         ComputationIfc oComputation = bDns ? new DnsComputation() : new RadiusComputator();
         Vector vecChanged = new Vector();
         vecChanged.add(fieldNames[0]);
         vecChanged.add(sRow);
         vecChanged.add(oField.get_field_name());
         vecChanged.add(p_sValue);
         result = oComputation.compute(vecChanged, XWindow.getWindow(NETWORK_SERVICES_WINDOW));
         // A TRUE first element makes result[1] the new status of the edited row: {TRUE, "2", 0}
         // sets nmaDnsServiceIpRowStatus.2 to 2 and marks it changed.
         if(Boolean.TRUE.equals(result[0]))
         {
            CSSUtilities.setFieldCurrentValue(findField(fieldNames[fieldNames.length - 1] + "." + sRow), (String)result[1]);
         }
      }
      Audit.audit(1012, FILE, "Exit edit()");
      return result;
   }

   private static void printRows()
   {
      for(int nRow = 1; nRow <= ROWS; nRow++)
      {
         XField oAddress = findField(DNS_FIELDS[1] + "." + nRow);
         System.out.println("  DNS " + nRow + ": " + oAddress.get_current_value()
            + (oAddress.is_enabled() ? " enabled" : " disabled")
            + ", status " + findField(DNS_FIELDS[2] + "." + nRow).get_current_value());
      }
      for(int nRow = 1; nRow <= ROWS; nRow++)
      {
         XField oFqdn = findField(RADIUS_FIELDS[1] + "." + nRow);
         System.out.println("  Radius " + nRow + ": \"" + oFqdn.get_current_value() + "\""
            + (oFqdn.is_enabled() ? " enabled" : " disabled")
            + ", key " + findField(RADIUS_FIELDS[2] + "." + nRow).get_current_value()
            + ", status " + findField(RADIUS_FIELDS[3] + "." + nRow).get_current_value());
      }
   }

   private static void printResult(String p_sName, Object[] p_result)
   {
      // Only Boolean.FALSE fails, with result[1] as the message; any other first element prints
      // passed.
      System.out.println("  " + p_sName + ": "
         + (Boolean.FALSE.equals(p_result[0]) ? "failed: " + p_result[1] : "passed"));
   }

   public static void main(String[] p_args)
   {
      // Without a -- every argument is a device value and no edits are played.
      int nSplit = Arrays.asList(p_args).indexOf("--");
      if(nSplit < 0)
      {
         nSplit = p_args.length;
      }
      XWindow oWindow = openWindows(Arrays.copyOfRange(p_args, 0, nSplit));
      System.out.println("Window opened:");
      printRows();
      for(int i = nSplit + 1; i < p_args.length; i++)
      {
         int nEquals = p_args[i].indexOf('=');
         edit(p_args[i].substring(0, nEquals), p_args[i].substring(nEquals + 1));
         System.out.println("Edit " + p_args[i] + ":");
         printRows();
      }
      System.out.println("Apply:");
      // DnsIpValidation and FormatFqdn run once on a row 1 field; NetworkServicesTest shows that
      // both also read the other rows from the window.
      XField oAddress = findField(DNS_FIELDS[1] + ".1");
      printResult("DnsIpValidation", new DnsIpValidation().validate(oWindow, oAddress, oAddress.get_current_value()));
      XField oFqdn = findField(RADIUS_FIELDS[1] + ".1");
      printResult("FormatFqdn", new FormatFqdn().validate(oWindow, oFqdn, oFqdn.get_current_value()));
      for(int nRow = 1; nRow <= ROWS; nRow++)
      {
         oFqdn = findField(RADIUS_FIELDS[1] + "." + nRow);
         printResult("RadiusValidator " + nRow, new RadiusValidator().validate(oWindow, oFqdn, oFqdn.get_current_value()));
      }
      XField oKey = findField(RADIUS_FIELDS[2] + ".1");
      printResult("FormatServiceGlobalKey", new FormatServiceGlobalKey().validate(oWindow, oKey, oKey.get_current_value()));
      System.out.println("  checkDomainName: "
         + (DnsComputation.checkDomainName(NETWORK_SERVICES_WINDOW) ? "passed" : "failed"));
   }
}
