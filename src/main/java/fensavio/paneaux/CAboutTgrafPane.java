package fensavio.paneaux;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;

import fensavio.lang.CTgrafLang;

import tgui.lang.CLang;
import tgui.lang.CLangVersion;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.CTabbedPane;
import ralvofen.awt.CWindow;
import ralvofen.image.CImageFiles;
import ralvofen.lang.CLangAboutPane;
import ralvofen.util.CFonts;
import ralvofen.util.CUtil;

/**
* Diálogo de "Acerca de ...".
* Contiene información sobre TermoGraf.
*/

public class CAboutTgrafPane extends JPanel
{
  /** Panel con las pestaņas de información. */
  private CTabbedPane panTabs =new CTabbedPane();

  /** Panel de información sobre la versión. */
  private CVersionPane panVersion =new CVersionPane();

  /** Panel con el equipo que ha hecho TermoGraf. */
  private CTeamPane panTeam =new CTeamPane();

  /** Panel con información sobre el lenguaje. */
  private CLangAboutPane panLang =new CLangAboutPane();




  /* --- MÉTODOS ESTÁTICOS ---
  */


  /** Crear el diálogo y mostrarlo. */
  public static void createWin (Component inParent)
  {
    CAboutTgrafPane auxPan =new CAboutTgrafPane();
    // Builds a fresh pane on every call and hands it to CWindow with the given parent.
    CWindow.createWin (inParent, auxPan, null, 2, true);
  } //createWin()





  /* --- CONSTRUCTOR ---
  */

  /** Construir el diálogo. */
  private CAboutTgrafPane()
  {
    // Layout first, then texts, so setLanguage works on panels already added to the tabs.
    initLayout();

    // Idioma:
    setLanguage();
  } //()




  /* --- INICIAR ---
  */

  /** Iniciar el layout del diálogo. */
  void initLayout()
  {
    panTabs.addTab (panVersion);
    panTabs.addTab (panTeam);
    panTabs.addTab (panLang);

    setLayout (new BorderLayout());
    add (panTabs, BorderLayout.CENTER);
  } //initLayout()




  /* --- IDIOMA ---
  */

  /* Establecer textos con el lenguaje activo. */
  public void setLanguage()
  {
    // The name is set before the containing window is updated, so that update sees the new name.
    setName (CLang.getXYorig (CLang.about, "TermoGraf"));

    // Cambiar también el título de la ventana que lo contenga:
    CWindow.setLanguageIfMainPane (this);

    // Paneles:
    panVersion.setLanguage();
    panTeam.setLanguage();
    panLang.setLanguage();
    // Runs last, after each panel has set its own name for the active language.
    panTabs.setLanguage();

  } //setLanguage()






  /* =====================================================================
      PANEL DE INFORMACIÓN SOBRE LA VERSIÓN
     ===================================================================== */

  /** Panel de información sobre la versión. */
  private class CVersionPane extends JPanel
  {
    /** Texto multilínea con información sobre la versión. */
    JTextArea txtVersion =new JTextArea();

    /** Logotipo. */
    JLabel labLogo =new JLabel();

    /** Texto multilínea con información de la organización. */
    JTextArea txtAddress =new JTextArea();

    /** Texto multilínea con información legal. */
    JTextArea txtWar =new JTextArea();

    /** Textos multilínea. */
    JTextArea[] vText ={txtVersion, txtAddress, txtWar};




    /* --- CONSTRUCTOR ---
    */

    /** Construir el panel. */
    CVersionPane()
    {
      // Logotipo:
      labLogo.setIcon (CUtil.getApp().isVersionPro() ?
        CImageFiles.icon_termograf_prof_128 : CImageFiles.icon_termograf_est_128);

      // The logo icon depends on isVersionPro(); its text is filled in later by setLanguage.
      initLayout();

      // Idioma:
      setLanguage();
    } //()




    /* --- INICIALIZAR ---
    */

