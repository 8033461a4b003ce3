package ralvofen.awt;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import tgui.lang.CLang;
import tgui.util.CDebugUtil;

import ralvofen.button.CButton;
import ralvofen.text.CTextField;
import ralvofen.util.CUtil;

/**
 * Se trata de una ventana de dialogo preparada para los botones tipicos tales
 * como:
 * <ol>
 *     <li>aceptar</li>
 *     <li>cancelar</li>
 *     <li>etc</li>
 * </ol>
 *
 * Se define el CWindowMainPane como el panel real a visualizar y que se encuentra
 * en el panel central de esta ventana.
 */
public class CWindow extends JDialog implements ActionListener{
	static public final boolean DEBUG_KEYBOARD = true;

	static public interface CWindowMainPane {
		public void setLanguage();
		public String getCWindowTitle();
	}
	static public interface CWindowActionListener {
		public void actionCWindow(boolean butOkApply,boolean butOkCancel);
	}

	/**
	 * No se crea ningun boton
	 */
	static public final int BUT_NULL = 1;

	/**
	 * Solo se crea el boton OK
	 */
	static public final int BUT_OK = 2;

	/**
	 * Solo se crea el boton CANCEL
	 */
	static public final int BUT_CANCEL = 3;

	/**
	 * Solo se crea el boton CLOSE
	 */
	static public final int BUT_CLOSE = 4;

	/**
	 * Se crea el boton YES(OKBUT) y el NO(CANCELBUT)
	 */
	static public final int BUT_YESNO = 5;

	/**
	 * Se crea el boton OK(OKBUT) y del CANCEL(CANCELBUT)
	 */
	static public final int BUT_OKCANCEL = 6;

	/**
	 * Se crean los botones oK(OKBUT), APPLY(APPLYBUT) y CANCEL(CANCELBUT)
	 */
	static public final int BUT_OKAPPLYCANCEL = 7;

	private CButton butYes,butApp,butNo;
	private int tipoButts = -1;

	private int heightOriginal = -1;

	private CButtonPersiana butPersiana  = null;

	public boolean isCloseApply = false;

	private Component mainPane = null;

	private CWindowActionListener listenerAction = null;

	/**
	 * El constructor es privado. Hay que usar el metodo createWin(...)
	 */
	private CWindow(Frame inFrame,String inTitle){
		super(inFrame,inTitle);
	}

	/**
	 * El constructor es privado. Hay que usar el metodo createWin(...)
	 */
	private CWindow(Dialog inDialog,String inTitle){
		super(inDialog,inTitle);
	}

	/**
	 *
	 * @param inOwner Componente cuya ventana sera la padre. Si no tiene ventana
	 * 				  se usa la ventana principal de la aplicacion.
	 * @param inMainPane Componente real a incrustar y que sera visto en el
	 * 				  centro de la ventana. Ademas, si implementa la
	 * 				  interface CWindowMainPane entonces este sera llamado
	 * 				  para indicarle que se debe poner el lenguaje y para
	 * 				  modificar el titulo.
	 * @param inListener Receptor de las acciones de los botones y del cierre
	 * @param inButType Especifica los botones a incluir en esta CWindow
	 * @param inModal TRUE si es modal sino NO modal
	 * @return La CWindow creada.Si ocurre algun fallo entonces se devuelve NULL
	 *                             Ademas se muestra via JOption el error.
	 */
	public static CWindow createWin(Component inOwner,Component inMainPane,CWindowActionListener inListener,int inButType,boolean inModal){
		try{
			String auxTitle = inMainPane.getName();


			// Owner is the window of inOwner, else the window of the application main root, else
			// no owner at all.
			Window auxOwnerWin = CAwtUtil.getWindowAncestor(inOwner);
			if(auxOwnerWin==null)auxOwnerWin = CAwtUtil.getWindowAncestor(CUtil.getAppMainRoot());

			CWindow auxCWindow = null;
			// JDialog only takes a typed Dialog or Frame owner, so the owner's class picks the
			// constructor.
			if(auxOwnerWin instanceof Dialog){
				auxCWindow = new CWindow((Dialog)auxOwnerWin,auxTitle);
			}else if(auxOwnerWin instanceof Frame){
				auxCWindow = new CWindow((Frame)auxOwnerWin,auxTitle);
			}else{
				auxCWindow = new CWindow((Frame)null,auxTitle);
			};

			auxCWindow.init(inMainPane, inListener, inButType, inModal);

			return auxCWindow;
		}catch(Throwable exc){exc.printStackTrace();
			String auxInPane = (inMainPane==null?CLang.empty:inMainPane.getClass().toString());
			COptionPane.showWarning(CLang.error+": "+CWindow.class+" - "+auxInPane+"\n"+CDebugUtil.getStackTrace(exc,-1));
			return null;
		}
	}


