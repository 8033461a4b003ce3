package fensavio.graf.graflabel;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;

import dalralia.CEst;
import dalralia.CEstCic;
import dalralia.CProcCic;
import dalralia.gui.CGrafPointer;

import fensavio.graf.CGrafPane;
import fensavio.graf.old_CGrafImage;
import fensavio.graf.sprites.CSprite;
import fensavio.graf.sprites.CSpriteCiclo;
import fensavio.graf.sprites.CSpriteEst;
import fensavio.graf.sprites.CSpriteProc;
import fensavio.lang.CTgrafLang;

import tgui.gui.CPoint;
import tgui.stream.CObjectInputStream;
import tgui.util.CDebugUtil;

import ralvofen.image.CImage;
import ralvofen.image.CImageUtil;

public abstract class CGrafLabelUtil {


	//MARCA DE RESIZE de imagenes
	static final int SIZE_MARCA_RESIZE = 4;

	/**
	 * RESIZE_NONE is negative, so the inMarca < 0 check in doMarcaResizeImage rejects it.
	 */
	static final int RESIZE_NONE		=	-1;
	static final int RESIZE_TOPLEFT 	=   1;
	static final int RESIZE_TOPRIGHT	= 	2;
	static final int RESIZE_BOTTOMLEFT	=	3;
	static final int RESIZE_BOTTOMRIGHT =   4;


	//menues
	//da los codigos usados en getMenuString(int)
	static final int MENU_SEPARADOR = 0;
	/**
	 * These codes are switch keys for getMenuString. geMenuCode maps back by the localized text,
	 * so two entries with the same text would return the same code.
	 */
	static final int MENU_FRAME=1, MENU_BOLD=2, MENU_COLOR=3;
	static final int MENU_SIZE_AUTO=4, MENU_SIZE_MIN=5, MENU_SIZE_MED=6;
	static final int MENU_SIZE_MAX=7, MENU_SIZE_SUP=8;
	static final int MENU_POSICION=9, MENU_POS_ABS=10, MENU_POS_TERM=11;
	static final int MENU_POS_LINK=12;
	static final int MENU_IMAGE_INS=13, MENU_IMAGE_DEL=14;
	static final int MENU_TO_FRONT=15, MENU_TO_BACK=16;
	static final int MENU_PROPS=17, MENU_COPY=18;
	//menu aplicar a todos
	static final int MENUAPPLY_STYLE=1, MENUAPPLY_BORDER=2, MENUAPPLY_BOLD=3; 
	static final int MENUAPPLY_COLOR=4, MENUAPPLY_SIZE=5;

	static boolean defaultBold = false;
	/**
	 * 0 means auto size, the same as in getFontSize_auto0.
	 */
	static int defaultFontCode = 0; //seteo a auto
	static Color defaultColor = Color.black;


	public static void setDefaultStyle(CGrafLabel inLab) {
		if (inLab == null)
			return;
		
		defaultBold = inLab.getFont().isBold();
		defaultFontCode = inLab.getDataFontSize();
		defaultColor = inLab.getForeground();
	}

	/////ESTILOS DE TEXT (valores definidos para ser usados como size de textos)
	static int getFontSize_auto0(int inCode) {
		switch (inCode) {
		case MENU_SIZE_MIN: return 9;
		case MENU_SIZE_MED: return 12;
		case MENU_SIZE_MAX: return 18;
		case MENU_SIZE_SUP: return 24;
		case MENU_SIZE_AUTO:
		default: return 0;
		}
	}

	//devuelve codigo de menú asociado
	static int getFontSizeCode_auto0(int inSize) {
		// This is the inverse of getFontSize_auto0. Any size other than the five listed gives -1.
		switch (inSize) {
		case  0: return MENU_SIZE_AUTO;
		case  9: return MENU_SIZE_MIN;
		case 12: return MENU_SIZE_MED;
		case 18: return MENU_SIZE_MAX;
		case 24: return MENU_SIZE_SUP;
		default: return -1;
		}
	}

