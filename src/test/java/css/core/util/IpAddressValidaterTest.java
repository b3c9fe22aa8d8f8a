/*
 * Tests IpAddressValidater with lists of inputs that must give 0 and inputs that must not,
 * including the empty string and null.
 */
package css.core.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class IpAddressValidaterTest
{
   @Test
   public void validateTakesFourDecimalPartsUpTo255()
   {
      assertEquals(0, IpAddressValidater.validate("0.0.0.0"));
      assertEquals(0, IpAddressValidater.validate("255.255.255.255"));
      // The trailing space fails because the pattern must match the whole string.
      String[] bad = {"256.1.1.1", "1.2.3", "1.2.3.4.5", "a.b.c.d", "1.2.3.4 ", "", null};
      for(int i = 0; i < bad.length; i++)
      {
         assertNotEquals(bad[i], 0, IpAddressValidater.validate(bad[i]));
      }
   }

   @Test
   public void validateIpAndDomainNameTakesAddressesAndDomainNames()
   {
      String[] good = {"10.0.0.1", "radius", "a-b.example.com", "x1.y2", "a".repeat(63) + ".com"};
      for(int i = 0; i < good.length; i++)
      {
         assertEquals(good[i], 0, IpAddressValidater.validateIpAndDomainName(good[i]));
      }
      // host.123 fails on its all-digit last label; abc. repeated 63 times plus com is 255
      // characters, over the 253 limit.
      String[] bad = {"-ab.com", "ab-.com", "a..com", "a_b.com", "host.123", "1.2.3.256",
         "a".repeat(64) + ".com", "abc.".repeat(63) + "com", "", null};
      for(int i = 0; i < bad.length; i++)
      {
         assertNotEquals(bad[i], 0, IpAddressValidater.validateIpAndDomainName(bad[i]));
      }
   }
}
