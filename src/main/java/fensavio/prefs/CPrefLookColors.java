/*
 * Holds the fifteen colors used to draw process paths, isolines, the dome zone, the diagram
 * background, area and dark zone, and the grid. init picks between the CColorAdapter constants and
 * the current CColor statics, and copiar copies another instance. streamWrite and streamRead save
 * and load the colors as packed RGB ints between two 3950 markers. streamRead_old reads an older
 * layout that has twelve of the colors in a different order.
 */
package fensavio.prefs;

import java.awt.Color;
import java.io.IOException;

import tgui.gui.CColor;
import tgui.lang.CLang;
import tgui.stream.CObjectInputStream;
import tgui.stream.CObjectOutputStream;
import tgui.util.CDebugUtil;

import ralvofen.file.CFileObjectInputStream;
import ralvofen.util.CColorAdapter;

public class CPrefLookColors
{
	
	/**
	 * Each field group below starts out with the same CColorAdapter constants that initDefault
	 * assigns, so a new instance already holds the default colors before init runs.
	 */
	public Color
		colorProcEndot 		= CColorAdapter.SPRITEROJO,
		colorProcExot		= CColorAdapter.SPRITEAZUL,
		colorProcAdiab		= CColorAdapter.SPRITEVERDE;
	
	public Color
		colorIsolIsob 		= CColorAdapter.ISOBARA,
		colorIsolIsot 		= CColorAdapter.ISOTERMA,
		colorIsolIsoc 		= CColorAdapter.ISOCORA,
		colorIsolAdiab		= CColorAdapter.ADIABATICA,
		colorIsolIsoen		= CColorAdapter.ISOENTALPICA,
		colorIsolPolit		= CColorAdapter.POLITROPICA;
	
	public Color
		colorDomo 			= CColorAdapter.ISOTITULO;
	
	public Color
		colorGrafFondo		= CColorAdapter.GRAFFONDO,
		colorGrafArea		= CColorAdapter.GRAFAREA,
		colorGrafDark		= CColorAdapter.GRAFDARK;
	
	public Color
		colorGridNormal 	= CColorAdapter.GRIDNORMAL,
		colorGridDouble		= CColorAdapter.GRIDDOUBLE;
	
	/**
	 * With true, the fields get the CColorAdapter constants; with false, they take the values the
	 * CColor statics hold at this moment.
	 */
	public CPrefLookColors( boolean inDefault)
		{
		init( inDefault);
		}
	
	public void init( boolean inDefault)
		{
		if( inDefault)
			{
			initDefault();
			}
		else
			{
			// Each cast throws ClassCastException if the CColor static is not a java.awt.Color.
			colorProcEndot		= (Color)CColor.procEndot;
			colorProcExot 		= (Color)CColor.procExot;
			colorProcAdiab 		= (Color)CColor.procAdiab;
			
			colorIsolIsob 		= (Color)CColor.isobara;
			colorIsolIsot 		= (Color)CColor.isoterma;
			colorIsolIsoc 		= (Color)CColor.isocora;
			colorIsolAdiab	 	= (Color)CColor.adiabatica;
			colorIsolIsoen 		= (Color)CColor.isoentalpica;
			colorIsolPolit 		= (Color)CColor.politropica;
			
			colorDomo 			= (Color)CColor.isotitulo;
			
			colorGrafFondo		= (Color)CColor.grafFondo;
			colorGrafArea 		= (Color)CColor.grafArea;
			colorGrafDark 		= (Color)CColor.grafDark;
			
			colorGridNormal 	= (Color)CColor.grafGrid;
			colorGridDouble		= (Color)CColor.grafGrid_2;
			}
		}
	