	static void doDragLabel(CGrafLabel inLabel, float inMouseX, float inMouseY,
			boolean inAltDown, CPoint inDragPoint, CSprite inSpriteSelected) {

		CPoint auxPoint = new CPoint(inMouseX, inMouseY);
		// Mouse coordinates are relative to the label. Adding the label position gives graph
		// coordinates: a label at (100,50) with the mouse at (5,8) gives (105,58).
		auxPoint.translate(inLabel.getX(), inLabel.getY());

		switch (inLabel.getDataTipo()) {

		case 0: //posicion absoluta
			// The drag offset is subtracted so the grabbed point stays under the cursor.
			inLabel.setLocHotSpot(auxPoint.x - inDragPoint.x, auxPoint.y - inDragPoint.y, !inAltDown);
			break;

		case 1: //posicion sobre estado termodinamico
			if (inLabel.getDataGraf()!= null) {
				CEst auxEst = 
					CGrafPointer.change2estadoFromXY(true, inLabel.getDataGraf(), auxPoint.x, auxPoint.y, 
										inLabel.getDataGraf().getSust()); //con true estados son locales
				// The label moves only if the point maps to a valid state. Otherwise it stays
				// where it was.
				if (auxEst != null && !auxEst.isError()) {
					inLabel.setLocHotSpot(auxPoint.x, auxPoint.y, auxEst, false);
				}
			}
			break;

		case 2: //posicion relativa a un link
			// A link within 15 units replaces the selected sprite. If there is none, the sprite
			// already selected is used, and it may be null.
			CSprite auxSp = CGrafLabelUtil.findLinkCercano(auxPoint.x, auxPoint.y, inLabel.getDataGraf());
			if (auxSp == null) {
				auxSp = inSpriteSelected; //recupero sp seleccionado, es el que usaré
			} else {
				//Cambio sp seleccionado y el del label
				inLabel.setSpriteSelected(auxSp);
				inLabel.setDataBlinkSprite(auxSp);
			}
			//aca es IMPORTANTE el hospot.sp xq labelloc.link solo puedo tenerlo con el cal 
			//correcto (el mismo que me permite relativizar el hospot del label)
			if (auxSp == null) { //ninguno es cercano
				inLabel.setLocHotSpot(auxPoint.x - inDragPoint.x, auxPoint.y - inDragPoint.y, false);
			} else { //hay uno como seleccionado (o cercano)
				// The position is stored relative to the sprite hotspot. With the hotspot x at
				// 200, the mouse x at 230 and a drag offset of 10, the stored x is 20.
				inLabel.setLocHotSpot(auxPoint.x -auxSp.getHotSpotLocAbs(true) -inDragPoint.x,
						auxPoint.y -auxSp.getHotSpotLocAbs(false) -inDragPoint.y, false);
			}
			break;

		case 9: //link heredado
			//lo muevo relativo al sprite seleccionado
			inLabel.setLocHotSpot(auxPoint.x - inSpriteSelected.getHotSpotLocAbs(true)- inDragPoint.x,
								  auxPoint.y - inSpriteSelected.getHotSpotLocAbs(false)- inDragPoint.y, false);
			break;

		}//switch

		//Si tengo un label seleccionado, cambio panel de propiedades para este label
		CGrafLabelPropsPane.setDataLabel(inLabel);
	} //doDragLabel


	/////METODOS PRIVADOS PARA MANEJO DE LOCALIZACION/TAMAÑOS EN IMAGENES

	private static Rectangle dataResizeRect = new Rectangle(0, 0, SIZE_MARCA_RESIZE, SIZE_MARCA_RESIZE);

