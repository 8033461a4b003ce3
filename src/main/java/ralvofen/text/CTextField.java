/*
 * A Swing text field that turns key presses into ActionEvents for one stored listener, using the
 * key code as the event id. Enter, Cancel and Escape fire on key press, and every other key fires
 * on key release. Escape is reported as VK_CANCEL and Accept as VK_ENTER. Double clicks go to an
 * optional double-click listener, and gaining focus can select all the text. Numbers are read and
 * compared through CTextGuiUtil, and setDouble remembers the last double it wrote so
 * getDouble(boolean) can pass it on.
 */
package ralvofen.text;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;

import tgui.gui.CTextGuiUtil;
import tgui.util.CDouble;

import ralvofen.awt.CAwtUtil;
import ralvofen.util.CColorAdapter;

public class CTextField extends JTextField implements CAwtUtil.CTgTextGui
{
	static public final	int			VK_ENTER		= KeyEvent.VK_ENTER;
	static public final	int			VK_CANCEL		= KeyEvent.VK_CANCEL;
	/**
	 * Holds only the most recently added listener, and only this one receives the key-driven
	 * ActionEvents; super still keeps every added listener for its own Enter action.
	 */
	private ActionListener				dataListener				= null;
	private CTextFieldDobleClickListener
										dataDobleClickListener		= null;
	/**
	 * Both codes stay -1 unless a constructor or setter supplies them.
	 */
	private int							dataCode					= -1;
	private int							dataCode2					= -1;
	/**
	 * The same instance is returned by every getPreferredSize call, so a caller's Dimension
	 * changes on the next call.
	 */
	private java.awt.Dimension			dataDimPreferered			= new java.awt.Dimension();
	/**
	 * Stays NaN until setDouble actually writes text.
	 */
	private double						dataDouble					= Double.NaN;
	private boolean						dataSelectAllWhenFocuesd	= false;
	
	public CTextField()
	{
		Cinit(null);
	}

	public CTextField(String inText)
	{
		Cinit(inText);
	}

	public CTextField(ActionListener inListener )
	{
		dataListener = inListener;
		Cinit(null);
	}

	public CTextField(ActionListener inListener, int inTipo)
	{
		dataListener = inListener;
		dataCode = inTipo;
		Cinit(null);
	}

	public CTextField(ActionListener inListener, int inTipo, int inTipo2)
	{
		dataListener = inListener;
		dataCode = inTipo;
		dataCode2 = inTipo2;
		Cinit(null);
	}

	private void Cinit(String inText)
	{
		if ( inText != null ) setTextStr(inText);
		// Enabling these masks makes the key and mouse overrides receive events even when no key
		// or mouse listeners are registered.
		enableEvents(AWTEvent.KEY_EVENT_MASK);
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		setColumns(6);
		setDisabledTextColor(null);
	}

	/**
	 * Replaces the stored listener, so the previous one keeps getting super's action events but no
	 * more key events.
	 */
	public void addActionListener( ActionListener inListener )
	{
		dataListener = inListener;
		super.addActionListener(inListener);
	}

	public void removeActionListener( ActionListener inListener )
	{
		if ( dataListener == inListener ) dataListener = null;
		super.removeActionListener(inListener);
	}

	public Dimension getPreferredSize()
	{
		Dimension auxDim = super.getPreferredSize();
		if ( auxDim == null ) return null;
		// Adds two pixels to the width the superclass computes.
		dataDimPreferered.setSize(auxDim.width + 2, auxDim.height);
		return dataDimPreferered;
	}

