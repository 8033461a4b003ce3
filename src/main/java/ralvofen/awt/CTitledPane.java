package ralvofen.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import ralvofen.util.CFonts;

/*****************************************************************
 CTitledPane: panel con borde titulado.
 */

public class CTitledPane extends JPanel {
  private TitledBorder dataBorder;

  public static TitledBorder getTitledBorder(String inTitle) {
    TitledBorder auxBorder = new TitledBorder(inTitle);
    // Black title, which setEnabled turns gray when disabled.
    auxBorder.setTitleColor(Color.black);
    auxBorder.setTitleFont(CFonts.PANETITLED);
    return auxBorder;
  }

/*****************************************************************
 CTitledPane: constructor vacío y con nombre inicializados.
 */
  public CTitledPane() {
    // A null title gives a border with no text.
    this(null);
  }

  public CTitledPane(String inTitle) {
    super();
    // dataBorder must be assigned before setName, because setName writes into it.
    dataBorder = getTitledBorder(inTitle);
    setBorder(dataBorder);
    setName(inTitle);
  }

/*****************************************************************
 getPreferredSize: intenta apuntar al menos al espacio que requiere
 el título del borde.
 */
  public Dimension getPreferredSize() {
    Dimension auxDim = super.getPreferredSize();
    // Width grows to the border title's minimum width plus 10. For example, a 120 px title over 80
    // px of content gives 130. If the measurement throws, the super size is kept.
    if (auxDim==null) return null;
    try {
      Dimension aux = dataBorder.getMinimumSize(this);
      if (auxDim.width<10+aux.width) auxDim.width = 10+aux.width;
    } catch (Exception exc) {}
    return auxDim;
  }

/*****************************************************************
 setName: cambia el nombre y el texto del título del borde.
 */
  public void setName(String inTitle) {
    super.setName(inTitle);
    dataBorder.setTitle(inTitle);
    repaint();
    // Every rename also updates the window if this panel is its main pane.
    CWindow.setLanguageIfMainPane(this);
  }

/*****************************************************************
 setTitleCompressed: cambia la fuente del título a su versión
 comprimida.
 */
  public void setTitleCompressed() {
    // Compresses whatever title font is set now, so repeated calls apply the compression to the
    // already compressed font.
    Font auxF = CFonts.getFontCompressed(dataBorder.getTitleFont());
    dataBorder.setTitleFont(auxF);
  }

/*****************************************************************
 setTitleFont: cambia la fuente del título.
 */
  public void setTitleFont(Font inFont) {
    dataBorder.setTitleFont(inFont);
  }

/*****************************************************************
 getTitleFont: retorna la fuente de titulación.
 */
  public Font getTitleFont() {
    return dataBorder.getTitleFont();
  }

/*****************************************************************
 setEnabled: cambia el color del título y habilita o no todos
 los componentes contenidos.
 */
	public void setEnabled(boolean inEnabled) {
		// The title color signals the state, since a TitledBorder does not gray itself.
		dataBorder.setTitleColor(inEnabled?Color.black:Color.gray);
		super.setEnabled(inEnabled);
		// Children are walked recursively, except into combo boxes.
		for (int i=getComponentCount()-1; i>=0; i--)
			setSuperEnabled(getComponent(i), inEnabled);
	}

/*****************************************************************
 setSuperEnabled: método estático auxiliar para setear enabled.
 */
	private static void setSuperEnabled(Component inComp, boolean inEnabled) {
		inComp.setEnabled(inEnabled);
		if (inComp instanceof JComboBox) return;
		if(!(inComp instanceof Container)) return;
		Container auxCont = (Container) inComp;
		for (int i=auxCont.getComponentCount()-1; i>=0; i--)
			setSuperEnabled(auxCont.getComponent(i), inEnabled);
	}

/*****************************************************************
 setTitledBorder: cambia el tipo de borde, mantiene el
 título. Si inmargen es negativo pone el titled, sino le pone
 un borde vacío con el margen indicado.
 */
  public void setTitledBorder(int inMargin) {
    // With the empty border the title stays in dataBorder. Later setName calls still update it,
    // and a negative margin shows it again.
    if (inMargin<0) setBorder(dataBorder);
    else setBorder(new EmptyBorder(inMargin, inMargin, inMargin, inMargin));
  }

}//class
