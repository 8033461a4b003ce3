/*
 * Moves graph labels and steps through the system clipboard, serialising labels and lists of
 * labels or steps into byte arrays under two custom data flavors. The static doCopy hands a new
 * instance to CClip.doCopy, and doCopy0 is this class's CClipInterface callback that does the
 * serialising. Pasting goes through two static methods. The first reads the clipboard and picks a
 * type code, and the second turns the payload into a text or image label, a deserialised label,
 * steps inserted after the selected step, or a Vector of these. Failures print a stack trace and
 * return null.
 */
package fensavio.util;

import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;

import fensavio.graf.CGrafPane;
import fensavio.graf.graflabel.CGrafLabel;
import fensavio.mainwin.CToolbarPane;
import fensavio.mainwin.TermoGrafWin;
import fensavio.step.CStep;

import tgui.stream.CObjectOutputStream;

import ralvofen.file.CFileObjectInputStream;
import ralvofen.image.CImage;
import ralvofen.util.CClip;
import ralvofen.util.CUtil;

public class CTgClip extends CClip implements CClip.CClipInterface
{
    /**
     * Type codes for the second doPaste. The clipboard-reading doPaste only picks the image,
     * string, label or vector code, so OBJECT_CSTEP is used only by callers that pass it directly.
     */
    public static final int     OBJECT_STRING= 1, OBJECT_CIMAGE= 2;
    public static final int     OBJECT_CSTEP= 3, OBJECT_CGRAFLABEL= 4, OBJECT_VECTOR= 5;
    /**
     * On paste, the transfer data for these flavors is cast to byte[], the bytes that doCopy0
     * wrapped in a CClipType.
     */
    private static final DataFlavor  CLIP_VECTOR= new DataFlavor(Vector.class, "tgraf/vector");
    private static final DataFlavor  CLIP_LABEL= new DataFlavor(CGrafLabel.class, "tgraf/label");

    public static Transferable doCopy(Object inObj, Component inParent, boolean inWarning)
    {
        return CClip.doCopy(inObj, new CTgClip(), inParent, inWarning);
    }

    /**
     * Private, so instances exist only as the callback that doCopy passes to CClip.
     */
    private CTgClip()
    {
        super();
    }

    public Transferable doCopy0(Object inObj) throws Exception
    {
        Transferable auxTransferable= null;
        if(inObj instanceof CGrafLabel)
        {
            ByteArrayOutputStream auxByteStream= new ByteArrayOutputStream();
            // Labels are written with stream version 105, and the list branch below uses the same
            // version.
            CObjectOutputStream auxOutStream= new CObjectOutputStream(auxByteStream, 105);
            ((CGrafLabel)inObj).streamWrite(auxOutStream);
            auxOutStream.flush();
            auxOutStream.close();
            return new CClipType(auxByteStream.toByteArray(), CLIP_LABEL);
        }
        else if (inObj instanceof List && ((List)inObj).size() > 0)
        {
            List<Object> auxV = (List)inObj;
            // The first element's type decides the type for the whole list, and every element is
            // cast to it, so an element of another type fails the cast.
            Object auxVelement= auxV.get(0);
            ByteArrayOutputStream auxByteStream= new ByteArrayOutputStream();
            CObjectOutputStream auxOutStream= new CObjectOutputStream(auxByteStream, 105);
            // The header is the class name and then the count, which the OBJECT_VECTOR paste case
            // reads back in the same order.
            auxOutStream.writeUTF(auxVelement.getClass().getName());// Tipo objetos

            auxOutStream.writeInt(auxV.size());
            // For a list of neither labels nor steps, only the header is written, and pasting it
            // later returns an empty Vector.
            if(auxVelement instanceof CGrafLabel)
            {
                for(int i=0; i< auxV.size(); i++)
                    ((CGrafLabel)auxV.get(i)).streamWrite(auxOutStream);
            }
            if(auxVelement instanceof CStep)
            {
                for(int i=0; i< auxV.size(); i++)
                ((CStep)auxV.get(i)).streamWrite(auxOutStream);
            }
            auxOutStream.flush();
            auxOutStream.close();
            return new CClipType(auxByteStream.toByteArray(), CLIP_VECTOR);
        }
        else return auxTransferable;
    }

