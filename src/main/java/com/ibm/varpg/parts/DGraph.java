/*
 * Adapts an inherited Graph component to the runtime's attribute protocol, where each attribute is
 * addressed by an upper-case name string. The constructor copies the design-time settings from the
 * PGraph attached to the PartObject: colours, fonts, titles and bounds. It also installs mouse
 * listeners when the part has action links. Each get and set method is a chain of exact name
 * comparisons that forwards to Graph methods, and it reports 2 in rc.rc for a name it does not
 * handle and 39 for a value it rejects. The font and colour attributes act on the area last chosen
 * through FONTAREA or COLORAREA, so callers select the area first.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.AccessType;
import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.IDControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;
import com.ibm.varpg.util.VColor;
import com.ibm.varpg.util.WordString;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.ButtonGroup;

/**
 * Bridges the Graph drawing code to the IDControl attribute interface; the methods with empty
 * bodies belong to that interface and have nothing to do for a graph.
 */
public class DGraph extends Graph implements IDControl {

	/**
	 * Gives access to the design-time PGraph through ipc_Part and supplies the parent, part and
	 * type names returned by getStringValue.
	 */
	private PartObject part_Object = null;
	/**
	 * Holds free text for the USERDATA attribute; the setter stores it trimmed and the getter
	 * returns it unchanged.
	 */
	private String str_UserData = new String();

	/**
	 * Stored by the VALIDATE setter and reported by the VALIDATE getter; no other code in this
	 * class reads it.
	 */
	private boolean b_Validate;

    // No TipTexts in this type of part

	// mouse listeners (action-links et al)
	private DMouseListener dMouseListener = null;
	/**
	 * Both listeners stay null unless the part has action links, which is why addListeners and
	 * removeListeners check them for null.
	 */
	private DMouseMotionListener dMouseMotionListener = null;

	// Maps: [0] = entry count, [1] = default, then (internal, external) pairs from index 3
	static final int[] _graphTypes = {
		5, 0, 0, 0, 0, 64, 1, 256, 2, 320, 3, 512, 4};
	
	/**
	 * Pairs are (0,0), (4,1), (16,2), (32,3) with default 0; the LEGENDTYPE cases in getIntValue
	 * and setIntValue use the same pairs through inline switches.
	 */
	static final int[] _legendTypes = {
		4, 0, 0, 0, 0, 4, 1, 16, 2, 32, 3};
	
	/**
	 * Pairs are (1,1), (3,2), (5,3), (10,4); the FONTAREA switches translate between the same
	 * internal and external numbers.
	 */
	static final int[] _fontAreas = {
		4, 1, 1, 1, 1, 3, 2, 5, 3, 10, 4};
	
	/**
	 * Internal area code (1, 3, 5 or 10) used by FONTBOLD, FONTITALIC, FONTSIZE and FONTNAME; it
	 * starts at 1, which FONTAREA reports as 1.
	 */
	private int _fontArea = 1;
    /**
     * Starts at 0, outside the 1 to 9 range that COLORAREA accepts, so reading COLORAREA before
     * setting it returns 0 with rc 39, while COLOR and COLORMIX act on area 0.
     */
    private int _colourArea = 0;

// ==========================================================================
// Constructor.
// ==========================================================================

