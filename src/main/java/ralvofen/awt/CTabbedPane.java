package ralvofen.awt;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComboBox;
import javax.swing.JTabbedPane;

/*****************************************************************
 CTabbedPane: JTabbedPane con tabs arriba y desplazables.
 */

public class CTabbedPane extends JTabbedPane {

/*****************************************************************
 CTabbedPane: constructor completo.
 */
  public CTabbedPane() {
    // Tabs on top. Tabs that don't fit scroll instead of wrapping into more rows.
    super(TOP, SCROLL_TAB_LAYOUT);
  }

/*****************************************************************
 addTab: añade un tab con el nombre del componente, o vacío si
 no tiene.
 */
  public void addTab(Component inComponent) {
    String auxStr = inComponent.getName();
    if (auxStr==null) auxStr = "";
    super.addTab(auxStr, inComponent);
  }

/*****************************************************************
 setLanguage: cambia el texto de los tabs.
 */
  public void setLanguage() {
    // Titles are re-read from the component names, so components must rename themselves before
    // this runs.
    for (int i=getTabCount()-1; i>=0; i--) {
      String auxStr = getComponentAt(i).getName();
      setTitleAt(i, auxStr==null?"":auxStr);
    }
  }

/*****************************************************************
 setSuperEnabledAt: método para setear habilitado o no el tab
 especificado.
 */
  public void setSuperEnabledAt(int inIndex, boolean inEnable) {
    // Indexes at or beyond the tab count are ignored.
    if (getTabCount()<=inIndex) return;

    // This only affects the tab header. The next line also enables or disables the whole content
    // tree.
    super.setEnabledAt(inIndex, inEnable);
    setSuperEnabled(getComponentAt(inIndex), inEnable);
  }

  private static void setSuperEnabled(Component inComp, boolean inEnabled) {
    inComp.setEnabled(inEnabled);
    // A JComboBox is enabled as a whole, and its internal child components are not walked.
    if (inComp instanceof JComboBox) return;
    if (!(inComp instanceof Container)) return;
    Container auxCont = (Container) inComp;
    for (int i=auxCont.getComponentCount()-1; i>=0; i--)
      setSuperEnabled(auxCont.getComponent(i), inEnabled);
  }

}//class
