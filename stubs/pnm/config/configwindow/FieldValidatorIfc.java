// Stand-in for the configuration-window framework that hosts the validation classes.
package pnm.config.configwindow;

/**
   A field validator. result[0] Boolean.FALSE fails the field with result[1] as its message;
   any other result[0] passes it.
*/
public interface FieldValidatorIfc
{
   public Object[] validate(Object p_oWindow, Object p_oField, String p_sFieldValue);
}
