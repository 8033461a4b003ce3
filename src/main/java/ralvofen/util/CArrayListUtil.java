/*
 * Static helpers for lists of items that expose a name (CNamed) or an ID (CIDed). They look up an
 * item by exact match, copy all names or IDs into an array in list order, and build localized
 * texts that describe a selection. getStrSelected combines these selection texts with a button's
 * name and picks the text by how many items are selected.
 */
package ralvofen.util;

import java.util.ArrayList;

import tgui.lang.CLang;

import ralvofen.button.CButton;

/**
 * Utilidades de ArrayList
 * 
 */
public abstract class CArrayListUtil
{
    public static interface CNamed
    {
        public String getName();
    }

    public static interface CIDed
    {
        public String getID();
    }

    /*
     * BY_NAME
     */
    public static CNamed getItem_BY_NAME( ArrayList<? extends CNamed> inArray, String inName )
    {
        // A null key returns null without scanning the list.
        if ( inName == null )
            return null;

        // The scan runs from the end, so with duplicate names the matching item at the highest
        // index is returned.
        for ( int auxCode = inArray.size()-1;    auxCode >= 0;    auxCode-- )
            if ( inArray.get( auxCode ).getName().equals( inName ) )
                return inArray.get( auxCode );
        return null;
    }

    /*
     * BY_ID
     */
    public static CIDed getItem_BY_ID( ArrayList<? extends CIDed> inArray, String inID )
    {
        if ( inID == null )
            return null;
        
        // Same backward scan by ID; duplicate IDs resolve to the highest index.
        for ( int auxCode = inArray.size()-1;    auxCode >= 0;    auxCode-- )
            if ( inArray.get( auxCode ).getID().equals( inID ) )
                return inArray.get( auxCode );
        return null;
    }

    /*
     * get names
     */
    public static String[] getNames( ArrayList<? extends CNamed> inArray )
    {
        int                   auxSize = inArray.size();
        // The array has the list's size, so an empty list gives an empty array.
        String[]              auxNames = new String[ auxSize ];
        
        for ( int auxCode = 0;    auxCode < auxSize;    auxCode++ )
            auxNames[ auxCode ] = inArray.get( auxCode ).getName();
        return auxNames;
    }

    /*
     * get IDs
     */
    public static String[] getIDs( ArrayList<? extends CIDed> inArray )
    {
        int                   auxSize = inArray.size();
        String[]              auxIDs = new String[ auxSize ];
        
        for ( int auxCode = 0;    auxCode < auxSize;    auxCode++ )
            auxIDs[ auxCode ] = inArray.get( auxCode ).getID();
        return auxIDs;
    }

    /*
     * get selection str
     */

    public static String getStrSeleccionar()
    {
        return CLang.butSelect + "...";
    }

    /**
     * With inIsParentesis set, the text is passed through CLang.getPar.
     */
    public static String getStrSelectNone( boolean inIsParentesis )
    {
        return inIsParentesis ? CLang.getPar( CLang.none ) : CLang.none;
    }

    public static String getStrSelectAll( boolean inIsParentesis )
    {
        return inIsParentesis ? CLang.getPar( CLang.todos ) : CLang.todos;
    }

    public static String getStrSelected( CButton inButton, ArrayList<? extends CArrayListUtil.CNamed> inArray, int inSizeAll )
    {
        int                auxSize = inArray.size();
        String             auxRes = "";

        /////////////////////////////////////////////////////////
        switch ( auxSize )
        {
        // Two or more items: if the count equals inSizeAll the button name is shown with the "all"
        // text; otherwise the result is the count in CLang.getPar form, then the names of items 0
        // and 1, plus "..." when there are more than two, so 3 selected of 10 ends in "...".
        default:
            if ( auxSize == inSizeAll )
                return CLang.getPar( inButton.getName() + ": " + getStrSelectAll( false ) );
            auxRes = CLang.getPar( String.valueOf( auxSize ) ) + " "
                     + inArray.get( 0 ).getName()
                     + "; " + inArray.get( 1 ).getName() + (auxSize > 2  ?  "..." : "");
            return auxRes;
        // No items gives the button name with the "none" text.
        case 0:
            return CLang.getPar( inButton.getName() + ": " + getStrSelectNone( false ) );
        // One item gives just its name.
        case 1:
            return inArray.get( 0 ).getName();
        }
    }
}