	private void init(Component inContent,CWindowActionListener inListener,int inButType,boolean inModal){
		listenerAction = inListener;
		setButts(inButType);
		doSetMainPane(inContent,true);
		//para poder contorlar el ALT+F4
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		// A non-modal window is not shown here, so the caller must show it. A modal one is first
		// shown non-modal so that focus can go to the first button, then setModal(true) shows it
		// again and blocks until it is hidden.
		if(inModal){
			super.setVisible(true);
			if(butYes!=null)butYes.requestFocusInWindow();
			else if(butApp!=null)butApp.requestFocusInWindow();
			else if(butNo!=null)butNo.requestFocusInWindow();
			setModal(inModal);
		};
	}



	public void doSetPersianable(boolean inPersianable){
		Container auxCont = getContentPane();
		if(inPersianable){
			if(butPersiana==null){
				butPersiana = new CButtonPersiana(this);
				auxCont.add(butPersiana,BorderLayout.NORTH);
			};
		}else{
			if(butPersiana!=null){
				auxCont.remove(butPersiana);
				butPersiana = null;
			};
		};
	}


	/**
	 * Toggles between collapsed and full height. With height 300, insets 30 and 8, and a strip of
	 * 4, it shrinks to 42 and remembers 300 for the next click.
	 */
	private void doPersiana(){
		int auxWinHeight = getHeight();
		int auxWinInsets = getInsets().top+getInsets().bottom;
		if(butPersiana!=null)auxWinInsets+=butPersiana.getHeight();
		if(auxWinHeight>auxWinInsets){
			setSize(getWidth(),auxWinInsets);
			heightOriginal = auxWinHeight;
		}else{
			setSize(getWidth(),heightOriginal);
		};
		validate();
	}


	/**
	 * A 4-pixel strip at NORTH. BorderLayout stretches it to the full width, and any click
	 * collapses or restores the window.
	 */
	private class CButtonPersiana extends JPanel{
		private static final int MIN_HEIGHT = 4;
		private CWindow theWindow;
		public CButtonPersiana(CWindow inWindow){
			theWindow = inWindow;
			setBorder(CAwtUtil.BORDER_RAISED);
			setMinimumSize(new Dimension(MIN_HEIGHT,MIN_HEIGHT));
			setPreferredSize(new Dimension(MIN_HEIGHT,MIN_HEIGHT));
			enableEvents(AWTEvent.MOUSE_EVENT_MASK);
			setLanguage();
		}
		@Override
		public void processMouseEvent(MouseEvent inEvent){
			switch(inEvent.getID()){
			case MouseEvent.MOUSE_CLICKED:
				if(inEvent.getClickCount()>0){
					theWindow.doPersiana();
				};
				break;
			};
		}
		public void setLanguage(){
			setToolTipText(CLang.windowBlindTip);
		}
	}

	@Override
	public void setModal(boolean inModal){
		super.setModal(inModal);
		// Modality does not take effect on a dialog that is already showing, so it is hidden and
		// shown again. That second setVisible(true) blocks the caller.
		if(inModal){
			if(isVisible()){
				//cambiamos la visibilidad para forzar la modalidad.
				setVisible(false);
				setVisible(true);
			};
		};
	}

	/**
	 * Manejador de las acciones. Es decir, los botones y los intentos
	 * de cerrar la ventana.
	 * @param inApply true si debe aplicar cambios
	 * @param inClose true si se debe cerrar la ventana
	 */
	protected void tryActionCWindow(boolean inApply,boolean inClose){
		// isCloseApply only changes when the window closes. Without a listener, a close disposes
		// the window and an apply without close does nothing.
		if(inClose)isCloseApply = inApply;
		if(listenerAction!=null)listenerAction.actionCWindow(inApply,inClose);
		else if(inClose)dispose();
	}

