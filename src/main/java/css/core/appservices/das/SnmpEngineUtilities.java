/*
 * Reads values from the device with one SNMPv2c GET. Field names are mapped to OIDs through a
 * properties resource, and the request goes to UDP port 161 of the given address with the public
 * community. Each answered binding is turned into text by position. getDeviceFieldValues opens and
 * closes its own session on every call, and any failure is audited rather than thrown, leaving
 * nulls in the result.
 */
package css.core.appservices.das;

import java.io.IOException;
import java.util.Properties;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

import pnm.util.Audit;

/**
   Reads field values from the device over SNMP.
*/
public class SnmpEngineUtilities
{
   private static final String FILE = "SnmpEngineUtilities";
   // Field name = OID of each device field
   public static final String FIELDS_RESOURCE = "DeviceFields.properties";

   /**
      Loads the OIDs of the device fields.
   */
   public static Properties getFieldOids() throws IOException
   {
      Properties oOids = new Properties();
      // The resource name is relative to this class's package; a missing resource makes
      // getResourceAsStream return null, and load then throws.
      oOids.load(SnmpEngineUtilities.class.getResourceAsStream(FIELDS_RESOURCE));
      return oOids;
   }

   /**
      One SNMP GET of the named fields.
      @return the values, octet strings in hex byte form; null for a value not answered
   */
   public static String[] getDeviceFieldValues(String p_sIpAddress, String[] p_fieldNames)
   {
      Audit.audit(1011, FILE, "Enter getDeviceFieldValues(): " + p_sIpAddress);
      String[] values = new String[p_fieldNames.length];
      Snmp oSnmp = null;
      try
      {
         Properties oOids = getFieldOids();
         PDU oPdu = new PDU();
         oPdu.setType(PDU.GET);
         for(int i = 0; i < p_fieldNames.length; i++)
         {
            oPdu.add(new VariableBinding(new OID(oOids.getProperty(p_fieldNames[i]))));
         }
         CommunityTarget oTarget = new CommunityTarget(new UdpAddress(p_sIpAddress + "/161"), new OctetString("public"));
         oTarget.setVersion(SnmpConstants.version2c);
         // Timeout in milliseconds with one retry, so an unanswered GET waits about 4 seconds in
         // all before getResponse gives null.
         oTarget.setTimeout(2000);
         oTarget.setRetries(1);
         oSnmp = new Snmp(new DefaultUdpTransportMapping());
         oSnmp.listen();
         ResponseEvent oEvent = oSnmp.send(oPdu, oTarget);
         PDU oResponse = oEvent.getResponse();
         // Values are matched to names by position; on timeout the response is null and every
         // value stays null.
         for(int i = 0; null != oResponse && i < oResponse.size() && i < values.length; i++)
         {
            Variable oValue = oResponse.get(i).getVariable();
            if(oValue instanceof OctetString)
            {
               // Octet strings come back as colon-separated hex bytes, which
               // SnmpInterface.convertByteStringToString turns into text.
               values[i] = ((OctetString)oValue).toHexString();
            }
            else if(!oValue.isException())
            {
               values[i] = oValue.toString();
            }
         }
      }
      catch(Exception e)
      {
         Audit.audit(1002, FILE, e.toString() + ": while executing getDeviceFieldValues()");
      }
      finally
      {
         try
         {
            if(null != oSnmp)
               oSnmp.close();
         }
         catch(IOException e)
         {
            Audit.audit(1002, FILE, e.toString() + ": while closing SNMP session");
         }
      }
      Audit.audit(1012, FILE, "Exit getDeviceFieldValues()");
      return values;
   }
}
