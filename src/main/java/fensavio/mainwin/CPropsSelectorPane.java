/*
 * A Swing panel that lets the user pick a property group in a combo box and toggle property codes
 * on two button bars, and reports each toggle to the calculator listener. The selector type given
 * to the constructor decides which code sets the two bars hold and what the label and panel name
 * say. setCalcSelectorNames refills the combo from full names, and setCalculatorSelection stores
 * the names the calculator currently uses. Both then re-mark the buttons whose names match the
 * chosen combo item. Two guard flags make actionPerformed ignore events raised while the code
 * itself changes the combo or the buttons.
 */
package fensavio.mainwin;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import obrovik.calculator.CCalculatorUtil;

import dalralia.CPropsUtil;
import dalralia.CSustLang;
import dalralia.CSustLangUtil;

import fensavio.paneprops.CPropsBar;

import tgui.lang.CLang;
import tgui.util.CSort;

import ralvofen.awt.COptionPane;

/**
 * Panel que contiene los toggle-JButons y el combo box de propiedades que 
 * activan el Calculator.
 * 
 */       

public class CPropsSelectorPane extends JPanel implements ActionListener, CCalculatorUtil.CCalculatorSelector {

   //===================================================================================
   private JLabel labProps    = new JLabel();
   private JComboBox<String> cbxProps     = new JComboBox<String>();
   /**
    * These default bars remain only when setTipo's switch matches no case, that is for a type
    * other than 1, 2 or 3; every listed type builds new bars.
    */
   private CPropsBar panButTop   = new CPropsBar(this, 1, false);
   private CPropsBar panButBot   = new CPropsBar(this, 2, false);
   /**
    * Stays -1 until the constructor calls setTipo; setLanguage and CPropsUtil.getGroupNames both
    * read it.
    */
   private int dataTipoSelector  = -1;
   /**
    * The panel's own list, refilled by copying in setCalculatorSelection and read when buttons are
    * re-marked.
    */
   private ArrayList<String> dataFullNamesSelected = new ArrayList<>();
   private CCalculatorUtil.CCalculatorSelectorListener listener = null;
   /**
    * Set while setCalcSelectorNames rebuilds the combo, so the combo events this raises are not
    * treated as user choices.
    */
   boolean isChangingCombos  = false;
   /**
    * Set while buttons are re-marked, so their state changes are not forwarded to the calculator
    * as clicks.
    */
   boolean isChangingSelected = false;

   //===================================================================================
   
   public CPropsSelectorPane(int inTipoSelector) {
      cbxProps.addActionListener(this);
      setTipo(inTipoSelector);
      // The combo is still empty here, so this disables the label, the combo and both bars until
      // names arrive.
      doUpdateSelectedAndEnabled(false, true);
      setLanguage();
   }
   
   private void setTipo(int inTipoSelector) {
      
      dataTipoSelector = inTipoSelector;

      // Type 1 uses codes 1 and 2, type 2 uses codes 3 and 4, and type 3 uses codes 3 and 6; the
      // lower bar of types 2 and 3 is built with the flag true, which initLayout checks through
      // isShowAllButts.
      switch (dataTipoSelector) {

         case 1:     // Estados
            panButTop  = new CPropsBar(this, 1, false);
            panButBot  = new CPropsBar(this, 2, false);
            break;

         case 2:     // Procesos
            panButTop  = new CPropsBar(this, 3, false);
            panButBot  = new CPropsBar(this, 4, true);
            break;

         case 3:     // Ciclos
            panButTop  = new CPropsBar(this, 3, false);
            panButBot  = new CPropsBar(this, 6, true);
            break;
      }

      initLayout();
   }

   //===================================================================================
   
   @Override
   public void setCalculatorSelection(ArrayList<String> inFullNamesSelected) {
      dataFullNamesSelected.clear();
      dataFullNamesSelected.addAll(inFullNamesSelected);
      // Only the selection is refreshed, because the enabled state depends solely on the combo's
      // item count, which this does not change.
      doUpdateSelectedAndEnabled(true, false);
   }
   
   /** Actualiza selected y sensitive de botones y combos con el estado de Calculator
    */
   private void doUpdateSelectedAndEnabled(boolean inUpdateSelected, boolean inUpdateEnabled) {
      
      if (inUpdateSelected) {
         
         isChangingSelected   = true;
         if (panButTop != null) {
            // Every button is cleared first, so only codes found for the current combo item remain
            // marked.
            panButTop.setSelectedAll(false);
         }
         if (panButBot != null) {
            panButBot.setSelectedAll(false);
         }
         
         Object auxObj  = cbxProps.getSelectedItem();
         // An empty combo gives "", which can match only a full name whose name part is also
         // empty.
         String auxNameVar  = auxObj == null ? "" : auxObj.toString();
         
         for (int i = 0; i < dataFullNamesSelected.size(); i++) {
            
            String auxSelFull = dataFullNamesSelected.get(i);
            
            // The name part of each full name (flag false) is compared to the combo item, and on a
            // match the type part (flag true) is turned into a property code.
            if (auxNameVar.equals(CPropsUtil.getTipoOrNombre(false, auxSelFull))) {
               
               int auxInt  = CSustLangUtil.getTipoProp(CPropsUtil.getTipoOrNombre(true, auxSelFull));
               
               // A code is marked only on the bar that includes it, so it can light a button on
               // the top bar, the bottom bar or both.
               if (panButTop != null && panButTop.isCodeIncluded(auxInt)) {
                  panButTop.setSelected(auxInt, true, false);
               }
               if (panButBot != null && panButBot.isCodeIncluded(auxInt)) {
                  panButBot.setSelected(auxInt, true, false);
               }
            }
         }
         
         isChangingSelected   = false;
      }
         
      if (inUpdateEnabled) {
         // Label, combo and bars are enabled together exactly when the combo holds at least one
         // item.
         boolean auxEnabled   = cbxProps.getItemCount() > 0;
         labProps.setEnabled(auxEnabled);
         cbxProps.setEnabled(auxEnabled);
         if (panButTop != null) {
            panButTop.setEnabled(auxEnabled);
         }
         if (panButBot != null) {
            panButBot.setEnabled(auxEnabled);
         }
      }
   }
         
