/*
 * Holds three options for copying a graph image (frame, background, grid) and performs the copy.
 * doCopyImage first asks for the options in a modal window, then temporarily hides the grid or
 * switches to a white background. It takes a snapshot of the pane cut to the given bounds,
 * restores the pane, and puts the image on the clipboard. It then pastes the image back into the
 * graph and gives the resulting label a border when the frame option is set. The static DATA_INIT
 * keeps the last choices: the no-argument constructor starts from it, and createWin0 writes each
 * result back into it.
 */
package fensavio.graf;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JCheckBox;

import fensavio.graf.graflabel.CGrafLabel;
import fensavio.lang.CTgrafLang;
import fensavio.util.CTgClip;

import tgui.lang.CLang;
import tgui.util.CDebugUtil;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.image.CImageUtil;
import ralvofen.util.CClip;

public class CGrafCopyData {
	/**
	 * Shared by all instances; it remembers the options from the last options window.
	 */
	private static CGrafCopyData DATA_INIT= new CGrafCopyData(true, true, true);

	public boolean dataFrame= true;
	public boolean dataBack= true;
	public boolean dataGrid= true;

	/**
	 * New instances start from the last options chosen rather than from fixed defaults.
	 */
	public CGrafCopyData() {
		copiar(DATA_INIT);
	}

	public CGrafCopyData(boolean inFrame, boolean inBack, boolean inGrid) {
		dataFrame= inFrame;
		dataBack= inBack;
		dataGrid= inGrid;
	}
  
	public void copiar(CGrafCopyData inData) {
		dataFrame= inData.dataFrame;
		dataBack= inData.dataBack;
		dataGrid= inData.dataGrid;
	}

	public static void doCopyImage(Component inOwner, Rectangle inBounds, CGrafPane inGraf) {
		CGrafCopyData auxOptions= createWin(inOwner);
		// The original grid type and background are saved only when they are changed, so that they
		// can be restored after the snapshot.
		int auxGrid= -1;
		Color auxBack= null;
		if (!auxOptions.dataGrid) {
			auxGrid= inGraf.getTipoGrid();
			inGraf.setTipoGrid(10);			// grid hidden
		}
		if (!auxOptions.dataBack) {
			auxBack= inGraf.getBackground();
			inGraf.setBackground(Color.WHITE);
		}
		// The pane bounds are moved to the origin and intersected with inBounds. For example, a
		// 400x300 pane with inBounds (350,250,100,100) gives a sub-image at (350,250) of size
		// 50x50.
		Rectangle auxR= inGraf.getBounds();
		auxR.setLocation(0, 0);
		auxR= auxR.intersection(inBounds);
		BufferedImage auxImg= CImageUtil.getImage(inGraf, 0).
				getSubimage(auxR.x, auxR.y, auxR.width, auxR.height);
		// The pane's grid and background are restored right after the snapshot, before the
		// clipboard step.
		if (!auxOptions.dataGrid)
			inGraf.setTipoGrid(auxGrid);
		if (!auxOptions.dataBack)
			inGraf.setBackground(auxBack);
		CClip.doCopy(auxImg, null, inOwner, false);
		// The copied image is pasted back into the graph; only a CGrafLabel result gets the frame
		// border.
		Object auxObj= CTgClip.doPaste(inGraf, inOwner, true);
		if (auxObj instanceof CGrafLabel) {
			CGrafLabel auxLabel= (CGrafLabel)auxObj;
			if (auxOptions.dataFrame)
				auxLabel.setBorderWidth(1);
		}
		else
			CDebugUtil.printMethod(null, 5, true);
	}
	
	public static CGrafCopyData createWin(Component inOwner) {
		CGrafCopyData auxData= new CGrafCopyData();
		return auxData.createWin0(inOwner);
	}

	private CGrafCopyData createWin0(Component inOwner) {
		CGrafCopyPane auxPan= new CGrafCopyPane(this);
		// The window has no action listener; its checkbox states are read once createWin returns.
		CWindow.createWin(inOwner, auxPan, null, 2, true);
		auxPan.getData(this);
		// The chosen options are kept as the starting values for the next copy.
		DATA_INIT.copiar(this);
		return this;
	}

	private class CGrafCopyPane extends CTitledPane implements CWindow.CWindowMainPane {
		private JCheckBox chkPaintFrame= new JCheckBox();
		private JCheckBox chkPaintBack= new JCheckBox();
		private JCheckBox chkPaintGrid= new JCheckBox();

		public CGrafCopyPane(CGrafCopyData inData) {
			initLayout();
  			setLanguage();
			setData(inData);
 		}
  
		public void setData(CGrafCopyData inData) {
			chkPaintFrame.setSelected(inData.dataFrame);
			chkPaintBack.setSelected(inData.dataBack);
			chkPaintGrid.setSelected(inData.dataGrid);
		}
  
		public CGrafCopyData getData(CGrafCopyData inData) {
 			// With a null argument a new instance, seeded from DATA_INIT, is filled instead.
 			CGrafCopyData auxData= inData==null? new CGrafCopyData(): inData;
 			auxData.dataFrame= chkPaintFrame.isSelected();
 			auxData.dataBack= chkPaintBack.isSelected();
 			auxData.dataGrid= chkPaintGrid.isSelected();
 			return auxData;
  		}

 		private void initLayout() {
 			GridBagConstraints auxCons= new GridBagConstraints();
 			auxCons.anchor= GridBagConstraints.CENTER;
 			auxCons.insets= CAwtUtil.INSETS_0;
 			auxCons.fill= GridBagConstraints.BOTH;
 			auxCons.weightx= 0;
 			auxCons.weighty= 0;
			auxCons.gridwidth= GridBagConstraints.REMAINDER;
 			setLayout(new GridBagLayout());
 			add(chkPaintFrame, auxCons);
 			add(chkPaintBack, auxCons);
 			add(chkPaintGrid, auxCons);
 		}
  
 		public String getCWindowTitle() {
			return CLang.butOptions;
		}

		public void setLanguage(){
			setName(CLang.imageCopy);		// window title
			chkPaintFrame.setText(CTgrafLang.frame);
			chkPaintBack.setText(CTgrafLang.background);
			chkPaintGrid.setText(CTgrafLang.cuadricula);
		}
	}
  
}
