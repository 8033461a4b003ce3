/*
 * Binds a grid of labels and text fields in two columns, plus a units column, to property codes,
 * then fills it from two property sources. setCodes gives each row index one code across every
 * column and sets the label text from it. setValues, setEnabledTxt and setUds then match widgets
 * by that code, so setCodes must run first. setUds overwrites the labels of codes 170 and 153, so
 * calling setCodes again afterwards resets them. Row i of each column is taken to describe the
 * same code, and getLabelText relies on this.
 */
package dalralia;

import java.util.Arrays;

import dalralia.CPropsUtil.CProps;
import dalralia.uds.CUds;

import tgui.gui.CTextGuiUtil;
import tgui.gui.CTextGuiUtil.CTextGui;

/**
 * Only references are held here. Any column array may be null except guiLab1, which setCodes reads
 * without a check.
 */
public class CPropsSketch {

        private Object objCornerTopLeft, objCornerTopCenter, objCornerTopRight;
        private CTextGui guiName1, guiName2;
        private CTextGui[] guiLab1, guiTxt1, guiLab2, guiTxt2, guiUds;

        /**
         * The arrays are stored as given, not copied, so the caller and this object share the same
         * widget instances.
         */
        public CPropsSketch ( Object inCornerTopLeft , CTextGui inName1 , CTextGui[] inLab1 , CTextGui[] inTxt1 , Object inCornerTopCenter , CTextGui inName2 , CTextGui[] inLab2 , CTextGui[] inTxt2 , Object inCornerTopRight , CTextGui[] inUds ) {
                objCornerTopLeft = inCornerTopLeft;
                objCornerTopCenter = inCornerTopCenter;
                objCornerTopRight = inCornerTopRight;
                guiName1 = inName1;
                guiName2 = inName2;
                guiLab1 = inLab1;
                guiTxt1 = inTxt1;
                guiLab2 = inLab2;
                guiTxt2 = inTxt2;
                guiUds = inUds;
        }

        public Object getCornerTopLeft () {
                return objCornerTopLeft;
        }

        public Object getCornerTopCenter () {
                return objCornerTopCenter;
        }

        public Object getCornerTopRight () {
                return objCornerTopRight;
        }

        public CTextGui[] getGuiTxt ( boolean inEst1 ) {
                return inEst1 ? guiTxt1 : guiTxt2;
        }

        /**
         * inIs1 selects the name widget of column 1 or column 2, and a missing widget makes the
         * call do nothing.
         */
        public void setName ( boolean inIs1 , String inName ) {
                if ( inIs1 ) {
                        if ( guiName1 != null )
                                guiName1.setTextStr( inName );
                }
                else {
                        if ( guiName2 != null )
                                guiName2.setTextStr( inName );
                }
        }

        /**
         * Wrapping the single code in an array means that, in each enabled column, only fields
         * carrying exactly inCode stay enabled.
         */
        public void setEnabledTxt ( boolean inEnable1 , boolean inEnable2 , int inCode ) {
                setEnabledTxt( inEnable1 , inEnable2 , new int[] { inCode } );
        }

        /**
         * With a null list the flags alone enable or disable whole columns. Otherwise a disabled
         * column is fully disabled, and an enabled column enables only fields whose code is in the
         * list. For example, with {101,103}, inEnable1 true and inEnable2 false, column 1 fields
         * coded 101 or 103 turn on, while the rest of column 1 and all of column 2 turn off.
         */
        public void setEnabledTxt ( boolean inEnable1 , boolean inEnable2 , int[] inPropsEnable ) {
                if ( inPropsEnable == null ) {
                        if ( guiTxt1 != null ) {
                                for ( CTextGui auxTxt : guiTxt1 )
                                        auxTxt.setEnabled( inEnable1 );
                        }
                        if ( guiTxt2 != null ) {
                                for ( CTextGui auxTxt : guiTxt2 )
                                        auxTxt.setEnabled( inEnable2 );
                        }
                }
                else {
                        if ( inEnable1 ) {
                                if ( guiTxt1 != null ) {
                                        for ( CTextGui auxTxt : guiTxt1 )
                                                auxTxt.setEnabled( CTextGuiUtil.getIndex( inPropsEnable , auxTxt.getCode() ) >= 0 );
                                }
                        }
                        else {
                                if ( guiTxt1 != null ) {
                                        for ( CTextGui auxTxt : guiTxt1 )
                                                auxTxt.setEnabled( false );
                                }
                        }
                        if ( inEnable2 ) {
                                if ( guiTxt2 != null ) {
                                        for ( CTextGui auxTxt : guiTxt2 )
                                                auxTxt.setEnabled( CTextGuiUtil.getIndex( inPropsEnable , auxTxt.getCode() ) >= 0 );
                                }
                        }
                        else {
                                if ( guiTxt2 != null ) {
                                        for ( CTextGui auxTxt : guiTxt2 )
                                                auxTxt.setEnabled( false );
                                }
                        }
                }
        }