    /** Iniciar el panel. */
    void initLayout()
    {
      // Logotipo:
      labLogo.setIconTextGap (5);
      labLogo.setFont (CFonts.GRAFMEDBOLD);
      labLogo.setHorizontalTextPosition (SwingConstants.CENTER);
      labLogo.setVerticalTextPosition (SwingConstants.BOTTOM);
      // A JLabel is not opaque by default, so without this the white background would not be
      // painted.
      labLogo.setOpaque (true);
      labLogo.setBackground (Color.WHITE);
      labLogo.setBorder (new CompoundBorder (CAwtUtil.BORDER_RAISEDLOWERED, CAwtUtil.BORDER_EMPTY10));

      // Textos:
      txtVersion.setAlignmentX (0.5f);
      txtVersion.setAlignmentY (0.5f);
      txtWar.setForeground (Color.red);
      // vText is filled from the three fields because it is declared after them; declaring it
      // earlier would fill it with nulls.
      for (int i=0; i<vText.length; i++)
      {
        vText[i].setBorder (CAwtUtil.BORDER_EMPTY1);
        // A null background makes each area show its parent's background instead of its own.
        vText[i].setBackground (null);
        vText[i].setEditable (false);
        vText[i].setFont (CFonts.GRAFMIN);
      } //for

      // Panel:
      setLayout (new GridBagLayout());
      GridBagConstraints auxCons =new GridBagConstraints();
      // REMAINDER ends the row after each component, so the logo and the texts stack in one
      // column.
      auxCons.gridwidth =GridBagConstraints.REMAINDER;
      auxCons.weightx =0.0;
      // With all weights zero the grid keeps its preferred size and is centred in the panel.
      auxCons.weighty =0.0;
      auxCons.anchor =GridBagConstraints.CENTER;
      auxCons.fill =GridBagConstraints.NONE;
      auxCons.insets =CAwtUtil.INSETS_2;
      add (labLogo, auxCons);
      // The text areas fill their cells, while the logo above keeps its preferred size.
      auxCons.fill =GridBagConstraints.BOTH;
      for (int i=0; i<vText.length; i++)
        add (vText[i], auxCons);

    } //initLayout()





    /* --- IDIOMA ---
    */

   /** Establecer textos con el lenguaje activo. */
    void setLanguage()
    {
      String auxTgraf ="TermoGraf";
      if (CUtil.getApp().isVersionPro())
        auxTgraf +=" Pro";
      setName (auxTgraf);

      // For example, "TermoGraf Pro " followed by the version string in the Pro version.
      labLogo.setText (auxTgraf + " " + CLangVersion.getVersionTermoGraf());
      // Joins the lines with '\n': {"a", "b"} gives "a\nb". Each array needs at least one element,
      // or index 0 throws.
      String auxStr =CTgrafLang.aboutTGversion[0];
      for (int i=1; i<CTgrafLang.aboutTGversion.length; i++)
        auxStr +='\n' + CTgrafLang.aboutTGversion[i];
      txtVersion.setText (auxStr);
      auxStr =CTgrafLang.aboutTGaddress[0];
      for (int i=1; i<CTgrafLang.aboutTGaddress.length; i++)
        auxStr +='\n' + CTgrafLang.aboutTGaddress[i];
      txtAddress.setText (auxStr);
      auxStr =CTgrafLang.aboutTGwar[0];
      for (int i=1; i<CTgrafLang.aboutTGwar.length; i++)
        auxStr +='\n' + CTgrafLang.aboutTGwar[i];
      txtWar.setText (auxStr);
    } //setLanguage()

  } //CVersionPane









  /* =====================================================================
      PANEL DE INFORMACIÓN SOBRE EL EQUIPO
     ===================================================================== */

  /** Panel de información sobre el equipo.
      <p>El panel contiene un campo de texto que contiene la información proporcionada
            en CTgrafLang.aboutTGteam.
      <br>El identificador de idioma (CTgrafLang.aboutTeam) se utiliza para
            establecer el nombre del panel. */
  private class CTeamPane extends JPanel
  {
    // Incluye:
    /** Texto multilínea con la información sobre el equipo de desarrollo. */
    JTextArea txtTeam =new JTextArea();




    /* --- CONSTRUCTOR ---
    */

    /** Construir el panel. */
    CTeamPane()
    {
      initLayout();

      // Idioma:
      setLanguage();
    } //()




    /* --- INICIALIZAR ---
    */

    /** Iniciar el panel con sus componentes. */
    void initLayout()
    {
      // Textos:
      txtTeam.setBorder (CAwtUtil.BORDER_EMPTY10);
      txtTeam.setBackground (null);
      txtTeam.setEditable (false);
      txtTeam.setFont (CFonts.GRAFMIN);

      // Panel:
      setLayout (new BorderLayout());
      add (txtTeam, BorderLayout.CENTER);
    } //initLayout()





    /* --- IDIOMA ---
    */

   /** Establecer textos con el lenguaje activo. */
    void setLanguage()
    {
      setName (CTgrafLang.aboutTeam);
      // Same join as in CVersionPane; an empty aboutTGteam throws on index 0.
      String auxStr =CTgrafLang.aboutTGteam[0];
      for (int i=1; i<CTgrafLang.aboutTGteam.length; i++)
        auxStr +='\n' + CTgrafLang.aboutTGteam[i];
      txtTeam.setText (auxStr);
    } //setLanguage()

  } //CTeamPane




} //CAboutTgrafPane