	public DGraph(PartObject part_Object) {
		// The cast requires ipc_Part to be a PGraph, and the graph attributes must reach the
		// superclass before anything else happens.
		super(((PGraph)part_Object.ipc_Part)._graphAttributes);
		this.part_Object = part_Object;

		final PGraph ipc_Part = (PGraph)this.part_Object.ipc_Part;
	
		// Runs before any colours or fonts are applied, so the design-time values below are laid
		// over the initialized graph.
		initializeGraph();									// call Graph method
		
		// Colour entry i is applied to area i+1, and only entries not marked as default are
		// applied, so the rest keep what initializeGraph set up.
		for (int i=0; i < ipc_Part._coloursData.total(); i++) {
			if (!ipc_Part._coloursData.isDefault(i))
				setcolour(ipc_Part._coloursData.colour(i), i+1);	
	    }
	    
		// Font entries 1, 2 and 4 go to areas 1, 3 and 10; entry 3 and any higher entry are
		// skipped, so area 5 is never set from design data.
		for (int i=0; i < ipc_Part._fontsData.total(); i++) {
			if (!ipc_Part._fontsData.isDefault(i)) {
				Font font = ipc_Part._fontsData.font(i);
				// map the font index to a graph area; other indexes are ignored
				boolean apply = true;
				int area = 1;
				switch (i+1) {
				case 1: area = 1; break;
				case 2: area = 3; break;
				case 4: area = 10; break;
				default:
					apply = false;
				}
				if (apply)
					setAreasFont(font, area);
			}
	    }

		// A set 0x200 bit in the graph attributes selects per-point colour generation; otherwise
		// colours are generated per group.
		if ((attributes() & 0x200) == 0x200)
			generateEqualPointColours();
		else
			generateEqualGroupColours();
		
		settitleText(ipc_Part._titleText);
		setxAxisLabel(ipc_Part._xAxisLabel);
		setyAxisLabel(ipc_Part._yAxisLabel);

		// Position and size come straight from the design-time origin and extent.
		setBounds(ipc_Part.i_OriginX, ipc_Part.i_OriginY, ipc_Part.i_ExtentX, ipc_Part.i_ExtentY);

		setEnabled(true);
		setVisible(true);
		setVisible(true);

		// Listeners are created only when action links exist; isEnabled is true at this point
		// because setEnabled(true) has just run.
		if (ipc_Part.i_NumberOfActionLinks > 0) {
			dMouseListener = new DMouseListener(this.part_Object);
			dMouseMotionListener = new DMouseMotionListener(this.part_Object);
			if (isEnabled()) addListeners();
		}
	}

	/**
	 * Called from the constructor and from the ENABLED setter when it changes from false to true;
	 * that setter only calls it on a real change, so no listener is registered twice.
	 */
	private void addListeners() {
		if (dMouseListener != null)
		addMouseListener(dMouseListener);
		if (dMouseMotionListener != null)
		addMouseMotionListener(dMouseMotionListener);
	}
	
	public void addPage(Object page) {
	}
	
	/**
	 * Finds the pair whose first value equals internal and returns its second value, or map[1]
	 * when none matches. With _graphTypes and internal 256, the loop checks map[3]=0, then
	 * map[5]=64, then map[7]=256, and returns map[8]=2.
	 */
	int externalFromInternal(int internal, int[] map) {
		int nEntries = map[0];
		int external = map[1];
		int thisMap = 3;
		for (int i = 1; i <= nEntries; i++) {
			if (map[thisMap] == internal) {
				external = map[thisMap+1];
				break;
			}
			thisMap += 2;
		}
		return external;
	}