        /**
         * Only visible fields are written, so hidden ones keep whatever text they had. A null
         * source blanks its column; otherwise each field shows the source's value for the field's
         * own code.
         */
        public void setValues ( CProps inEst1 , CProps inEst2 ) {
                if ( guiTxt1 != null ) {
                        if ( inEst1 == null ) {
                                for ( CTextGui auxView : guiTxt1 ) {
                                        if ( auxView.isVisible() )
                                                auxView.setTextStr( "" );
                                }
                        }
                        else {
                                for ( CTextGui auxView : guiTxt1 ) {
                                        if ( auxView.isVisible() )
                                                auxView.setDouble( inEst1.getProp( auxView.getCode() ) );
                                }
                        }
                }
                if ( guiTxt2 != null ) {
                        if ( inEst2 == null ) {
                                for ( CTextGui auxView : guiTxt2 ) {
                                        if ( auxView.isVisible() )
                                                auxView.setTextStr( "" );
                                }
                        }
                        else {
                                for ( CTextGui auxView : guiTxt2 ) {
                                        if ( auxView.isVisible() )
                                                auxView.setDouble( inEst2.getProp( auxView.getCode() ) );
                                }
                        }
                }
        }

        public void setCodes ( int[] inCodes ) {
                // Reading guiLab1.length requires guiLab1 to be non-null, and its length sets the
                // row count.
                int auxSize = guiLab1.length;
		// A missing or wrongly sized code list becomes all -1, so rows never get a partial
		// assignment. For example, 5 labels and 4 codes give {-1,-1,-1,-1,-1}.
		if ( inCodes == null  ||  auxSize != inCodes.length ) {
			inCodes = new int[auxSize];
			Arrays.fill( inCodes , -1 );
                }

                // The same array feeds every column, so row i holds the same code in all of them.
                // A column longer than guiLab1 would index past inCodes and throw.
                setCodes( inCodes , guiLab1 );
                setCodes( inCodes , guiTxt1 );
                setCodes( inCodes , guiLab2 );
                setCodes( inCodes , guiTxt2 );
                setCodes( inCodes , guiUds );

                // Label text is looked up from the code just assigned, which is why this step
                // follows the assignments.
                if ( guiLab1 != null ) {
                        for ( CTextGui auxGui : guiLab1 )
                                auxGui.setTextStr( CSustLangUtil.getTipoProp( auxGui.getCode() , false ) );
                }
                if ( guiLab2 != null ) {
                        for ( CTextGui auxGui : guiLab2 )
                                auxGui.setTextStr( CSustLangUtil.getTipoProp( auxGui.getCode() , false ) );
                }
        }

        /**
         * Widget ix gets inCodes[ix], and a null column is skipped.
         */
        private void setCodes ( int[] inCodes , CTextGui[] inGuis ) {
                if ( inGuis != null ) {
                        for ( int ix = inGuis.length - 1;  ix >= 0;  --ix )
                                inGuis[ix].setCode( inCodes[ix] );
                }
        }

        /**
         * inUds is read for the analysis system even when guiUds is null, so it must not be null.
         * Each unit widget gets the unit string for its own code.
         */
        public void setUds ( CUds inUds ) {
                if ( guiUds != null ) {
                        for ( CTextGui auxView : guiUds ) {
                                auxView.setTextStr( inUds.getStrProp( auxView.getCode() ) );
                        }
                }
                // Work (170) and heat (153) labels depend on the analysis system
                boolean auxIsVC = inUds.getAnalSist() == 41;
                // Any other analysis system falls back to the plain letters W and Q.
                String  auxWs =  auxIsVC ? CSustLang.PROP_Wvc :  "W" , auxQ =  auxIsVC ? CSustLang.PROP_Qvc :  "Q";
                if ( guiLab1 != null ) {
                        for ( CTextGui auxGui : guiLab1 ) {
                                if ( auxGui.getCode() == 170 )
                                        auxGui.setTextStr( auxWs );
                                if ( auxGui.getCode() == 153 )
                                        auxGui.setTextStr( auxQ );
                        }
                }
                if ( guiLab2 != null ) {
                        for ( CTextGui auxGui : guiLab2 ) {
                                if ( auxGui.getCode() == 170 )
                                        auxGui.setTextStr( auxWs );
                                if ( auxGui.getCode() == 153 )
                                        auxGui.setTextStr( auxQ );
                        }
                }
        }

        /**
         * Returns TRUE for a column 1 field, FALSE for a column 2 field, and null for null input
         * or a widget in neither column. Widgets are compared by identity (==), not by equals.
         */
        public Boolean isTxt1 ( CTextGui inGui ) {
                if ( inGui == null )
			return null;
                if ( guiTxt1 != null ) {
                        for ( CTextGui auxEdit : guiTxt1 ) {
                                if ( inGui == auxEdit )
					return true;
                        }
                }
                if ( guiTxt2 != null ) {
                        for ( CTextGui auxEdit : guiTxt2 ) {
                                if ( inGui == auxEdit )
					return false;
                        }
			return null;
                }
		return null;
        }

        /**
         * The row is found by code in column 1 and then reused for column 2, which works because
         * setCodes gives both columns the same code per row. The column is chosen by widget
         * identity, and the label in that row supplies the text. The result is null if the code or
         * the widget is not found.
         */
        public String getLabelText ( CTextGui inTextField ) {
                final int auxIndex = CTextGuiUtil.getIndex( guiTxt1 , inTextField.getCode() );
                if ( auxIndex < 0 )
                        return null;
                if ( guiTxt1 != null  &&  guiTxt1[auxIndex] == inTextField )
                        return guiLab1[auxIndex].getTextStr();
                if ( guiTxt2 != null  &&  guiTxt2[auxIndex] == inTextField )
                        return guiLab2[auxIndex].getTextStr();            
                return null;
        }

}
