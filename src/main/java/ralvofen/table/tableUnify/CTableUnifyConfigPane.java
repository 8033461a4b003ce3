package ralvofen.table.tableUnify;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.awt.CTitledPane;
import ralvofen.button.CButton;
import ralvofen.image.CImageFiles;
import ralvofen.menu.CMenuCheck;
import ralvofen.menu.CMenuUtil;
import ralvofen.table.CTableStringModel;
import ralvofen.text.CLabel;
import ralvofen.util.CFonts;

public class CTableUnifyConfigPane extends CTitledPane implements ActionListener, ItemListener {
	
	private final static String STR_ERROR_ID = "???"; 
	private final static String STR_ERROR_COL = "---";
  
	private final static int CODE_ID1 = 100001;
	private final static int CODE_ID2 = 100002;	
 
	/**
	 * Interfaz del receptor de operaciones sobre la configuración de las tablas a mezclar 
	 */
	public interface CTableUnifyConfigListener {
		public void doLocateInTable(int inCol1, int inCol2, String inID);
	}
	
	private CTableUnifyConfigListener dataListener;
	private String dataNameTable1 = "";
	private String dataNameTable2 = "";
	private CTableStringModel dataModelOrig1;
	private CTableStringModel dataModelOrig2;
	private String[] dataIDsNotMatched1 = new String[0];
	private String[] dataIDsNotMatched2 = new String[0];
	private CTableUnifyWin dataUpdater = null;
	
	// ID
	private CLabel labIDname = new CLabel(SwingConstants.LEFT);
	private CButton butID1 = new CButton(this, null, CODE_ID1);
	private CLabel labIDequal = new CLabel("=");
	private CButton butID2 = new CButton(this, null, CODE_ID2);
	private CLabel labIDinfo0 = new CLabel();
	private CLabel labIDinfo1 = new CLabel();
	private CButton butIDinfo1 = new CButton(this, CImageFiles.menu_info);
	private CButton butSearch1 = new CButton(this, CImageFiles.zoom);
	private CLabel labIDinfo2 = new CLabel();
	private CButton butIDinfo2 = new CButton(this, CImageFiles.menu_info);
	private CButton butSearch2 = new CButton(this, CImageFiles.zoom);
	