	/**
	 * The type returned here matches the dispatch below: names typed 2 are served by the int
	 * getters and setters, and names typed 3 by the string ones. Access 1 marks names that only a
	 * getter handles, 2 names that only a setter handles, and 3 names that both handle. The match
	 * is exact and case-sensitive. An unknown name still returns a new AttributeType with rc set
	 * to 2, and accessType may be null.
	 */
	public AttributeType getAttributeType(String attrName, AccessType accessType, OimRC rc) {
		AttributeType attrType = new AttributeType();
		if (attrName.compareTo("AUTOINC") == 0) {
			attrType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		} else if (attrName.compareTo("BARLABEL") == 0) {
			attrType.type = 3;
			if (accessType != null)
				accessType.type = 3;
		} else if (attrName.compareTo("BOTTOM") == 0) {
			attrType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		} else if (attrName.compareTo("ENABLED") == 0) {
			attrType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		} else if (attrName.compareTo("DATAGROUP") == 0) {
			attrType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		} else if (attrName.compareTo("DATAPOINT") == 0) {
			attrType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		} else if (attrName.compareTo("DATAVALUE") == 0) {
			attrType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		} else if (attrName.compareTo("FOCUS") == 0) {
			attrType.type = 2;
			if (accessType != null)
				accessType.type = 2;
		} else if (attrName.compareTo("FONTAREA") == 0) {
			attrType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		} else if (attrName.compareTo("FILENAME") == 0) {
			attrType.type = 3;
			if (accessType != null)
				accessType.type = 3;
		} else if (attrName.compareTo("GNEQGRPCOL") == 0) {
			attrType.type = 2;
			if (accessType != null)
				accessType.type = 2;
		} else if (attrName.compareTo("GNEQPNTCOL") == 0) {
			attrType.type = 2;
			if (accessType != null)
				accessType.type = 2;
		} else if (attrName.compareTo("HEIGHT") == 0) {
			attrType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		} else if (attrName.compareTo("LABELPLACE") == 0) {
			attrType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		} else if (attrName.compareTo("LEFT") == 0) {
			attrType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		} else if (attrName.compareTo("LEGENDTYPE") == 0) {
			attrType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		} else if (attrName.compareTo("PARENTNAME") == 0) {
			attrType.type = 3;
			if (accessType != null)
				accessType.type = 1;
		} else if (attrName.compareTo("PARTNAME") == 0) {
			attrType.type = 3;
			if (accessType != null)
				accessType.type = 1;
		} else if (attrName.compareTo("PARTTYPE") == 0) {
			attrType.type = 3;
			if (accessType != null)
				accessType.type = 1;
		} else if (attrName.compareTo("USERDATA") == 0) {
			attrType.type = 3;
			if (accessType != null)
				accessType.type = 3;
		} else if (attrName.compareTo("REFRESH") == 0) {
			attrType.type = 2;
			if (accessType != null)
				accessType.type = 2;
		} else if (attrName.compareTo("TITLE") == 0) {
			attrType.type = 3;
			if (accessType != null)
				accessType.type = 3;
		} else if (attrName.compareTo("TITLEPLACE") == 0) {
			attrType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		} else if (attrName.compareTo("GRPHHILITE") == 0) {
			attrType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		} else if (attrName.compareTo("GRAPHTYPE") == 0) {
			attrType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		} else if (attrName.compareTo("GROUPLABEL") == 0) {
			attrType.type = 3;
			if (accessType != null)
				accessType.type = 3;
		} else if (attrName.compareTo("HLITPOINTS") == 0) {
			attrType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		} else if (attrName.compareTo("FONTBOLD") == 0) {
			attrType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		} else if (attrName.compareTo("FONTITALIC") == 0) {
			attrType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		} else if (attrName.compareTo("FONTSTRIKE") == 0) {
			attrType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		} else if (attrName.compareTo("FONTNAME") == 0) {
			attrType.type = 3;
			if (accessType != null)
				accessType.type = 3;
		} else if (attrName.compareTo("FONTUNDER") == 0) {
			attrType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		} else if (attrName.compareTo("FONTSIZE") == 0) {
			attrType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		} else if (attrName.compareTo("COLOR") == 0) {
			attrType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		} else if (attrName.compareTo("COLORAREA") == 0) {
			attrType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		} else if (attrName.compareTo("COLORMIX") == 0) {
			attrType.type = 3;
			if (accessType != null)
				accessType.type = 3;
		} else if (attrName.compareTo("STARTNEW") == 0) {
			attrType.type = 2;
			if (accessType != null)
				accessType.type = 2;
		} else if (attrName.compareTo("UNDERPOINT") == 0) {
			attrType.type = 3;
			if (accessType != null)
				accessType.type = 2;
		} else if (attrName.compareTo("USEDATA") == 0) {
			attrType.type = 2;
			if (accessType != null)
				accessType.type = 2;
		} else if (attrName.compareTo("VALIDATE") == 0) {
			attrType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		} else if (attrName.compareTo("VISIBLE") == 0) {
			attrType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		} else if (attrName.compareTo("WIDTH") == 0) {
			attrType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		} else if (attrName.compareTo("XAXISLABEL") == 0) {
			attrType.type = 3;
			if (accessType != null)
				accessType.type = 3;
		} else if (attrName.compareTo("YAXISLABEL") == 0) {
			attrType.type = 3;
			if (accessType != null)
				accessType.type = 3;
		} else if (attrName.compareTo("YINC") == 0) {
			attrType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		} else
			rc.rc = 2;

		return attrType;
	}

