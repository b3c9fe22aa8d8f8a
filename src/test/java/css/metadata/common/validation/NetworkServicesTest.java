/*
 * Tests the DNS and Radius computations, the initial validations and the apply-time validators
 * through NetworkServicesExample. Each test calls openWindows with its own device values, may play
 * edits, and reads values and enabled states back through findField. The domain name test also
 * serves the device's value from a DeviceAgent and closes the error popup that checkDomainName
 * shows.
 */
package css.metadata.common.validation;

import static example.NetworkServicesExample.edit;
import static example.NetworkServicesExample.findField;
import static example.NetworkServicesExample.openWindows;
import static org.junit.Assert.*;

import css.core.appservices.cs.ConnectionService;
import device.DeviceAgent;

import java.awt.Window;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Test;

import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.ui.PnmField;

public class NetworkServicesTest
{
   private static final String[] DNS_ROWS = {"nmaDnsServiceIpAddress.1=10.0.0.1",
      "nmaDnsServiceIpAddress.2=10.0.0.2", "nmaDnsServiceIpAddress.3=10.0.0.3"};

   private static String value(String p_sName)
   {
      return findField(p_sName).get_current_value();
   }

   private static boolean enabled(String p_sName)
   {
      return findField(p_sName).is_enabled();
   }

   @Test
   public void dnsComputeChainsRows()
   {
      openWindows(DNS_ROWS);
      // Blanking row 2 returns status 2, which edit writes into row 2, and clears and disables row
      // 3 below it.
      assertArrayEquals(new Object[] {Boolean.TRUE, "2", new Integer(0)}, edit("nmaDnsServiceIpAddress.2", "0.0.0.0"));
      assertEquals("2", value("nmaDnsServiceIpRowStatus.2"));
      assertEquals("0.0.0.0", value("nmaDnsServiceIpAddress.3"));
      assertFalse(enabled("nmaDnsServiceIpAddress.3"));
      // Restoring row 2 returns FALSE, so no status is written, and row 3 is enabled again.
      assertEquals(Boolean.FALSE, edit("nmaDnsServiceIpAddress.2", "10.0.0.2")[0]);
      assertTrue(enabled("nmaDnsServiceIpAddress.3"));
      // Blanking row 1 clears and disables row 2.
      assertEquals(Boolean.FALSE, edit("nmaDnsServiceIpAddress.1", "0.0.0.0")[0]);
      assertEquals("0.0.0.0", value("nmaDnsServiceIpAddress.2"));
      assertFalse(enabled("nmaDnsServiceIpAddress.2"));
   }

   @Test
   public void initialDnsValidationDisablesRowsBelowBlankRows()
   {
      openWindows(new String[0]);
      assertFalse(enabled("nmaDnsServiceIpAddress.2"));
      assertEquals("2", value("nmaDnsServiceIpRowStatus.2"));
      assertEquals("2", value("nmaDnsServiceIpRowStatus.3"));
      openWindows(new String[] {"nmaDnsServiceIpAddress.1=10.0.0.1", "nmaDnsServiceIpRowStatus.2=2",
         "nmaDnsServiceIpAddress.3=10.0.0.3"});
      assertTrue(enabled("nmaDnsServiceIpAddress.2"));
      assertFalse(enabled("nmaDnsServiceIpAddress.3"));
      assertEquals("2", value("nmaDnsServiceIpRowStatus.3"));
   }