	// COLUMNAS
	private CLabel labColsName = new CLabel();
	private JPanel panCols = new JPanel();
	private JScrollPane scrRespuestas = new JScrollPane(null, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	private CLabel labColsTable1 = new CLabel(SwingConstants.CENTER);
	private CLabel labColsTable2 = new CLabel(SwingConstants.CENTER);	
	private ArrayList<CLabel> labCols1 = new ArrayList<CLabel>();
	private ArrayList<CButton> butCols2 = new ArrayList<CButton>();
	
	private JPopupMenu popMenu = new JPopupMenu();
  
	/**
	 * Ubicación de la ventana y los datos iniciales
	 */
	CTableUnifyConfigPane(CTableUnifyConfigListener inListener, CTableStringModel inModel1, CTableStringModel inModel2) {
		dataListener = inListener;
		dataModelOrig1 = inModel1;
		dataModelOrig2 = inModel2;
		// The names start empty because the constructor has no table names yet. The call runs
		// before initLayout so the ID buttons already show "???".
		setLanguage("", "");
		initLayout();
	}
	
	void doSetUpdater(CTableUnifyWin inUpdater) {
		dataUpdater = inUpdater;
	}
	
	/**
	 * Acción de usuario sobre los botones o el menu 
	 */
	@Override
	public void actionPerformed(ActionEvent inEvent) {
		Object auxWho = inEvent.getSource();
		if ((auxWho==butID1) || (auxWho==butID2))
			doPopupID(((CButton)auxWho).getCode(), null);
		else if ((auxWho==butIDinfo1) || (auxWho==butIDinfo2))
			doInfoNotMatching();
		else if ((auxWho==butSearch1) || (auxWho==butSearch2)) {
			// Index 0 exists here because the search buttons are visible only when the matching
			// array is non-empty (see doUpdateInfo). The search targets the first unmatched ID
			// only.
			String auxStr = (auxWho==butSearch1 ? dataIDsNotMatched1[0] : dataIDsNotMatched2[0]);
			doSearchNotMatching(auxStr);
		} else {
			// Buscar en los botones para popup de las columnas
			for (int i=0; i<butCols2.size(); i++) {
				if (auxWho==butCols2.get(i)) 
					doPopupCols(((CButton)auxWho).getCode(), null);
			}
		}
	}

	/**
	 *  Muestro información de los matches erroneos
	 */
	private void doInfoNotMatching() {
		JPanel auxPan1 = getPanelNotMatching(labIDinfo1.getText(), dataIDsNotMatched1);
		JPanel auxPan2 = getPanelNotMatching(labIDinfo2.getText(), dataIDsNotMatched2);
		JPanel auxPan = new JPanel(new GridLayout(1, 0, 5, 5));
		// Either side may be missing, so the dialog can show one or two columns.
		if (auxPan1!=null)
			auxPan.add(auxPan1);
		if (auxPan2!=null)
			auxPan.add(auxPan2);	
		COptionPane.showInfo(this, auxPan);
	}
	
	/**
	 * Localiza la fila cuyas tablas originales que tiene un ID
	 */
	private void doSearchNotMatching(String inID) {
		if (dataListener == null)
			return;
		// The column positions come from the names currently shown on the ID buttons, not from
		// stored indices.
		int auxCol1 = dataModelOrig1.findColumn(doGetSelectedID(true));
		int auxCol2 = dataModelOrig2.findColumn(doGetSelectedID(false));
		dataListener.doLocateInTable(auxCol1, auxCol2, inID);
	}

	/**
	 * Panel auxiliar para mostrar la información de los match no encontrados
	 */
	private static JPanel getPanelNotMatching(String inInfo, String[] inIDsNotMatched) {
		// A null array gives no panel. An empty array still gives a panel with the header and an
		// empty list.
		if (inIDsNotMatched==null)
			return null;
		JPanel auxPan = new JPanel(new BorderLayout(5, 5));
		auxPan.add(CFonts.setBold(new CLabel(inInfo)), BorderLayout.NORTH);
		// Vuelco la información
		Box auxSub = new Box(BoxLayout.Y_AXIS);
		auxSub.setBorder(CAwtUtil.BORDER_EMPTY5);
		int auxSize = inIDsNotMatched.length;
		for (int i=0; i<auxSize; i++) 
			auxSub.add(new CLabel(inIDsNotMatched[i]));
		auxPan.add(new JScrollPane(auxSub, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), BorderLayout.CENTER);
		auxSub.setMaximumSize(new Dimension(100, 500));
		return auxPan;
	}
	
	/**
	 * @returns El nombre del ID de una tabla
	 */
	public String doGetSelectedID(boolean inIsTabla1) {
		return (inIsTabla1 ? butID1.getText() : butID2.getText());
	}
	
	/**
	 * @returns Un array con los nombres de las columnas seleccionadas en la segunda tabla; los elementos sin columna son nulos
	 */
	public String[] doGetSelectedCols() {
		String[] auxStr = new String[butCols2.size()];
		for (int i=0; i<butCols2.size(); i++) {
			auxStr[i] = butCols2.get(i).getText();
			// "---" means no column was chosen for this row, so callers receive null rather than
			// the placeholder text.
			if (STR_ERROR_COL.equals(auxStr[i]))
				auxStr[i] = null;
		}
		return auxStr;
	}
	
	/**
	 * Elección desde los Popup
	 * @param inEvent	Evento actual
	 */
	@Override
	public void itemStateChanged(ItemEvent inEvent) {
		Object auxWho = inEvent.getSource();
		if (auxWho instanceof CMenuCheck) {
			CMenuCheck auxMenu = (CMenuCheck)auxWho;			
			int auxCode = auxMenu.getCode();
			// Column buttons use their row index (0, 1, 2…) as code and the ID buttons use 100001
			// and 100002. So any code at or above CODE_ID1 is an ID popup, which holds only while
			// table 1 has fewer than 100001 columns.
			if (auxCode>=CODE_ID1)
				doPopupID(auxCode, auxMenu.getActionCommand());
			else
				doPopupCols(auxCode, auxMenu.getActionCommand());
		}
	}

	/**
	 * Añade las opciones al menu Popup
	 * @param inBut   Botón con el estado actual
	 */
	private static void doPopupAddMenus(CButton inBut, CTableStringModel inModel, boolean inAddErrorMenu, JPopupMenu inPop, ItemListener inList) {
		String auxButText = inBut.getText();
		int auxCode = inBut.getCode();
		int auxSize =inModel.getColumnCount();
		inPop.removeAll();
		if (inAddErrorMenu)
			inPop.add(new CMenuCheck(inList, STR_ERROR_COL, false, true, auxCode));
		for (int i=0; i<auxSize; i++) {
			String auxColName = inModel.getColumnName(i);
			// The entry matching the button's current text is shown checked, so the popup reflects
			// the current selection.
			inPop.add(new CMenuCheck(inList, auxColName, auxButText.equals(auxColName), true, auxCode));
		}	
		CMenuUtil.showPop(inPop, inBut);
	}
	
	private void doPopupID(int inCodeBut, String inCommand) {
		// Recupero el botón afectado
		CButton auxBut = (inCodeBut==CODE_ID1 ? butID1 : butID2);
		if (inCommand==null) {
			// Hay que mostrar el menu de opciones para el botón
			doPopupAddMenus(auxBut, (inCodeBut==CODE_ID1 ? dataModelOrig1 : dataModelOrig2), false, popMenu, this);
		} else {
			// Hay que modificar el texto del botón
			auxBut.setText(inCommand);
			// Until doSetUpdater is called, a new selection only changes the button text and no
			// result is recomputed.
			if (dataUpdater != null) 
				dataUpdater.doUpdateResult(false);
		}
	}
	
	/**
	 * Despliega el menu de opciones y actualiza el nombre de la columna seleccionada
	 */
	private void doPopupCols(int inCodeBut, String inCommand) {
		// inCodeBut is the row index given to the button when it was built in doUpdateCols.
		CButton auxBut = butCols2.get(inCodeBut);
		if (inCommand==null) {
			doPopupAddMenus(auxBut, dataModelOrig2, true, popMenu, this);
		} else {
			// Hay que modificar el texto del botón
			auxBut.setText(inCommand);
			if (dataUpdater != null) 
				dataUpdater.doUpdateResult(false);
		}
	}
	
	/**
	 * Actualiza el estado de los botones de las columnas en función de los valores de los ID
	 */
	public void doUpdateIDcols() {
		String auxID1 = butID1.getText();
		String auxID2 = butID2.getText();
		// Inicializo todo como habilitado
		for (int i=labCols1.size()-1; i>=0; i--) {
			labCols1.get(i).setEnabled(true);
			butCols2.get(i).setEnabled(true);
		}
		
		// Si hay columnas seleccionadas, las bloqueo
		if ((!auxID1.equals(STR_ERROR_ID)) && (!auxID2.equals(STR_ERROR_ID))) {
			int auxIndex1 = dataModelOrig1.getColumnIndex(auxID1);
			int auxIndex2  = dataModelOrig2.getColumnIndex(auxID2);
			if ((auxIndex1>=0) && (auxIndex2>=0)) {
				labCols1.get(auxIndex1).setEnabled(false);
				// Column rows are indexed by table 1's columns, so the ID row is found with
				// auxIndex1. auxIndex2 only needs to be valid. The row is locked and forced to
				// show table 2's ID name, pairing the two ID columns.
				butCols2.get(auxIndex1).setEnabled(false);
				butCols2.get(auxIndex1).setText(auxID2);
			}			
		}
	}
	
	// =======================================================================================
	
	/**
	 * Comprueba si las columnas seleccionadas todavía están en las tablas.
	 * Actualiza las etiquetas de las mismas
	 */
	public void doUpdateCols() {
		// Compruebo que los seleccionados sigan existiendo
		if (dataModelOrig1.getColumnIndex(butID1.getText())<0) 
			butID1.setText(STR_ERROR_ID);
		// A selected ID column that no longer exists reverts to "???". That disables the ID
		// locking in doUpdateIDcols.
		if (dataModelOrig2.getColumnIndex(butID2.getText())<0) 
			butID2.setText(STR_ERROR_ID);

		// One row is built per column of table 1. Table 2's columns are offered only through the
		// popups.
		int auxSizeNew = dataModelOrig1.getColumnCount();
		
		// Borro los datos viejos
		int auxSizeOld = labCols1.size();
		// Both lists always have the same size, one label and one button per row, so they are
		// cleared together.
		for (int i=auxSizeOld-1; i>=0; i--) {
			labCols1.remove(i);
			butCols2.remove(i);
		}
		panCols.removeAll();
		
		// Títulos de las columnas
		labColsTable1.setTextStr(CMiscLang.table+" "+"1"+"   ");
		// panCols is a two-column grid, so the two headers fill the first row. Each later row is
		// filled by adding a label and then its button, and that order keeps them paired.
		panCols.add(labColsTable1);
		labColsTable2.setTextStr(CMiscLang.table+" "+"2"+"     ");
		panCols.add(labColsTable2);

		// Columnas originales
		for (int i=0; i<auxSizeNew; i++) {
			CLabel auxLab = new CLabel(SwingConstants.RIGHT);
			auxLab.setTextStr(dataModelOrig1.getColumnName(i)+" "+"=");
			labCols1.add(auxLab);
			panCols.add(auxLab);
			
			// Añado botón de combinación
			CButton auxBut = new CButton(this, null, i);
			// Rebuilding resets every mapping to "---". Earlier column choices are not kept,
			// except the ID row restored by doUpdateIDcols.
			auxBut.setText(STR_ERROR_COL);
			auxBut.doSetMarca(2);
			butCols2.add(auxBut);
			panCols.add(auxBut);
		}		
		
		// Ahora miro si hay algun ID seleccionado para deshabilitarlo de la selección posterior
		doUpdateIDcols();
	}

	// =======================================================================================
	
  	/**
	 * Actualiza la información sobre la configuración actual del ID de unión
	 */
	public void doUpdateInfo(CTableUnifyMatch inMatch) {
		ImageIcon auxWarning = (inMatch.getError() == null ? CImageFiles.checkWarning : CImageFiles.checkNone);
		int auxInfo0 = inMatch.getRowsMatched();
		dataIDsNotMatched1 = inMatch.getRowsNotMatched(true);
		dataIDsNotMatched2 = inMatch.getRowsNotMatched(false);
		int auxNotMatched1 = dataIDsNotMatched1.length;
		int auxNotMatched2 = dataIDsNotMatched2.length;

		// Filas con match
		labIDinfo0.setIcon(auxInfo0 != 0 ? CImageFiles.checkNone : auxWarning);
		labIDinfo0.setTextStr(CMiscLang.tableMatch+": "+auxInfo0 + " " + CMiscLang.tableRows);
		
		// Información de no equiparados de la tabla1
		butIDinfo1.setVisible(auxNotMatched1 != 0);
		butSearch1.setVisible(auxNotMatched1 != 0);
		labIDinfo1.setIcon(auxNotMatched1 == 0 ? CImageFiles.checkNone : auxWarning);
		// The first unmatched ID is appended only when the count is non-zero, which avoids reading
		// index 0 of an empty array.
		labIDinfo1.setTextStr(dataNameTable1+": "+CLang.getXY(CMiscLang.tableMatchNo, String.valueOf(auxNotMatched1))+(auxNotMatched1 == 0 ? "" : CLang.getCor(dataIDsNotMatched1[0], false)));
		
		// Información de no equiparados de la tabla2
		butIDinfo2.setVisible(auxNotMatched2 != 0);
		butSearch2.setVisible(auxNotMatched2 != 0);
		labIDinfo2.setIcon(auxNotMatched2 == 0 ? CImageFiles.checkNone : auxWarning);
		labIDinfo2.setTextStr(dataNameTable2+": "+CLang.getXY(CMiscLang.tableMatchNo, String.valueOf(auxNotMatched2))+(auxNotMatched2 == 0 ? "" : CLang.getCor(dataIDsNotMatched2[0], false)));

	}
	
	//-------------------------
	public void initLayout() {
		
		// ID
		CFonts.setBold(labIDname);
		// Columnas
		CFonts.setBold(labColsName);
		CFonts.setBold(labColsTable1);
		CFonts.setBold(labColsTable2);
		
		// COnfiguro la operación de ordenación de los ID (ambas tablas deben ser iguales en los ID)
		butID1.doSetMarca(2);
		butID2.doSetMarca(2);
		
		JPanel auxIDbuts1 = new JPanel(new BorderLayout());
		auxIDbuts1.add(butSearch1, BorderLayout.WEST);
		auxIDbuts1.add(butIDinfo1, BorderLayout.EAST);
		// Añado el botón al label
		JPanel auxIDinfo1 = new JPanel(new BorderLayout());
		auxIDinfo1.add(labIDinfo1, BorderLayout.CENTER);
		auxIDinfo1.add(auxIDbuts1, BorderLayout.EAST);
		
		JPanel auxIDbuts2 = new JPanel(new BorderLayout());
		auxIDbuts2.add(butSearch2, BorderLayout.WEST);
		auxIDbuts2.add(butIDinfo2, BorderLayout.EAST);
		// Añado el botón al label
		JPanel auxIDinfo2 = new JPanel(new BorderLayout());
		auxIDinfo2.add(labIDinfo2, BorderLayout.CENTER);
		auxIDinfo2.add(auxIDbuts2, BorderLayout.EAST);
		
		// Zero rows with two columns means the grid grows one row per label and button pair.
		panCols.setLayout(new GridLayout(0, 2, 4, 4));
		JPanel auxPan = new JPanel(new BorderLayout());
		auxPan.add(panCols, BorderLayout.NORTH);
		scrRespuestas.setViewportView(auxPan);
		
		// Colocación de los componentes
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		// ID a emplear en la tabla
		c.insets = CAwtUtil.INSETS_2;
		CAwtUtil.setLayout001(this, c, null, null, labIDname);
		CAwtUtil.setLayout010101(this, c, CAwtUtil.createPanelFixedSize(15), butID1, labIDequal, butID2, null, null);
		// Información sobre los id 
		c.insets = CAwtUtil.INSETS_2;
		CAwtUtil.setLayout101(this, c, labIDinfo0, null, null);
		CAwtUtil.setLayout101(this, c, auxIDinfo1, null, null);
		CAwtUtil.setLayout101(this, c, auxIDinfo2, null, null);
		// Selección de las columnas a unir
		CAwtUtil.setLayout101(this, c, labColsName, null, null);
		// Only the scroll pane, added last, gets vertical weight, so it takes all extra height.
		c.weighty = 1.0;
		c.anchor = GridBagConstraints.NORTH;
		c.insets = CAwtUtil.INSETS_0_L20;
		CAwtUtil.setLayout101(this, c, scrRespuestas, null, null);
	}

	/**
	 * Idioma en el que pongo el texto
	 */
	public void setLanguage(String inNameTable1, String inNameTable2) {
		dataNameTable1 = inNameTable1;
		dataNameTable2 = inNameTable2;
		
		// Placeholders are set only while the ID buttons are still blank (the first call from the
		// constructor). Later language changes keep the user's ID selection.
		if ((butID1.getText()==null) || ("".equals(butID1.getText()))) {
			butID1.setText(STR_ERROR_ID);
			butID2.setText(STR_ERROR_ID);
		}
		setName(CMiscLang.butConfig);
		labIDname.setTextStr(CLang.butID);
		labColsName.setTextStr(CMiscLang.tableColsMerge);
		butIDinfo1.setToolTipText(CLang.warning+": "+CMiscLang.tableMatch);
		butIDinfo2.setToolTipText(CLang.warning+": "+CMiscLang.tableMatch);
		butSearch1.setToolTipText(CLang.butFind);
		butSearch2.setToolTipText(CLang.butFind);
	}

}
