/*
 * Maps a property code to its icon from CImageFiles with one switch, returning the matching shared
 * ImageIcon field. CPropsBar calls it once per button while building a bar, passing the result
 * straight into the button.
 */
package fensavio.paneprops;

import javax.swing.ImageIcon;

import tgui.util.CDebugUtil;

import ralvofen.image.CImageFiles;

/**
 * Abstract and holding only a static method, so it is used without instances.
 */
public abstract class CPropsIcon
{
public static ImageIcon getPropIcon(int inCodeProp)
{
	switch (inCodeProp) {
		case 100: return CImageFiles.propZ;
		case 101: return CImageFiles.propP;
		case 102: return CImageFiles.propT;
		case 103: return CImageFiles.propV;
		case 104: return CImageFiles.propH;
		case 105: return CImageFiles.propS;
		case 106: return CImageFiles.propX;
		case 107: return CImageFiles.propN;
		case 108: return CImageFiles.propD;
		case 109: return CImageFiles.propU;
		case 110: return CImageFiles.propB;
		case 111: return CImageFiles.propCp;
		case 112: return CImageFiles.propCv;
		case 113: return CImageFiles.propEk;
		case 114: return CImageFiles.propEp;
		case 115: return CImageFiles.propRendHs;
			
		case 120: return CImageFiles.propVsf;
		case 121: return CImageFiles.propVsg;
		case 122: return CImageFiles.propDsf;
		case 123: return CImageFiles.propDsg;
		case 124: return CImageFiles.propHsf;
		case 125: return CImageFiles.propHsg;
		case 126: return CImageFiles.propSsf;
		case 127: return CImageFiles.propSsg;
		case 128: return CImageFiles.propUsf;
		case 129: return CImageFiles.propUsg;
		case 130: return CImageFiles.propBsf;
		case 131: return CImageFiles.propBsg;
		case 132: return CImageFiles.propA;
		case 133: return CImageFiles.propS0;
		
		case 150: return CImageFiles.propM;
		case 151: return CImageFiles.propIncU;
		case 152: return CImageFiles.propWx;
		case 153: return CImageFiles.propQ;
		case 154: return CImageFiles.propWt;
		case 155: return CImageFiles.propIncH;
		case 156: return CImageFiles.propIncB;
		case 157: return CImageFiles.propRa1ley;
		case 158: return CImageFiles.propRa2ley;
		case 159: return CImageFiles.propRaCOP1;
		case 160: return CImageFiles.propRaCOP2;
		case 161: return CImageFiles.propTm;
		case 162: return CImageFiles.propIncS;
		case 164: return CImageFiles.propWd;
		case 168: return CImageFiles.propIncEk;
		case 169: return CImageFiles.propIncEp;
		case 170: return CImageFiles.propW;
		case 171: return CImageFiles.propWf;
		case 173: return CImageFiles.propRauto;
		case 174: return CImageFiles.propRuser;
		case 175: return CImageFiles.propTb;
		case 176: return CImageFiles.propTf;
		case 177: return CImageFiles.propSq;
		case 178: return CImageFiles.propSf;
		case 179: return CImageFiles.propSgi;
		case 180: return CImageFiles.propSge;
		case 181: return CImageFiles.propSss;
		case 182: return CImageFiles.propSun;

		default: 
			// A code with no case, such as 116 to 119, goes to CDebugUtil.printMethod and yields
			// null, so a bar button for that code is built with a null icon.
			CDebugUtil.printMethod(inCodeProp,true);
			return null;
	}
}}
