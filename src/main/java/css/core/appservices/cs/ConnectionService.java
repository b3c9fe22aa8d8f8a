package css.core.appservices.cs;

/**
   The connection to the device.
*/
public class ConnectionService
{
   // Setting (system property) that holds the address of the connected device
   public static final String DEVICE_ADDRESS_PROPERTY = "css.device.address";

   public static String getIPAddress()
   {
      return System.getProperty(DEVICE_ADDRESS_PROPERTY);
   }
}