	/**
	 * The graph has no byte-array attributes; null is returned and rc is left unchanged.
	 */
	public byte[] getByteArrayValue(String attrName, OimRC rc) {
		return null;
	}
	/**
	 * Boolean states come back as 1 or 0. An unknown name returns 0 with rc 2.
	 */
	public int getIntValue(String attrName, OimRC rc) {
		int intValue = 0;
		if (attrName.compareTo("AUTOINC") == 0)
			intValue = (isAutoIncrement()) ? 1 : 0;
		else if (attrName.compareTo("BOTTOM") == 0) {
			// Derived from position: a graph at y 10 with height 50 reports BOTTOM 60.
			intValue = getY()+getHeight();
		} else if (attrName.compareTo("DATAPOINT") == 0) {
			// The three DATA values are read from whatever currentDatum() returns at call time.
			intValue = currentDatum()._itemIndex;
		} else if (attrName.compareTo("DATAVALUE") == 0) {
			intValue = currentDatum()._itemValue;
		} else if (attrName.compareTo("DATAGROUP") == 0) {
			intValue = currentDatum()._itemGroup;
		} else if (attrName.compareTo("ENABLED") == 0)
			intValue = (isEnabled()) ? 1 : 0;
		else if (attrName.compareTo("HEIGHT") == 0) {
			intValue = getHeight();
		} else if (attrName.compareTo("LEFT") == 0) {
			intValue = getX();
		} else if (attrName.compareTo("GRPHHILITE") == 0) {
			intValue = (ishighLight()) ? 1 : 0;
		} else if (attrName.compareTo("GRAPHTYPE") == 0) {
			// Translated through the table; an internal type missing from _graphTypes reports 0.
			intValue = externalFromInternal(graphType(), _graphTypes);
		} else if (attrName.compareTo("HLITPOINTS") == 0) {
			intValue = (ishighLightPoints()) ? 1 : 0;
		} else if (attrName.compareTo("FONTBOLD") == 0) {
			// The font attributes read the font of the area chosen by FONTAREA, which is area 1
			// until changed.
			intValue = (areasFont(_fontArea).isBold()) ? 1 : 0;
		} else if (attrName.compareTo("FONTITALIC") == 0) {
			intValue = (areasFont(_fontArea).isItalic()) ? 1 : 0;
		} else if (attrName.compareTo("FONTSTRIKE") == 0) {
			// Strike-out and underline are always reported as 0, and their setters do nothing.
			intValue = 0;
		} else if (attrName.compareTo("FONTUNDER") == 0) {
			intValue = 0;
		} else if (attrName.compareTo("FONTSIZE") == 0) {
			intValue = areasFont(_fontArea).getSize();
		} else if (attrName.compareTo("FONTAREA") == 0) {
			// Reverses the FONTAREA setter mapping, so internal 5 reads back as 3.
			switch (_fontArea) {
			case 1: intValue = 1; break;
			case 3: intValue = 2;	break;
			case 5: intValue = 3; break;
			case 10: intValue = 4; break;
			default: break;
			}
		} else if (attrName.compareTo("COLOR") == 0) {
			// Reports the colour of the selected area as a palette index through VColor.
			intValue = VColor.colorToIndex(colour(_colourArea));
		} else if (attrName.compareTo("COLORAREA") == 0) {
			// Areas 1 to 9 read back unchanged; any other value, including the initial 0, sets rc
			// 39 and returns 0.
			switch (_colourArea) {
			case 1: intValue = 1; break;
			case 2: intValue = 2; break;
			case 3: intValue = 3; break;
			case 4: intValue = 4; break;
			case 5: intValue = 5; break;
			case 6: intValue = 6; break;
			case 7: intValue = 7; break;
			case 8: intValue = 8; break;
			case 9: intValue = 9; break;

			default:
				rc.rc = 39;
			}
		} else if (attrName.compareTo("LABELPLACE") == 0) {
			intValue = getLabelPlacement();
		} else if (attrName.compareTo("LEGENDTYPE") == 0) {
			// The inverse of the LEGENDTYPE setter: internal 16 reads back as 2, and an unlisted
			// internal value returns 0 without an error code.
			switch (legendType()) {
			case 0: intValue = 0; break;
			case 4: intValue = 1; break;
			case 16: intValue = 2;	break;
			case 32: intValue = 3; break;
			default: break;
			}
		} else if (attrName.compareTo("VALIDATE") == 0) {
			intValue = (b_Validate) ? 1 : 0;
		} else if (attrName.compareTo("TITLEPLACE") == 0) {
			// Values 0 to 2 pass through. The setter stores both 2 and 3 as 2, so writing 3 reads
			// back as 2.
			switch (titlePlacement()) {
			case 0: intValue = 0; break;
			case 1: intValue = 1; break;
			case 2: intValue = 2;	break;
			default: break;
			}
		} else if (attrName.compareTo("VISIBLE") == 0) {
			intValue = (isVisible()) ? 1 : 0;
		} else if (attrName.compareTo("WIDTH") == 0) {
			intValue = getWidth();
		} else if (attrName.compareTo("YINC") == 0) {
			intValue = _yIncrement;
		} else
			rc.rc = 2;
		return intValue;
	}
	/**
	 * An unknown name returns null with rc 2.
	 */
	public String getStringValue(String attrName, OimRC rc) {
		String stringValue = null;

		if (attrName.compareTo("BARLABEL") == 0) {
			stringValue = currentDatum()._label;
		} else if (attrName.compareTo("COLORMIX") == 0) {
			stringValue = VColor.colorToString(colour(_colourArea));
		} else if (attrName.compareTo("PARENTNAME") == 0) {
			stringValue = part_Object.str_ParentName;
		} else if (attrName.compareTo("PARTNAME") == 0) {
			stringValue = part_Object.str_PartName;
		} else if (attrName.compareTo("PARTTYPE") == 0) {
			stringValue = part_Object.str_PartType;
		} else if (attrName.compareTo("USERDATA") == 0) {
			stringValue = str_UserData;
		} else if (attrName.compareTo("TITLE") == 0) {
			stringValue = titleText();
		} else if (attrName.compareTo("FONTNAME") == 0) {
			stringValue = areasFont(_fontArea).getName();
		} else if (attrName.compareTo("GROUPLABEL") == 0) {
			// The label comes from the group of the current datum, the same group the GROUPLABEL
			// setter writes to.
			stringValue = groupLabel(currentDatum()._itemGroup);
		} else if (attrName.compareTo("XAXISLABEL") == 0) {
			stringValue = xAxisLabel();
		} else if (attrName.compareTo("YAXISLABEL") == 0) {
			stringValue = yAxisLabel();
		} else
			rc.rc = 2;
			
		return stringValue;
	}