	private void setButts(int inTipoButts){
		tipoButts = inTipoButts;
		JPanel auxButPane = new JPanel();
		// One row with equal widths. The FlowLayout wrapper keeps the buttons at their preferred
		// size instead of stretched across the south edge.
		auxButPane.setLayout(new GridLayout(1,0,5,5));
		String[] auxStr = getButtStrings(tipoButts);
		CButton[] auxBut = new CButton[auxStr.length];
		for(int i=0;i<auxBut.length;i++){
			if(auxStr[i]!=null){
				auxBut[i] = new CButton(this,auxStr[i]);
				auxBut[i].setMargin(CAwtUtil.INSETS_2424);
				auxButPane.add(auxBut[i]);
			};
		};

		// Slot 0 becomes butYes, slot 1 butApp and slot 2 butNo. BUT_NULL or an unknown type
		// creates no buttons and no south panel.
		if(auxBut[0]!=null)butYes = auxBut[0];
		if(auxBut[1]!=null)butApp = auxBut[1];
		if(auxBut[2]!=null)butNo = auxBut[2];
		if(auxBut[0]!=null||auxBut[1]!=null||auxBut[2]!=null){
			JPanel auxPan = new JPanel(new FlowLayout(FlowLayout.CENTER));
			auxPan.add(auxButPane);
			getContentPane().add(auxPan,BorderLayout.SOUTH);
		};
	}

	/**
	 * Always three entries, indexed by slot. BUT_CLOSE puts its only button in slot 0 and
	 * BUT_CANCEL in slot 2.
	 */
	private static String[] getButtStrings(int inTipoButts){
		switch(inTipoButts){
		case CWindow.BUT_OK:
			return new String[]{CLang.butAceptar,null,null};
		case CWindow.BUT_CANCEL:
			return new String[]{null,null,CLang.butCancel};
		case CWindow.BUT_CLOSE:
			return new String[]{CLang.butClose,null,null};
		case CWindow.BUT_YESNO:
			return new String[]{CLang.butYes,null,CLang.butNo};
		case CWindow.BUT_OKAPPLYCANCEL:
			return new String[]{CLang.butAceptar,CLang.butApply,CLang.butCancel};
		case CWindow.BUT_OKCANCEL:
			return new String[]{CLang.butAceptar,null,CLang.butCancel};
		};
		return new String[]{null,null,null};
	}


	public Component getMainPane(){return mainPane;}
	/**
	 *
	 * @param inContent Panel a usar
	 * @param inAutoArrange TRUE si se debe hacer el pack() y centrar respecto al padre
	 */
	public void doSetMainPane(Component inContent,boolean inAutoArrange){
		if(inContent!=null){
			mainPane = inContent;
			getContentPane().add(inContent,BorderLayout.CENTER);
			//Tratamos de poner el lenguaje
			if(inContent instanceof CWindowMainPane)((CWindowMainPane)inContent).setLanguage();
			else setLanguage();
		};
		// Packs and centres on the owner even when inContent is null.
		if(inAutoArrange){
			pack();
			setLocationRelativeTo(getParent());
		};
	}

	/**
	 * Returns the window only when inComp is exactly its main pane, not a descendant of it.
	 */
	public static CWindow getCWindow(Component inComp){
		if(inComp==null)return null;
		Object auxWin = CAwtUtil.getWindowAncestor(inComp);
		return (auxWin!=null&&auxWin instanceof CWindow&&((CWindow)auxWin).getMainPane()==inComp?(CWindow)auxWin:null);
	}

	public static void packIfMainPane(Component inComp){
		CWindow auxWin = getCWindow(inComp);
		if(auxWin!=null&&auxWin.getMainPane()==inComp){
			// Packs, then clamps to the screen. On a 1920x1080 screen, 800x1400 becomes 800x1080;
			// the location is left unchanged.
			auxWin.pack();
			Dimension auxDim = Toolkit.getDefaultToolkit().getScreenSize();
			if(auxWin.getWidth()>auxDim.width)auxWin.setSize(auxDim.width,auxWin.getHeight());
			if(auxWin.getHeight()>auxDim.height)auxWin.setSize(auxWin.getWidth(),auxDim.height);
		};
	}

	public static void setLanguageIfMainPane(Component inComp){
		CWindow auxWin = getCWindow(inComp);
		if(auxWin!=null&&auxWin.getMainPane()==inComp)auxWin.setLanguage();
	}

	/**
	 * setLanguage runs first because it resets the labels from the button type. Null texts keep
	 * those labels.
	 */
	public static void setLanguageIfMainPane(Component inComp,String inTextOk,String inTextApply,String inTextCancel){
		CWindow auxWin = getCWindow(inComp);
		if(auxWin!=null&&auxWin.getMainPane()==inComp){
			auxWin.setLanguage();
			if(auxWin.butYes!=null&&inTextOk!=null)auxWin.butYes.setText(inTextOk);
			if(auxWin.butApp!=null&&inTextApply!=null)auxWin.butApp.setText(inTextApply);
			if(auxWin.butNo!=null&&inTextCancel!=null)auxWin.butNo.setText(inTextCancel);
		};
	}

