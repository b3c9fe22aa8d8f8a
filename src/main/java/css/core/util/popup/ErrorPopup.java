package css.core.util.popup;

import javax.swing.JOptionPane;

/**
   Shows an error message in a dialog and waits for OK.
*/
public class ErrorPopup
{
   public void display(String p_sMessage)
   {
      JOptionPane.showMessageDialog(null, p_sMessage, "Error", JOptionPane.ERROR_MESSAGE);
   }
}