	/**
	 * The mirror of externalFromInternal, matching on the second value of each pair. With
	 * _graphTypes, external 3 gives 320, and an unlisted value such as 9 falls back to map[1],
	 * which is 0.
	 */
	int internalFromExternal(int external, int[] map) {
		int nEntries = map[0];
		int internal = map[1];
		int thisMap = 3;
		for (int i = 1; i <= nEntries; i++) {
			if (map[thisMap+1] == external) {
				internal = map[thisMap];
				break;
			}
			thisMap += 2;
		}
		return internal;
	}

	public boolean isDNotebookPage() {
		return false;
	}

	public boolean isFieldExit() {
		return false;
	}
	
	/**
	 * Undoes addListeners; the ENABLED setter calls it only when the part changes from enabled to
	 * disabled.
	 */
	private void removeListeners() {
		if (dMouseListener != null)
		removeMouseListener(dMouseListener);
		if (dMouseMotionListener != null)
		removeMouseMotionListener(dMouseMotionListener);
	}

	public void setButtonGroup(ButtonGroup group) {
	}

	public void setByteArrayValue(String attrName, byte[] value, OimRC rc) {
	}

	/**
	 * Sets or clears a style bit such as Font.BOLD in the area's font. For example, plain style 0
	 * with BOLD set becomes 1. A new Font is built only when the style actually changes, and
	 * nothing happens if the area has no font.
	 */
	void setFontFlag(int area, int flag, boolean isSet) {
		Font font = areasFont(area);
		if (font != null) {
			int indicators = font.getStyle();
			if (isSet)
				indicators |= flag;
			else
				indicators &= (~flag);

			if (font.getStyle() != indicators) {
				Font newFont = new Font(font.getName(), indicators, font.getSize());
				setAreasFont(newFont, area);
			}
		}
	}

	public void setFontToDefault() {
	}
	