	//Mira si el mouse está apuntando a una marca de resize. Devuelve el codigo asociado con la marca
	static int getMarcaResizeImage(CGrafLabel inLabel, float inMouseX, float inMouseY) {

		//Si no hay imagen, no hago nada
		if (!inLabel.getCImage().isImageValid())
			return RESIZE_NONE;


		int auxW = inLabel.getWidth();
		int auxH = inLabel.getHeight();

		//Mira zona superior izquierda
		dataResizeRect.setLocation(0, 0);
		if (dataResizeRect.contains(inMouseX, inMouseY))
			return RESIZE_TOPLEFT;

		//Mira zona superior derecha
		dataResizeRect.translate(auxW-SIZE_MARCA_RESIZE, 0);
		if (dataResizeRect.contains(inMouseX, inMouseY))
			return RESIZE_TOPRIGHT;

		//Mira zona inferior derecha
		dataResizeRect.translate(0, auxH-SIZE_MARCA_RESIZE);
		if (dataResizeRect.contains(inMouseX, inMouseY))
			return RESIZE_BOTTOMRIGHT;

		//Mira zona inferior izquierda
		dataResizeRect.translate(-auxW+SIZE_MARCA_RESIZE, 0);
		if (dataResizeRect.contains(inMouseX, inMouseY))
			return RESIZE_BOTTOMLEFT;

		//No encontré la marca. Devuelvo NONE
		return RESIZE_NONE;
	}//getMarcaResizeImage


	//El documento debe ser un de tipo image
	//Verifica que en ningún momento el texto salga de la img, tanto alto como ancho,
	//si es así cancela la operación
	static void doMarcaResizeImage(CGrafLabel inLabel, int inMarca, Point inMouse, boolean inIsShiftDown) {
		// Rejects RESIZE_NONE and mouse points left of or above the graph origin. The mouse is in
		// label coordinates.
		if (inMarca < 0 || inMouse.x < -inLabel.getX() || inMouse.y < -inLabel.getY())
			return; //ERROR

		CImage auxImg = inLabel.getCImage(); //mi imagen original
		int auxImgW = auxImg.getWidthIcon();
		int auxImgH = auxImg.getHeightIcon();
		int auxLabW = inLabel.getWidth(); //ancho actual del label
		float auxHotX = inLabel.getLocHotSpot(true);
		float auxHotY = inLabel.getLocHotSpot(false);

		double auxLabPrefW = inLabel.getTextWidth();
		boolean auxIsInsidePrefW = false; //para saber si con el actual mouse estoy enganchado en textWidth

		switch (inMarca) {
		case RESIZE_TOPLEFT:
			// The right edge stays fixed, so the width shrinks by the mouse x. If that is narrower
			// than the text, the width becomes the label width minus the mouse x and the X hotspot
			// is not moved.
			auxImgW -= inMouse.x; //usando el right como fixed
			if (auxImgW < auxLabPrefW) {
				auxIsInsidePrefW = true;
				auxImgW = auxLabW - inMouse.x;
			}
			auxImgH -= inMouse.y;
			if (auxImgW > 0 && auxImgH > 0) {
				if (inIsShiftDown) {
					int auxNewH = 
						CImageUtil.getProportionalHeight(auxImgW, auxImg.getWidthOriginal(), 
								auxImg.getHeightOriginal());
					// With shift, the height follows the original aspect ratio. The hotspot Y also
					// moves by the height difference, so the bottom edge stays fixed.
					auxHotY += auxImgH - auxNewH; //¡¡ACA sumo la dif de alturas (!!
					auxImgH = auxNewH;
				}
				auxHotY += inMouse.y;
				if (!auxIsInsidePrefW) //solo muevo en X si estoy por arriba del prefW
					auxHotX += inMouse.x;
				//solo cambio imagen si puedo cambiar bien el hotSpot
				if (inLabel.setLocHotSpot(auxHotX, auxHotY)) {
					inLabel.setImagen(auxImg.doResize(auxImgW, auxImgH));
				}
			}
			break;

		case RESIZE_TOPRIGHT:
			// The left edge stays fixed, so the width grows by how far the mouse is past the right
			// edge. With image width 80, label width 100 and mouse x 110, the width is 90. If that
			// is narrower than the text, the width becomes the mouse x.
			auxImgW += inMouse.x - inLabel.getWidth(); //usando el left como fixed
			if (auxImgW < auxLabPrefW) //no puedo salir del prefW a la derecha
				auxImgW = inMouse.x;
			auxImgH -= inMouse.y; //usando el bottom como fixed
			if (auxImgW > 0 && auxImgH > 0) {
				if (inIsShiftDown) {
					int auxNewH = 
						CImageUtil.getProportionalHeight(auxImgW, auxImg.getWidthOriginal(), 
								auxImg.getHeightOriginal());						
					auxHotY += auxImgH - auxNewH;
					auxImgH = auxNewH;
				}
				auxHotY += inMouse.y;
				if (inLabel.setLocHotSpot(auxHotX, auxHotY)) {
					inLabel.setImagen(auxImg.doResize(auxImgW, auxImgH));
				}
			}
			break;

		case RESIZE_BOTTOMRIGHT:
			auxImgW += inMouse.x - inLabel.getWidth(); //usando el left como fixed
			if (auxImgW < auxLabPrefW) //no puedo salir del prefW a la derecha
				auxImgW = inMouse.x;
			auxImgH += inMouse.y - inLabel.getHeight(); //usando el top como fixed
			if (auxImgW > 0 && auxImgH > 0) {
				if (inIsShiftDown) {
					auxImgH = 
						CImageUtil.getProportionalHeight(auxImgW, auxImg.getWidthOriginal(), 
								auxImg.getHeightOriginal());
				}
				// The top-left corner stays fixed, so neither hotspot coordinate changes.
				inLabel.setImagen(auxImg.doResize(auxImgW, auxImgH));
			}
			break;

		case RESIZE_BOTTOMLEFT:
			auxImgW -= inMouse.x; //usando el right como fixed
			if (auxImgW <= auxLabPrefW) {
				auxIsInsidePrefW = true;
				auxImgW = auxLabW - inMouse.x;
			}
			auxImgH += inMouse.y - inLabel.getHeight(); //usando el top como fixed
			if (auxImgW > 0 && auxImgH > 0) {
				if (inIsShiftDown) {
					auxImgH = 
						CImageUtil.getProportionalHeight(auxImgW, auxImg.getWidthOriginal(), 
								auxImg.getHeightOriginal());
				}
				// Here the image is resized first and the hotspot is moved afterwards, whatever
				// setLocHotSpot returns.
				inLabel.setImagen(auxImg.doResize(auxImgW, auxImgH));
				if (!auxIsInsidePrefW) //solo muevo en X si estoy por arriba del prefW
					auxHotX += inMouse.x; 
				inLabel.setLocHotSpot(auxHotX, auxHotY);
			}
			break;
		}//switch

		//Si tengo un label seleccionado, cambio panel de propiedades para este label
		CGrafLabelPropsPane.setDataLabel(inLabel);

	} //doMarcaResizeImage


