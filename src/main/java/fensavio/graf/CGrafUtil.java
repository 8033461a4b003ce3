/*
 * Static helpers that act on a CGrafPane from the UI: dialogs that create states, cycles or
 * ambient/reference values, a check for text labels lying outside the pane, and the snapshot pair
 * used by undo. Edits that change the pane are bracketed by CUndoManager.startNewStateEdit and
 * ready2end (or deleteNewStateEdit), with the same pane and code on both calls. storeState
 * serializes prefs plus the groups chosen by the edit type into bytes kept in the edit's table
 * under the pane key, and restoreState reads them back in the same order.
 */
package fensavio.graf;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import dalralia.CEst;
import dalralia.CEstCic;
import dalralia.CProcCic;
import dalralia.CPropsErrors;
import dalralia.gui.CGrafPointer;

import fensavio.graf.graflabel.CGrafLabel;
import fensavio.graf.sprites.CSpriteCiclo;
import fensavio.graf.sprites.CSpriteEst;
import fensavio.graf.sprites.CSpriteProc;
import fensavio.lang.CTgrafLang;
import fensavio.mainwin.CPropsPane;
import fensavio.mainwin.TermoGrafWin;
import fensavio.paneaux.CCicloWizardPane;
import fensavio.prefs.CPrefs;
import fensavio.util.CTgPaneManager;

import tgui.gui.CPoint;
import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.file.CFileObjectInputStream;
import ralvofen.util.CEnumeration;
import ralvofen.util.CStateEdit;
import ralvofen.util.CUndoManager;
import ralvofen.util.CUtil;

/**
 * Clase con métodos static globales de los controladores de interfaz.
 */
public abstract class CGrafUtil
{
  public interface CGrafMenuListener
  {
    public void actionCGrafMenuPerformed(Object inObj, int inCode, boolean inState);
  }

  /**
   * Shows the dialog for the ambient state (inIsEstAmb true) or the reference state, seeded with
   * the pane's current one; a null result means nothing is changed or recorded.
   */
  public static void createEstAmbRefWin(boolean inIsEstAmb, CGrafPane inGraf)
  {
    CEst auxEstAmbRef = (inIsEstAmb ? inGraf.getEstAmbiente(null) : inGraf.getEstReferencia(null));
    CEst auxEstNew    = CEstAmbRefPane.createWin(inGraf, inIsEstAmb, inGraf.getSust(), auxEstAmbRef, inGraf.getUds());
    if (auxEstNew != null)
    {
      // Undo code 7 for the ambient change, 6 for the reference change; the same code must reach
      // both startNewStateEdit and ready2end so the edit closes.
      int auxCode = (inIsEstAmb ? 7 : 6);
      CUndoManager.startNewStateEdit(inGraf,inGraf,auxCode);
      if (inIsEstAmb) inGraf.setValoresAmb(auxEstNew);
      else           inGraf.setValoresRef(auxEstNew);
      CUndoManager.ready2end(inGraf,inGraf,auxCode);
      // Runs after the edit is closed so other views show the new values.
      CTgPaneManager.doUpdateTermoValores();
    }
  }

  /**
   * Scans the pane on a grid of auxDelta pixels, converting each point to a state and creating a
   * cycle sprite there when the state is in error and inCreateError is true, or valid and
   * inCreateError is false. auxDelta must be positive or the loops never advance; e.g. a 400x300
   * pane with auxDelta 50 samples 8x6=48 points.
   */
  static void testErrorPtos(CGrafPane inGraf, boolean inCreateError, int auxDelta)
  {
    CEst auxEst = new CEst();
    CPoint auxP = new CPoint();
    int auxW = inGraf.getWidth();
    int auxH = inGraf.getHeight();
    for (auxP.x=0; auxP.x<auxW; auxP.x += auxDelta)
      for (auxP.y=0; auxP.y<auxH; auxP.y += auxDelta)
      {
        auxEst = CGrafPointer.change2estadoFromXY(true, inGraf, auxP, inGraf.getSust());
        if ((auxEst.isError() && inCreateError) || (!auxEst.isError() && !inCreateError))
        {
          new CSpriteCiclo(inGraf.getUds(), inGraf, auxEst, 0, false);
        }
      }
  }

