package dalralia;

import java.util.ArrayList;

import dalralia.uds.CUds;

import tgui.gui.CTextGuiUtil;
import tgui.lang.CLang;
import tgui.util.CDouble;

/**
 * Static code tables and helpers for property names and values, with the interfaces shared by
 * states and processes.
 */
public abstract class CPropsUtil {


/** 
* Códigos de error.
*/
public static final int
                ERROR_None	=				-1 ,
		ERROR_BalanEner		=			10 ,
		ERROR_BalanWork		=			11 ,
		ERROR_MasaControl_rendHs		=20,
		ERROR_MasaControl_Wt0			=21,
		ERROR_MasaControl_EkEp			=22,
		ERROR_MasaControl_Isoen_as_Isot	=23,
		ERROR_MasaControl_Isoen_as_InOut	=24,
		ERROR_MasaControl_AdiabIrrev_as_InOut	=25,
		ERROR_AdiabIrrevWt0_as_InOut		=26;


/** 
* Códigos de grupos de propiedades.
*/
public static final int
                PROPGROUP_ESTADO		= 1 ,
                PROPGROUP_PROCESO		= 2 ,
                PROPGROUP_CICLO		 = 3;


/**
* Propiedades de Estado.
*/
public static final int[] CODES_PROPS_EST = new int[] {
                101 , 103 , 108 , 102 , 109 , 104 , 105 ,
                110 , 132 , 133 , 111 , 112 , 113 , 114 };


/**
* Propiedades de Saturación
*/
public static final int[] CODES_PROPS_SAT = new int[] {
                106 , 120 , 121 , 122 , 123 , 124 , 125 , 126 , 127 , 128 , 129 };


/**
* Propiedades del cursor.
*/
public static final int[] CODES_PROPS_CURSOR = new int[] {
                101 , 102 , 109 , 103 , 105 , 104 , 100 , 106 , 110 };


/**
* Propiedades de Proceso.
*/
public static final int[] CODES_PROPS_PROC = new int[] {
                150 , 170 , 153 , 151 , 155 , 152 , 154 ,
                171 , 164 , 162 , 156 , 168 , 169 };


/**
* Propiedades de Proceso adicionales.
*/
public static final int[] CODES_PROPS_PROCN = new int[] {
                107 , 115 };


/**
* Propiedades de Rendimientos de mezcla.
*/
public static final int[] CODES_PROPS_RENDMIX = new int[] {
                173 , 174 };

/**
* Propiedades de Rendimientos.
*/
public static final int[] CODES_PROPS_RENDAUTO = new int[] {
                157 , 159 , 160 };


/** 
* Devuelve si la propiedad es de propiedad de estado.
*/
public static boolean isPropEst ( int inCode , boolean inIncludePropsEst , boolean inIncludePropsSat ) {
                // A linear scan of each enabled table. With both flags false the result is always
                // false, and a code such as 106 counts only when saturation is included.
                if ( inIncludePropsEst ) {
                                for ( int ix = CODES_PROPS_EST.length - 1;  ix >= 0;  --ix ) {
                                                if ( inCode == CODES_PROPS_EST[ix] )
                                                                return true;
                                }
                }
                if ( inIncludePropsSat ) {
                                for ( int ix = CODES_PROPS_SAT.length - 1;  ix >= 0;  --ix ) {
                                                if ( inCode == CODES_PROPS_SAT[ix] )
                                                                return true;
                                }
                }
                return false;
}


/**
* Devuelve el índice del elemento que tiene el inName, o -1.
* @param inName El nombre buscado (con prefijo)
* @param inNamePrefix El prefijo concatenado al nombre.
* @param inProps El vector donde buscar.
*/ 
public static int getIndex ( String inName , String inNamePrefix , ArrayList <CProps> inProps ) {
		// The search runs from the end, so with duplicate names the index of the last match is
		// returned. inName and inProps must be non-null.
		for ( int ix = inProps.size() - 1;  ix >= 0;  --ix ) {
		                if ( inName.equals(  inNamePrefix + inProps.get(ix).getName( false )  ) )
		                        return ix;
		}
		return -1;
}


/** 
* Añade nombres y/o valores de las propiedades de estado como Strings.
* @param inNameEst El nombre del estado. Si es <i>null</i> se omite esta parte
* @param inAddSaturacion Si añade también los de saturación
* @param inNames Vector donde añade los nombres. Si es <i>null</i> no añade nada.
* @param inValues Vector donde añade los valores. Si es <i>null</i> no añade nada.
* (Se reserva la capacidad del vector para evitar recrearlo muchas veces).
*/
public static void addNamesValues ( CEst inEst , String inNameEst , boolean inAddSaturacion , ArrayList <String> inNames , ArrayList <String[]> inValues ) {
                // Names and values are appended from the same tables in the same order. Entry i of
                // inNames therefore pairs with entry i of inValues when both lists start at the
                // same size.
                if ( inNames != null ) {
                                // Room for the saturation entries is reserved even when they are
                                // skipped. This only affects capacity, not content.
                                inNames.ensureCapacity( inNames.size() + CODES_PROPS_EST.length + CODES_PROPS_SAT.length );
                                for ( int ix = 0;  ix < CODES_PROPS_EST.length;  ++ix ) {
                                                String auxTipoProp = CSustLangUtil.getTipoProp( CODES_PROPS_EST[ix] , false );
                                                inNames.add( getTipoNombre( auxTipoProp , inNameEst ) );
                                }
                                if ( inAddSaturacion ) {
                                                for ( int ix = 0;  ix < CODES_PROPS_SAT.length;  ++ix ) {
                                                                String auxTipoProp = CSustLangUtil.getTipoProp( CODES_PROPS_SAT[ix] , false );
                                                                inNames.add( getTipoNombre( auxTipoProp , inNameEst ) );
                                                }
                                }
                }
                if ( inValues != null ) {
                                inValues.ensureCapacity( inValues.size() + CODES_PROPS_EST.length + CODES_PROPS_SAT.length );
                                for ( int ix = 0;  ix < CODES_PROPS_EST.length;  ++ix ) {
                                                // Each value is wrapped in a one-element array.
                                                inValues.add( new String[] {  CDouble.toString( inEst.getProp( CODES_PROPS_EST[ix] ) )  } );
                                }
                                if ( inAddSaturacion ) {
                                                for ( int ix = 0;  ix < CODES_PROPS_SAT.length;  ++ix )
                                                                inValues.add( new String[] {  CDouble.toString( inEst.getProp( CODES_PROPS_SAT[ix] ) )  } );
                                }
                }
}


/** 
* Añade nombres y/o valores de las propiedades de proceso como Strings.
* @param inNameProc El nombre del proceso. Si es <i>null</i> se omite esta parte.
* @param inAddRendimiento Si añade también los de rendimiento
* @param inNames Vector donde añade los nombres. Si es <i>null</i> no añade nada.
* @param inValues Vector donde añade los valores. Si es <i>null</i> no añade nada.
*/
public static void addNamesValues ( CProc inProc , String inNameProc , boolean inAddRendimiento , ArrayList <String> inNames , ArrayList <String[]> inValues ) {
                // The order is main process codes, then the additional ones, then the optional
                // RENDAUTO codes. The values part repeats this order so that names and values stay
                // aligned.
                if ( inNames != null ) {
                                for ( int ix = 0;  ix < CODES_PROPS_PROC.length;  ++ix ) {
                                                String auxTipoProp = CSustLangUtil.getTipoProp( CODES_PROPS_PROC[ix] , false );
                                                inNames.add( getTipoNombre( auxTipoProp , inNameProc ) );
                                }
                                for ( int ix = 0;  ix < CODES_PROPS_PROCN.length;  ++ix ) {
                                                String auxTipoProp = CSustLangUtil.getTipoProp( CODES_PROPS_PROCN[ix] , false );
                                                inNames.add( getTipoNombre( auxTipoProp , inNameProc ) );
                                }
                                if ( inAddRendimiento ) {
                                                for ( int ix = 0;  ix < CODES_PROPS_RENDAUTO.length;  ++ix ) {
                                                                String auxTipoProp = CSustLangUtil.getTipoProp( CODES_PROPS_RENDAUTO[ix] , false );
                                                                inNames.add( getTipoNombre( auxTipoProp , inNameProc ) );
                                                }
                                }
                }
                if ( inValues != null ) {
                                for ( int ix = 0;  ix < CODES_PROPS_PROC.length;  ++ix )
                                                inValues.add( new String[] {  CDouble.toString( inProc.getProp( CODES_PROPS_PROC[ix] ) )  } );
                                for ( int ix = 0;  ix < CODES_PROPS_PROCN.length;  ++ix )
                                                inValues.add( new String[] {  CDouble.toString( inProc.getProp( CODES_PROPS_PROCN[ix] ) )  } );
                                if ( inAddRendimiento ) {
                                                for ( int ix = 0;  ix < CODES_PROPS_RENDAUTO.length;  ++ix )
                                                                inValues.add( new String[] {  CDouble.toString( inProc.getProp( CODES_PROPS_RENDAUTO[ix] ) )  } );
                                }
                }
}


/** 
* Une el tipo de propiedad con el nombre (pasado por CLang.getCor).
* @param inTipo El tipo de propiedad, precedente al nombre.
* @param inName El nombre. Si es <i>null</i> se usa una cadena vacía.
*/
public static String getTipoNombre ( String inTipo , String inName ) {
                // A null name becomes "" before CLang.getCor is applied. No separator is inserted
                // between the type and the name.
                return  inTipo + CLang.getCor( inName==null? "" : inName );
}


/** 
* Devuelve el nombre de la propiedad seguido del nombre entre corchetes.
* @param inTipoProp El tipo interno de la propiedad.
* @param inNameSprite El nombre que va entre corchetes.
*/
public static String getNameWithBrackets ( int inTipoProp , String inNameSprite ) {
                // Builds the form name[sprite]. For example, type text "P" and sprite "E1" give
                // "P[E1]".
                return  getNameWithBrackets( CSustLangUtil.getTipoProp( inTipoProp , false ) , inNameSprite );
}
public static String getNameWithBrackets ( String inNameProp , String inNameSprite ) {
                return  inNameProp + "[" + inNameSprite + "]";
}


/**
* Devuelve el código de la propiedad que precede a los corchetes.
* @param inNameWithBrackets El nombre con propiedad y corchetes.
* @return El código de propiedad, o -1 si es null o no tiene corchetes.
*/
public static int getCodeFromBrackets ( String inNameWithBrackets ) {
                // Returns ERROR_None (-1) for null input or when there is no '['. Otherwise the
                // text before the first '[' is mapped back to a property code.
                if ( inNameWithBrackets == null )
                                return ERROR_None;
                int max = inNameWithBrackets.indexOf( "[" );
                if ( max < 0 )
                                return ERROR_None;
                return  CSustLangUtil.getTipoProp( inNameWithBrackets.substring( 0 , max ) );
}


/** 
* Devuelve el nombre que está entre los corchetes.
*/
public static String getNameSpriteFromBrackets ( String inNameWithBrackets ) {
                // Null input yields "---", while a string without a proper bracket pair yields
                // null, so callers have to handle both results.
                if ( inNameWithBrackets == null )
                        return "---";

                final int min = inNameWithBrackets.indexOf( "[" );
                if ( min < 0 )
                        return null;

                // The search for ']' starts at '[', so an earlier ']' is ignored. "a]b[c]" gives
                // "c".
                final int max = inNameWithBrackets.indexOf( "]" , min );
                if ( max < 0 )
                        return null;
                return (inNameWithBrackets.substring( min + 1 , max ));
        }


/** 
* Devuelve el tipo o el nombre de una cadena con formato tipo[nombre], o "" si no tiene ese formato.
*/
public static String getTipoOrNombre ( boolean inReturnTipo , String inFullName ) {
                // inFullName must be non-null. Only the first ']' is looked at, and it must be the
                // last character. "T[1-2]" gives "T" or "1-2", while "x]y[z]" gives "".
                int auxIndex1 = inFullName.indexOf( "[" );
                int auxIndex2 = inFullName.indexOf( "]" );
                return  auxIndex1>=0 && auxIndex2>=0 && auxIndex2==inFullName.length()-1?
                                                (inReturnTipo? inFullName.substring( 0 , auxIndex1 ) : inFullName.substring( auxIndex1 + 1 , auxIndex2 ))
                                                :  "";
}


/** 
* Devuelve un array con los nombres (entre corchetes) del grupo especificado.<br>
* Los nombres están sin repetirse.<br>
* @param inPropGroup Código de grupo de propiedades entre los siguientes:<br>
* PROPGROUP_ESTADO , PROPGROUP_PROCESO , PROPGROUP_CICLO.<br>
* @return Todos los nombres correspondientes. En caso de que no haya ninguno se devuelve un array de 0 elementos.
*/
public static String[] getGroupNames ( int inPropGroup , ArrayList <String> inNames ) {
                // Strings that are not in tipo[name] form are skipped. Repeated names are kept
                // once, in order of first appearance. An unknown group code adds nothing, so the
                // result is an empty array.
                final ArrayList <String> auxArray = new ArrayList <String> ( inNames.size() );
                for ( int ix = 0 , auxMax = inNames.size();  ix < auxMax;  ix++ ) {
                                String auxFull = inNames.get( ix ).toString();
                                String auxTipo = getTipoOrNombre( true , auxFull );
                                if ( auxTipo.equals("") == false ) {
                                                String auxStr = getTipoOrNombre( false , auxFull );
                                                if ( auxArray.contains( auxStr ) == false ) {
                                                                switch ( inPropGroup ) {
                                                                                case PROPGROUP_ESTADO :
                                                                                                if ( auxStr.indexOf("\u04e8")==-1  &&  auxStr.indexOf("-")==-1 )
                                                                                                                auxArray.add( auxStr );
                                                                                                break;
                                                                                case PROPGROUP_PROCESO :
                                                                                                if ( auxStr.indexOf("-")!=-1 )
                                                                                                                auxArray.add( auxStr );
                                                                                                break;
                                                                                case PROPGROUP_CICLO :
                                                                                                if ( auxStr.indexOf("\u04e8")!=-1 )
                                                                                                                auxArray.add( auxStr );
                                                                                                break;
                                                                }                                                   
                                                }
                                }
                }
                // Copies the result into a plain array, which has zero length when nothing
                // matched.
                final String[] auxRes = new String[ auxArray.size() ];
                for ( int ix = 0;  ix < auxRes.length;  ++ix )
                                auxRes[ix] = auxArray.get( ix ).toString();
                return auxRes;
}   