	/**
	 * Returns this so a caller can chain it, as in new CPrefLookColors( true).initDefault().
	 */
	public CPrefLookColors initDefault()
		{
		
		colorProcEndot		= CColorAdapter.SPRITEROJO;
		colorProcExot		= CColorAdapter.SPRITEAZUL;
		colorProcAdiab		= CColorAdapter.SPRITEVERDE;
		
		colorIsolIsob 		= CColorAdapter.ISOBARA;
		colorIsolIsot 		= CColorAdapter.ISOTERMA;
		colorIsolIsoc 		= CColorAdapter.ISOCORA;
		colorIsolAdiab	 	= CColorAdapter.ADIABATICA;
		colorIsolIsoen 		= CColorAdapter.ISOENTALPICA;
		colorIsolPolit 		= CColorAdapter.POLITROPICA;
		
		colorDomo 			= CColorAdapter.ISOTITULO;
		
		colorGrafFondo		= CColorAdapter.GRAFFONDO;
		colorGrafArea 		= CColorAdapter.GRAFAREA;
		colorGrafDark 		= CColorAdapter.GRAFDARK;
		
		colorGridNormal 	= CColorAdapter.GRIDNORMAL;
		colorGridDouble		= CColorAdapter.GRIDDOUBLE;

		return this;
		}
	
/**
 * Copies references to the Color objects, not new Color instances; copying an instance onto itself
 * does nothing.
 */
public void copiar( CPrefLookColors inColors)
	{
	if( inColors == this) return;
	
	colorProcEndot		= inColors.colorProcEndot;
	colorProcExot		= inColors.colorProcExot;
	colorProcAdiab		= inColors.colorProcAdiab;
	
	colorIsolIsob 		= inColors.colorIsolIsob;
	colorIsolIsot 		= inColors.colorIsolIsot;
	colorIsolIsoc 		= inColors.colorIsolIsoc;
	colorIsolAdiab	 	= inColors.colorIsolAdiab;
	colorIsolIsoen 		= inColors.colorIsolIsoen;
	colorIsolPolit 		= inColors.colorIsolPolit;
	
	colorDomo 			= inColors.colorDomo;
	
	colorGrafFondo 		= inColors.colorGrafFondo;
	colorGrafArea 		= inColors.colorGrafArea;
	colorGrafDark 		= inColors.colorGrafDark;
	
	colorGridNormal 	= inColors.colorGridNormal;
	colorGridDouble 	= inColors.colorGridDouble;
	}	
	
/**
 * Versions 101 and 102 write nothing. Versions 103 to 105 write the same 17 ints: the 3950 marker,
 * fifteen getRGB values, then 3950 again. Any other version throws IOException. A null color field
 * throws NullPointerException partway through the write.
 */
public void streamWrite( CObjectOutputStream inStream) throws Exception
	{
	switch( inStream.getVersion())
		{
		case 101:
		case 102:
			break;
		case 103:
		case 104:
			inStream.writeInt( 3950);
			
			// This write order must match the read order in streamRead exactly, or every color
			// after the first mismatch lands in the wrong field.
			inStream.writeInt( colorProcEndot.getRGB());
			inStream.writeInt( colorProcExot.getRGB());
			inStream.writeInt( colorProcAdiab.getRGB());

			inStream.writeInt( colorIsolIsob.getRGB());
			inStream.writeInt( colorIsolIsot.getRGB());
			inStream.writeInt( colorIsolIsoc.getRGB());
			inStream.writeInt( colorIsolAdiab.getRGB());
			inStream.writeInt( colorIsolIsoen.getRGB());
			inStream.writeInt( colorIsolPolit.getRGB());
			inStream.writeInt( colorDomo.getRGB());
							
			inStream.writeInt( colorGrafFondo.getRGB());
			inStream.writeInt( colorGrafArea.getRGB());
			inStream.writeInt( colorGrafDark.getRGB());
			inStream.writeInt( colorGridNormal.getRGB());
			inStream.writeInt( colorGridDouble.getRGB());
		
			inStream.writeInt( 3950);

			break;
		case 105:
			inStream.writeInt( 3950);
		
			inStream.writeInt( colorProcEndot.getRGB());
			inStream.writeInt( colorProcExot.getRGB());
			inStream.writeInt( colorProcAdiab.getRGB());

			inStream.writeInt( colorIsolIsob.getRGB());
			inStream.writeInt( colorIsolIsot.getRGB());
			inStream.writeInt( colorIsolIsoc.getRGB());
			inStream.writeInt( colorIsolAdiab.getRGB());
			inStream.writeInt( colorIsolIsoen.getRGB());
			inStream.writeInt( colorIsolPolit.getRGB());
			inStream.writeInt( colorDomo.getRGB());
					
			inStream.writeInt( colorGrafFondo.getRGB());
			inStream.writeInt( colorGrafArea.getRGB());
			inStream.writeInt( colorGrafDark.getRGB());
			inStream.writeInt( colorGridNormal.getRGB());
			inStream.writeInt( colorGridDouble.getRGB());
		
			inStream.writeInt( 3950);
		
			break;
		default:
			throw new IOException( CLang.version + CLang.getPar( getClass().getName(), false));
		}
	}
/**
 * The first int is always consumed. Fields are reset to defaults before the switch, so a stream
 * without the 3950 marker leaves every color at its default.
 */
public void streamRead( CFileObjectInputStream inStream) throws Exception
	{
	int
		auxVersion	= inStream.readInt(),
		auxVersion2 = -1;

	init( true);
	
	switch( auxVersion)
		{
		// new Color(int) makes an opaque color and ignores the top eight bits. A saved getRGB of
		// 0x80FF0000 therefore reads back as fully opaque red.
		case 3950:
			colorProcEndot 		= new Color( inStream.readInt());
			colorProcExot 		= new Color( inStream.readInt());
			colorProcAdiab 		= new Color( inStream.readInt());

			colorIsolIsob 		= new Color( inStream.readInt());
			colorIsolIsot 		= new Color( inStream.readInt());
			colorIsolIsoc 		= new Color( inStream.readInt());
			colorIsolAdiab	 	= new Color( inStream.readInt());
			colorIsolIsoen 		= new Color( inStream.readInt());
			colorIsolPolit 		= new Color( inStream.readInt());

			colorDomo 			= new Color( inStream.readInt());
							
			colorGrafFondo		= new Color( inStream.readInt());
			colorGrafArea 		= new Color( inStream.readInt());
			colorGrafDark 		= new Color( inStream.readInt());

			colorGridNormal		= new Color( inStream.readInt());
			colorGridDouble		= new Color( inStream.readInt());


			// This is the closing marker written by streamWrite. checkVersion gets both markers
			// and the expected 3950 to compare.
			auxVersion2 = inStream.readInt();
			break;
		default:
			// Without the opening marker, no closing marker is read, and -1 goes to checkVersion
			// as the second value.
			auxVersion2 = -1;
		}

	inStream.checkVersion( this, auxVersion, auxVersion2, 3950);
	}

/**
 * Layouts 3900 to 3909 store twelve ints: the diagram colors, then the grid, the isolines and the
 * dome. The three process colors are not stored, so they keep whatever this instance already held.
 * Any other version is reported through CDebugUtil.errorMethod, and nothing is read.
 */
public void streamRead_old( int inVersionCPrefLook, CObjectInputStream inStream) throws Exception
	{
	switch( inVersionCPrefLook)
		{
		case 3900: case 3901: case 3902: case 3903: case 3904: case 3905: case 3906: case 3907: case 3908: case 3909:
			colorGrafFondo		= new Color( inStream.readInt());
			colorGrafArea 		= new Color( inStream.readInt());
			colorGrafDark		= new Color( inStream.readInt());

			colorGridNormal		= new Color( inStream.readInt());
			colorGridDouble		= new Color( inStream.readInt());

			colorIsolIsob 		= new Color( inStream.readInt());
			colorIsolIsot 		= new Color( inStream.readInt());
			colorIsolIsoc 		= new Color( inStream.readInt());
			colorIsolAdiab 		= new Color( inStream.readInt());
			colorIsolIsoen 		= new Color( inStream.readInt());
			colorIsolPolit 		= new Color( inStream.readInt());

			colorDomo 			= new Color( inStream.readInt());
							
			break;
		default: CDebugUtil.errorMethod( inVersionCPrefLook);
		}
	}

}
