package css.core.protocol.snmp;

import org.snmp4j.smi.OctetString;

/**
   Conversions of SNMP values.
*/
public class SnmpInterface
{
   /**
      @param p_sByteString octets in hex byte form, e.g. 73:69:74:65
      @return the octets as text
   */
   public static String convertByteStringToString(String p_sByteString)
   {
      return new String(OctetString.fromHexString(p_sByteString).getValue());
   }
}
