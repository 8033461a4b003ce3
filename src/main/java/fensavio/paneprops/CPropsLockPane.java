/*
 * Shows a titled pane with an explanatory text, a checkbox that locks properties and an indented
 * list of affected actions, and reports the checkbox state to a CPropsLockPaneListener. The
 * constructor is private, so createWin builds it, wrapping it in a modal CWindow that calls
 * actionCWindow on apply and close. The listener hears the state once during construction, on each
 * checkbox toggle and again on apply. The action labels are greyed out whenever the checkbox is
 * cleared.
 */
package fensavio.paneprops;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JTextArea;

import dalralia.CSustLang;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.text.CLabel;

//Pane que permite bloquear las propiedades, mostrando las acciones afectadas.
public class CPropsLockPane extends CTitledPane implements ActionListener, CWindow.CWindowActionListener
{
	//Listener.
	private CPropsLockPaneListener listener;
    
	//Componentes de trabajo visual a crear.
	private JTextArea txtLockInfo=new JTextArea();
	private JCheckBox chkLockProps=new JCheckBox();
    private CLabel[] labsSubActions=new CLabel[0];

    //Creación de un win con este pane.
    public static CPropsLockPane createWin(Component inOwner, CPropsLockPaneListener inListener, boolean inIsLockProps, String[] inInfoActions)
    {
        CPropsLockPane auxPan=new CPropsLockPane(inListener, false, inIsLockProps, inInfoActions);
        CWindow auxWin=CWindow.createWin(inOwner, auxPan, auxPan, 2, false);
        Dimension auxDim=auxWin.getSize();
        // Adds 5 pixels of width and 15 of height to the size CWindow chose.
        auxWin.setSize(auxDim.width+5,auxDim.height+15);
		auxWin.setModal(true);
        auxWin.setVisible(true);
        
        return auxPan;
    }
    public void actionCWindow(boolean inApply, boolean inClose)
	{
        if (inApply) {
            // Apply reports the current checkbox state again, even when a toggle already reported
            // it.
            if (listener!=null) listener.actionCPropsLockPerformed(chkLockProps.isSelected());
        }
        if (inClose) {
            CWindow.disposeIfMainPane(this);
		}
    }	
    
    private CPropsLockPane(CPropsLockPaneListener inListener, boolean inShowBorder, boolean inIsLockProps, String[] inInfoActions)
    {
        super(CSustLang.propsLock);
        if (!inShowBorder) {
            setBorder(CAwtUtil.BORDER_EMPTY5);
        }
        listener=inListener;
        // A null list is treated as empty, which gives no action labels.
        inInfoActions=(inInfoActions==null? new String[0] : inInfoActions);
        initLayout(inInfoActions);
        setLanguage(inInfoActions);
        
        chkLockProps.setSelected(inIsLockProps);
        chkLockProps.addActionListener(this);
        
        // Runs once so label enabling matches the initial state; this also calls the listener
        // before createWin returns.
        doUpdate();
    }
    
	public void actionPerformed(ActionEvent e)
	{
        doUpdate();
    }
    private void doUpdate()
    {
        boolean auxSelected=chkLockProps.isSelected();
		for (int i=0; i<labsSubActions.length; i++) {
            labsSubActions[i].setEnabled(auxSelected);
		}
        if (listener!=null) listener.actionCPropsLockPerformed(auxSelected);
    }
    
    private void initLayout(String[] inInfoActions)
    {
        //Componentes y layout.
		txtLockInfo.setFont(chkLockProps.getFont());
		txtLockInfo.setColumns(40);
		txtLockInfo.setLineWrap(true);
		txtLockInfo.setWrapStyleWord(true);
		txtLockInfo.setBorder(null);
		txtLockInfo.setOpaque(false);
		txtLockInfo.setBackground(null);
		txtLockInfo.setEditable(false);
        // The label count is fixed here from the constructor's list; later setLanguage calls fill
        // only as many labels as both arrays allow.
        labsSubActions=new CLabel[inInfoActions.length];
		for (int i=0; i<labsSubActions.length; i++) {
            labsSubActions[i]=new CLabel();
        }
		setLayout(new GridBagLayout());
		GridBagConstraints auxCons=new GridBagConstraints();
		
        // REMAINDER ends the row after each component, so the text, checkbox and labels stack in
        // one column; the labels later get a 20-pixel left inset to sit indented under the
        // checkbox.
        auxCons.gridwidth=GridBagConstraints.REMAINDER;
		auxCons.weightx=0.0;
		auxCons.weighty=0.0;
		auxCons.anchor=GridBagConstraints.CENTER;
		auxCons.fill=GridBagConstraints.BOTH;

        auxCons.insets=CAwtUtil.INSETS_5;
        add(txtLockInfo, auxCons);		

        auxCons.insets=CAwtUtil.INSETS_0;
		add(chkLockProps, auxCons);		
        
        auxCons.insets=CAwtUtil.INSETS_0_L20;
		for (int i=0; i<labsSubActions.length; i++) {
			add(labsSubActions[i], auxCons);
		}
    }
    
    public void setLanguage(String[] inInfoActions)
    {
        //Cambio el idioma de los componentes.
        setName(CSustLang.propsLock);
        CWindow.setLanguageIfMainPane(this);
		txtLockInfo.setText(CSustLang.propsLock_info+".");
		chkLockProps.setText(CSustLang.propsLock);
        // inInfoActions must not be null here, as its length is read directly.
        for (int i=0; i<labsSubActions.length && i<inInfoActions.length; i++) {
		    labsSubActions[i].setTextStr(" - "+inInfoActions[i]);
        }
	}
    
    //INTERFACES.
    //***********************************************************************************************
    //***********************************************************************************************
    //Interface CPropsLockPaneListener (listener del CPropsLockPane).
    //***********************************************************************************************
    //***********************************************************************************************
    public interface CPropsLockPaneListener
    {
        /**
         * Receives true when properties are to be locked, that is when the checkbox is selected.
         */
        public void actionCPropsLockPerformed(boolean inIsLockProps);
    }
}