	/**
	 * Each branch checks its own value range; rejected values set rc 39 and leave the graph
	 * unchanged, and an unknown name sets rc 2.
	 */
	public void setIntValue(String attrName, int value, OimRC rc) {


		if (attrName.compareTo("AUTOINC") == 0)
			setAutoIncrement (value == 1);
		else if (attrName.compareTo("BOTTOM") == 0) {
			// Keeps the height and moves the top edge: BOTTOM 200 with height 50 puts y at 150.
			Dimension size = getSize();
			Point location = getLocation();
			location.y = value - size.height;
			setLocation (location);
		} else if (attrName.compareTo("COLOR") == 0) {
			// Colours the area chosen by COLORAREA.
			setcolour(VColor.colorFromIndex(value), _colourArea);
		} else if (attrName.compareTo("COLORAREA") == 0) {
			// Accepts 1 to 9; any other value sets rc 39 and keeps the previous area.
			switch (value) {
			case 1: _colourArea = 1; break;
			case 2: _colourArea = 2; break;
			case 3: _colourArea = 3; break;
			case 4: _colourArea = 4; break;
			case 5: _colourArea = 5; break;
			case 6: _colourArea = 6; break;
			case 7: _colourArea = 7; break;
			case 8: _colourArea = 8; break;
			case 9: _colourArea = 9; break;

			default:
				rc.rc = 39;
			}
		} else if (attrName.compareTo("DATAGROUP") == 0) {
			// Group and point numbers must be positive; 0 or less is rejected with rc 39.
			if (value > 0) {
				setdatumGroup(value);
			} else
				rc.rc = 39;
		} else if (attrName.compareTo("DATAPOINT") == 0) {
			if (value > 0) {
				setdatumItem(value);
			} else
				rc.rc = 39;
		} else if (attrName.compareTo("DATAVALUE") == 0) {
				// Any int is accepted as a datum value, including zero and negatives.
				setdatumValue(value);
		} else if (attrName.compareTo("ENABLED") == 0) {
			// Acts only on a change of state, so repeated writes do not register listeners twice;
			// any value other than 1 disables the part.
			if (!isEnabled() && value == 1) {
				setEnabled(true);
				addListeners();
			} else if (isEnabled() && value != 1) {
				setEnabled(false);
				removeListeners();
			}
		} else if (attrName.compareTo("FOCUS") == 0) {
			// Only 1 is meaningful; focus cannot be released through this attribute.
			if (value ==1)
				requestFocus();
			else
				rc.rc = 39;
		} else if (attrName.compareTo("FONTAREA") == 0) {
			// Maps external 1 to 4 onto internal 1, 3, 5 and 10; other values are ignored without
			// an error code.
			switch (value) {
			case 1: _fontArea = 1; break;
			case 2: _fontArea = 3; break;
			case 3: _fontArea = 5; break;
			case 4: _fontArea = 10; break;
			default: break;
			}
		} else if (attrName.compareTo("GNEQGRPCOL") == 0) {
			// Colour generation is a one-shot action triggered by writing 1; other values set rc
			// 39.
			if (value ==1)
				generateEqualGroupColours();
			else
				rc.rc = 39;
		} else if (attrName.compareTo("GNEQPNTCOL") == 0) {
			if (value ==1)
				generateEqualPointColours();
			else
				rc.rc = 39;
		} else if (attrName.compareTo("HEIGHT") == 0) {
			// Negative sizes are rejected, but zero is accepted.
			if (value >= 0)	{
				Dimension size = getSize();
				size.height = value;
				setSize(size);
			} else
				rc.rc = 39;
		} else if (attrName.compareTo("LEFT") == 0) {
			// Only x changes; LEFT has no range check.
			Point location = getLocation();
			location.x = value;
			setLocation(location);
		} else if (attrName.compareTo("LEGENDTYPE") == 0) {
			// External 0 to 3 become internal 0, 4, 16 and 32; other values are ignored silently.
			switch (value) {
			case 0: setlegendType(0); break;
			case 1: setlegendType(4); break;
			case 2: setlegendType(16);	break;
			case 3: setlegendType(32); break;
			default: break;
			}
		} else if (attrName.compareTo("STARTNEW") == 0) {
			// Any written value starts a new graph; the value itself is not read.
			startNewGraph();
		} else if (attrName.compareTo("VALIDATE") == 0) {
			b_Validate = (value == 1) ? true : false;
		} else if (attrName.compareTo("VISIBLE") == 0) {
			setVisible(value == 1);

		} else if (attrName.compareTo("GRPHHILITE") == 0) {
			highLight(value == 1 ? true : false);
		} else if (attrName.compareTo("GRAPHTYPE") == 0) {
			// An external number missing from _graphTypes becomes internal type 0.
			setgraphType(internalFromExternal(value, _graphTypes));
		} else if (attrName.compareTo("HLITPOINTS") == 0) {
			// Any nonzero value turns point highlighting on, while GRPHHILITE above needs exactly
			// 1.
			highLightPoints((value == 0) ? false : true);
		} else if (attrName.compareTo("FONTBOLD") == 0) {
			setFontFlag(_fontArea, Font.BOLD, (value == 1) ? true : false);
		} else if (attrName.compareTo("FONTITALIC") == 0) {
			setFontFlag(_fontArea, Font.ITALIC, (value == 1) ? true : false);
		} else if (attrName.compareTo("FONTSTRIKE") == 0) {
		} else if (attrName.compareTo("FONTUNDER") == 0) {
		} else if (attrName.compareTo("FONTSIZE") == 0) {
			// The area's font is replaced only when the size differs, keeping its name and style.
			Font font = areasFont(_fontArea);
			if (font != null && value != font.getSize()) {
				Font newFont = new Font(font.getName(), font.getStyle(), value);
				setAreasFont(newFont, _fontArea);
			}
		} else if (attrName.compareTo("LABELPLACE") == 0) {
			// Only placements 0, 1 and 2 are accepted; others set rc 39.
			if (value == 0 || value == 1|| value == 2)
				setLabelPlacement(value);
			else
				rc.rc = 39;
		} else if (attrName.compareTo("REFRESH") == 0) {
			repaint();
		} else if (attrName.compareTo("TITLEPLACE") == 0) {
			// Written 2 and 3 are both stored as 2; values outside 0 to 3 are ignored without an
			// error code.
			switch (value) {
			case 0: settitlePlacement(0); break;
			case 1: settitlePlacement(1); break;
			case 2:
			case 3: settitlePlacement(2);	break;
			default: break;
			}
		} else if (attrName.compareTo("USEDATA") == 0) {
			// Rebuilds the graph from its data; the written value is ignored.
			constructGraph();
		} else if (attrName.compareTo("WIDTH") == 0) {
			if (value >= 0) {
				Dimension size = getSize();
				size.width = value;
				setSize(size);
			} else
				rc.rc = 39;
		} else if (attrName.compareTo("YINC") == 0) {
			// YINC is stored without a range check.
			_yIncrement = value;
		} else
			rc.rc = 2;
	}

