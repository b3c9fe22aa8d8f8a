package css.core.util;

/**
   Checks IPv4 addresses and domain names.
*/
public class IpAddressValidater implements CssErrorCodes
{
   private static final String LABEL = "[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?";

   /**
      @return 0 for a dotted IPv4 address of four decimal parts 0-255, INVALID_IP_ADDRESS otherwise
   */
   public static int validate(String p_sAddress)
   {
      if(null == p_sAddress || !p_sAddress.matches("\\d{1,3}(\\.\\d{1,3}){3}"))
      {
         return INVALID_IP_ADDRESS;
      }
      String[] parts = p_sAddress.split("\\.");
      for(int i = 0; i < parts.length; i++)
      {
         if(Integer.parseInt(parts[i]) > 255)
         {
            return INVALID_IP_ADDRESS;
         }
      }
      return 0;
   }

   /**
      @return 0 for an IPv4 address or a domain name, INVALID_DOMAIN_NAME otherwise
   */
   public static int validateIpAndDomainName(String p_sValue)
   {
      if(0 == validate(p_sValue))
      {
         return 0;
      }
      if(null == p_sValue || p_sValue.length() > 253 ||
         !p_sValue.matches(LABEL + "(\\." + LABEL + ")*") || p_sValue.matches(".*(^|\\.)\\d+"))
      {
         return INVALID_DOMAIN_NAME;
      }
      return 0;
   }
}
