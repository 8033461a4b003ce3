package fensavio.balan;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import dalralia.CProc;
import dalralia.CProcUtil;
import dalralia.CSustLang;
import dalralia.uds.CUds;
import dalralia.uds.CUdsUtil;

import fensavio.lang.CTgrafLang;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.awt.CTitledPane;
import ralvofen.button.CButton;
import ralvofen.image.CImageFiles;
import ralvofen.text.CLabel;
import ralvofen.text.CTextField;

/**
 * Panel with work balance.
 */
class CBalanWorkPane extends CTitledPane implements ActionListener {

  /** Link with energía panel. */
  private CBalanEnerPane panEnergia;

  /** Link with data process. */
  private CProc dataProc = new CProc();

  /** Link with data units. */
  private CUds dataUds = CUds.getUdsError(true);

  /** Component with actual edition data, or null. */
  private CTextField dataEditing = null;

  /** Button info. */
  private CButton butInfo = new CButton(this, CImageFiles.menu_info);

  /* Labels and text for work components. */
  private CLabel  labWs     = new CLabel(0);
  private CLabel  labWx     = new CLabel(0);
  private CLabel  labWt     = new CLabel(0);
  private CLabel  labWd     = new CLabel(0);
  private CLabel  labEk     = new CLabel(0);
  private CLabel  labEp     = new CLabel(0);
  private CTextField txtWs = new CTextField(this, 170, 0);
  private CLabel  txtUds = new CLabel(0);
  private CTextField txtWx   = new CTextField(this, 152, 0);
  private CTextField txtWt   = new CTextField(this, 154, 0);
  private CTextField txtWd  = new CTextField(this, 164, 0);
  private CTextField txtEk   = new CTextField(this, 168, 0);
  private CTextField txtEp   = new CTextField(this, 169, 0);

  private CLabel labEqual   = new CLabel(0);
  private CLabel labSum1    = new CLabel(0);
  private CLabel labRes1  = new CLabel(0);
  private CLabel labRes2  = new CLabel(0);
  private CLabel txtEqual   = new CLabel(0);
  private CLabel txtSum1    = new CLabel(0);
  private CLabel txtRes1  = new CLabel(0);
  private CLabel txtRes2  = new CLabel(0);

  /** All info labels, whose texts name the associated text fields. */
  private CLabel[] vLabAll = new CLabel[] {
      labWs, labWx, labWt, labWd, labEk, labEp };
  /** All info texts, named as the associated labels. */
  private CTextField[] vTxtAll = new CTextField[] {
      txtWs, txtWx, txtWt, txtWd, txtEk, txtEp };

  //
  // METHODS.
  //

  /**
   * Create work balance elements.
   * @param inPanEntropia pane with energy balance, or null.
   */
  public CBalanWorkPane(final CBalanEnerPane inPanEntropia) {
    // May be null; the refresh only notifies the energy pane when it is set.
    panEnergia = inPanEntropia;

    // Labels with fix data.
    labEqual.setTextStr("=");
    labSum1.setTextStr("+");
    labRes1.setTextStr("-");
    labRes2.setTextStr("-");

    // Adjust styles for text components.
    txtEqual.setTextStr("=");
    txtSum1.setTextStr("+");
    txtRes1.setTextStr("-");
    txtRes2.setTextStr("-");
    // Ws, ΔEk and ΔEp are display-only: Ws is computed on refresh, ΔEk and ΔEp come from setProc.
    txtWs.setEnabled(false);
    txtWx.setEnabled(true);
    txtWt.setEnabled(true);
    txtWd.setEnabled(true);
    txtEk.setEnabled(false);
    txtEp.setEnabled(false);

    // Self Layout.
    initLayout();

    // Specific components language.
    setLanguage();
  }

  /**
   * Receive actions.
   * @param e descriptor action event.
   */
  @Override
  public void actionPerformed(final ActionEvent e) {
    Object auxWho = e.getSource();
    if (auxWho == butInfo) {
      COptionPane.showInfo(this, CUdsUtil.showInfoAnalWork(dataProc));

    } else if ((auxWho == txtWx)
        || (auxWho == txtWt)
        || (auxWho == txtWd)) {
      // When last modified occurrs, set dataEditing and updated dataProc.
      dataEditing = (CTextField) auxWho;
      // dataEditing marks the source field so the refresh does not rewrite the text being typed;
      // it is cleared afterwards so later refreshes rewrite every field.
      doUpdateValorFromWindow(dataEditing);
      dataEditing = null;
    }
  }

  //
  // PUBLIC METHODS.
  //

