/*
 * A panel showing a title label beside a small square button, with the button's background colour
 * serving as the stored value. When an action event arrives, a colour chooser opens on the current
 * colour and stores the chosen one. The optional listener is then told with an event from this
 * pane.
 */
package ralvofen.awt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;
import javax.swing.JPanel;
import javax.swing.plaf.metal.MetalToggleButtonUI;

import ralvofen.button.CButton;
import ralvofen.text.CLabel;

public class CColorPane extends JPanel implements ActionListener
{
    
    private CLabel labTitle = new CLabel();
    private CButton butColor = new CButton (this, (String) null);
    private ActionListener listener;
    
    private static final Dimension DIM_BUTTON = new Dimension(20, 20);
    
  public CColorPane() {
    this(null);
  }
    
  public CColorPane(ActionListener inList) {
    listener = inList;
    initLayout();
  }
    
    private void initLayout(){
        this.butColor.setMinimumSize(DIM_BUTTON);
        this.butColor.setPreferredSize(DIM_BUTTON);
        // A toggle-button UI from the Metal look is installed on the square button.
        this.butColor.setUI(new MetalToggleButtonUI());
        
        this.setLayout(new BorderLayout(5, 5));
        this.add(this.labTitle, BorderLayout.CENTER);
        this.add(this.butColor, BorderLayout.WEST);
    }
    
    public void setAlignmentButton(int inAlignment){
        this.labTitle.setHorizontalAlignment(inAlignment);
        // Adding the button again moves it to the other side, because a component has only one
        // place in its container. Alignments other than LEFT and RIGHT change only the label.
        if (inAlignment == CLabel.LEFT) 
            this.add(this.butColor, BorderLayout.WEST);
        else if(inAlignment == CLabel.RIGHT) 
            this.add(this.butColor, BorderLayout.EAST);
    }
    
    public void setVisibleLabel(boolean inVisible){
        this.labTitle.setVisible(inVisible);
    }
    
    public void setData(Color inColor){
        this.butColor.setBackground(inColor);
    }
    
    public Color getData(){
        return this.butColor.getBackground();
    }
    
    /**
     * The one string is used as the component name, the label text and the button tooltip.
     */
    public void setLanguage(String inStr){
        this.setName(inStr);
        this.labTitle.setTextStr(inStr);
        this.butColor.setToolTipText(inStr);
    }
    
    @Override
    public void actionPerformed(ActionEvent inEvent)
    {
       Color auxColor = null;
       // If the chooser is cancelled it returns null and the colour stays as it was. The listener
       // is notified in both cases, with event id 0 and a null command.
       if ((auxColor = JColorChooser.showDialog(this, this.labTitle.getText(), this.butColor.getBackground())) != null)
           this.setData(auxColor);
       if (this.listener != null)
           this.listener.actionPerformed(new ActionEvent(this, 0, null));
    }
}
