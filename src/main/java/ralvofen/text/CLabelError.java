/*
 * Label that shows a check result: with a message it takes the error look, and with no message it
 * takes the ok look and shows the configured ok string. doSetLook applies either look to any
 * component, making it opaque so the background shows, and sets the stop or valid icon only on
 * labels when asked. setIsError restyles only when the state flips, with dataIsError holding the
 * last look applied.
 */
package ralvofen.text;

import javax.swing.JComponent;
import javax.swing.JLabel;

import ralvofen.awt.CAwtUtil;
import ralvofen.image.CImageFiles;
import ralvofen.util.CColorAdapter;

public class CLabelError extends JLabel {
	private boolean dataIsError=true;
	private String dataStringOk=null;
	
	public static void doSetLook(JComponent inComp, boolean inLookError, boolean inSetIcon) {
		
		if (!inComp.isOpaque()) inComp.setOpaque(true);
		
		if (inLookError) {
    		inComp.setBackground(CColorAdapter.ROJOFONDO);
    		inComp.setBorder(CAwtUtil.BORDER_LOWEREDREDEMPTY);
    		if (inSetIcon && inComp instanceof JLabel) 
    			((JLabel) inComp).setIcon(CImageFiles.checkStop);
    	} else {
    		inComp.setBackground(CColorAdapter.VERDEFONDO);
    		inComp.setBorder(CAwtUtil.BORDER_LOWEREDEMPTY2);
    		if (inSetIcon && inComp instanceof JLabel) 
    			((JLabel) inComp).setIcon(CImageFiles.checkValid);
    	}
	}
	
	public CLabelError() {
		init(false);
	}
	
	public CLabelError(boolean inIsError) {
		init(inIsError);
	}
	
	private void init(boolean inIsError) {
		this.setOpaque(true);
		// Starting from the opposite state makes the first setIsError call see a change, so the
		// initial look is applied rather than skipped by the early return.
		dataIsError=!inIsError;
		setTextInfo(inIsError, null);
	}
	
	public void setOkString(String inStringOk) {
		dataStringOk=inStringOk;
	}
	
	public void setTextStr(String inText) {
		// Null or empty text means no error: setTextStr("") shows the ok look with dataStringOk,
		// which is null until setOkString is called.
		boolean auxError= (inText != null && ! inText.equals(""));
		setTextInfo(auxError,(auxError) ? inText : dataStringOk);
	}
	
	public void setTextInfo(boolean inError, String inText) {
		setIsError(inError);
		super.setText(inText);
	}
	
	public void setIsError(boolean inError) {
		
		if (inError == dataIsError) return;
		doSetLook(this, inError, true);
		dataIsError=inError;
	}
	
	public boolean getIsError() {
		return dataIsError;
	}
}