  /**
   * Configure Ek and Ep in panel.
   * @param inShowEkEp true if Ep and EK must be shown.
   */
  void setShowEkEp(final boolean inShowEkEp) {
    labEk.setVisible(inShowEkEp);
    labEp.setVisible(inShowEkEp);
    labRes1.setVisible(inShowEkEp);
    labRes2.setVisible(inShowEkEp);
    txtEk.setVisible(inShowEkEp);
    txtEp.setVisible(inShowEkEp);
    txtRes1.setVisible(inShowEkEp);
    txtRes2.setVisible(inShowEkEp);
  }

  /**
   * Actualize from window and update window of changed values.
   * <br>Checking values for each conection, updating labels if necessary.
   * @param inWho component with data modified.
   */
  void doUpdateValorFromWindow(final CTextField inWho) {
    if (inWho == txtWx) {
      // Skipped when the text still shows the stored value, so confirming an unchanged field does
      // not shift the paired value.
      if (!inWho.isEqualString(dataProc.Wx)) {
        double auxOldWx = dataProc.Wx;
        dataProc.Wx = txtWx.getDouble(true);
        // Changing Wx moves Wt by the same amount, so Wt - Wx stays fixed; with Wx=10 and Wt=15,
        // entering Wx=12 gives Wt=17.
        dataProc.Wt += dataProc.Wx - auxOldWx;
      }
    } else if (inWho == txtWt) {
      if (!inWho.isEqualString(dataProc.Wt)) {
        double auxOldWt = dataProc.Wt;
        dataProc.Wt = txtWt.getDouble(true);
        // Mirror of the Wx case: changing Wt moves Wx by the same amount, keeping Wt - Wx fixed.
        dataProc.Wx += dataProc.Wt - auxOldWt;
      }
    } else if (inWho == txtWd) {
      if (!inWho.isEqualString(dataProc.Wd)) {
        dataProc.Wd = txtWd.getDouble(true);
      }
    }
    doUpdateWindowFromValores();
  } // doUpdateValorFromWindow.

  /**
   * Add extrapanel editors to an array of CTextFields.
   *
   * @param inTextEdits array of link with final array.
   * @return array with new editables.
   */
  public CTextField[] addTextFieldsEditables(
      final CTextField[] inTextEdits) {
    // The result keeps the input order and has two extra slots at the end; a null array throws on
    // length.
    int auxAll = inTextEdits.length + 2;
    CTextField[] auxEditables = new CTextField[auxAll];
    // Copy input editables.
    for (int i = 0; i < auxAll - 2; i++) {
      auxEditables[i] = inTextEdits[i];
    }
    // Add Wx (or Wt if Wx is hidden) and Wd.
    auxEditables[auxAll - 2] = txtWx.isVisible() ? txtWx : txtWt;
    auxEditables[auxAll - 1] = txtWd;
    return auxEditables;
  } // addTextFieldsEditables.

  /**
   * Give access to data proc.
   *
   * @return dataproc.
   */
  public CProc getProc() {
    return dataProc;
  }

  /**
   * Set data process.
   *
   * @param inProc input proc, if null don't set values.
   * @param inCopyAll copy all data, or only part.
   */
  public void setProc(final CProc inProc, final boolean inCopyAll) {
    // A null process leaves data and window untouched, with no refresh.
    if (inProc == null) {
      return;
    } else if (inCopyAll) {
      // Copy all data.
      dataProc.copiar(inProc);
      // Set editable states.
      boolean auxEnabled = (dataProc.getTipo() == 12);
      txtWx.setEnabled(auxEnabled);
      txtWt.setEnabled(auxEnabled);
      auxEnabled = !dataProc.isAnalWunknown() && !dataProc.isAdiabWt0();
      txtWd.setEnabled(auxEnabled);
      // Warning icon if the work is unknown for this balance.
      butInfo.setIcon(dataProc.isAnalWunknown()
          ? CImageFiles.checkWarning
          : CImageFiles.menu_info);
    } else {
      // Only set masa, Ws, Ek and Ep.
      // Ensure same masa.
      if (dataProc.getMasa() != inProc.getMasa()) {
        dataProc.setMasa(inProc.getMasa());
      }
      // Partial copy: Wx, Wt, Wd and the editable states keep their current values.
      dataProc.Ws = inProc.Ws;
      dataProc.incEk = inProc.incEk;
      dataProc.incEp = inProc.incEp;
    }
    doUpdateWindowFromValores();
  } // setProc.