   /**
    * Runs checkDomainName on its own thread because its error popup waits for OK. This thread
    * polls the open windows every 100 ms, at most 100 times, and closes the first showing dialog.
    * It then checks that the check returned false and returns the dialog's message. Otherwise it
    * returns passed with the result if the check ended, or no popup.
    */
   private static String checkDomainNameAndClosePopup() throws Exception
   {
      FutureTask oCheck = new FutureTask(() -> Boolean.valueOf(DnsComputation.checkDomainName("isc_network_services")));
      new Thread(oCheck).start();
      for(int i = 0; i < 100; i++)
      {
         Window[] windows = Window.getWindows();
         for(int j = 0; j < windows.length; j++)
         {
            if(windows[j] instanceof JDialog && windows[j].isShowing())
            {
               JOptionPane oPane = (JOptionPane)((JDialog)windows[j]).getContentPane().getComponent(0);
               windows[j].dispose();
               assertFalse(((Boolean)oCheck.get(10, TimeUnit.SECONDS)).booleanValue());
               return (String)oPane.getMessage();
            }
         }
         if(oCheck.isDone())
         {
            return "passed " + oCheck.get();
         }
         Thread.sleep(100);
      }
      return "no popup";
   }

   @Test(timeout = 30000)
   public void checkDomainNameKeepsTheDevicesDomainName() throws Exception
   {
      // ConnectionService reads the device address from this property, where the agent answers
      // GETs for the domain name on UDP port 161.
      System.setProperty(ConnectionService.DEVICE_ADDRESS_PROPERTY, "127.0.0.1");
      DeviceAgent oDevice = new DeviceAgent(new String[] {"nmaDnsDomainName=site.example"});
      try
      {
         openWindows(new String[] {"nmaDnsDomainName=site.example"});
         edit("nmaDnsDomainName", "");
         String sPopup = checkDomainNameAndClosePopup();
         assertTrue(sPopup, sPopup.contains("configured domain name: site.example"));
         XField oField = findField("nmaDnsDomainName");
         // After the popup the field is no longer marked for sending, both on the field and in
         // PnmField, and its is-valid flag is 0.
         assertEquals(2, oField.get_change_indicator());
         assertEquals(2, PnmField.getIndicator(oField.get_field_id()));
         assertEquals(0, oField.get_is_valid());

         // With platform type 1 the check passes without a popup.
         openWindows(new String[] {"scSitePlatType=1"});
         assertEquals("passed true", checkDomainNameAndClosePopup());
      }
      finally
      {
         // Closing the agent frees port 161 for later tests.
         oDevice.close();
      }
   }

   @Test
   public void dnsIpValidationRejectsBroadcastAndBadAddresses()
   {
      XWindow oWindow = openWindows(DNS_ROWS);
      XField oField = findField("nmaDnsServiceIpAddress.1");
      assertEquals(Boolean.TRUE, new DnsIpValidation().validate(oWindow, oField, "10.0.0.1")[0]);
      // A broadcast address in row 3 fails the validation even though it is run on row 1 with a
      // good value.
      edit("nmaDnsServiceIpAddress.3", "255.255.255.255");
      Object[] result = new DnsIpValidation().validate(oWindow, oField, "10.0.0.1");
      assertEquals(Boolean.FALSE, result[0]);
      assertTrue(((String)result[1]).startsWith("Please provide valid DNS Servers addresses"));
   }

   @Test
   public void formatFqdnChecksEveryRadiusFqdn()
   {
      XWindow oWindow = openWindows(new String[] {"nmaRadiusServiceFqdn.1=radius.example",
         "nmaRadiusServiceFqdn.2=10.0.0.5", "nmaRadiusServiceFqdn.3=aaa.example"});
      XField oField = findField("nmaRadiusServiceFqdn.1");
      // The value passed is null, so the result comes from the FQDNs in the window; row 2's IP
      // address is accepted.
      assertEquals(Boolean.TRUE, new FormatFqdn().validate(oWindow, oField, null)[0]);
      edit("nmaRadiusServiceFqdn.3", "bad_name");
      assertArrayEquals(new Object[] {Boolean.FALSE, "invalid_fqdn"}, new FormatFqdn().validate(oWindow, oField, null));
   }

   @Test
   public void formatServiceGlobalKeyRejectsBlankKeys()
   {
      XWindow oWindow = openWindows(new String[0]);
      XField oField = findField("nmaRadiusServiceFqdnSpecificKey.1");
      assertEquals(Boolean.TRUE, new FormatServiceGlobalKey().validate(oWindow, oField, null)[0]);
      // A blank key in row 2 fails the check run on row 1's field.
      edit("nmaRadiusServiceFqdnSpecificKey.2", "   ");
      assertArrayEquals(new Object[] {Boolean.FALSE, "invalid_service_global_key"},
         new FormatServiceGlobalKey().validate(oWindow, oField, null));
   }