  /**
   * Finds type 0 labels that do not fit in the pane's rectangle (origin 0,0, pane size), tries to
   * grow the window to hold them, and if that fails asks whether to pull them back in. Returns
   * true when at least one label was out, even if it was then moved or the window enlarged.
   */
  static boolean checkObjectsOutOfGraf(CGrafPane inGraf, boolean inShowWarning)
  {
    // Laying out the window first makes getBounds below reflect the current size; a failure, such
    // as having no window ancestor, is ignored.
    try {CAwtUtil.getWindowAncestor(inGraf).validate();}
    catch (Exception ex) {;}
    String          auxStr       = "";
    Point           auxEnlarge   = new Point();
    Rectangle       auxRecLab    = new Rectangle();
    Rectangle       auxRecGraf   = inGraf.getBounds();
    auxRecGraf.x = auxRecGraf.y  = 0;

    
    ArrayList<CGrafLabel> auxLabError = new ArrayList<CGrafLabel>();
    ArrayList<CGrafLabel> auxLabels   = inGraf.getDataLabels();
    CGrafLabel            auxLab;
    // Labels are walked from last to first; only data type 0 is checked.
    for (int i=auxLabels.size()-1; i>=0; i--)
    {
      auxLab = auxLabels.get(i);
      switch (auxLab.getDataTipo())
      {
        case 0:
        {
          auxLab.getBounds(auxRecLab);
          // A label past the left or top edge is shifted by the overflow through its hot spot,
          // e.g. x = -12 adds 12 to the hot-spot x.
          if (auxRecLab.x<0) auxLab.setLocHotSpot(-auxRecLab.x    +auxLab.getLocHotSpot(true),
                                                  auxLab.getLocHotSpot(false)              );
          if (auxRecLab.y<0) auxLab.setLocHotSpot(auxLab.getLocHotSpot(true),
                                                  -auxRecLab.y    +auxLab.getLocHotSpot(false));
          //Para la comprobacion el ancho se limita a 50
          int auxOriginalWidth = auxRecLab.width;
          // Only the first 50 pixels of a wide label must fit; the real width is restored before
          // the overflow is measured.
          if (auxRecLab.width>50) auxRecLab.width  = 50;
          if (!auxRecGraf.contains(auxRecLab))
          {
            auxRecLab.width  = auxOriginalWidth;
            auxLabError.add(auxLab);
            // auxEnlarge keeps the largest overflow past the right and bottom edges, e.g. pane
            // width 400 and label maxX 460 give 60.
            if (auxRecLab.getMaxX()-auxRecGraf.width  >auxEnlarge.x) auxEnlarge.x = (int)auxRecLab.getMaxX()-auxRecGraf.width;
            if (auxRecLab.getMaxY()-auxRecGraf.height >auxEnlarge.y) auxEnlarge.y = (int)auxRecLab.getMaxY()-auxRecGraf.height;
            auxStr += "\n   - "+auxLab.getName();
          }
        }
      }
    }
    if (inShowWarning && !auxLabError.isEmpty())
    {
      boolean auxEnlargeXerror = true;
      boolean auxEnlargeYerror = true;
      Dimension auxMax = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension auxWin = CAwtUtil.getWindowAncestor(inGraf).getSize();
      // Outside an applet each axis grows by its overflow if the result fits on screen; otherwise
      // it is set to the screen size and stays flagged as an error.
      if (!CUtil.isApplet())
      {
        if (auxWin.width+auxEnlarge.x<=auxMax.width)
        {
          auxWin.width += auxEnlarge.x;
          auxEnlargeXerror = false;
        }
        else auxWin.width = auxMax.width;
        if (auxWin.height+auxEnlarge.y<=auxMax.height)
        {
          auxWin.height += auxEnlarge.y;
          auxEnlargeYerror = false;
        }
        else auxWin.height = auxMax.height;
        CAwtUtil.getWindowAncestor(inGraf).setSize(auxWin);
        CAwtUtil.getWindowAncestor(inGraf).validate();
      }
        
      // The user is asked only when some axis could not be enlarged enough; choice 0 moves each
      // flagged label so its right or bottom edge lands on the pane edge on the failing axis.
      if (auxEnlargeXerror || auxEnlargeYerror)
      {
        int auxRes = COptionPane.showConfirm(inGraf,CTgrafLang.errorOutOfGraf+"\n"+CLang.errorAskSolve, 0);
        if (auxRes == 0)
        {
          // Reread after the resize so the new pane size is used.
          inGraf.getBounds(auxRecGraf);
          for (int i=auxLabError.size()-1; i>=0; i--)
          {
            auxLab = auxLabError.get(i);
            switch (auxLab.getDataTipo())
            {
              case 0:
              {
                auxLab.getBounds(auxRecLab);
                if (auxEnlargeXerror && auxRecGraf.width <auxRecLab.getMaxX()) auxLab.setLocHotSpot(auxRecGraf.width -auxRecLab.width, auxRecLab.y);
                // Bounds are fetched again because the first move may have changed the label's
                // position.
                auxLab.getBounds(auxRecLab);
                if (auxEnlargeYerror && auxRecGraf.height<auxRecLab.getMaxY()) auxLab.setLocHotSpot(auxRecLab.x, auxRecGraf.height-auxRecLab.height);
              }break;
            }
          }
        }
      }//if (auxEnlargeXerror || auxEnlargeYerror)
    }//if (inShowWarning && !auxLabError.isEmpty())
    return !auxLabError.isEmpty();
  }