    public static Object doPaste(CGrafPane inGraf, Component inParent, boolean inWarning)
    {
        // Returns null when CUtil.isApplet reports true, when there is no graph, or when the
        // clipboard is empty.
        if(CUtil.isApplet(inParent, inWarning))
            return null;
        if(inGraf == null)
            return null;
        Clipboard auxClipBoard = Toolkit.getDefaultToolkit().getSystemClipboard();
        Transferable  auxTransferable= auxClipBoard.getContents(null);
        if (auxTransferable == null)
            return null;
        try
        {
            // The order sets priority when the clipboard offers several flavors: image first, then
            // string, then the label and vector flavors.
            if (auxTransferable.isDataFlavorSupported(DataFlavor.imageFlavor))
            {
                ImageIcon auxImg = new ImageIcon((Image)auxTransferable.getTransferData(DataFlavor.imageFlavor));
                return doPaste(OBJECT_CIMAGE, inGraf, new CImage(auxImg));
            }
            else if (auxTransferable.isDataFlavorSupported(DataFlavor.stringFlavor))
                return doPaste(OBJECT_STRING, inGraf, auxTransferable.getTransferData(DataFlavor.stringFlavor));
            else if (auxTransferable.isDataFlavorSupported(CLIP_LABEL))
                return doPaste(OBJECT_CGRAFLABEL, inGraf, auxTransferable.getTransferData(CLIP_LABEL));
            else if (auxTransferable.isDataFlavorSupported(CLIP_VECTOR))
                return doPaste(OBJECT_VECTOR, inGraf, auxTransferable.getTransferData(CLIP_VECTOR));
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Builds an object from a typed payload and returns it; a null payload or graph, or an unknown
     * code, gives null.
     */
    public static Object doPaste(int inTypeObject, CGrafPane inGraf, Object inWhat)
    {
        if(inWhat == null || inGraf == null)
            return null;
        byte[] auxBytes;
        CFileObjectInputStream auxStream;
        try
        {
            switch(inTypeObject)
            {
                case OBJECT_STRING:
                {
                    String auxString = (String)inWhat;
                    // Pasted text becomes a new label with its hot spot at the graph centre (for
                    // example 200,150 in a 400x300 graph), and tool 6 is selected.
                    CGrafLabel auxLabel = new CGrafLabel(0, inGraf);
                    auxLabel.setLocHotSpot(inGraf.getWidth() / 2, inGraf.getHeight() / 2);
                    auxLabel.setText(auxString);
                    CToolbarPane.itself.setSelectedTool(6);
                    auxLabel.setLocHotSpot(inGraf.getWidth() / 2, inGraf.getHeight() / 2);
                    return auxLabel;
                }
                case OBJECT_CIMAGE:
                {
                    CImage auxImage2paste = (CImage)inWhat;
                    // The fitting box is 20 pixels smaller than the graph in each direction, so
                    // 420x320 gives 400x300.
                    double auxWgraf = inGraf.getWidth() - 20, auxHgraf  = inGraf.getHeight() - 20;
                    double auxWimg = auxImage2paste.getWidthOriginal(), auxHimg = auxImage2paste.getHeightOriginal();
                    // Scale the image down to fit inside the graph, keeping its proportions
                    if (auxWimg > auxWgraf)
                    {
                        // Images are only shrunk, never enlarged. Example: an 800x400 image in a
                        // 400x300 box is scaled to 400x200, and since 200 is not over 300 the
                        // second step is skipped.
                        auxHimg *= auxWgraf / auxWimg;
                        auxWimg= auxWgraf;
                    }
                    // This catches images that are still too tall. Example: 300x900 is within the
                    // width, so it becomes 100x300.
                    if (auxHimg > auxHgraf)
                    {
                        auxWimg *= auxHgraf / auxHimg;
                        auxHimg= auxHgraf;
                    }
                    CGrafLabel auxLabel = new CGrafLabel(0, inGraf);
                    // Centres the scaled image. In the 420x320 example with a 400x200 image, the
                    // hot spot is ((420-400)/2, (320-200)/2) = (10, 60).
                    auxLabel.setLocHotSpot((int)(inGraf.getWidth() - auxWimg) / 2, (int)(inGraf.getHeight() - auxHimg) / 2);
                    auxLabel.setImagen(auxImage2paste, (int)auxWimg, (int)auxHimg);
                    CToolbarPane.itself.setSelectedTool(6);
                    inGraf.doUpdateEnables();
                    return auxLabel;
                }
                case OBJECT_CSTEP:
                {
                    auxBytes= (byte[])inWhat;
                    auxStream= CFileObjectInputStream.createInputStream(new ByteArrayInputStream(auxBytes));
                    CStep auxStep= new CStep(auxStream);
                    auxStream.close();
                    // The step goes right after the selected one, so with step 2 selected it is
                    // inserted at 3.
                    TermoGrafWin.itself.paneSteps.insertStepAt(auxStep, TermoGrafWin.itself.paneSteps.getNumStepSelected() +1, true, true);
                    return auxStep;
                }
                case OBJECT_CGRAFLABEL:
                {
                    auxBytes= (byte[])inWhat;
                    auxStream = CFileObjectInputStream.createInputStream(new ByteArrayInputStream(auxBytes));
                    // The label is read with no graph and then attached to the target graph with
                    // setGraf.
                    CGrafLabel auxLabel = new CGrafLabel(auxStream, null);
                    auxLabel.setGraf(inGraf, true);
                    auxStream.close();
                    inGraf.doUpdateEnables();
                    return auxLabel;
                }
                case OBJECT_VECTOR:
                {
                    auxBytes= (byte[])inWhat;
                    auxStream = CFileObjectInputStream.createInputStream(new ByteArrayInputStream(auxBytes));
                    // Reads the class name and count that doCopy0 wrote ahead of the elements.
                    String auxClass= auxStream.readUTF();
                    int auxNum= auxStream.readInt();
                    Vector<Object> auxV= new Vector(auxNum);
                    if(auxClass.equals(CGrafLabel.class.getName()))
                    {
                        for(int i=0; i< auxNum; i++)
                        {
                            CGrafLabel auxGrafLabel= new CGrafLabel(auxStream, null);
                            auxGrafLabel.setGraf(inGraf, true);
                            auxV.add(auxGrafLabel);
                        }
                        inGraf.validate();
                        inGraf.doUpdateEnables();
                    }
                    else if(auxClass.equals(CStep.class.getName()))
                    {
                        for(int i=0; i< auxNum; i++)
                        {
                            CStep auxStep= new CStep(auxStream);
                            // Each step is inserted at the selected index plus one, read again on
                            // every pass through the loop.
                            TermoGrafWin.itself.paneSteps.insertStepAt(auxStep, TermoGrafWin.itself.paneSteps.getNumStepSelected() +1, true, true);
                            auxV.add(auxStep);
                        }
                    }
                    auxStream.close();
                    return auxV;
                }
            }
        }
        catch(Exception ex)
        {
            // Any failure while reading or inserting prints the stack trace and returns null, even
            // if some items were already added.
            ex.printStackTrace();
            return null;
        }
        return null;
    }

}