	//Dada coordenada, busca estado/proceso más cercano (a distancia <= 15), y devuelve sprite asociado
	static CSprite findLinkCercano(float inXgraf, float inYgraf, CGrafPane inGraf) {
		if (inGraf == null)
			return null;
		ArrayList<CSpriteCiclo> auxVCic = inGraf.getDataCiclos();
		if (auxVCic == null) 
			return null;

		// Start above any real distance. Only a result within 15 is returned. On ties the first
		// one found wins, with processes checked before states in each cycle.
		double minDist = 10000000000.0d;//huge; double
		CSprite spMinDist = null;

		//Busco en todos los ciclos
		for (int i=0; i<auxVCic.size(); i++) {
			CSpriteCiclo auxCiclo = auxVCic.get(i);

			//Busco en todos los procesos
			ArrayList<CProcCic> auxVproc = auxCiclo.getProcs();
			int j;
			for (j=0; j<auxVproc.size(); j++) {
				// Process and state GUI objects are expected to be CSpriteProc and CSpriteEst.
				CSpriteProc auxProc = (CSpriteProc)auxVproc.get(j).getProcGui();
				double auxDist = Point.distance(auxProc.getHotSpotLocAbs(true), auxProc.getHotSpotLocAbs(false),
						inXgraf, inYgraf);
				if (auxDist < minDist) {
					minDist = auxDist;
					spMinDist = auxProc;
				}
			}

			//Busco en todos los estados
			ArrayList<CEstCic> auxVest = auxCiclo.getEsts();
			for (j=0; j<auxVest.size(); j++) {
				CSpriteEst auxEst = (CSpriteEst)auxVest.get(j).getEstGui();
				double auxDist = Point.distance(auxEst.getHotSpotLocAbs(true), auxEst.getHotSpotLocAbs(false),
						inXgraf, inYgraf);
				if (auxDist < minDist) {
					minDist = auxDist;
					spMinDist = auxEst;
				}
			}
		}//for i

		if (minDist <= 15)
			return spMinDist;
		return null;
	}//findLinkCercano


