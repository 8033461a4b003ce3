/*
 * A spinner panel that lays out a title label, a CTextField and stacked up/down buttons, and acts
 * as the listener for its own field and buttons. Up and down arrow key codes arriving from the
 * field, and events whose source is either button, step the integer value. Every event it receives
 * is then re-sent to the outer listener with the panel as source. A step uses either a fixed
 * increment or a list of values that wraps at its ends, and the result is clamped to the min/max
 * range. The minimum can be shown as a description instead of a number.
 */
package ralvofen.text;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;

import tgui.util.CDouble;

import ralvofen.awt.CAwtUtil;
import ralvofen.button.CButton;
import ralvofen.image.CImageFiles;
import ralvofen.util.CFonts;

public class CTextFieldUpDown extends JPanel implements ActionListener 
{

    private CLabel 					labTitle = new CLabel();
	private CTextField				txtText = new CTextField(this);
	private CButton					butUp = new CButton(this, CImageFiles.arrow_head_up);
	private CButton					butDown = new CButton(this, CImageFiles.arrow_head_down);

	private ActionListener			dataListener;
	private int						dataIncrement = 1;	
	private int						dataValueMin = Integer.MIN_VALUE;	
	private String					dataValueMinDescription = null;	
	private int						dataValueMax = Integer.MAX_VALUE;	
	/**
	 * When null, steps use dataIncrement; otherwise steps move through this list, which is walked
	 * as if sorted ascending.
	 */
	private int[]					dataUpDown;
	private boolean					dataMarginLeft = true;

	
	public CTextFieldUpDown(ActionListener inListener)
	{
		this(inListener, true);
	}

	public CTextFieldUpDown(ActionListener inListener, boolean inIsMarginLeft)
	{
		dataMarginLeft = inIsMarginLeft;
		initLayout();
		dataListener = inListener;
		txtText.setColumns(3);
	}
	
	public void doSetBold()
	{
		CFonts.setBold( labTitle );
	}
	
	private void initLayout()
	{
		setLayout(new GridBagLayout());
		GridBagConstraints auxCons = new GridBagConstraints();
		//Title
		auxCons.fill = GridBagConstraints.BOTH;
		auxCons.gridwidth = 1;
		auxCons.gridheight = 2;
		auxCons.weighty = 1;
		auxCons.weightx = 0;
		// Only the title can get a left margin, chosen by the constructor flag.
		auxCons.insets = (dataMarginLeft) ? CAwtUtil.INSETS_0002 : CAwtUtil.INSETS_0; 
		add(labTitle, auxCons);
		//Text
		auxCons.weightx = 1;
		auxCons.insets = CAwtUtil.INSETS_0; 
		add(txtText, auxCons);
		//Buttons
		auxCons.gridwidth = GridBagConstraints.REMAINDER;
		auxCons.gridheight = 1;
		auxCons.weightx = 0;
		add(butUp, auxCons);
		add(butDown, auxCons);
	}

	public void actionPerformed(ActionEvent e) 
	{
		Object auxWho = e.getSource();
		if (auxWho == txtText)
		{
			switch (e.getID())
			{
			// CTextField reports non-Enter keys on release with the key code as id, so these cases
			// catch the arrow keys.
			case KeyEvent.VK_UP:
			{
				doUpDown(true);
				break;
			}
			case KeyEvent.VK_DOWN:
			{
				doUpDown(false);
				break;
			}
			}
		}
		if (auxWho == butUp || auxWho==butDown )
		{
			doUpDown(auxWho == butUp);
		}
		if ( dataListener != null )
		{
			// Forwarded for every source and key, keeping the id and the command.
			dataListener.actionPerformed(new ActionEvent(this, e.getID(), e.getActionCommand()));	
		}
	}

	public String getTitle()
	{
		return labTitle.getText();
		
	}
    
    public void setTitle(String inTitle)
    {
        labTitle.setTextStr(inTitle);
    }
    
	
	public String getText()
	{
		return txtText.getText();
	}
	