   @Test
   public void radiusInitialValidationChainsRowsAndResetsEmptyOnes()
   {
      openWindows(new String[] {"nmaRadiusServiceFqdn.1=radius.example", "nmaRadiusServiceFqdnSpecificKey.1=K1",
         "nmaRadiusServiceFqdnRowStatus.1=1", "nmaRadiusServiceFqdn.3=aaa.example",
         "nmaRadiusServiceFqdnSpecificKey.3=K3", "nmaRadiusServiceFqdnRowStatus.3=1"});
      assertTrue(enabled("nmaRadiusServiceFqdnSpecificKey.1"));
      assertEquals("K1", value("nmaRadiusServiceFqdnSpecificKey.1"));
      assertTrue(enabled("nmaRadiusServiceFqdn.2"));
      assertFalse(enabled("nmaRadiusServiceFqdnSpecificKey.2"));
      // Row 3, below the empty row 2, is reset to its defaults with its FQDN and status disabled,
      // while row 2's FQDN stays enabled with its key disabled.
      assertFalse(enabled("nmaRadiusServiceFqdn.3"));
      assertEquals("", value("nmaRadiusServiceFqdn.3"));
      assertEquals("AAAAA", value("nmaRadiusServiceFqdnSpecificKey.3"));
      assertEquals("2", value("nmaRadiusServiceFqdnRowStatus.3"));
      assertFalse(enabled("nmaRadiusServiceFqdnRowStatus.3"));
   }

   @Test
   public void radiusComputeResetsOrEnablesTheRow()
   {
      openWindows(new String[] {"nmaRadiusServiceFqdn.1=radius.example", "nmaRadiusServiceFqdnSpecificKey.1=K1",
         "nmaRadiusServiceFqdnRowStatus.1=1", "nmaRadiusServiceFqdn.2=10.0.0.5"});
      // Blanking row 1's FQDN resets its key to the default and disables it, sets status 2, and
      // clears and disables row 2's FQDN.
      edit("nmaRadiusServiceFqdn.1", "");
      assertEquals("AAAAA", value("nmaRadiusServiceFqdnSpecificKey.1"));
      assertFalse(enabled("nmaRadiusServiceFqdnSpecificKey.1"));
      assertEquals("2", value("nmaRadiusServiceFqdnRowStatus.1"));
      assertEquals("", value("nmaRadiusServiceFqdn.2"));
      assertFalse(enabled("nmaRadiusServiceFqdn.2"));
      // Refilling it enables row 1's key and status and row 2's FQDN again.
      edit("nmaRadiusServiceFqdn.1", "radius.example");
      assertTrue(enabled("nmaRadiusServiceFqdnSpecificKey.1"));
      assertTrue(enabled("nmaRadiusServiceFqdnRowStatus.1"));
      assertTrue(enabled("nmaRadiusServiceFqdn.2"));
   }

   @Test
   public void radiusValidatorAcceptsEmptyAddressOrDomainName()
   {
      XWindow oWindow = openWindows(new String[] {"nmaRadiusServiceFqdn.1=radius.example"});
      XField oField = findField("nmaRadiusServiceFqdn.1");
      RadiusValidator oValidator = new RadiusValidator();
      // A null value passes and leaves the field's current value empty.
      assertEquals(Boolean.TRUE, oValidator.validate(oWindow, oField, null)[0]);
      assertEquals("", oField.get_current_value());
      assertEquals(Boolean.TRUE, oValidator.validate(oWindow, oField, "10.0.0.5")[0]);
      assertArrayEquals(new Object[] {Boolean.FALSE, "invalid_fqdn"}, oValidator.validate(oWindow, oField, "bad_name"));
   }
}
