/*
 * Builds a transparent strip of optional debug controls (up to two check boxes, two icon buttons
 * and two text fields) and adds the strip to a parent container. Static getters and setters reach
 * the controls through the most recently built instance, so other code can read or set them
 * without holding a reference. When no pane exists or a control was not created, the getters
 * return false, null or 0 and the setters do nothing. doLayout gives each check box and button a
 * fixed width and splits the remaining width between the text fields.
 */
package fensavio.util;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import tgui.util.CDouble;

import ralvofen.awt.COptionPane;
import ralvofen.lang.CLangNewWordsPane;

public class CDebugPane extends JPanel implements ActionListener
{
    private JCheckBox chk1, chk2;
    private JButton but1, but2;
    private JTextField txt1, txt2;
    /**
     * Every static accessor reads this instance; building a second pane redirects all of them to
     * the new one.
     */
    private static CDebugPane itself;
    // Constructors
    public CDebugPane(Container inParent, ImageIcon inIcon)
    {
        super();
        // The default set is the first check box, the first button and both text fields.
        CDebugPaneInit(inParent, inIcon, true, false, true, false, true, true);
    }

    public CDebugPane(Container inParent, ImageIcon inIcon, boolean isCheck1, boolean isCheck2, boolean isBut1, boolean isBut2, boolean isText1, boolean isText2)
    {
        super();
        CDebugPaneInit(inParent, inIcon, isCheck1, isCheck2, isBut1, isBut2, isText1, isText2);
    }

    private void CDebugPaneInit(Container inParent, ImageIcon inIcon, boolean isCheck1, boolean isCheck2, boolean isBut1, boolean isBut2, boolean isText1, boolean isText2)
    {
        // Set before the controls are built, so the static accessors point at this pane as soon as
        // its constructor runs.
        itself = this;
        setOpaque(false);
        if (isCheck1){chk1 = new JCheckBox(); add(chk1); chk1.addActionListener(this);}
        if (isCheck2){chk2 = new JCheckBox(); add(chk2); chk2.addActionListener(this);}
        if (isBut1){but1 = new JButton(inIcon); add(but1); but1.addActionListener(this);}
        if (isBut2){but2 = new JButton(inIcon); add(but2); but2.addActionListener(this);}
        if (isText1){txt1 = new JTextField(); add(txt1); txt1.addActionListener(this);}
        if (isText2){txt2 = new JTextField(); add(txt2); txt2.addActionListener(this);}

        // The pane adds itself to the parent, so callers must not add it again.
        inParent.add(this);
    }

    public void doLayout()
    {
        // Each check box and button gets a fixed width of 16 pixels, and the text fields share
        // what is left.
        int w= getWidth(), h= getHeight(), auxX= 0, wbut= 16, wtxt;

        if(chk1 != null) auxX++;
        if(chk2 != null) auxX++;
        if(but1 != null) auxX++;
        if(but2 != null) auxX++;

        // Example: width 200 with one check box and one button gives 200 - 2*16 = 168, and with
        // both text fields each gets 84.
        wtxt= w -auxX *wbut;
        // If only one text field exists it takes the whole remainder; if none exist, wtxt is
        // computed but not used.
        if (txt1 != null && txt2 != null) wtxt/= 2;

        auxX= 0;
        // Controls are placed left to right in a fixed order, so with the example above the fields
        // start at x 32 and 116.
        if(chk1 != null){chk1.setBounds(auxX, 0, wbut, h); auxX+= wbut;}
        if(chk2 != null){chk2.setBounds(auxX, 0, wbut, h); auxX+= wbut;}
        if(but1 != null){but1.setBounds(auxX, 0, wbut, h); auxX+= wbut;}
        if(but2 != null){but2.setBounds(auxX, 0, wbut, h); auxX+= wbut;}
        if(txt1 != null){txt1.setBounds(auxX, 0, wtxt, h); auxX+= wtxt;}
        if(txt2 != null){txt2.setBounds(auxX, 0, wtxt, h);}

    }

    public void actionPerformed(ActionEvent e)
    {
        Object obj= e.getSource();
        // Check box and second-button events do nothing here; their state is read through the
        // static getters.
        if(obj == chk1 || obj == chk2)
        {
        }
        else if(obj == but1)
        {
            // The first button opens the new-words window with this pane as its anchor.
            CLangNewWordsPane.createWin(this);
        }
        else if(obj == but2)
        {
        }
        else if(obj == txt1)
        {
            // A JTextField fires this event when Enter is pressed, so pressing Enter in the first
            // field shows its text in an info dialog.
            COptionPane.showInfo(txt1.getText());
        }
    }

    public static boolean getCheck1()
    {
        // Returns false when no pane has been built or it has no first check box.
        return itself != null && itself.chk1 != null ? itself.chk1.isSelected() : false;
    }
    public static void setCheck1(boolean inSelected)
    {
        if(itself != null && itself.chk1 != null)
            itself.chk1.setSelected(inSelected);
    }
    public static boolean getCheck2()
    {
        return itself != null && itself.chk2 != null ? itself.chk2.isSelected() : false;
    }
    public static void setCheck2(boolean inSelected)
    {
        if(itself != null && itself.chk2 != null)
            itself.chk2.setSelected(inSelected);
    }
    public static String getText1()
    {
        // Returns null instead of an empty string when the field is absent, so callers must check
        // for null.
        return itself != null && itself.txt1 != null ? itself.txt1.getText() : null;
    }
    public static void setText1(String inString)
    {
        if(itself != null && itself.txt1 != null)
            itself.txt1.setText(inString);
    }
    public static String getText2()
    {
        return itself != null && itself.txt2 != null ? itself.txt2.getText() : null;
    }
    public static void setText2(String inString)
    {
        if(itself != null && itself.txt2 != null)
            itself.txt2.setText(inString);
    }
    public static int getInt1()
    {
        // Parses the text with CDouble.valueIntOf and returns 0 when there is no pane or first
        // field.
        return itself != null && itself.txt1 != null ? CDouble.valueIntOf(itself.txt1.getText()) : 0;
    }
    public static void setInt1(int inInt)
    {
        if(itself != null && itself.txt1 != null)
            itself.txt1.setText(String.valueOf(inInt));
    }
    public static int getInt2()
    {
        return itself != null && itself.txt2 != null ? CDouble.valueIntOf(itself.txt2.getText()) : 0;
    }
    public static void setInt2(int inInt)
    {
        if(itself != null && itself.txt2 != null)
            itself.txt2.setText(String.valueOf(inInt));
    }

    public static double getDouble1()
    {
        // Parses the first field as a double with CDouble.valueDoubleOf and returns 0 when the
        // pane or field is absent.
        return itself != null && itself.txt1 != null ? CDouble.valueDoubleOf(itself.txt1.getText(), true) : 0;
    }
    public static void setDouble1(double inDouble)
    {
        if(itself != null && itself.txt1 != null)
            itself.txt1.setText(String.valueOf(inDouble));
    }
    public static double getDouble2()
    {
        return itself != null && itself.txt2 != null ? CDouble.valueDoubleOf(itself.txt2.getText(), true) : 0;
    }
    public static void setDouble2(double inDouble)
    {
        if(itself != null && itself.txt2 != null)
            itself.txt2.setText(String.valueOf(inDouble));
    }
}