    public static interface CPropsShowListener {

        /**
         * Actualiza las propiedades mostradas.
         */
        public void doUpdateShow ( int[] inPropsEnablesEst , int[] inPropsEnablesEst_Mass , int[] inPropsEnablesProc , int[] inPropsEnablesCiclo );

    }



    public static interface CPropsGetter {

        /**
         * Devuelve los Props de este objeto.
         */
        public CProps getProps ();

    }



    /** 
     * Interfaz común a estados y procesos que devuelve algunas propiedades.
     */
    public static interface CProps {


        /** 
         * Devuelve la sustancia.
         */
        public CSust getSust ();


        /** 
         * Devuelve las unidades.
         */
        public CUds getUds ();


        /** 
         * Devuelve el nombre.
         */
        public String getName ( boolean inWithSprite );


        /** 
         * Devuelve el valor de la propiedad con el código indicado.
         */
        public double getProp ( int inCode );


        /** 
         * Devuelve el ciclo.
         */
        public CCiclo getCiclo ();


    }



        /** 
         * Interfaz para editar las propiedades de estados y procesos.
         */
        public static interface CPropsEditor {

	public CUds         getUds();

	public CSust         getSust();


            /**
             * Devuelve el texto de la etiqueta asociada al campo de texto.
             */
            public String getLabelText ( CTextGuiUtil.CTextGui inTextField );


            /** 
             * Actualiza las etiquetas y valores.
             */
            public void doUpdateLabelsAndValues ();


            /** 
             * Crea un nuevo estado.
             */
            public void createNewEst ( CEst inEst );


        }




}
