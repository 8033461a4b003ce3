package ralvofen.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.image.BufferedImage;

import ralvofen.image.CImageUtil;

/**
 * Clase con los datos necesarios para generar el layout de un reporte (una hoja/p&aacute;gina de impresi&oacute;n).
 */
public class CPrintableData {
	////////////////////////////////////////////////////////////////////////////////
	//  VARIABLES
	//==============================================================================
	////////////////////////////////////////////////////////////////////////////////
	
	/** Nombre del grupo al que pertenecen los componentes a imprimir. */
	private String groupName;
	/** Componentes a imprimir, en su orden correcto. */
	private Component[] listComps;
	
	/** @param inGroupName Si es null, se usa una cadena vac&iacute;a.
	 * @param inListComps <b>[no debe</b>ser null]. */
	public CPrintableData(String inGroupName, Component[] inListComps) { //---
		// A null name is stored as "", so getNameGroup never returns null.
		groupName = (inGroupName==null) ? "" : inGroupName;
		// The array reference is kept as given, so later changes the caller makes to it are seen
		// here. A null array makes both getters throw on length.
		listComps = inListComps;
	} //...constructor()
	
	
	/** @return El nombre del grupo al que pertenece la selecci&oacute;n actual. */
	public String getNameGroup() {
		return groupName;
	}
	
	/** @return El nombre del componente <code>inNum</code> especificado.<br>
	 * Si no existe, se retorna una cadena vac&iacute;a. */
	public String getNameComponent(int inNum) {
		// An out-of-range index or a null slot yields "" instead of an exception. The component's
		// own getName may still return null.
		if ((inNum >= 0) && (inNum < listComps.length) && (listComps[inNum] != null))
			return listComps[inNum].getName();
		else return "";
	} //...getNameComponent()
	
	/** Obtiene la foto del componente <code>inNum</code> especificado.
	 * @param inNum El n&uacute;mero de componente que se desea tomar la foto.
	 * @param inBorder El borde de la imagen resultado.
	 * @param inBackground Si es <code>true</code>, se desea la graficaci&oacute;n con fondo;
	 * si no, el fondo se pinta blanco.
	 * @return La foto obtenida.<br>
	 * Si no existe foto, se retorna null. */
	public BufferedImage getImage(int inNum, int inBorder, boolean inBackground) {
		// An out-of-range index or a null slot yields null, and no snapshot is taken.
		if ((inNum>=0) && (inNum<listComps.length) && (listComps[inNum]!=null)) {
			Component[] auxComps;
			// A CPrintableObject supplies the components whose background is changed, but the
			// snapshot is still taken of the listed component itself.
			if (listComps[inNum] instanceof CPrintableObject)
				auxComps=((CPrintableObject)listComps[inNum]).getPrintables();
			else
				auxComps=new Component[]{listComps[inNum]};
			// Colors are saved by index so that each component gets back its own original
			// background.
			Color[] auxOrigColors=new Color[auxComps.length];

			// With no background requested, every component is painted white before the snapshot
			// is taken.
			if (! inBackground)
				for (int i=auxComps.length-1; i>=0; i--) {
					auxOrigColors[i] = auxComps[i].getBackground();
					auxComps[i].setBackground(Color.WHITE);
				}
			// The snapshot must be taken while the white backgrounds are in place, so restoring
			// them has to come after this call.
			BufferedImage auxImg=CImageUtil.getImage(listComps[inNum], inBorder);
			if (! inBackground) {
				// The original colors are restored so the on-screen components look unchanged
				// after printing.
				for (int i=auxComps.length-1; i>=0; i--)
					auxComps[i].setBackground(auxOrigColors[i]);
				return auxImg; //le quita fondo blanco
			} else
				return auxImg;
		} else
			return null;
	} //...CPrintableData.getImage()
	
	
	////////////////////////////////////////////////////////////////////////////////
	//  CLASSES MEMBERS
	//==============================================================================
	////////////////////////////////////////////////////////////////////////////////
	
	/** Interfaz utilizada en lugar de instancias de objetos propios de Swing. */
	public static interface CPrintableObject {
		/** Obtiene el array de componentes a imprimir/borrar. */
		public Component[] getPrintables();
	}
	
	/** Interfaz que define un CPrintableData */
	public static interface CPrintableGetter {
		/** Devuelve el CPrintableData del componente especificado. */
		public CPrintableData getCPrintable();
	}
	
} //...CPrintableData