  /**
   * Actualize window components from energy and mass values.
   * <p>Fix the complet value and calculate partial ones.
   */
  void doUpdateWindowFromValores() {
    // Pass all values.
    if (txtWx != dataEditing) {
      txtWx.setText(dataProc.Wx);
    }
    if (txtWt != dataEditing) {
      txtWt.setText(dataProc.Wt);
    }
    if (txtWd != dataEditing) {
      txtWd.setText(dataProc.Wd);
    }
    // Compute Ws value.
    switch (dataUds.getAnalSist()) {
    case 40:
      // Ws = Wd + Wx - ΔEk - ΔEp; with Wd=5, Wx=10, ΔEk=2 and ΔEp=1 this shows 12. System 41 uses
      // Wt in place of Wx, system 50 clears the field, and any other value leaves the previous
      // text.
      txtWs.setText(dataProc.Wd + dataProc.Wx - dataProc.incEk - dataProc.incEp);
      break;
    case 41:
      txtWs.setText(dataProc.Wd + dataProc.Wt - dataProc.incEk - dataProc.incEp);
      break;
    case 50:
      txtWs.setTextStr("");
      break;
    default:
      break;
    }
    // Update Ek and Ep.
    txtEk.setText(dataProc.incEk);
    txtEp.setText(dataProc.incEp);
    // Update homólogos values in pane.
    if (panEnergia != null) {
      panEnergia.doUpdateInfo();
    }
  } // doUpdateWindowFromValores.

  /**
   * Actualiza las diferentes propiedades segun un cambio de unidades.
   *
   * @param inUds nuevas unidades fuente.
   */
  public void setUnidades(final CUds inUds) {
    // Same units means nothing to convert; returning here also avoids converting the values twice.
    if (dataUds.isSameUds(inUds)) {
      return;
    }
    // Modify units for all members.
    inUds.cambioUds(dataProc, dataUds, 1.0);
    // Update data units.
    dataUds.copiar(inUds);
    // Units.
    txtUds.setTextStr(inUds.getStrProp(170));
    // Basic label for energies.
    int auxSist = inUds.getAnalSist();
    // Only one of Wx and Wt is shown, by system 40 or 41; for any other system both are hidden.
    labWx.setVisible(auxSist == 40);
    txtWx.setVisible(auxSist == 40);
    labWt.setVisible(auxSist == 41);
    txtWt.setVisible(auxSist == 41);
    // WsWxWtWd.
    int auxPoint1 = (inUds.isAnalUdsWPot() ? 0 : -1);
    // EkEp.
    int auxPoint2 = (inUds.isAnalUdsWPot() ? 1 : -1);
    labWx.setDrawCharPoint(auxPoint1);
    labWt.setDrawCharPoint(auxPoint1);
    labWd.setDrawCharPoint(auxPoint1);
    labWs.setDrawCharPoint(auxPoint1);
    labEk.setDrawCharPoint(auxPoint2);
    labEp.setDrawCharPoint(auxPoint2);
    // Update window values.
    doUpdateWindowFromValores();
    // Actualize text balance info.
    setLanguage();
  } // setUnidades.

  //----------------------------------------------------------------------------
  /**
   * Obtiene la información de inconsistencias en el balance.
   *
   * @return cadena de texto con la información, o <tt>null</tt> si no hay
   *         ninguna inconsistencia.
   */
  public String getInfoError() {
    // Cadena con la ecuación del balance.
    String auxStr;
    // Sistema de análisis no definido => error.
    if (dataUds.getAnalSist() == 50) {
      // An undefined analysis system is reported before any other check.
      return CSustLang.analSist + ": " + CLang.errorUndefinedValue;
    }
    boolean auxIsAnalWUnknown = dataProc.isAnalWunknown();
    // Trabajo desconocido: no se comprueba el balance.
    if (auxIsAnalWUnknown) {
      // With unknown work, no NaN, sign or balance check is made.
      return null;
    }

    // Revisando Wd: avisar si no es un número.
    if (Double.isNaN(dataProc.Wd)) {
      return CTgrafLang.errorNumero + ": " + labWd.getText()
          + CTgrafLang.getPar(labWd.getToolTipText(), false);
    }

    // Revisando Wx si no es un número.
    // Solo si el campo es visible y editable.
    if (Double.isNaN(dataProc.Wx)
        && (txtWx.isVisible() && txtWx.isEnabled())) {
      return CTgrafLang.errorNumero + ": " + labWx.getText()
          + CTgrafLang.getPar(labWx.getToolTipText(), false);
    }

    // Revisando Wt si no es un número.
    // Solo si el campo es visible y editable.
    if (Double.isNaN(dataProc.Wt)
        && (txtWt.isVisible() && txtWt.isEnabled())) {
      return CTgrafLang.errorNumero + ": " + labWt.getText()
          + CTgrafLang.getPar(labWt.getToolTipText(), false);
    }

    // Revisando Wd según la convención.
    // Valor negativo si convención 21.
    if ((dataUds.getAnalConv() == 21)
        && (dataProc.Wd > 0)) {
      return CTgrafLang.analConv + ": "
          + CTgrafLang.getXY(CTgrafLang.xMustNeg, CTgrafLang.propWd
              + CTgrafLang.getPar("Wd", false));

      // Valor positivo en otro caso.
    } else if (!(dataUds.getAnalConv() == 21)
        && (dataProc.Wd < 0)) {
      return CTgrafLang.analConv + ": "
          + CTgrafLang.getXY(CTgrafLang.xMustPos, CTgrafLang.propWd
              + CTgrafLang.getPar("Wd", false));
    }

    // Revisando el balance.
    if (!CProcUtil.isBalanceWork(
        auxIsAnalWUnknown, dataUds.getAnalSist(), dataProc.Ws, dataProc.Wx,
        dataProc.Wt, dataProc.Wd, dataProc.incEk, dataProc.incEp)) {
      // Rellenando cadena con información sobre la ecuación del balance.
      String auxStr2;
      // The message is built from the label texts, using the Wx label for system 40 and the Wt
      // label otherwise, with a not-equal sign after Ws.
      auxStr2 = (dataUds.getAnalSist() == 40 ? labWx.getText()
          : labWt.getText());
      auxStr = labWs.getText()
          + "\u2260"
          + auxStr2
          + labSum1.getText()
          + labWd.getText()
          + labRes1.getText()
          + labEk.getText()
          + labRes2.getText()
          + labEp.getText();
      return CTgrafLang.balanAnalW + ": " + CMiscLang.eqEdit_valuesErr
          + CLang.getPar(auxStr, false);
    }

    // Todo bien.
    return null;
  } // getInfoError.