  /**
   * Snapshot for undo; a table without an edit type is left untouched. Prefs are always written,
   * then three flags: type 1 marks cycles, 2 isolines, 3 labels and 5 all three. Each chosen list
   * is written as its size followed by its items, and the bytes are stored under the pane key. Any
   * exception is printed and no entry is stored.
   */
  static void storeState(Hashtable<Object, Object> inTable, CGrafPane inGraf)
  {
    try
    {
      Integer auxTipo = (Integer)inTable.get(CStateEdit.STATEEDIT_TIPO);
      if (auxTipo == null) return;
      ByteArrayOutputStream auxArray     = new ByteArrayOutputStream();
      CObjectOutputStream          auxOutStream = new CObjectOutputStream(auxArray, 105);
      int                   auxTipoUndo = auxTipo.intValue();
      CPrefs auxPrefs=new CPrefs(false,false);auxPrefs.streamWrite( auxOutStream);
      boolean cambioCiclo = (auxTipoUndo==1 || auxTipoUndo==5);
      boolean cambioIsol  = (auxTipoUndo==2 || auxTipoUndo==5);
      boolean cambioText  = (auxTipoUndo==3 || auxTipoUndo==5);
      auxOutStream.writeBoolean(cambioCiclo);
      auxOutStream.writeBoolean(cambioIsol);
      auxOutStream.writeBoolean(cambioText);
      // Types other than 1, 2, 3 and 5 write only the prefs and three false flags.
      switch (auxTipoUndo)
      {
        case 1:
        case 2:
        case 3:
        case 5:
        {
          CSpriteCiclo auxCic;
          CGrafLabel   auxLab;
          if (cambioCiclo)
          {//Copiamos los ciclos
            ArrayList<CSpriteCiclo> auxVcic = inGraf.getDataCiclos();
            auxOutStream.writeInt(auxVcic.size());
            Enumeration<CSpriteCiclo> auxEnumCic = new CEnumeration<CSpriteCiclo>(auxVcic);
            while (auxEnumCic.hasMoreElements())
            {
              auxCic = auxEnumCic.nextElement();
              auxCic.streamWrite(auxOutStream);
            }
          }
          if (cambioIsol)
          {//Copiamos las isolineas
            ArrayList<CSpriteCiclo> auxVcic = inGraf.getDataCiclosIsolineas();
            auxOutStream.writeInt(auxVcic.size());
            Enumeration<CSpriteCiclo> auxEnumCic = new CEnumeration<CSpriteCiclo>(auxVcic);
            while (auxEnumCic.hasMoreElements())
            {
              auxCic = auxEnumCic.nextElement();
              auxCic.streamWrite(auxOutStream);
            }
          }
          if (cambioText)
          {
            ArrayList<CGrafLabel> auxVlab = inGraf.getDataLabels();
            auxOutStream.writeInt(auxVlab.size());
            Enumeration<CGrafLabel> auxEnumLab = new CEnumeration<CGrafLabel>(auxVlab);
            while (auxEnumLab.hasMoreElements())
            {
              auxLab = auxEnumLab.nextElement();
              auxLab.streamWrite(auxOutStream);
            }
          }
        }break;
      }//switch (auxTipoUndo)
      auxOutStream.flush();
      auxOutStream.close();
      inTable.put(inGraf,auxArray.toByteArray());
    }
    catch (Exception ex) {ex.printStackTrace();}
  }