	//Aplica el estilo entre todos los labels del mismo grafico
	static void applyStyle2all(int inTipoApply, CGrafLabel inGrafLabel) {
		if (inGrafLabel == null || inGrafLabel.getDataGraf()== null)
			return;
		ArrayList<CGrafLabel> auxV = inGrafLabel.getDataGraf().getDataLabels();
		if (auxV == null)
			return;

		//Extraigo valores de mi grafLabel
		boolean auxBold = inGrafLabel.getBold();
		int auxFont = inGrafLabel.getDataFontSize();
		int auxBorder = inGrafLabel.getDataBorderWidth();
		Color auxColor = inGrafLabel.getForeground();

		switch (inTipoApply) {
		case MENUAPPLY_STYLE:
			for (int i=auxV.size()-1; i>=0; i--) {
				CGrafLabel auxLabel = auxV.get(i);
				auxLabel.setBorderWidth(auxBorder);
				auxLabel.setBold(auxBold);
				auxLabel.setDataFontSize(auxFont);
				auxLabel.setForeground(auxColor);
			}
			break;
		case MENUAPPLY_BORDER:
			for (int i=auxV.size()-1; i>=0; i--) 
				auxV.get(i).setBorderWidth(auxBorder);
			break;
		case MENUAPPLY_BOLD:
			for (int i=auxV.size()-1; i>=0; i--) 
				auxV.get(i).setBold(auxBold);
			break;
		case MENUAPPLY_COLOR:
			for (int i=auxV.size()-1; i>=0; i--) 
				auxV.get(i).setForeground(auxColor);
			break;
		case MENUAPPLY_SIZE:
			for (int i=auxV.size()-1; i>=0; i--) 
				auxV.get(i).setDataFontSize(auxFont);
			break;
		}//switch
	} //applyStyle2all


	/**
	 * crea label con imagen, pero sin conexiones
	 */
	public static CGrafLabel old_createCGrafLabelFromOldImage(CObjectInputStream inStream) {
		// Any read failure is reported and null is returned instead of throwing.
		try {
			old_CGrafImage auxImg = new old_CGrafImage(inStream);
			CGrafLabel auxLab = 
				new CGrafLabel(10, null);
			auxLab.setImagen(auxImg.getImagen());
			return auxLab;
		} catch (Exception e) {
			CDebugUtil.errorMethod(e.toString(), true);
		}
		return null;
	}




	/////////METODOS MANEJO INTERNACIONAL
	//convierte los codigos de tamaño antiguos (1, 2, 3) en tamaños actuales
	static int old_getSizeFromSizeCode(int inOldCode) {
		// Old codes 1, 2 and 3 become 9, 12 and 18. Any other code becomes auto (0).
		switch (inOldCode) {
		case 1: return getFontSize_auto0(MENU_SIZE_MIN);
		case 2: return getFontSize_auto0(MENU_SIZE_MED);
		case 3: return getFontSize_auto0(MENU_SIZE_MAX);
		default: return getFontSize_auto0(MENU_SIZE_AUTO); //auto anterior
		}
	}