  /**
   * Initialise data and layout.
   */
  private void initLayout() {
    // Pane components.
    JPanel auxTxtWs = new JPanel(new BorderLayout());
    auxTxtWs.add(txtWs, BorderLayout.CENTER);
    auxTxtWs.add(txtUds, BorderLayout.EAST);

    // Layout.
    setLayout(new GridBagLayout());
    GridBagConstraints auxCon = new GridBagConstraints();
    auxCon.anchor = GridBagConstraints.CENTER;
    auxCon.fill = GridBagConstraints.BOTH;
    auxCon.insets = CAwtUtil.INSETS_1;
    auxCon.weightx = 1;
    auxCon.weighty = 1;
    setLayout(new GridBagLayout());

    // Line 1: Labels.
    auxCon.gridy = 0;
    // Row 0 (labels) and row 1 (texts) use the same call sequence so each label sits above its
    // field; keep both rows parallel.
    CAwtUtil.setLayout010101(
        this, auxCon, false, null, labWx, null, labWt, null, null);
    CAwtUtil.setLayout010101(
        this, auxCon, false, labSum1, labWd, labRes1, labEk, labRes2, labEp);
    CAwtUtil.setLayout010(
        this, auxCon,
        labEqual, labWs, butInfo);

    // Line 2: Texts.
    auxCon.gridy = 1;
    CAwtUtil.setLayout010101(
        this, auxCon, false, null, txtWx, null, txtWt, null, null);
    CAwtUtil.setLayout010101(
        this, auxCon, false, txtSum1, txtWd, txtRes1, txtEk, txtRes2, txtEp);
    CAwtUtil.setLayout010(
        this, auxCon,
        txtEqual, txtWs, txtUds);
  } // initLayout.

  /**
   * Set language: buttons and informtion message.
   */
  public void setLanguage() {
    setName(CTgrafLang.balanAnalW);
    butInfo.setToolTipText(CTgrafLang.info + ": " + CTgrafLang.balanAnalW);
    // Initial label for Ws, depends of mass or flux analyse.
    switch (dataUds.getAnalSist()) {
    case 40:
      labWs.setTextStr("W");
      labWs.setToolTipText(CTgrafLang.propWs);
      break;
    case 41:
      labWs.setTextStr(CTgrafLang.PROP_Wvc);
      labWs.setToolTipText(CTgrafLang.propW + CLang.getPar(CSustLang.analSistVol, false));
      break;
    case 50:
      // System 50 has no Ws label, matching the cleared Ws field.
      labWs.setTextStr("");
      labWs.setToolTipText(null);
      break;
    default:
      break;
    }
    labWx.setTextStr("Wx");
    labWt.setTextStr("Wt");
    labWd.setTextStr("Wd");
    labEk.setTextStr("\u0394Ek");
    labEp.setTextStr("\u0394Ep");
    // Default labels tool tips.
    labWd.setToolTipText(CTgrafLang.propWd);
    labWx.setToolTipText(CTgrafLang.propWx);
    labWt.setToolTipText(CTgrafLang.propWt);
    labEk.setToolTipText(CTgrafLang.propIncEk);
    labEp.setToolTipText(CTgrafLang.propIncEp);
    // Names of editables components, equals as associated label.
    for (int i = 0; i < vTxtAll.length; i++) {
      vTxtAll[i].setName(vLabAll[i].getText());
    }
  } // setLanguage
}
