/*
 * A status bar at the bottom of the window, holding a text label, a group of step-navigation
 * buttons and four shortcut buttons. actionPerformed turns each click into one of the STATUS_
 * codes and passes it to CTgPaneManager.applyStatusPaneButton. The step-number button instead
 * opens a popup of step titles, and the popup's choice comes back through actionPerformed, which
 * forwards the event ID. actionCStepList keeps the step buttons' enabled state and number text in
 * line with the step list, and setShowButSteps hides or shows the whole step group.
 */
package fensavio.mainwin;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JPanel;

import fensavio.awt.CPopupMenu_old;
import fensavio.lang.CTgrafLang;
import fensavio.paneprops.CPropsTable;
import fensavio.util.CTgPaneManager;

import tgui.lang.CEvalLang;
import tgui.lang.CMiscLang;
import tgui.util.CDouble;

import ralvofen.awt.CAwtUtil;
import ralvofen.button.CButton;
import ralvofen.image.CImageFiles;
import ralvofen.text.CLabel;
import ralvofen.util.CEvents;
import ralvofen.util.CFonts;

/**
 * Barra de estatus en la parte inferior del Proyecto.
 */       

public class CStatusPane extends JPanel implements ActionListener, CEvents.CStepListListener {

   //===================================================================================

   public static final int STATUS_PROPSCALC  = 1;
   /**
    * These codes are the first argument of CTgPaneManager.applyStatusPaneButton, which tells it
    * which status-bar action was asked for.
    */
   public static final int STATUS_TABLA      = 2;
   public static final int STATUS_ENUNC      = 3;
   public static final int STATUS_FULLGRAF   = 4;
   public static final int STATUS_STEPNEW    = 5;    // New Calculator step
   public static final int STATUS_STEPNEXT   = 6;    // Siguiente Calculator step
   public static final int STATUS_STEPPREV   = 7;    // Anterior Calculator step
   public static final int STATUS_STEPNUMBER = 8;    // Mostrar seleccion de step
   public static final int STATUS_VBLES      = 9;

   //===================================================================================

   private CLabel  labStatus = new CLabel(2, "");
   
   /**
    * Holds the four step buttons, so that setShowButSteps can hide or show them as one unit.
    */
   private JPanel  panButSteps  = new JPanel();
   private CButton butStepNew   = new CButton  (this, CImageFiles.step_new);
   private CButton butStepPrev  = new CButton  (this, CImageFiles.step_prev);
   /**
    * Shows "-" until actionCStepList writes the current step number, which actionPerformed later
    * reads back as an integer.
    */
   private CButton butStepNumber= new CButton  (this, "-");
   private CButton butStepNext  = new CButton  (this, CImageFiles.step_next);
   
   private CButton butGrafMax = new CButton  (this, CImageFiles.menu_grafmax);
   private CButton butTabla   = new CButton  (this, CImageFiles.menu_tabla);
   private CButton butVbles   = new CButton  (this, CImageFiles.menu_vbles);
   private CButton butEnunc   = new CButton  (this, CImageFiles.eval_ejer);
   
   /**
    * One popup is reused for every click on the step-number button.
    */
   private CPopupMenu_old  popStepNumber   = new CPopupMenu_old();
   
   //===================================================================================

   public CStatusPane(boolean inShowButSteps) {

      initLayout();

      setLanguage();
      
      setShowButSteps(inShowButSteps);
   }

   //============================================================= DE ACTIONLISTENER ===
   
   @Override
   public void actionPerformed(ActionEvent e) {  // Input botones CStatusPane

      Object obj  = e.getSource();
      
      if (obj == butStepNew) {
         CTgPaneManager.applyStatusPaneButton(STATUS_STEPNEW, 0);
         
      } else if (obj == butStepPrev) {
         CTgPaneManager.applyStatusPaneButton(STATUS_STEPPREV, 0);
         
      } else if (obj == butStepNext) {
         CTgPaneManager.applyStatusPaneButton(STATUS_STEPNEXT, 0);
         
      } else if (obj == butStepNumber) {        // Poner un popup con las opciones
         // Each title is listed as "n) title", numbered from 1.
         String[] auxTitles   = TermoGrafWin.itself.getStepsTitles();
         Vector<String> auxVector   = new Vector<String>(auxTitles.length);
         for (int i = 0; i < auxTitles.length; i++) {
            auxVector.add((i + 1) + ") " + auxTitles[i]);
         }
         // The current step is preselected from the button text: a text of "3" selects element 2,
         // "3) ...". This panel is passed as listener, so the choice returns to actionPerformed
         // with the popup as source.
         popStepNumber.show((Component)obj, this, auxVector, 100,
           new String[] {auxVector.elementAt(CDouble.valueIntOf(butStepNumber.getText()) - 1).toString()}, null);
         
      } else if (obj == popStepNumber) {
         // The popup event's ID is passed on as the value for the step-number action.
         CTgPaneManager.applyStatusPaneButton(STATUS_STEPNUMBER, e.getID());
         
      } else if (obj == butGrafMax) {
         CTgPaneManager.applyStatusPaneButton(STATUS_FULLGRAF, 0);
         
      } else if (obj == butTabla) {
         CTgPaneManager.applyStatusPaneButton(STATUS_PROPSCALC, 0);
         
      } else if (obj == butVbles) {
         CTgPaneManager.applyStatusPaneButton(STATUS_VBLES, 0);
         
      } else if (obj == butEnunc) {
         CTgPaneManager.applyStatusPaneButton(STATUS_ENUNC, 0);
      }
   }
   