	public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}

	public void setDataDobleClickListener(CTextFieldDobleClickListener value )
	{
		dataDobleClickListener = value;
	}
	
	public void setSelectAllWhenFocused(boolean value )
	{
		dataSelectAllWhenFocuesd = value;
	}
	
	public int getCode()
	{
		return dataCode;
	}
	
	public void setCode( int inTipo )
	{
		dataCode = inTipo;
	}
	
	public int getCode2()
	{
		return dataCode2;
	}
	
	public void setCode2( int inTipo2 )
	{
		dataCode2 = inTipo2;
	}
	
	public void setEnabled( boolean inB )
	{
		// Returns early when the state is unchanged, so opacity is only toggled on a real change.
		if ( inB == isEnabled() ) return;
		super.setEnabled( inB );
		setOpaque( inB );	 //evitar que se vea el fondo disable en el TextField
	}
	
	public void setForeground(int inRed, int inGreen, int inBlue)
	{
		setForeground(new Color(inRed, inGreen, inBlue));
	}

	public void setBackgroundColorGui(boolean inTransparent, int inRed, int inGreen, int inBlue)
	{
		setBackground(CColorAdapter.getColor(inTransparent, inRed, inGreen, inBlue));
	}

	public void setFontObject(Object inFont)
	{
		setFont((Font) inFont);
	}

	public void setText(int inInt)
	{
		setTextStr(String.valueOf(inInt));
	}

	public void setText(double inDouble)
	{
		setDouble(inDouble);
	}

	public void setDouble(double inDouble)
	{
		// If the current text already parses to an equal value, nothing is written and dataDouble
		// keeps its earlier value.
		if ( isEqualString(inDouble) == false)
		{
			setTextStr(CDouble.toString(inDouble));
			dataDouble = inDouble;
		}
	}

	public int getPreferredWidth()
	{
		return getPreferredSize().width;
	}
	
	protected void processComponentKeyEvent( KeyEvent inEvent )
	{
		switch ( inEvent.getID() )
		{
		case KeyEvent.KEY_PRESSED:
			{
				switch ( inEvent.getKeyCode() )
				{
				// These keys fire on press; the release branch below skips them so they do not
				// fire twice.
				case VK_ENTER:
				case VK_CANCEL:
				case KeyEvent.VK_ESCAPE:
					{
						doActionToListener(inEvent);
					}
				}
				break;
			}
		case KeyEvent.KEY_RELEASED:
			{
				switch ( inEvent.getKeyCode() )
				{
				case VK_ENTER:
				case VK_CANCEL:
				case KeyEvent.VK_ESCAPE:
					{
						break;
					}
				default:
					doActionToListener(inEvent);
				}
				break;
			}
		}
	}

	private void doActionToListener(java.awt.event.KeyEvent inEvent)
	{
		if (isEnabled() == false || dataListener == null) return;

		int auxCode = inEvent.getKeyCode();
		// Normalises the code, so a listener only has to test VK_ENTER and VK_CANCEL.
		if (auxCode == KeyEvent.VK_ACCEPT) auxCode = VK_ENTER;
		if (auxCode == KeyEvent.VK_ESCAPE) auxCode = VK_CANCEL;
		// The event id carries the key code and the command is null; consuming stops further
		// handling of the key.
		dataListener.actionPerformed(new ActionEvent(this, auxCode, null));
		inEvent.consume();
	}

	public void processMouseEvent( MouseEvent e )
	{
		// Fires for each click with a count above one, so a triple click fires twice, at counts 2
		// and 3.
		if (e.getID() == MouseEvent.MOUSE_CLICKED && e.getClickCount() > 1 && dataDobleClickListener != null)
		{
			dataDobleClickListener.actionCTextFieldDobleClickPerformed(this);
		}
		super.processMouseEvent( e );
	}

	protected void processFocusEvent(FocusEvent inEvent)
	{
		// The superclass handles the event first, so focus listeners run before selectAll.
		super.processFocusEvent(inEvent);
		switch (inEvent.getID())
		{
		case FocusEvent.FOCUS_GAINED:
		{
			if (dataSelectAllWhenFocuesd) selectAll();
			break;
		}
		}
	}
	
	public interface CTextFieldDobleClickListener
	{
		public void actionCTextFieldDobleClickPerformed( CTextField inTextField );
	}
	
	//CTgTextGui
	public String getTextStr()
	{
		return getText();
	}
	
	public void setTextStr(String inString)
	{
		setText(inString);
	}
	
	public double getDouble() 
	{
		return CTextGuiUtil.getDouble(this);
	}
	
	public double getDouble(boolean inTryOriginal)
	{
		return CTextGuiUtil.getDouble(this, dataDouble, inTryOriginal);
	}

	public boolean isNaN()
	{
		try
		{
			// Returns true for any text Double.valueOf rejects, such as "" or "abc"; the text
			// "NaN" parses, so it gives false.
			Double.valueOf(getText()).doubleValue();
			return false;
		}
		catch( Exception e )
		{
			return true;
		}
	}
	
	public boolean isNull() 
	{
		String	auxStr		= getText();
		// Only an empty string counts as null; whitespace such as " " does not.
		return (auxStr == null || auxStr.equals("")) ? true : false;
	}
	
	public boolean isEqualString(double inDouble)
	{
		return CTextGuiUtil.isEqualString(getDouble(), inDouble);
	}
	

}