	public static String getMenuString(int inCode) {
		switch (inCode) {
		case MENU_SEPARADOR:	return "-";
		case MENU_FRAME:		return CTgrafLang.frame;
		case MENU_BOLD:			return CTgrafLang.textBold;
		case MENU_COLOR:		return CTgrafLang.color+"...";
		case MENU_SIZE_AUTO:	return CTgrafLang.auto;
		case MENU_SIZE_MIN:		return CTgrafLang.sizeMin;
		case MENU_SIZE_MED:		return CTgrafLang.sizeMed;
		case MENU_SIZE_MAX:		return CTgrafLang.sizeMax;
		case MENU_SIZE_SUP:		return CTgrafLang.sizeSup;
		case MENU_POSICION:		return CTgrafLang.position;
		case MENU_POS_ABS:		return CTgrafLang.labPosAbs;
		case MENU_POS_TERM:		return CTgrafLang.labPosTerm;
		case MENU_POS_LINK:		return CTgrafLang.labPosLink;
		case MENU_IMAGE_INS:	return CTgrafLang.imageOpen+"...";
		case MENU_IMAGE_DEL:	return CTgrafLang.imageDelete;
		case MENU_TO_FRONT:     return CTgrafLang.labToFront;
		case MENU_TO_BACK:		return CTgrafLang.labToBack;
		case MENU_PROPS:        return CTgrafLang.labProps+"...";
		case MENU_COPY:         return CTgrafLang.butCopy;
		}
		// An unknown code is reported, and "---" is returned instead of throwing.
		CDebugUtil.errorMethod(inCode, true);
		return "---";
	}

	public static int geMenuCode(String inStr) {
		// inStr must not be null. It is compared with the current language strings, and -1 is
		// returned when nothing matches.
		if (inStr.equals("-"))
			return MENU_SEPARADOR;
		if (inStr.equals(CTgrafLang.labProps+"..."))
			return MENU_PROPS;
		if (inStr.equals(CTgrafLang.butCopy))
			return MENU_COPY;
		if (inStr.equals(CTgrafLang.frame))
			return MENU_FRAME;
		if (inStr.equals(CTgrafLang.textBold))
			return MENU_BOLD;
		if (inStr.equals(CTgrafLang.color+"..."))
			return MENU_COLOR;
		if (inStr.equals(CTgrafLang.auto))
			return MENU_SIZE_AUTO;
		if (inStr.equals(CTgrafLang.sizeMin))
			return MENU_SIZE_MIN;
		if (inStr.equals(CTgrafLang.sizeMed))
			return MENU_SIZE_MED;
		if (inStr.equals(CTgrafLang.sizeMax))
			return MENU_SIZE_MAX;
		if (inStr.equals(CTgrafLang.sizeSup))
			return MENU_SIZE_SUP;
		if (inStr.equals(CTgrafLang.position))
			return MENU_POSICION;
		if (inStr.equals(CTgrafLang.labPosAbs))
			return MENU_POS_ABS;
		if (inStr.equals(CTgrafLang.labPosTerm))
			return MENU_POS_TERM;
		if (inStr.equals(CTgrafLang.labPosLink))
			return MENU_POS_LINK;
		if (inStr.equals(CTgrafLang.imageOpen+"..."))
			return MENU_IMAGE_INS;
		if (inStr.equals(CTgrafLang.imageDelete))
			return MENU_IMAGE_DEL;
		if (inStr.equals(CTgrafLang.labToFront))
			return MENU_TO_FRONT;
		if (inStr.equals(CTgrafLang.labToBack))
			return MENU_TO_BACK;
		CDebugUtil.errorMethod(inStr, true);
		return -1;
	}



	public static String getMenuApplyString(int inCode) {
		switch (inCode) {
		case MENUAPPLY_STYLE:return CTgrafLang.textStyle;
		case MENUAPPLY_BORDER:return CTgrafLang.frame;
		case MENUAPPLY_BOLD:return CTgrafLang.textBold;
		case MENUAPPLY_COLOR:return CTgrafLang.color;
		case MENUAPPLY_SIZE:return CTgrafLang.size;
		}
		CDebugUtil.errorMethod(inCode, true);
		return "---";
	}

	public static int getMenuApplyCode(String inStr) {
		if (inStr.equals(CTgrafLang.textStyle))
			return MENUAPPLY_STYLE;
		if (inStr.equals(CTgrafLang.frame))
			return MENUAPPLY_BORDER;
		if (inStr.equals(CTgrafLang.textBold))
			return MENUAPPLY_BOLD;
		if (inStr.equals(CTgrafLang.color))
			return MENUAPPLY_COLOR;
		if (inStr.equals(CTgrafLang.size))
			return MENUAPPLY_SIZE;
		CDebugUtil.errorMethod(inStr, true);
		return -1;
	}
}// CGrafLabelUtil
