// Stand-in for the device: a small SNMP agent on UDP 127.0.0.1:161 that answers GET with the
// field values it is started with (name=value; OIDs from the device fields file).
package device;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

import css.core.appservices.das.SnmpEngineUtilities;

public class DeviceAgent implements CommandResponder
{
   private Hashtable m_hashValues = new Hashtable();
   private Snmp m_oSnmp;

   public DeviceAgent(String[] p_fieldValues) throws IOException
   {
      Properties oOids = SnmpEngineUtilities.getFieldOids();
      for(int i = 0; i < p_fieldValues.length; i++)
      {
         int nEquals = p_fieldValues[i].indexOf('=');
         String sOid = oOids.getProperty(p_fieldValues[i].substring(0, nEquals));
         m_hashValues.put(new OID(sOid), new OctetString(p_fieldValues[i].substring(nEquals + 1)));
      }
      m_oSnmp = new Snmp(new DefaultUdpTransportMapping(new UdpAddress("127.0.0.1/161")));
      m_oSnmp.addCommandResponder(this);
      m_oSnmp.listen();
   }

   public void processPdu(CommandResponderEvent p_oEvent)
   {
      PDU oRequest = p_oEvent.getPDU();
      // Only GET is answered here; any other request, such as GETNEXT or SET, is dropped without a
      // reply, whereas a standard SNMPv2c agent answers those as well.
      if(null == oRequest || PDU.GET != oRequest.getType())
      {
         return;
      }
      PDU oResponse = (PDU)oRequest.clone();
      oResponse.setType(PDU.RESPONSE);
      for(int i = 0; i < oResponse.size(); i++)
      {
         VariableBinding oBinding = oResponse.get(i);
         Variable oValue = (Variable)m_hashValues.get(oBinding.getOid());
         oBinding.setVariable(null == oValue ? Null.noSuchObject : oValue);
      }
      try
      {
         p_oEvent.getMessageDispatcher().returnResponsePdu(p_oEvent.getMessageProcessingModel(),
            p_oEvent.getSecurityModel(), p_oEvent.getSecurityName(), p_oEvent.getSecurityLevel(),
            oResponse, p_oEvent.getMaxSizeResponsePDU(), p_oEvent.getStateReference(), new StatusInformation());
         p_oEvent.setProcessed(true);
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }

   public void close() throws IOException
   {
      m_oSnmp.close();
   }

   public static void main(String[] p_args) throws Exception
   {
      new DeviceAgent(p_args);
      System.out.println("Device agent on udp 127.0.0.1:161");
      Thread.sleep(Long.MAX_VALUE);
   }
}
