/*
 * Restores a graph part's geometry, colour and font tables, styles, graph attributes, title and
 * axis labels from a serialized property string. The colour table and then the font table are
 * restored from the same parser. Each must consume exactly its own tokens before the style values
 * are read. The colour table is built with capacity 8 and the font table with capacity 4. Font
 * entries beyond that capacity are read and dropped.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.IPControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

public class PGraph implements IPControl{

    /**
     * Both table capacities are fixed when the graph object is constructed.
     */
    PColoursData 	_coloursData = new PColoursData(8) ;
    PFontsData   	_fontsData 	= new PFontsData(4) ;
    int			_graphAttributes = 0  ;
    String   	_titleText ;
    String   	_xAxisLabel ;
    String   	_yAxisLabel ;

    public String str_PartName  = null ;      	// Part's name.
    public String str_ParentName  = null ;    	// Parent's name.
    public String str_FileName  = null ;    	// File name.

    public int i_Id ;                   	// Id
    public int i_MajorVersion ;         	// Major version
    public int i_MinorVersion ;         	// Minor version
    public int i_OriginX ;              	// x origin position
    public int i_OriginY ;              	// y origin position
    public int i_ExtentX ;              	// x dimension
    public int i_ExtentY ;              	// y dimension

    public int i_Styles ;
    public int i_StylesExtended ;

    public int i_NumberOfActionLinks ;

    public boolean b_Visible = true ;
    public boolean b_Enabled = true ;
    public boolean b_Validate = true ;

    /**
     * Returns 0 whatever value restore reads into i_Styles.
     */
    public int getStyles() {

        return(0) ;

    }
   	public void restore( PartObject owner, String str_Properties, OimRC oimrc ) {

        PParser pparser = new PParser( str_Properties );

        str_PartName = pparser.wordValue() ;
        str_ParentName = pparser.wordValue() ;
        i_Id = pparser.intValue() ;
        i_MajorVersion = pparser.intValue() ;
        i_MinorVersion  = pparser.intValue() ;
        i_OriginX  = pparser.intValue() ;
        i_OriginY  = pparser.intValue() ;
        i_ExtentX  = pparser.intValue() ;
        i_ExtentY  = pparser.intValue() ;

        _coloursData.restore( pparser ) ;

        // Reads a font count and up to four entries. Any surplus entries are consumed without
        // being stored.
        _fontsData.restore( pparser ) ;

        i_Styles  = pparser.intValue() ;
        i_StylesExtended  = pparser.intValue() ;

        // Two integers between the extended styles and the graph attributes are read only to keep
        // the parser aligned.
        pparser.intValue() ;		// ignored
        pparser.intValue() ;		// ignored

        _graphAttributes = pparser.intValue() ;

        _titleText = pparser.stringValue() ;
        _xAxisLabel = pparser.stringValue() ;
        _yAxisLabel = pparser.stringValue() ;

        i_NumberOfActionLinks = pparser.restoreActionLinks(owner);

    }
}
