package css.core.util;

/**
   Error codes of the CSS utilities.
*/
public interface CssErrorCodes
{
   public static final int INVALID_IP_ADDRESS = 1;
   public static final int INVALID_DOMAIN_NAME = 2;
}
