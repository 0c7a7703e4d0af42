package com.ibm.varpg.parts;

import java.awt.Color;
import java.util.Random;

//-----------------------------------------------------------------------
class Datum implements Ordered {
	// --- sorting characteristics
	int _itemIndex = 0; // the ordinal position w.r.t. all other Datum objects
	int _itemGroup = 1; // the ordinal position of the group to which this Datum belongs
	int _itemValue = 0; // an integer value which is to be charted
	// --- labelling
	static final int LabelPlacement_NoLabel = 0;
	static final int LabelPlacement_AtAxis = 1;
	static final int LabelPlacement_AtDatapoint = 2;

	int _labelPlacement = LabelPlacement_AtAxis;
	GString _glabel; // the graphic label
	GString _glegend; // the graphic legend
	GRect _gbar; // the graphic bar
	GSlice _gslice; // the graphic slice
	GLine _glineAft; // the line aft to the next bar
	GRect _glegendSquare; // the square which fills in the colour of the (pie bar)
	GRect _ggroupLegendSquare;
	GString _ggroupLegendString;
	String _label; // the string label
	Color _fillColour; // the colour to fill in a particular quantity in a set
	int _fillStyle; // fill style

	Datum() {
		this(1, 1, 0);
	}

	Datum(int ordinalValueInGroup) {
		this(ordinalValueInGroup, 1, 0);
	}

	Datum(int ordinalValueInGroup, int inGroup) {
		this(ordinalValueInGroup, inGroup, 0);
	}

	/**
	 * Each Datum gets a random fill colour, so two Datums built one after the other will usually
	 * differ in colour.
	 */
	Datum(int ordinalValueInGroup, int inGroup, int datapoint) {
		_itemIndex = ordinalValueInGroup;
		_itemGroup = inGroup;
		_itemValue = datapoint;
		Random rand = new Random();
		// nextInt() % 256 lies in -255..255, and negating a negative remainder folds it into
		// 0..255 as Color requires; for example -300 % 256 is -44, which becomes 44.
		int red = rand.nextInt() % 256;
		if (red < 0)
			red = -red;
		int green = rand.nextInt() % 256;
		if (green < 0)
			green = -green;
		int blue = rand.nextInt() % 256;
		if (blue < 0)
			blue = -blue;
		_fillColour = new Color(red, green, blue);
		_label = "";
	}

	@Override
	public boolean equals(Object o) {
		// Only index and group take part in equality; value, label and colour are ignored.
		return _itemIndex == ((Datum) o)._itemIndex && _itemGroup == ((Datum) o)._itemGroup;
	}

	Color fillColour() {
		return _fillColour;
	}

	int fillStyle() {
		return _fillStyle;
	}

	String label() {
		return _label;
	}

	int labelPlacement() {
		return _labelPlacement;
	}

	@Override
	public boolean less(Object o) {
		// Orders by index first and group second, so (index 1, group 2) sorts before (index 2,
		// group 1); an equal pair is not less in either direction.
		if (_itemIndex < ((Datum) o)._itemIndex) { 
			// great! this one is of a lower ordinal position within the group
			// ie comes sooner in the group
			return true;
		} else if (_itemIndex > ((Datum) o)._itemIndex) {
			// This one sorts higher in the group
			return false;
		} else { // _itemIndex == ((Datum) o)->_itemIndex
			// the ordinal position here is the same; so the indeterminate will
			// be in which order the group itself comes
			if (_itemGroup < ((Datum) o)._itemGroup) {
				// this one is in a group that sorts lower than the other one
				return true;
			} else {
				// in all other cases, we don't want to place this one in front
				return false;
			}
		}
	}

	/**
	 * The new text is pushed into the legend and label graphics only when they already exist.
	 */
	void setLabel(String labelStr) {
		_label = labelStr;
		if (_glegend != null)
			_glegend.setText(_label);
		if (_glabel != null)
			_glabel.setText(_label);
	}

	void setLabelPlacement(int labelPlacement) {
		_labelPlacement = labelPlacement;
	}

	/**
	 * The colour reaches the bar, slice and both legend squares at once; setfillStyle has no such
	 * step.
	 */
	void setfillColour(Color colour) {
		_fillColour = colour;
		updateGraphicInfoFromState();
	}

	void setfillStyle(int fillStyle) {
		_fillStyle = fillStyle;
	}

	public String toString() {
		return new StringBuffer("Datum( index:").append(_itemIndex).append(", group:").append(_itemGroup).append(", value:").append(_itemValue).append(")")
				.toString();
	}

	/**
	 * Graphics that are still null are skipped, so this is harmless before the shapes are created.
	 */
	void updateGraphicInfoFromState() {
		if (_gbar != null)
			_gbar.setColour(_fillColour);
		if (_gslice != null)
			_gslice.setColour(_fillColour);
		if (_glegendSquare != null)
			_glegendSquare.setColour(_fillColour);
		if (_ggroupLegendSquare != null)
			_ggroupLegendSquare.setColour(_fillColour);
	}
} // Datum
