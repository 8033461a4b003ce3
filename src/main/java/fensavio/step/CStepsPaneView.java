/*
 * Swing panel holding the controls for moving through and editing steps, laid out by hand in two
 * rows instead of by a layout manager. The constructor sets the background, adds every component
 * and then sets the tooltips. Swing calls doLayout whenever the panel needs laying out, and it
 * recomputes all bounds from the current size. The first row holds the new-step and navigation
 * buttons plus the step-number label. The second row holds the swap arrows, the title combo box,
 * the delete button and, when visible, the manager button. Subclasses supply actionPerformed, and
 * each button receives this panel when it is built.
 */
package fensavio.step;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import fensavio.awt.CComboBox_old;

import tgui.gui.CColor;
import tgui.lang.CMiscLang;

import ralvofen.button.CButton;
import ralvofen.image.CImageFiles;
import ralvofen.text.CLabel;

abstract class CStepsPaneView extends JPanel implements ActionListener {
	//Datos
	protected CButton butNewStep=new CButton(this,CImageFiles.step_new);
	protected CButton butFirstStep=new CButton(this,CImageFiles.step_first);
	protected CButton butPrevStep=new CButton(this,CImageFiles.step_prev);
	protected CButton butNextStep=new CButton(this,CImageFiles.step_next);
	protected CButton butLastStep=new CButton(this,CImageFiles.step_last);
	protected CButton butDelStep=new CButton(this,CImageFiles.step_goma);
	protected CButton butSwapUp=new CButton(this,CImageFiles.arrow_head_up);
	protected CButton butSwapDown=new CButton(this,CImageFiles.arrow_head_down);
	protected CButton butStepMan=new CButton(this,CImageFiles.step_manager);
	protected CLabel labNumStep=new CLabel(0,"---");
	protected CComboBox_old cbxTitleStep=new CComboBox_old(null,-1);

	public CStepsPaneView() {
		super();
		
		setBackground((Color)CColor.grafFondo);
		
		initLayout();
		setLanguage();
	}
	
	private void initLayout() {
		add(butNewStep);
		add(butFirstStep);
		add(butPrevStep);
		add(butNextStep);
		add(butLastStep);
		add(butDelStep);
		add(butSwapUp);
		add(butSwapDown);
		add(butStepMan);
		add(labNumStep);
		add(cbxTitleStep);
	}
	
	/**
	 * Row height incY is half the height left after margins, capped at 25, and marginY splits the
	 * rest into three equal gaps, e.g. height 40 gives incY 17 and marginY 2, height 100 gives
	 * incY 25 and marginY 16.
	 */
	public void doLayout() {
		final int MARGIN_MIN=2;
		double x=MARGIN_MIN;
		int w=getWidth();
		int incY=(getHeight()-3*MARGIN_MIN)/2;
		if(incY>25) incY=25;
		int marginY=(getHeight()-2*incY)/3;
		int y=marginY;
		// The first-row buttons share 6/20 of the usable width: the new button gets half of it,
		// each navigation button a third. x stays a double so fractional widths do not build up
		// rounding errors. For width 206, incX is 60, so the buttons are 30, 20, 20, 20 and 20
		// wide and the label starts at 118 with width 88.
		double incX=(w-3*MARGIN_MIN)*6.0/20.0;
		//Primera línea
		butNewStep.setBounds((int)x,y,(int)incX/2,incY);   x+=(incX/2.0+MARGIN_MIN);
		butFirstStep.setBounds((int)x,y,(int)incX/3,incY); x+=(incX/3.0);
		butPrevStep.setBounds((int)x,y,(int)incX/3,incY);  x+=(incX/3.0+MARGIN_MIN);
		butNextStep.setBounds((int)x,y,(int)incX/3,incY);  x+=(incX/3.0);
		butLastStep.setBounds((int)x,y,(int)incX/3,incY);  x+=(incX/3.0+MARGIN_MIN);
		labNumStep.setBounds((int)x,y,w-(int)x,incY);
		
		//Segunda línea
		x=MARGIN_MIN; y+=(incY+marginY);		  
		// The arrow column is half the row height rounded up. The down arrow takes incY-incY/2 so
		// an odd height is still filled, e.g. incY 17 gives arrows 8 and 9 high.
		incX=(incY+1)/2;
		butSwapUp.setBounds((int)x,y,(int)incX,incY/2);
		butSwapDown.setBounds((int)x,y+incY/2,(int)incX,incY-incY/2); x+=incX;
		// With the manager button shown, the combo shrinks to leave an incY-square delete button
		// and an incY+4 wide manager button. Otherwise only the delete button sits at the right
		// edge, e.g. width 206, incY 17 and x 11 give a 174-wide combo.
		if(butStepMan.isVisible()) {
			incX=w-2*incY-incX-6*MARGIN_MIN;
			cbxTitleStep.setBounds((int)x,y,(int)incX,incY); x+=(MARGIN_MIN+incX);
			butDelStep.setBounds((int)x,y,incY,incY); x+=(incY+MARGIN_MIN);
			butStepMan.setBounds((int)x,y,incY+2*MARGIN_MIN,incY);
		}
		else {
			incX=w-incY-2*MARGIN_MIN-x;
			cbxTitleStep.setBounds((int)x,y,(int)incX,incY); x+=(MARGIN_MIN+incX);
			butDelStep.setBounds((int)x,y,incY,incY);
		}
	}

	public abstract void actionPerformed(ActionEvent inEvent);

	/**
	 * Only tooltips are set here; the step label and the combo box get none.
	 */
	public void setLanguage() {
		butNewStep.setToolTipText(CMiscLang.stepNew);
		butFirstStep.setToolTipText(CMiscLang.stepFirst);
		butPrevStep.setToolTipText(CMiscLang.stepPrev);
		butNextStep.setToolTipText(CMiscLang.stepNext);
		butLastStep.setToolTipText(CMiscLang.stepLast);
		butDelStep.setToolTipText(CMiscLang.stepDelete);
		butSwapUp.setToolTipText(CMiscLang.stepSwapUp);
		butSwapDown.setToolTipText(CMiscLang.stepSwapDown);
		butStepMan.setToolTipText(CMiscLang.stepManager);
	}
}