   public void setCalcSelectorNames(ArrayList<String> inFullNames) {
      
      isChangingCombos = true;
      
      // The old position is kept only by index, so after a refill the same index may show a
      // different name. For example, if index 2 was chosen and only 2 names come back, nothing is
      // restored.
      int auxOld  = cbxProps.getSelectedIndex();

      cbxProps.removeAllItems();
      
      if (!inFullNames.isEmpty()) {
         
         // Names are grouped for this selector type and sorted before being added.
         String[] auxNames  = CPropsUtil.getGroupNames(dataTipoSelector, inFullNames);
         
         CSort.doSort(auxNames);
         
         for (String auxName : auxNames) {
            cbxProps.addItem(auxName);
         }
      }
      
      if (auxOld >= 0 && auxOld < cbxProps.getItemCount()) {
         cbxProps.setSelectedIndex(auxOld);
      }

      doUpdateSelectedAndEnabled(true, true);
      
      isChangingCombos = false;
   }
   
   //===================================================================================
   
   @Override
   public Component getCalculatorSelectorComponent() {
      
      return this;
   }

   @Override
   public void addCalculatorSelectorListener(CCalculatorUtil.CCalculatorSelectorListener inListener) {
      this.listener  = inListener;
   }

   //===================================================================================
   
   @Override      // De ActionListener
   public void actionPerformed(ActionEvent e)  {     // Botones y eleccion en combo
      
      if (isChangingCombos || isChangingSelected) {  // Protecciones
         return;
      }

      Object who  = e.getSource();
      
      if (who == panButTop || who == panButBot) {
         // The bar supplies the property code as the event ID and the property name as the action
         // command.
         doActionCPropsBar((CPropsBar)who, e.getID(), e.getActionCommand());
         
      } else if (who == cbxProps) {                // Escoge destino
         
         // Choosing a different combo item re-marks the buttons for that item without touching the
         // calculator.
         doUpdateSelectedAndEnabled(true, false);  // Para poner botones
      }
   }
   
   private void doActionCPropsBar(CPropsBar inWho, int inCodeProp, String inNameProp) {  // Un boton varia
      
      boolean auxIsSelected   = inWho.isSelected(inCodeProp);
      
      // A button that was selected is cleared here at once. One that was not selected is not set
      // here; it gets marked only when the selection is next refreshed.
      if (auxIsSelected) {    // Quitar boton
         inWho.setSelected(inCodeProp, false, false);   // Quitar inmediato en boton
      }
      
      // Actualiza Calculator con las variables
      
      Object auxObj  = cbxProps.getSelectedItem();
      
      // The warning text uses the panel name that setLanguage set from the selector type.
      if (auxObj == null) {
         COptionPane.showWarning(this, CLang.warning_
                 + CLang.getXY(CLang.errorNotExistAll, getName()));
         
      } else {  // Hay algo seleccionado
         
         String auxName = CPropsUtil.getTipoNombre(inNameProp, auxObj.toString());
         
         if (listener != null) {
            // The first argument is true when the click removed a property and false when it added
            // one.
            listener.actionCCalculatorSelector(auxIsSelected, auxName, inCodeProp, null);
         }
      }
   }
   
   //===================================================================================
   
   private void initLayout() {
      
      JPanel auxPanCombo   = new JPanel(new BorderLayout(3,3));
      auxPanCombo.add(labProps, BorderLayout.WEST);
      auxPanCombo.add(cbxProps, BorderLayout.CENTER);
      
      JPanel auxPanButts   = new JPanel(new GridLayout(0, 1));
      auxPanButts.add(panButTop == null ? new JPanel() : panButTop);
      if (panButBot == null) {
         auxPanButts.add(new JPanel());
      
      } else if (panButBot.isShowAllButts()) {
         JPanel auxPan  = new JPanel(new BorderLayout());
         auxPan.add(panButBot, BorderLayout.WEST);
         auxPan.add(new JPanel(), BorderLayout.CENTER);
         auxPanButts.add(auxPan);
      
      } else {
         auxPanButts.add(panButBot);
      }
      
      setLayout(new BorderLayout());
      add(auxPanCombo, BorderLayout.NORTH);
      add(auxPanButts, BorderLayout.CENTER);
   }
      
   @Override
   public void setLanguage() {
      
      // A type other than 1, 2 or 3 leaves the panel name and the label text unset.
      switch (dataTipoSelector) {

         case 1:     // Estados
            setName(CSustLang.estados);
            labProps.setText(CSustLang.estado);
            break;

         case 2:     // Procesos
            setName(CSustLang.procesos);
            labProps.setText(CSustLang.proceso);
            break;

         case 3:     // Ciclos
            setName(CSustLang.ciclos);
            labProps.setText(CSustLang.ciclo);
            break;
      }
   }

   //===================================================================================
}