	public void setText(String inText)
	{
		String auxStr = inText;
		// Shows the description in place of the minimum, e.g. min 0 with description "Auto":
		// setValue(0) displays "Auto".
		if ( CDouble.valueIntOf( inText, -345634654 ) == dataValueMin && dataValueMinDescription != null )  auxStr = dataValueMinDescription;
		txtText.setTextStr(auxStr);
	}

	public int getValue()  
	{																								
		return getValue(0);
	}

	/**
	 * Non-numeric text, including a displayed min description such as "Auto", yields inNumIfError.
	 */
	public int getValue( int inNumIfError )  
	{																								
		try
		{
			return Integer.parseInt(getText());
		}
		catch( Exception e )
		{
			return inNumIfError;
		}
	}
	
	public void setValue(int inInteger)
	{
		setText(String.valueOf(inInteger));
	}

	public void setEnabled(boolean inEnabled)
	{
		super.setEnabled(inEnabled);
		labTitle.setEnabled(inEnabled);
		txtText.setEnabled(inEnabled);
		butUp.setEnabled(inEnabled);
		butDown.setEnabled(inEnabled);
	}

	public void setEnabledText(boolean inEnabled)
	{
		txtText.setEnabled(inEnabled);
	}
	
	public void setValues( int[] inValues ) 
	{																								
		dataUpDown = inValues;
	}
	
	public void setIncrement( int inIncrement ) 
	{																								
		dataIncrement = inIncrement;
	}

	public void setMinValue( int inMinValue ) 
	{																								
		// Keeps any description already set.
		setMinValue(inMinValue, dataValueMinDescription);
	}

	public void setMinValue( int inMinValue, String inDescription ) 
	{																								
		dataValueMin = inMinValue;
		dataValueMinDescription  = inDescription;
	}

	public void setMaxValue( int inMaxValue ) 
	{																								
		dataValueMax = inMaxValue;
	}

	private void doUpDown(boolean inDoUp)
	{
		int aux;
		try
		{
			aux = Integer.parseInt(txtText.getText());
		}
		catch (Exception e)
		{
			// Unparseable text, such as the min description, is stepped from 0.
			aux = 0;
		}
		if (dataUpDown == null)
		{
			// Increment 5: value 3 stepped up gives 5 and down gives -5, while value 7 up gives
			// 12.
			if (aux >= 0 && aux < Math.abs(dataIncrement))
			{
				aux = (inDoUp) ? dataIncrement : -dataIncrement;
			}
			else
			{
				aux += (inDoUp) ? dataIncrement : -dataIncrement;
			}
		}
		else
		{
			if (inDoUp)
			{
				// With {1,2,5,10}, stepping 3 up finds the first larger entry, 5; a value of 10 or
				// more wraps to 1.
				if (aux < dataUpDown[dataUpDown.length - 1])
				{
					for (int i = 0; i < dataUpDown.length; i++)
					{
						if (aux < dataUpDown[i])
						{
							aux = dataUpDown[i];
							break;
						}
					}
				}
				else
				{
					aux = dataUpDown[0];
				}
			}
			else
			{
				// With {1,2,5,10}, stepping 3 down gives 2, and a value of 1 or less wraps to 10.
				if (aux > dataUpDown[0])
				{
					for (int i = dataUpDown.length - 1; i >=0; i--)
					{
						if (aux > dataUpDown[i])
						{
							aux = dataUpDown[i];
							break;
						}
					}
				}
				else
				{
					aux = dataUpDown[dataUpDown.length - 1];
				}
			}
		}
		// The clamp runs after every step, so a wrapped list value can still be pinned to the
		// limits; setText may then show the min description.
		if ( aux < dataValueMin ) 	{	aux = 	dataValueMin;    }
		if ( aux > dataValueMax ) 	{	aux = 	dataValueMax;    }
		setText(String.valueOf(aux));
	}	

}