   //================================================ INTERFACE CSTEPLISTLISTENER =====
   
   @Override
   public void actionCStepList(int inNumTotal, int inNumSeleccionado) {
      
      // Actualizar sensibilidad botones step
      
      boolean auxB = inNumTotal > 1;
      
      // With 3 steps, step 0 disables Previous and step 2 disables Next. With a single step,
      // Previous, Next and the number button are all disabled.
      butStepPrev.setEnabled(auxB && inNumSeleccionado > 0);
      butStepNext.setEnabled(auxB && inNumSeleccionado < inNumTotal - 1);
      butStepNumber.setEnabled(auxB);
      
      // The zero-based index is shown one-based, so index 0 reads "1".
      butStepNumber.setText(String.valueOf(inNumSeleccionado + 1));  // Label mostrar n
   }

   //===================================================================================

   public void setShowButSteps(boolean inShowButSteps) {
      panButSteps.setVisible(inShowButSteps);
   }

   public CLabel getStatusLabel() {
      return labStatus;
   }

   //===================================================================================

   private void initLayout() {
      
      // The step-number button gets the narrower size of 16 by 20, and every other button is 20 by
      // 20.
      Dimension auxDim  = new Dimension(20, 20);
      Dimension auxDim2 = new Dimension(16, 20);
      
      butStepNew.setPreferredSize(auxDim);
      butStepPrev.setPreferredSize(auxDim);
      butStepNumber.setPreferredSize(auxDim2);
      butStepNext.setPreferredSize(auxDim);
      
      butGrafMax.setPreferredSize(auxDim);
      butTabla.setPreferredSize(auxDim);
      butVbles.setPreferredSize(auxDim);
      butEnunc.setPreferredSize(auxDim);

      // Dentro del Panel de botones step
      
      butStepNumber.setFont(CFonts.GRAFMIN);
      
      setBorder(CAwtUtil.BORDER_LOWERED);

      setLayout(new GridBagLayout());
      
      GridBagConstraints auxCons   = new GridBagConstraints();
      auxCons.fill      = GridBagConstraints.BOTH;
      // With fill BOTH and weighty 1, every component stretches to the full height of the bar.
      auxCons.weighty   = 1;
      
      //---------------------------------------------------------------Panel de botones step
      
      auxCons.weighty   = 1;
      auxCons.weightx   = 0;
      // Only the first step button gets INSETS_0004; the following three use INSETS_0.
      auxCons.insets    = CAwtUtil.INSETS_0004;
      
      panButSteps.setLayout(new GridBagLayout());
      panButSteps.add(butStepNew, auxCons);
      auxCons.insets = CAwtUtil.INSETS_0;
      panButSteps.add(butStepPrev, auxCons);
      panButSteps.add(butStepNumber, auxCons);
      panButSteps.add(butStepNext, auxCons);
      
      // Final panel de botones step
      
      auxCons.weightx   = 1;
      // The label alone gets weightx 1, so it takes all spare width and pushes the buttons to the
      // right end.
      auxCons.insets    = CAwtUtil.INSETS_0202;
      add(labStatus, auxCons);
      
      // weightx goes back to 0 so the step group and the shortcut buttons keep their preferred
      // widths.
      auxCons.weightx   = 0;
      auxCons.insets    = CAwtUtil.INSETS_0004;
      add(panButSteps, auxCons);
      
      add(butGrafMax, auxCons);
      
      // Only the graph button keeps INSETS_0004; the last three buttons use INSETS_0.
      auxCons.insets = CAwtUtil.INSETS_0;
      add(butTabla, auxCons);
      add(butVbles, auxCons);
      add(butEnunc, auxCons);
   }

   //===================================================================================
 
   public void setLanguage() {
      
      butStepNew.setToolTipText(CMiscLang.stepNew);
      butStepPrev.setToolTipText(CMiscLang.stepPrev);
      butStepNumber.setToolTipText(CMiscLang.step);
      butStepNext.setToolTipText(CMiscLang.stepNext);
      
      butGrafMax.setToolTipText(CTgrafLang.menuGrafFullSize);
      // This tooltip reuses the window name supplied by CPropsTable.getNameWin.
      butTabla.setToolTipText(CPropsTable.getNameWin());
      butVbles.setToolTipText(CTgrafLang.vbles);
      butEnunc.setToolTipText(CEvalLang.enun);
   }
}
