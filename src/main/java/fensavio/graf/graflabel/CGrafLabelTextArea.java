package fensavio.graf.graflabel;

import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ralvofen.awt.CAwtUtil;

/**
 * Clase para mantener la estructura antigua de parametros (Swing) de TextArea, 
 * Que me permite otros auxiliares antiguos 
 * que trabajan en funcion de isEnabled(), etc

 */

class CGrafLabelTextArea extends JTextArea implements DocumentListener {
	CGrafLabel dataLabel;
	
	public CGrafLabelTextArea (CGrafLabel inGrafLabel) {
		dataLabel = inGrafLabel;
		getDocument().addDocumentListener(this);

		//Pongo parametros
		setEnabled(false);
		setOpaque(false);
		setDragEnabled(true);
		setDisabledTextColor(null);
		setBorder(CAwtUtil.BORDER_EMPTY1);
	}//constructor
	
	//Metodo definido para que descarte todos eventos mouse cuando no estoy seleccionado
	public boolean contains (int inX, int inY) {
		// When disabled it claims no point is inside, so mouse events fall through to the label
		// below. It is only enabled while its text is being edited.
		if (!isEnabled())
			return false;
		return super.contains(inX, inY);
	} //contains
	

	public String getText() {
		String auxStr = super.getText();
		return (auxStr!=null)? auxStr: "";
	} //getText
	
	public void setEnabled(boolean inEnabled) { 
		// The plain form, also used by the constructor, never moves the caret.
		setEnabled(inEnabled, null);
	}// setEnabled
	
	public void setEnabled(boolean inEnabled, Point inMouseClick) { 
		super.setEnabled(inEnabled);
		setEditable(inEnabled);
		if (inEnabled) {
			if (inMouseClick!=null) {
				//Pongo localizacion del cursor
				try {
					// A click point that cannot be mapped to a text position is ignored, and the
					// caret stays where it was.
					setCaretPosition(viewToModel(inMouseClick));
				} catch (Exception e) { }
			}
			requestFocus();
		}
	}// setEnabled
	
	protected void processFocusEvent (FocusEvent inEvent) {
		super.processFocusEvent(inEvent);
		
		switch (inEvent.getID()){
		case FocusEvent.FOCUS_LOST:
			setEnabled(false);
			// On a temporary loss the label requests focus in its window, so focus goes back to
			// the label instead of this area.
			if (inEvent.isTemporary())
				dataLabel.requestFocusInWindow();//agarro el foco yo (label)
			break;
		case FocusEvent.FOCUS_GAINED:
			break;
		}
		
		//Hago las acciones propias del foco
		dataLabel.doFocusAction(inEvent.isTemporary(), true);
	} //processFocusEvent

	public void processMouseEvent (MouseEvent inEvent) {
		super.processMouseEvent(inEvent);

		//Debo propagar eventos al label, en caso de un botón derecho del mouse
		if (inEvent.isPopupTrigger()) {
			// Popup triggers are handed to the label in the label's coordinates. The same event is
			// shifted back afterwards, so it is again in this component's coordinates.
			inEvent.translatePoint(getX(), getY());//paso cz a coordenada del label
			dataLabel.processMouseEvent(inEvent);
			inEvent.translatePoint(-getX(), -getY());//paso cz a coordenada de mi mismo
		}
	}


	//metodos (definidos de DocumentListener) que utilizo para comunicarme
	//con el label para adecuar su tamaño...	
	public void insertUpdate(DocumentEvent e) {
		// Any document change lets the label recompute its size.
		dataLabel.doTextChanged();
	}
	public void removeUpdate(DocumentEvent e) {
		dataLabel.doTextChanged();
	}
	public void changedUpdate(DocumentEvent e) {
		dataLabel.doTextChanged();
	}
}//CGrafLabelTextArea
