package dalralia.gui;

import java.util.ArrayList;

import dalralia.CEstCic;
import dalralia.CProcCic;
import dalralia.CPropsUtil;
import dalralia.uds.CUds;

import tgui.gui.CPoint;

/**
 * Only a holder for the interfaces through which the cycle, its states and its processes reach
 * their GUI views.
 */
public abstract class CPropsGuiUtil {
	
	/**
	 * Contract shared by the state and process views. Values are read through CPropsGetter, and
	 * these methods push changes into the view.
	 */
	public interface CPropsGui extends CPropsUtil.CPropsGetter {
		
		/** Asigna el gráfico */
		void setGraf(CGrafSketch.CGrafGui inGraf);
		
		void setEnableGUI(boolean inEnable);
		
		void doUpdateBounds();
		
		void setValoresAmb(Object inEst);
		
		void setValoresRef(double inRefH, double inRefS);
		
		void setUnidadesOld2new(CUds inOldUds, CUds inNewUds);
		
		void doUpdateSust();
		
	}
	
	
	// ====================================================================================================
	//
	//
	//  Propiedades de Estado (Estado, proceso, ciclo)
	//
	//
	// ====================================================================================================
	/**
	 * Interface para Estados de la Máquina
	 */
	public interface CEstGui extends CPropsGui {
		
		/** Re-dibuja el nombre según lo seteado */
		void doUpdateName(boolean isVisible);
		
		/** Actualiza GUI acorde a la condición fixed, sin borrar registros */
		void doUpdateFixed(boolean isFixed);
		
		/** Obnitene posición local de la ventana de propiedades */
		CPoint getLocProps();
		
		/** Obtiene el estado por debajo de un arrastramiento */
		CEstGui getCEstDragged();
		
	}
	
	
	/**
	 * Interface para Procesos de la Máquina
	 */
	public interface CProcGui extends CPropsGui {
		
		/**
		 * The process data the view shows.
		 */
		CProcCic getProps();
		
		CProcPainter getPainter();
		
		/** Re-dibuja la masa */
		void doUpdateMasa();
		
		/**
		 * The two flags say which changes to refresh: work, heat, or both.
		 */
		void doUpdateChangedProps(boolean inWork, boolean inCalor);
		
		/** Muestra una ventana para edición manual del balance */
		void doShowBalanceEditor();
		
		/** Lanza un nuevo análisis sobre el proceso */
		void doFireNewAnalisis(int inTipoRef, int inTipoVarh, int inRefEstCal, int inRefEstWork, int inRefEstCicUp,
				int inRefEstCicZoom);
		
		boolean doUpdateTrace();
		
		boolean isEnabled();
		
		boolean isSelected();
		
		Object getImageError();
		
		/**
		 * The flag picks the vertical or the horizontal size of the image from getImageError.
		 */
		int getImageErrorSize(boolean isVertical);
		
		void setVisible(boolean isVisible);
		
	}
	
	
	/**
	 * Interface para el CIclo editado que se muestra en la máquina
	 */
	public interface CCicloGui {
		
		/**
		 * Refreshes the texts of the cycle view in the current language.
		 */
		void setLanguage();
		
		/** Recalcula las fronteras en base a los estados actualmente definidos */
		void doUpdateBounds();
		
		/** Re-calcula las propiedades en caso de un cambio en su estado fixed */
		void doUpdateChangedProps();
		
		void doUpdateInvertirCiclo();
		
		void doUpdateRenumerarEstados();
		
		/** Genera dos nuevos CICLOS (padre e hijo), divididos en base a los CEstCic que tienen seleccionados */
		CCicloGui doDivideCiclo(ArrayList<CEstCic> inEstsSel, ArrayList<CProcCic> outProcsSel);
		
		void borrar(Object pareja);
		
		/** Crea nuevo estado a partir del estado del ciclo editado, con el shape que para el mismo hemos definido */
		CEstGui getNewEstGui(CEstCic inEstCic);
		
		/** Crea nuevo proceso a partir del PROCESO del ciclo editado, con el shape que para el mismo hemos definido */
		CProcGui getNewProcGui(CProcCic inProcCic);
		
		/**
		 * Graph on which the edited cycle is drawn. Its rulers decide where states and processes
		 * are placed.
		 */
		CGrafSketch.CGrafGui getGraf();
		
	}
	
}