	public void setPageContent(Component component) {
	}
	/**
	 * Every branch trims the value before use, so surrounding blanks never reach the graph; a null
	 * value throws NullPointerException.
	 */
	public void setStringValue(String attrName, String value, OimRC rc) {

		if (attrName.compareTo("BARLABEL") == 0) {
			setdatumText(value.trim());
		} else if (attrName.compareTo("UNDERPOINT") == 0) {
			Point p;
			// Takes the first two words of the trimmed value as x and y: "120 45" becomes
			// Point(120, 45). A non-numeric word sets rc 39, and no point is set.
			final String strX = WordString.word(value.trim(), 0);
			final String strY = WordString.word(value.trim(), 1);
			try {
				final int x = Integer.parseInt(strX);
				final int y = Integer.parseInt(strY);
				p = new Point(x, y);
				setDatumUnderPoint(p);
			} catch (NumberFormatException e) {
				rc.rc = 39;
			}
		} else if (attrName.compareTo("USERDATA") == 0) {
			str_UserData = value.trim();
		} else if (attrName.compareTo("COLORMIX") == 0) {
			// Colours the area chosen by COLORAREA, parsing the text through VColor.
			setcolour(VColor.colorFromString(value.trim()), _colourArea);
		} else if (attrName.compareTo("TITLE") == 0) {
			settitleText(value.trim());
		} else if (attrName.compareTo("FONTNAME") == 0) {
			// The font is rebuilt only when the trimmed name differs, keeping its style and size.
			Font font = areasFont(_fontArea);
			if (font != null && !font.getName().equals(value.trim())) {
				Font newFont = new Font(value.trim(), font.getStyle(), font.getSize());
				setAreasFont(newFont, _fontArea);
			}
		} else if (attrName.compareTo("GROUPLABEL") == 0) {
			// Writes the label for the group of the current datum.
			setgroupLabel(value.trim(), currentDatum()._itemGroup);
		} else if (attrName.compareTo("XAXISLABEL") == 0) {
			setxAxisLabel(value.trim());
		} else if (attrName.compareTo("YAXISLABEL") == 0) {
			setyAxisLabel(value.trim());
		} else
			rc.rc = 2;
	}
	/**
	 * There are no void attributes; rc is left unchanged.
	 */
	public void setVoidValue(String attrName, OimRC rc) {
	}

    /**
     * A graph part has no tooltips, so the flag is ignored.
     */
    public void showToolTips(boolean tips)
    {
    	// Not implemented for this type
    }

}