  /**
   * Rebuilds the pane from a storeState snapshot; the read order (prefs, three flags, then
   * count-prefixed cycles, isolines, labels) must match the write order exactly. The prefs are
   * applied to the main window before any content is rebuilt.
   */
  static void restoreState(Hashtable<?, ?> inTable, CGrafPane inGraf)
  {
    try
    {
      if (inTable==null) return;
      Object auxByteArray = inTable.get(inGraf);
      CFileObjectInputStream auxStream =
         CFileObjectInputStream.createInputStream(new ByteArrayInputStream((byte[])auxByteArray));

      int tipoUndo=((Integer)inTable.get(CStateEdit.STATEEDIT_TIPO)).intValue();
      CPrefs auxPrefs=new CPrefs(auxStream);auxPrefs.setPrefsApp(false);
      TermoGrafWin.itself.setPrefs(auxPrefs);
      ArrayList<CSpriteCiclo> auxCiclos = new ArrayList<CSpriteCiclo>();
      ArrayList<CGrafLabel>   auxLabels = new ArrayList<CGrafLabel>();
      boolean cambioCiclo = auxStream.readBoolean();
      boolean cambioIsol  = auxStream.readBoolean();
      boolean cambioText  = auxStream.readBoolean();
      switch (tipoUndo)
      {
        case 1:
        case 2:
        case 3:
        case 5:
        {
          // Removes only the groups flagged in the snapshot, so unflagged content is kept.
          inGraf.removeAll(-1, cambioCiclo, cambioIsol, cambioText);
          if (cambioCiclo)
          {
            for (int i=auxStream.readInt(); i>0; i--)
              auxCiclos.add(new CSpriteCiclo(auxStream,inGraf.getUds(),inGraf.getSust()));
          }
          if (cambioIsol)
          {
            // Isolines go into the same list as cycles; both are attached the same way through
            // setGraf.
            for (int i=auxStream.readInt(); i>0; i--)
              auxCiclos.add(new CSpriteCiclo(auxStream,inGraf.getUds(),inGraf.getSust()));
          }
          if (cambioText)
          {
            for (int i=auxStream.readInt(); i>0; i--)
              auxLabels.add(new CGrafLabel(auxStream, null));
          }
          // Sprites are built detached and attached to the pane only after the whole stream has
          // been read.
          for (int i=0; i<auxCiclos.size(); i++) auxCiclos.get(i).setGraf(inGraf);
          for (int i=0; i<auxLabels.size(); i++) auxLabels.get(i).setGraf(inGraf, false);
        }break;
      }//Fin del switch
      // The properties panel and menu enables are refreshed for every edit type.
      CPropsPane.itself.setSelectedFromGraf();
      inGraf.doUpdateEnables();
    }
    catch (Exception ex) {ex.printStackTrace();}
  }



  /**
   * Adds a cycle for a typed-in state; an error state only shows a warning with the calculation
   * details. Otherwise an undo edit of code 1 is opened and the sprite built; if the cycle count
   * grew, the new cycle's first state is shown in the properties panel and the edit closed, if not
   * the open edit is discarded so no empty undo step remains.
   */
  public static void createNewEst(CEst auxEst)
  {
    CGrafPane auxGraf = TermoGrafWin.getGraf();
    if (auxEst.isError())
    {
      COptionPane.showWarning(CTgrafLang.errorEnteringValue+"\n"+
            CPropsErrors.getErrorTryProps_errorCalc(true, auxEst, null, null, auxGraf.getSust(),auxGraf.getUds()));
    }
    else
    {
      int auxNumActual = auxGraf.getDataCiclos().size();
      CUndoManager.startNewStateEdit(auxGraf,auxGraf,1);
      CSpriteCiclo auxCiclo = new CSpriteCiclo(auxGraf.getUds(), auxGraf, auxEst, 0, false);
      if (auxGraf.getDataCiclos().size()!=auxNumActual)
      {
        CPropsPane.itself.setValoresEst((CSpriteEst)((CEstCic)auxCiclo.getEsts().get(0)).getEstGui());
        CUndoManager.ready2end(auxGraf,auxGraf,1);
      }
      else  CUndoManager.deleteNewStateEdit(auxGraf,auxGraf,1);
    }
  }

  /**
   * Runs the cycle wizard; a null pane means it was cancelled and a null cycle means nothing was
   * created. The panel shows the cycle's first process, or its first state when it has none.
   */
  public static void createWizardWin(CGrafPane inGraf, int inTipo)
  {
    CCicloWizardPane auxWiz = CCicloWizardPane.createWin(inGraf, inTipo);
    if (auxWiz==null) return;
    CSpriteCiclo auxCic   = auxWiz.getCicloCreated();
    if (auxCic!=null)
    {
      ArrayList<CProcCic> auxV = auxCic.getProcs();
      if (auxV!=null && auxV.size()>0)
           CPropsPane.itself.setValoresProc((CSpriteProc)auxV.get(0).getProcGui());
      else CPropsPane.itself.setValoresEst ((CSpriteEst)((CEstCic)auxCic.getEsts().get(0)).getEstGui());
      inGraf.doUpdateEnables();
    }
  }

}
