// Stand-in for the configuration-window framework that hosts the validation classes.
package pnm.config.configwindow;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
   A configuration window: its name, its fields in the order they were added, and whether the
   host is filling it. A new window replaces an open one of the same name.
*/
public class XWindow
{
   private static Hashtable s_hashOpenWindows = new Hashtable();

   private String m_sWindowName;
   private int m_nPopulating = 0;
   private Vector m_vecFields = new Vector();

   public XWindow(String p_sWindowName)
   {
      m_sWindowName = p_sWindowName;
      s_hashOpenWindows.put(p_sWindowName, this);
   }

   public static XWindow getWindow(String p_sWindowName)
   {
      return (XWindow)s_hashOpenWindows.get(p_sWindowName);
   }

   public String get_window_name()
   {
      return m_sWindowName;
   }

   public int get_populating_window()
   {
      return m_nPopulating;
   }

   public void set_populating_window(int p_nPopulating)
   {
      m_nPopulating = p_nPopulating;
   }

   public void add_field(XField p_oField)
   {
      m_vecFields.addElement(p_oField);
   }

   public Enumeration getFieldsInWindow()
   {
      return m_vecFields.elements();
   }
}
