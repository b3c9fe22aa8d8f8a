// Stand-in for the configuration-window framework that hosts the validation classes.
package pnm.config.configwindow;

/**
   A field of a configuration window. The fields of one table row share a row id; it is null
   outside tables. Change indicator 1 sends the value on apply, 2 does not set it.
*/
public class XField
{
   private static int s_nNextFieldId = 1;

   private String m_sFieldName;
   private String m_sGroupName;
   private Object m_oRowId;
   private int m_nFieldId;
   private String m_sCurrentValue;
   private String m_sDefaultValue;
   private int m_nChangeIndicator = 2;
   private int m_nIsValid = 1;
   private boolean m_bEnabled = true;

   public XField(String p_sFieldName, String p_sGroupName, Object p_oRowId, String p_sValue)
   {
      m_sFieldName = p_sFieldName;
      m_sGroupName = p_sGroupName;
      m_oRowId = p_oRowId;
      m_sCurrentValue = p_sValue;
      m_sDefaultValue = p_sValue;
      m_nFieldId = s_nNextFieldId++;
   }

   public String get_field_name()
   {
      return m_sFieldName;
   }

   public String get_group_name()
   {
      return m_sGroupName;
   }

   public Object get_row_id()
   {
      return m_oRowId;
   }

   public int get_field_id()
   {
      return m_nFieldId;
   }

   public String get_current_value()
   {
      return m_sCurrentValue;
   }

   public void set_current_value(String p_sValue)
   {
      m_sCurrentValue = p_sValue;
   }

   public void set_default_value(String p_sValue)
   {
      m_sDefaultValue = p_sValue;
   }

   public int get_change_indicator()
   {
      return m_nChangeIndicator;
   }

   public void set_change_indicator(int p_nIndicator)
   {
      m_nChangeIndicator = p_nIndicator;
   }

   public int get_is_valid()
   {
      return m_nIsValid;
   }

   public void set_is_valid(int p_nIsValid)
   {
      m_nIsValid = p_nIsValid;
   }

   public boolean is_enabled()
   {
      return m_bEnabled;
   }

   public void set_enabled(boolean p_bEnabled)
   {
      m_bEnabled = p_bEnabled;
   }
}