	public void requestFocusOkButton(){
		butYes.requestFocusInWindow();
	}

	/**
	 * Needs a main pane. The title falls back to the pane's name when getCWindowTitle returns
	 * null.
	 */
	public void setLanguage(){
		String[] auxStr = getButtStrings(tipoButts);
		if(butYes!=null)butYes.setText(auxStr[0]);
		if(butApp!=null)butApp.setText(auxStr[1]);
		if(butNo!=null)butNo.setText(auxStr[2]);
		if(butPersiana!=null)butPersiana.setLanguage();
		Component auxMain = getMainPane();
		String auxTitle = null;
		if(auxMain instanceof CWindowMainPane)auxTitle = ((CWindowMainPane)auxMain).getCWindowTitle();
		if(auxTitle==null)auxTitle = auxMain.getName();
		this.setName(auxTitle);
		this.setTitle(auxTitle);
	}

	public static boolean isMainPane(Component inComp){
		CWindow auxWin = getCWindow(inComp);
		if(auxWin!=null&&auxWin.getMainPane()==inComp)return true;
		return false;
	}

	public static void tryCloseIfMainPane(Component inComp){
		CWindow auxWin = getCWindow(inComp);
		if(auxWin!=null&&auxWin.getMainPane()==inComp)auxWin.tryActionCWindow(false,true);
	}

	public static void disposeIfMainPane(Component inComp){
		CWindow auxWin = getCWindow(inComp);
		if(auxWin!=null&&auxWin.getMainPane()==inComp)auxWin.dispose();
	}

	public static void setVisibleCWindow(Component inComp,boolean inVisible){
		CWindow auxWin = getCWindow(inComp);
		if(auxWin!=null)auxWin.setVisible(inVisible);
	}

	public static void setModalIfMainPane(Component inComp,boolean inModal){
		CWindow auxWin = getCWindow(inComp);
		if(auxWin!=null&&auxWin.getMainPane()==inComp)auxWin.setModal(inModal);
	}

	public static void setOkEnabledIfMainPane(Component inComp,boolean inEnabled){
		CWindow auxWin = getCWindow(inComp);
		if(auxWin!=null&&auxWin.getMainPane()==inComp){
			// Enables or disables OK and Apply together; the cancel button is never affected.
			if(auxWin.butYes!=null)auxWin.butYes.setEnabled(inEnabled);
			if(auxWin.butApp!=null)auxWin.butApp.setEnabled(inEnabled);
		};
	}

	public static CButton getButIfMainPane(Component inComp,int inTipoBut){
		CWindow auxWin = getCWindow(inComp);
		if(auxWin!=null&&auxWin.getMainPane()==inComp){
			// Only BUT_OK (slot 0) and BUT_CANCEL (slot 2) are recognised; any other type gives
			// null.
			switch(inTipoBut){
			case CWindow.BUT_OK:return auxWin.butYes;
			case CWindow.BUT_CANCEL:return auxWin.butNo;
			};
		};
		return null;
	}

	@Override
	public void actionPerformed(ActionEvent e){
		Object auxObj = e.getSource();
		// OK closes with apply, Apply applies without closing, and No closes without applying.
		if(auxObj==butYes)tryActionCWindow(true,true);
		if(auxObj==butApp)tryActionCWindow(true,false);
		if(auxObj==butNo)tryActionCWindow(false,true);
		//para cazar defualt button
		else if(auxObj instanceof CTextField)tryActionCWindow(e.getID()==10,true);
		else if(auxObj instanceof JTextField||auxObj instanceof JPasswordField)tryActionCWindow(true,true);
	}



	@Override
	protected void processWindowEvent(WindowEvent inEvent){
		switch(inEvent.getID()){
		// Closing is handed to tryActionCWindow instead of super, so the listener decides whether
		// the window really closes.
		case WindowEvent.WINDOW_CLOSING:
			{
			boolean auxFlag = true;
			boolean auxIsAltDown = false;//Si al ir a close ocultamos
			if(auxIsAltDown){
				Container auxCont = getContentPane();
				if(auxCont.getHeight()==0){
					pack();
				}else{
					setSize(getWidth(),getHeight()-auxCont.getHeight());
				};
			}else{
				tryActionCWindow(false,true);
			};
			};
			return;
		// Deactivation is swallowed, so registered WindowListeners never receive it.
		case WindowEvent.WINDOW_DEACTIVATED:return;
		};
		super.processWindowEvent(inEvent);
	}


}
