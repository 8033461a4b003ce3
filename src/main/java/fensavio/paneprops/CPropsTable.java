/*
 * Shows three read-only tables, for CSpriteEst, CSpriteProc and CSpriteCiclo items, stacked in one
 * scrolling panel under a header with a CUds label and an info button. doUpdateShow chooses which
 * property codes each table has as columns, and doUpdateValues pulls the rows and the CUds from
 * the CPropsTableDataGetter. When the getter has no CSpriteEst items, only an error label is
 * shown. createWin wraps the panel in a CWindow, and a close request from it hides the panel
 * again.
 */
package fensavio.paneprops;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import dalralia.CPropsUtil;
import dalralia.CSustLang;
import dalralia.uds.CUds;

import fensavio.graf.sprites.CSpriteCiclo;
import fensavio.graf.sprites.CSpriteEst;
import fensavio.graf.sprites.CSpriteProc;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.awt.CWindow;
import ralvofen.button.CButton;
import ralvofen.image.CImageFiles;
import ralvofen.table.CTable;
import ralvofen.text.CLabel;
import ralvofen.text.CLabelError;

public class CPropsTable extends JPanel implements
ActionListener, CWindow.CWindowActionListener, CPropsUtil.CPropsShowListener {



    public interface CPropsTableDataGetter {
        public String getName();
        public CUds getUds();
        public ArrayList<CSpriteEst> getDataEstados();
        public ArrayList<CSpriteProc> getDataProcesos();
        public ArrayList<CSpriteCiclo> getDataCiclos(boolean inFCReal);
    }





    private CPropsTableDataGetter dataGetterData;
    private CPropsTableModel dataEsts = new CPropsTableModel(CPropsTableModel.TIPO_EST);
    private CPropsTableModel dataProcs = new CPropsTableModel(CPropsTableModel.TIPO_PROC);
    private CPropsTableModel dataCics = new CPropsTableModel(CPropsTableModel.TIPO_CIC);
    

    private CLabel labError;
    private CLabel labUds;
    private CButton butInfo;


    private JPanel panTables;
    private JScrollPane panScroll;



    private CTable tabEsts, tabProcs, tabCics;



    public static CPropsTable createWin(Component inParent, CPropsTableDataGetter inGetterData) {
        CPropsTable auxPan = new CPropsTable(inGetterData);
        CWindow auxWin = CWindow.createWin(inParent, auxPan, auxPan, 1, false);
        auxWin.doSetPersianable(true);
        return auxPan;
    }



    @Override
    public void actionCWindow(boolean inApply, boolean inClose) {
        if (inClose) {
            CWindow.setVisibleCWindow(this, false);
        }
    }

    @Override
    public void setVisible(boolean inVisible) {
        super.setVisible(inVisible);
        CWindow.packIfMainPane(this);
        CWindow.setVisibleCWindow(this, inVisible);
    }

    /**
     * dataGetterData is stored, and butInfo and labError are created, before setLanguage, which
     * reads all three; initLayout runs last so that it places finished components.
     */
    public CPropsTable(CPropsTableDataGetter inGetterData) {
        super();
        setLayout(new GridBagLayout());

        dataGetterData = inGetterData;

        labError = new CLabel();
        labError.setVisible(false);

        labUds = new CLabel();

        butInfo = new CButton(this, CImageFiles.menu_info);

        panTables = new JPanel(new GridBagLayout());

        panScroll = new JScrollPane(panTables,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);


        tabEsts = new CTable(dataEsts, null, 2);
        tabProcs = new CTable(dataProcs, null, 2);
        tabCics = new CTable(dataCics, null, 2);
        setLanguage();

        initLayout();
    }



    @Override
    public void actionPerformed(ActionEvent inEvent) {
        Object auxWho = inEvent.getSource();
        if (auxWho == butInfo) {
            COptionPane.showInfo(this, CMiscLang.tableInfoRightClick);
        }
    }


    @Override
    public void doUpdateShow(int[] inEst, int[] inSat, int[] inProc, int[] inCiclo) {
        dataEsts.doSetProps(inEst, inSat, false);
        dataProcs.doSetProps(inProc);
        dataCics.doSetProps(inProc, inCiclo, true);
    }


    public void doUpdateValues() {
        // The getter must return a CUds, because its toString becomes the header label.
        CUds auxUds = dataGetterData.getUds();

        labUds.setTextStr(auxUds.toString());

        ArrayList<CSpriteEst> auxEsts = dataGetterData.getDataEstados();
        // Visibility is switched only when the emptiness of the list differs from the error
        // label's state, so repeated calls in the same case change nothing. labError starts
        // hidden, so a first call with no items shows it and hides the header, tables and scroll
        // pane.
        if ((auxEsts.size() == 0) != labError.isVisible()) {
            boolean auxValid = (auxEsts.size() != 0);
            labError.setVisible(!auxValid);
            labUds.setVisible(auxValid);
            butInfo.setVisible(auxValid);
            panTables.setVisible(auxValid);
            panScroll.setVisible(auxValid);
        }
        // Each model also hides its own table and header when its list is empty, so an empty
        // CSpriteProc list still leaves the other tables shown.
        dataEsts.doSetData(auxUds, tabEsts, auxEsts);
        dataProcs.doSetData(auxUds, tabProcs, dataGetterData.getDataProcesos());
        dataCics.doSetData(auxUds, tabCics, dataGetterData.getDataCiclos(true));
    }



    public void setLanguage() {
        setName(getNameWin());
        CWindow.setLanguageIfMainPane(this);
        butInfo.setToolTipText(CLang.info);
        // The error text is built only here from the getter's name, so it is refreshed only when
        // setLanguage is called again.
        labError.setTextStr(dataGetterData.getName() + ": "
            + CLang.getXY(CLang.errorNotExistAll, CSustLang.estados));
    }



    public static final String getNameWin() {
        return CSustLang.propsCalc;
    }




    /**
     * The tables sit in a plain panel rather than each in its own JScrollPane, so their headers
     * are added as separate components above each table. A zero-size filler with weighty 1 takes
     * the leftover height, which keeps the tables packed at the top. One constraints object is
     * reused throughout, so weighty and fill are reset before each component.
     */
    private void initLayout() {
        labUds.setBorder(CAwtUtil.BORDER_EMPTY3);
        CLabelError.doSetLook(labError, true, true);
        JPanel auxHead = new JPanel(new BorderLayout());
        auxHead.add(labUds, BorderLayout.WEST);
        auxHead.add(butInfo, BorderLayout.EAST);
        GridBagConstraints auxCons = new GridBagConstraints();
        auxCons.insets = CAwtUtil.INSETS_0;
        auxCons.fill = GridBagConstraints.BOTH;
        auxCons.anchor = GridBagConstraints.NORTH;
        auxCons.weighty = 0f;
        CAwtUtil.setLayout101(panTables, auxCons, tabEsts.getTableHeader(), null, null);
        CAwtUtil.setLayout101(panTables, auxCons, tabEsts, null, null);
        CAwtUtil.setLayout101(panTables, auxCons, tabProcs.getTableHeader(), null, null);
        CAwtUtil.setLayout101(panTables, auxCons, tabProcs, null, null);
        CAwtUtil.setLayout101(panTables, auxCons, tabCics.getTableHeader(), null, null);
        CAwtUtil.setLayout101(panTables, auxCons, tabCics, null, null);
        auxCons.weighty = 1f;
        JPanel auxPan = new JPanel();
        auxPan.setMinimumSize(CAwtUtil.DIM_0);
        auxPan.setPreferredSize(CAwtUtil.DIM_0);
        CAwtUtil.setLayout101(panTables, auxCons, auxPan, null, null);
        auxCons.weighty = 0f;
        auxCons.fill = GridBagConstraints.BOTH;
        CAwtUtil.setLayout101(this, auxCons, auxHead, null, null);
        auxCons.weighty = 0f;
        auxCons.fill = GridBagConstraints.NONE;
        // fill NONE keeps the error label at its natural size instead of stretching it across the
        // row.
        CAwtUtil.setLayout101(this, auxCons, labError, null, null);
        auxCons.weighty = 1f;
        auxCons.fill = GridBagConstraints.BOTH;
        CAwtUtil.setLayout101(this, auxCons, panScroll, null, null);
    }



}
