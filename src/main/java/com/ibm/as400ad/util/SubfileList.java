package com.ibm.as400ad.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.SystemColor;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.JPanel;

public class SubfileList extends JPanel
	implements 	AdjustmentListener, FocusListener, KeyListener,
					MouseListener, MouseMotionListener, ItemSelectable
{
	public int	i_FocusColumn			= 0;
	public int	i_FocusRecord			= 0;
	/**
	 * Both edit indexes are -1 when no cell is being edited. i_FieldBeingEdited holds a view
	 * column index.
	 */
	public int	i_RecordBeingEdited		= -1;
	public int	i_FieldBeingEdited		= -1;
	/**
	 * Pixel offset of record 0 from the top of the panel. It is 0 or negative, the negated
	 * vertical scrollbar value.
	 */
	public int	i_ViewOriginY			= 0;
	public SubfileEditField	subfile_EditField = null;
	public boolean			_bIgnoreScrollEvent	= false;
//	Set if the key just pressed changes the current record/row.
	public boolean			_bNewRecordSelected	= false;		

	protected boolean	b_HaveFocus				= false;

	/**
	 * State applied to every record in a drag range.
	 */
	private boolean		b_DragModeIsSelect		= true;
	private Subfile 	sub_File				= null;
	/**
	 * Set only by an extended-select press and reset to -1 on release.
	 */
	private int			i_DragAnchorRecord		= - 1;
	private int			i_BlockBeginRecord		= -1;
	private boolean		b_BlockSelected			= false;
	public int			i_NumberOfRecords		= 0;
	private int			i_NumberOfVisibleLines	= 0;
	/**
	 * Last scrollbar values handled, so repeated events with an unchanged value are ignored.
	 */
	private int 		i_ScrollbarValueHorz	= 0;
	private int			i_ScrollbarValueVert	= 0;
//	Selection state of the visible records, saved when an extended-select
//	operation begins so that a mouse drag can restore the records outside the
//	dragged range.  Index 0 is the first visible record.
	private boolean[]	barray_DragRecords		= null;

//	Object initialization
	private Vector		vector_ItemListeners	= new Vector(1);

	/**
	Constructs a SubfileList object with the specified parent Subfile object.
	*/
	public SubfileList(Subfile SF)
	{
		sub_File = SF;
//		Disable horizontal scrollbar and initial vertical scrollbar to invisible
		setLayout(null);
		sub_File.scrollbar_Horz.setEnabled(false);
		sub_File.scrollbar_Vert.setVisible(false);
		sub_File.scrollbar_Horz.addAdjustmentListener(this);
		sub_File.scrollbar_Vert.addAdjustmentListener(this);
		addFocusListener(this);
		addKeyListener(this);
		addMouseListener(this);
		addMouseMotionListener(this);
		// Also registered on the Subfile and its heading, so a press there commits an open edit.
		sub_File.addMouseListener(this);
		sub_File.subfile_Heading.addMouseListener(this);
		subfile_EditField = new SubfileEditField(sub_File);
	}

	/**
	Adds the specified item listener to receive item events from this item.
	*/
	public void addItemListener(ItemListener iListener)
	{
		// A listener added twice is called twice.
		vector_ItemListeners.addElement(iListener);
	}

	/**
	Adjusts the horizontal scrollbar for displaying the intended data.  This
	includes calculating its range (based on the pixel lengths of the various
	fields being displayed), the scrolling room, and the block and unit
	increment lengths.
	*/
	public void adjustHorizontalScrollbar()
	{
		Dimension	d_Size = getSize(),
					d_Horz,
					d_Vert;
		int			i_Max,				//	Horizontal scrollbar maximum
					i_Left,				//	Left coordinate for list
					i_Top, 				//	Top coordinate for list
					i_ButtonWidth,		//	Width of button area or clearance
					i_VertWidth,		//	Width of the vertical scrollbar, if visible
					i_HorzHeight,		//	Height of the horizontal scrollbar, if visible
					i_MarginDelta,		//	Margin delta (plus and minus)
					i_Margin = 2,		//	margin offset
					i_BlockIncrement;	//	Number of pixels for block increment

		// The horizontal scrollbar appears only when the fields are wider than the panel.
		if (sub_File.i_TotalFieldPixelWidth > d_Size.width)
		{
//			No. of pixels by which horizontal scrollbar can be used to scroll
			sub_File.scrollbar_Horz.setMinimum(0);

			i_Max = sub_File.i_TotalFieldPixelWidth;
			sub_File.scrollbar_Horz.setMaximum(i_Max);
			sub_File.scrollbar_Horz.setVisibleAmount(d_Size.width);
			sub_File.scrollbar_Horz.setValue(-sub_File.i_ViewOriginX);
			sub_File.scrollbar_Horz.setUnitIncrement(sub_File.i_CharacterWidth);
			sub_File.scrollbar_Horz.setVisible(true);

			// The block increment is half the panel width, or the whole overflow if that is
			// smaller. 1000 pixels of fields in a 400 pixel panel give min(600, 200) = 200.
			i_MarginDelta = i_Max - d_Size.width;
			i_BlockIncrement = (i_MarginDelta < d_Size.width/2)?
										i_MarginDelta:d_Size.width/2;
			sub_File.scrollbar_Horz.setBlockIncrement(i_BlockIncrement);
		} else {
			sub_File.scrollbar_Horz.setVisible(false);
		}

//		Adjust subfile bounds because scrollbar visibility may have changed
		d_Size = sub_File.getSize();
		// The layout below uses the parent Subfile's size, not this panel's.
		d_Horz = sub_File.scrollbar_Horz.getPreferredSize();
		d_Vert = sub_File.scrollbar_Vert.getPreferredSize();

//		Compensate for whether the scrollbars are visible
		i_VertWidth	  = (sub_File.scrollbar_Vert.isVisible())?d_Vert.width:0;
		i_HorzHeight  = (sub_File.scrollbar_Horz.isVisible())?d_Horz.height:0;
		i_MarginDelta = (i_Margin * 2);

//		Button column width, or a small clearance when button selection is enabled
		i_ButtonWidth = (sub_File.b_ShowButtons)?d_Vert.width:
							((sub_File.b_EnableButtonsSelection)?3:0);

		i_Left = i_Top = 0;
		if (sub_File.b_ColumnHeading)
		{
			i_Top = (sub_File.i_NumberOfHeadingLines * sub_File.subfile_Heading.i_FontHeight) +1;
		}

		// The vertical scrollbar sits left of the button column, below the headings and inside the
		// 2 pixel margin.
		sub_File.scrollbar_Vert.setBounds(
			d_Size.width - d_Vert.width - i_Margin - i_ButtonWidth, i_Top + i_Margin,
			d_Vert.width, d_Size.height - i_HorzHeight - i_Top - i_MarginDelta);

		setBounds(
			i_Margin, i_Top + i_Margin, d_Size.width - i_VertWidth - i_MarginDelta -
			i_ButtonWidth, d_Size.height - i_HorzHeight - i_Top - i_MarginDelta);
	}

	/**
	Adjusts the vertical scrollbar for displaying the intended data.  This
	includes calculating the number of records it has, the scrolling room, and
	the block and unit increment lengths.
	*/
	public void adjustVerticalScrollbar()
	{
		Dimension	d_Size = getSize(),
					d_Horz,
					d_Vert;
		int			i_Left,				//	Left coordinate for list
					i_Top, 				//	Top coordinate for list
					i_ButtonWidth,		//	Width of button area or clearance
					i_VertWidth,		//	Width of the vertical scrollbar, if visible
					i_HorzHeight,		//	Height of the horizontal scrollbar, if visible
					i_MarginDelta,		//	Margin delta (plus and minus)
					i_Margin = 2;		//	margin offset

//		Nothing can be laid out until the font height is known
		if (sub_File.i_FontHeight == 0) return;
		// Counts whole lines only: a 170 pixel panel with 16 pixel lines holds 10.
		i_NumberOfVisibleLines = d_Size.height / sub_File.i_FontHeight;

//		Set the vertical scrollbar's range to the whole record list if the full
//		list cannot fit within the visible subfile
		if (i_NumberOfVisibleLines > 0 && i_NumberOfRecords >= i_NumberOfVisibleLines)
		{
			// Also shown when the records exactly fill the panel, that is, when the record count
			// equals the visible line count.
			sub_File.scrollbar_Vert.setEnabled(true);
			sub_File.scrollbar_Vert.setVisible(true);
			sub_File.scrollbar_Vert.setMinimum(0);
			// The range is in pixels, record count times line height, to match the pixel view
			// origin.
			sub_File.scrollbar_Vert.setMaximum(i_NumberOfRecords * sub_File.i_FontHeight);
			sub_File.scrollbar_Vert.setVisibleAmount(d_Size.height);
			sub_File.scrollbar_Vert.setUnitIncrement(sub_File.i_FontHeight);
			// A page scroll keeps one line of overlap: 10 visible lines of 16 pixels give 144.
			sub_File.scrollbar_Vert.setBlockIncrement((i_NumberOfVisibleLines - 1) * sub_File.i_FontHeight);
			sub_File.scrollbar_Vert.setValue(-i_ViewOriginY);
		} else {
			sub_File.scrollbar_Vert.setVisible(false);
			// Without a scrollbar the list always shows from the first record.
			i_ViewOriginY = 0;
		}

//		Adjust subfile bounds because scrollbar visibility may have changed
		d_Size = sub_File.getSize();
		d_Horz = sub_File.scrollbar_Horz.getPreferredSize();
		d_Vert = sub_File.scrollbar_Vert.getPreferredSize();

//		Compensate for whether the scrollbars are visible
		i_VertWidth	  = (sub_File.scrollbar_Vert.isVisible())?d_Vert.width:0;
		i_HorzHeight  = (sub_File.scrollbar_Horz.isVisible())?d_Horz.height:0;
		i_MarginDelta = (i_Margin * 2);

//		Button column width, or a small clearance when button selection is enabled
		i_ButtonWidth = (sub_File.b_ShowButtons)?d_Vert.width:
							((sub_File.b_EnableButtonsSelection)?3:0);
		// The horizontal scrollbar runs along the bottom of the parent Subfile, left of the
		// vertical scrollbar and the button column.
		sub_File.scrollbar_Horz.setBounds(i_Margin, d_Size.height - d_Horz.height - i_Margin,
			d_Size.width - i_VertWidth - i_MarginDelta - i_ButtonWidth, d_Horz.height);

		i_Left = i_Top = 0;
		if (sub_File.b_ColumnHeading)
		{
			i_Top = (sub_File.i_NumberOfHeadingLines * sub_File.subfile_Heading.i_FontHeight) +1;
		}

		setBounds(
			i_Margin, i_Top + i_Margin, d_Size.width - i_VertWidth - i_MarginDelta -
			i_ButtonWidth, d_Size.height - i_HorzHeight - i_Top - i_MarginDelta);
	}

	/**
	Scrollbar event notification method.
	*/
	public synchronized void adjustmentValueChanged(AdjustmentEvent e)
	{
		int			i_Value,
					i_Maximum,
					i_KnownRecSize;
		Scrollbar	bar_Scrollbar = (Scrollbar)e.getAdjustable();
		Dimension	d_Size;

		if (bar_Scrollbar == sub_File.scrollbar_Horz)
		{
			i_Value = e.getValue();
			if (i_Value != i_ScrollbarValueHorz)
			{
				i_ScrollbarValueHorz = i_Value;

				// The scrollbar value is the negated view origin: a value of 120 shifts the
				// content 120 pixels left.
				sub_File.i_ViewOriginX = -i_Value;
//				Ensure the view origin doesn't go out of bounds
				if (i_Value < 0) sub_File.i_ViewOriginX = 0;
				d_Size = getSize();
				// The right edge never scrolls past the last field. With 1000 pixels of fields and
				// a 400 pixel panel, the origin stays between 0 and -600.
				if (i_Value > sub_File.i_TotalFieldPixelWidth - d_Size.width)
				{
					sub_File.i_ViewOriginX = -(sub_File.i_TotalFieldPixelWidth - d_Size.width);
				}
				sub_File.subfile_Heading.repaint();
				setTextFieldPosition();
				repaint();
			}
		} else if (bar_Scrollbar == sub_File.scrollbar_Vert) {
			i_Value = e.getValue();
			getGraphics();
			// Also proceeds when the cached value matches but the view origin was moved by other
			// code, for example setFirstVisibleRecord, so the view resyncs to the scrollbar.
			if (i_Value != i_ScrollbarValueVert || i_Value != -i_ViewOriginY)
			{
				i_ScrollbarValueVert = i_Value;
				i_ViewOriginY = -i_Value;

//				Ensure the view origin doesn't go out of bounds
				if (i_Value < 0) i_ViewOriginY = 0;
				d_Size = getSize();
				if (i_Value > i_NumberOfRecords * sub_File.i_FontHeight - d_Size.height)
				{
					i_ViewOriginY = -(i_NumberOfRecords * sub_File.i_FontHeight - d_Size.height);
				}
				// First fully visible record. An origin of -40 with 16 pixel lines gives 40/16 =
				// 2, and the remainder of 8 bumps it to 3.
				i_KnownRecSize = -i_ViewOriginY / sub_File.i_FontHeight;

//				A partially visible top record doesn't count as the first record
				if (-i_ViewOriginY % sub_File.i_FontHeight != 0) ++i_KnownRecSize;

//				Determine bottom record number based on view origin Y and client's height
				i_Maximum = (d_Size.height - i_ViewOriginY) / sub_File.i_FontHeight;
				// Last record whose top lies inside the panel. A height of 160 and an origin of
				// -40 give 200/16 = 12, so record 11.
				--i_Maximum;
//				Keep the focus record within bounds after scrolling vertically
				i_FocusRecord = (i_FocusRecord >= i_KnownRecSize)?i_FocusRecord:i_KnownRecSize;
				i_FocusRecord = (i_FocusRecord <= i_Maximum)?i_FocusRecord:i_Maximum;
				repaint();
				setTextFieldPosition();
			}
		}
	}

	/**
	Attempts to activate the edit field of the specified field.
	@param recnum The record to	begin editting
	@param field The field to begin editting in the record
	*/
	public void beginEdit(int recnum, int field)
	{
		SubfileColumnDefinition SFCD;
		SubfileColumn		SF_Column;
		FieldAttributes 	fieldAttr;

                SF_Column = (SubfileColumn) sub_File.vector_SubfileColumns.elementAt(field);
                SFCD = SF_Column.column_Definition;
                fieldAttr = SF_Column.as400_Field.field_Attributes;
                subfile_EditField.setEditField(fieldAttr.s_ValidityCheckType,field);
                subfile_EditField.setFont(sub_File.font_Subfile);

//		Only visible cells that allow editing can be edited
		if (!SFCD.b_Hidden && sub_File.isCellAllowEdit(field,recnum))
		{
			i_FieldBeingEdited = sub_File.getViewColumn(field);
			i_RecordBeingEdited = recnum;
			subfile_EditField.setCellBeingEdited(recnum, field);
			setCellVisible(i_RecordBeingEdited, sub_File.getDataColumn(i_FieldBeingEdited));
			setTextFieldPosition();
		}
	}

/**
	Determines which fields and records lie within the given view rectangle.
	The result is stored in r_VisibleCells as (first field, first record,
	number of fields, number of records).
	@param r_View			The rectangle object describing the area to study
	@param r_VisibleCells	Receives the cells seen in the given area
	@return The X coordinate of the first visible field, or 0 if there is none
	*/
	public int calculateVisibleRecordFields(Rectangle r_View, Rectangle r_VisibleCells)
	{
		int i_FieldNo, i_FieldX, i_FirstFieldNo, i_LastFieldNo, v_cx, v_cy, i_FirstFieldX;
		Point p_Coordinate;
		int v_dx;

//		There are records to process
		i_FirstFieldX = 0;
		if (i_NumberOfRecords > 0)
		{
//			Determine the first and last record in view
			v_cx = (r_View.y - i_ViewOriginY) / sub_File.i_FontHeight;
			// Last record touching the view, capped at the last record; the first is floored at 0.
			// A view at y 0, height 100, origin -40 and 16 pixel lines gives records 2 to 8.
			v_cy = (r_View.y + r_View.height - i_ViewOriginY) / sub_File.i_FontHeight;
			v_cx = (v_cx >= 0)?v_cx:0;
			v_cy = (v_cy < i_NumberOfRecords - 1)?v_cy:i_NumberOfRecords - 1;

//			Find the beginning X value for the subfile fields to be added here
			i_FirstFieldNo = i_LastFieldNo = -1;

//			Search for the first field that reaches the view rectangle's left edge
			i_FieldX = 0;
			for (i_FieldNo=0; i_FieldNo < sub_File.i_NumberOfFields; i_FieldNo++)
			{
				// Each entry holds a field's left offset in x and its width in y, relative to the
				// unscrolled list.
				p_Coordinate = sub_File.array_ptFieldXCoordinates[i_FieldNo];
				v_dx = i_FieldX = sub_File.i_ViewOriginX + p_Coordinate.x;
				// A field counts once its start or its end reaches the view's left edge, so a
				// field partly scrolled off still counts.
				if (v_dx >= r_View.x || v_dx + p_Coordinate.y >= r_View.x)
				{
					i_FirstFieldNo = i_FieldNo;
					break;
				}
			}

			if (i_FirstFieldNo != -1)
			{
//				Left-most field's X, compensated for the view origin
				i_FirstFieldX = i_FieldX;

//				Find the last subfile field to be added here; may be the last one
				for (i_FieldNo = i_FirstFieldNo;
					i_FieldNo < sub_File.i_NumberOfFields; i_FieldNo++)
				{
					// The first field starting past the right edge ends the range. The field
					// before it may be only partly visible.
					if (sub_File.array_ptFieldXCoordinates[i_FieldNo].x + sub_File.i_ViewOriginX > r_View.x + r_View.width)
					{
//						Found the rightmost field within the visible area
						i_LastFieldNo = i_FieldNo - 1;
						break;
					}
				}

//				Didn't get the right-most field because no field was clipped by
//				the view's right side
				if (i_LastFieldNo == -1)
					i_LastFieldNo = sub_File.i_NumberOfFields - 1;
			}

			// If no field reaches the view, r_VisibleCells is left unchanged and 0 is returned.
			if (i_FirstFieldNo != -1 && i_LastFieldNo != -1)
			{
//				Indicates which fields and records are visible
				r_VisibleCells.setBounds(i_FirstFieldNo,v_cx,i_LastFieldNo - i_FirstFieldNo + 1,v_cy - v_cx + 1);
			}
		} else {
			r_VisibleCells.setBounds(0,0,0,0);
        }
		return i_FirstFieldX;
	}

	/**
	Ends the editing of the current field without committing the result back to
	the record.
	*/
	public void cancelEdit()
	{
		if (i_RecordBeingEdited != -1 && i_FieldBeingEdited != -1)
		{
//			Hide the edit window and discard its value
			subfile_EditField.setVisible(false);
			subfile_EditField.cancelCellBeingEdited(i_RecordBeingEdited,
							sub_File.getDataColumn(i_FieldBeingEdited));
			i_RecordBeingEdited = -1;
			i_FieldBeingEdited = -1;
		}
	}

	/**
	Invoked when a component gains keyboard focus.
	*/
	public void focusGained(FocusEvent e)
	{
		b_HaveFocus = true;
		// Repaints the focus row so its focus marking follows the focus state.
		setFocusRecord(i_FocusRecord);
		// With no records, the focus rectangle needs a full repaint.
		if (i_NumberOfRecords <= 0) repaint();
	}

	/**
	Invoked when a component losts keyboard focus.
	*/
	public void focusLost(FocusEvent e)
	{
		b_HaveFocus = false;
		setFocusRecord(i_FocusRecord);
	}

	/**
	Generates an item state change notification for given record index.
	*/
	public void generateItemEvent(int i_Index, boolean b_State)
	{
		int			i;
		ItemEvent 	iE;

		// Events name the parent Subfile as their source and carry the record index as an Integer
		// item. Listeners are called in the order they were added.
		iE =  new ItemEvent(sub_File, ItemEvent.ITEM_STATE_CHANGED, new Integer(i_Index),
			(b_State)? ItemEvent.SELECTED : ItemEvent.DESELECTED);
		for (i = 0; i < vector_ItemListeners.size(); i++)
			((ItemListener)vector_ItemListeners.elementAt(i)).itemStateChanged(iE);
	}

	/**
	Returns the vertical position index of the first record visible in view
	@return A positive integer with the record index or -1 if there are no records
	*/
	public int getFirstVisibleRecord()
	{
		int		i_Index = 0;

		// A partly visible top record counts: an origin of -40 with 16 pixel lines gives 2.
		if (i_NumberOfRecords == 0) i_Index = -1;
		else					    i_Index = -i_ViewOriginY / sub_File.i_FontHeight;
		return i_Index;
	}

	/**
	Returns the number of selected record
	*/
	public int getNumberOfSelections()
	{
		int i, i_Selected = 0;

		for (i = 0; i < i_NumberOfRecords; i++)
			if ((((SubfileRecord) sub_File.vector_SubfileRecords.elementAt(i)).b_Selected)) i_Selected++;
		return i_Selected;
	}

	/**
	Returns the number of lines that fit in the visible area of this subfile.
	*/
	public int getNumberOfVisibleRecords()
	{
		// Counts whole lines only, as set by adjustVerticalScrollbar, and is 0 until then.
		return i_NumberOfVisibleLines;
	}

	/**
	Returns null.
	*/
	public Object[] getSelectedObjects()
	{
		Object o[] = null;

		return o;
	}

	/**
	Returns the selected records in string form.  Each selected record is
	represented by a six-character string (padded with zeroes) holding its
	one-based position in the subfile.  For example, selecting the first and
	third records generates the string:

	000001000003

	If no records are selected, this method returns a string of null length: "".
	*/
	public String getSelectionList()
	{
	    String s_List = new String();
	    int    i;
	    String s_Number;

	    for (i=0; i < i_NumberOfRecords; i++)
			if (((SubfileRecord) sub_File.vector_SubfileRecords.elementAt(i)).b_Selected)
			{
				// Positions above 999999 are not padded and take more than six characters.
				s_Number = String.valueOf(i + 1);
				while (s_Number.length() < 6) s_Number = "0" + s_Number;
			    s_List  += s_Number;
			}
		return s_List;
	}

	/**
	Handles the next block selection if the user holds down shift key to indicate
	block selection behavior.  Users select two records as endpoints, the anchor
	record and the one where the shift key was pressed.
	*/
	private void handleBlockSelection(MouseEvent m_Evt, int i_Index)
	{
		// Precondition: barray_DragRecords is allocated, as mousePressed does in extended select
		// mode before calling here. A block selection clears it, so a drag that follows restores
		// nothing above or below the range.
		int		i, i_First, i_Last;

//		Begin new block selection operation with given pressed record as anchor
		if (!m_Evt.isShiftDown())
		{
			b_BlockSelected = false;
			// Without shift, the clicked record only becomes the anchor for a later shift click. A
			// shift click on the anchor itself changes nothing.
			i_BlockBeginRecord = i_Index;
		} else if (i_Index != i_BlockBeginRecord) {
			b_BlockSelected = true;

//			Deselect everything but the anchor record
			for (i=0; i < i_NumberOfRecords; i++)
				if (i != i_BlockBeginRecord)
					selectRecord(i,false,false,true);

//			Determine which rows are to be affected
			i_First = i_Last = 0;
			// The range excludes the anchor, which keeps its current state. Anchor 5 and click 2
			// select 2 to 4; anchor 5 and click 8 select 6 to 8.
			if (i_BlockBeginRecord > i_Index)
			{
				i_First = i_Index;
				i_Last = i_BlockBeginRecord - 1;
			} else {
				i_Last = i_Index;
				i_First = i_BlockBeginRecord + 1;
			}

//			Select all rows between anchor row and current row
			for (i = i_First; i <= i_Last; i++)
			{
				((SubfileRecord) sub_File.vector_SubfileRecords.elementAt(i)).b_Selected = true;
				generateItemEvent(i, true);
				// A drag that follows starts from the block anchor.
				i_DragAnchorRecord = i_BlockBeginRecord;
			}
//			Repaint all rows on display
			i_First = -i_ViewOriginY / sub_File.i_FontHeight;
			// Goes one row past the visible line count so a partly shown bottom row is repainted
			// too.
			i_Last = i_First + i_NumberOfVisibleLines;
			for (i = i_First; i <= i_Last; i++)
				repaint(10, 0, (sub_File.i_FontHeight * i) + i_ViewOriginY,
							getSize().width, sub_File.i_FontHeight);

//			Clear the saved drag state
			for (i = 0; i < barray_DragRecords.length; i++) barray_DragRecords[i]
				= false;

		}
	}

	/**
	Determines whether the specified cell is currently in view or not.
	@return true if the cell is visible
	*/
	public boolean isCellVisible(int i_RecNum, int i_FieldNum)
	{
		boolean				b_Status = false;
		Dimension			d_Size;
		Rectangle			r_View, r_VisibleCells;

//		Views only the subfile's client area, not borders or scrolling panes
		d_Size = getSize();
		r_View = new Rectangle(0,0,d_Size.width,d_Size.height);
		r_VisibleCells = new Rectangle();
		calculateVisibleRecordFields(r_View, r_VisibleCells);

		// Partly visible cells count. i_FieldNum is a view column index, as in r_VisibleCells.
		if (i_RecNum >= r_VisibleCells.y &&
			i_RecNum < r_VisibleCells.y + r_VisibleCells.height &&
			i_FieldNum >= r_VisibleCells.x &&
			i_FieldNum < r_VisibleCells.x + r_VisibleCells.width)
					b_Status = true;
		return b_Status;
	}

	/**
	Informs the AWT that the component is focus sensible.
	*/
	public boolean isFocusTraversable()
	{
		return true;
	}

	/**
	Returns a boolean value indicating whether the indicate record is selected
	or not.
	*/
	public boolean isRecordSelected(int i_Record)
	{
		boolean	b_Status = false;

		if (i_Record > -1 && i_Record < i_NumberOfRecords)
			b_Status = ((SubfileRecord) sub_File.vector_SubfileRecords.elementAt(i_Record)).b_Selected;
		return b_Status;
	}

	/**
	Invoked when a key is pressed.
	*/
	public void keyPressed(KeyEvent e)
	{
		int			i, i_First, i_Last;
		Dimension	d_Size;
		SubfileColumn		SF_Column;
		FieldAttributes 	fieldAttr;

		sub_File.fromKeypress = true;
		// Reset on every key. Only branches that move the single selection or change a record's
		// selection set it again.
		_bNewRecordSelected = false;
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			if (!(e.isAltDown()))
			{
//				Commit the cell being edited, if any
				if (i_RecordBeingEdited != -1 || i_FieldBeingEdited != -1)
				{
//					Remove edit window after committing its value if valid
					subfile_EditField.setVisible(false);
					// When the commit fails, the validation message is shown and the edit reopens
					// on the same cell.
					if (subfile_EditField.commitCellBeingEdited(i_RecordBeingEdited,
								sub_File.getDataColumn(i_FieldBeingEdited)))
					{
						i_RecordBeingEdited = -1;
						i_FieldBeingEdited = -1;
					} else {
						sub_File.showValidationMessageBox(sub_File.getDataColumn(i_FieldBeingEdited));
						subfile_EditField.setCellBeingEdited(i_RecordBeingEdited,
							sub_File.getDataColumn(i_FieldBeingEdited));
						setTextFieldPosition();
					}
					repaint();
				}
			} else if (i_FocusColumn != -1) {
//				Begin editing the focus cell unless it is read-only
				SF_Column = (SubfileColumn) sub_File.vector_SubfileColumns.elementAt(i_FocusColumn);
				fieldAttr = SF_Column.as400_Field.field_Attributes;
				if (!fieldAttr.b_ReadOnly)
				{
					// Unlike beginEdit, this path does not check whether the column is hidden or
					// whether the cell allows editing.
					subfile_EditField.setEditField(fieldAttr.s_ValidityCheckType,i_FocusColumn);
					subfile_EditField.setFont(sub_File.font_Subfile);
					i_FieldBeingEdited = i_FocusColumn;
					i_RecordBeingEdited = i_FocusRecord;

					subfile_EditField.setCellBeingEdited(i_FocusRecord,i_FocusColumn);
					setTextFieldPosition();
				}
			}
		} else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
			if (i_RecordBeingEdited == -1 && i_FieldBeingEdited == -1)
			{
				if (!sub_File.b_MultipleSelect && !sub_File.b_ExtendedSelect)
				{
					// In single select the selection follows the cursor. Nothing happens before
					// any record is selected or on the last record.
					if (sub_File.i_SingleSelectedRecord != -1 && sub_File.i_SingleSelectedRecord != i_NumberOfRecords - 1)
					{
						setFocusRecord(sub_File.i_SingleSelectedRecord + 1);
						selectRecord(sub_File.i_SingleSelectedRecord + 1,false,true,true);
						_bNewRecordSelected = true;
						setCellVisible(sub_File.i_SingleSelectedRecord, -1);
					}
				} else {
					if (i_FocusRecord != i_NumberOfRecords - 1)
					{
						setFocusRecord(i_FocusRecord + 1);
						setCellVisible(i_FocusRecord, -1);
					}
				}
			} else if (subfile_EditField.getEditFieldType() == 1) {
//				Commit the cell and move the edit to the next record
				if (subfile_EditField.commitCellBeingEdited(i_RecordBeingEdited,
							sub_File.getDataColumn(i_FieldBeingEdited)))
					i_RecordBeingEdited = (++i_RecordBeingEdited >=
						sub_File.vector_SubfileRecords.size())?0:i_RecordBeingEdited;
				else
					sub_File.showValidationMessageBox(sub_File.getDataColumn(i_FieldBeingEdited));
				// After a failed commit the edit stays on the same record. Otherwise it has moved
				// to the next one, wrapping to record 0 after the last.
				i_FocusRecord = i_RecordBeingEdited;
				i_FocusColumn = i_FieldBeingEdited;
				subfile_EditField.setCellBeingEdited(i_RecordBeingEdited, sub_File.getDataColumn(i_FieldBeingEdited));

				setCellVisible(i_RecordBeingEdited, sub_File.getDataColumn(i_FieldBeingEdited));
				setTextFieldPosition();
			}
		} else if (e.getKeyCode() == KeyEvent.VK_PAGE_DOWN) {
			if (e.isControlDown()) {
				if (sub_File.scrollbar_Horz.isEnabled())
				{
					d_Size = getSize();
					// Ctrl+PageDown moves one panel width less a pixel to the right, capped at the
					// furthest origin.
					int i_H = i_ScrollbarValueHorz + d_Size.width - 1;
					i_H = (i_H <= sub_File.i_TotalFieldPixelWidth - d_Size.width)?i_H:
							sub_File.i_TotalFieldPixelWidth - d_Size.width;
					if (i_H != i_ScrollbarValueHorz)
					{
						sub_File.i_ViewOriginX = -i_H;
						i_ScrollbarValueHorz = i_H;
						adjustHorizontalScrollbar();
//						Ensure the view origin doesn't go out of bounds
						if (i_H < 0) sub_File.i_ViewOriginX = 0;
						if (i_H > sub_File.i_TotalFieldPixelWidth - d_Size.width)
							sub_File.i_ViewOriginX = -(sub_File.i_TotalFieldPixelWidth - d_Size.width);
						sub_File.subfile_Heading.repaint();
						setTextFieldPosition();
						repaint();
					}
				}
				// The horizontal page keys also move the focus to the first column.
				if (sub_File.i_NumberOfFields > 0 && i_FocusColumn != 0) setFocusCell(i_FocusRecord, 0);
			} else {
				if (sub_File.scrollbar_Vert.isEnabled())
				{
					d_Size = getSize();
					// Row to scroll into view: the first row below the panel plus the visible
					// lines minus 2. A 160 pixel panel, origin 0, 16 pixel lines and 10 visible
					// lines give 10 + 8 = 18, capped at the last record.
					i = (d_Size.height - i_ViewOriginY) / sub_File.i_FontHeight;
					i += i_NumberOfVisibleLines - 2;
					i = (i < i_NumberOfRecords - 1)?i:i_NumberOfRecords - 1;
					setCellVisible(i, -1);
					// Recomputed after the scroll: the first fully visible row of the new page.
					i_First = -i_ViewOriginY / sub_File.i_FontHeight;
					if (-i_ViewOriginY % sub_File.i_FontHeight != 0) ++i_First;
					i_Last = (d_Size.height - i_ViewOriginY) / sub_File.i_FontHeight;
					// If the focus record already lies in the new page, the focus goes to the last
					// record instead.
					if (i_FocusRecord >= i_First && i_FocusRecord <= i_Last) i_First = i_NumberOfRecords - 1;
					if (!sub_File.b_MultipleSelect && !sub_File.b_ExtendedSelect)
					{
						selectRecord(i_First,false,true,true);
						if (i_FocusRecord != i_NumberOfRecords - 1) _bNewRecordSelected = true;
					}
					setFocusRecord(i_First);
				} else if (i_NumberOfRecords > 0 && i_FocusRecord != i_NumberOfRecords - 1) {
					if (!sub_File.b_MultipleSelect && !sub_File.b_ExtendedSelect)
					{
						// Without a vertical scrollbar all records fit, so Page Down jumps to the
						// last record.
						selectRecord(i_NumberOfRecords - 1,false,true,true);
						if (i_FocusRecord != i_NumberOfRecords - 1) _bNewRecordSelected = true;
					}
					setFocusRecord(i_NumberOfRecords - 1);
				}
			}
		} else if (e.getKeyCode() == KeyEvent.VK_PAGE_UP) {
			if (e.isControlDown()) {
				if (sub_File.scrollbar_Horz.isEnabled())
				{
					d_Size = getSize();
					// Ctrl+PageUp moves left by one panel width plus a pixel, never below 0.
					int i_H = i_ScrollbarValueHorz - d_Size.width - 1;
					i_H = (i_H < 0)?0:i_H;
					if (i_H != i_ScrollbarValueHorz)
					{
						sub_File.i_ViewOriginX = -i_H;
						i_ScrollbarValueHorz = i_H;
						adjustHorizontalScrollbar();
//						Ensure the view origin doesn't go out of bounds
						if (i_H < 0) sub_File.i_ViewOriginX = 0;
						if (i_H > sub_File.i_TotalFieldPixelWidth - d_Size.width)
						sub_File.i_ViewOriginX = -(sub_File.i_TotalFieldPixelWidth - d_Size.width);
						sub_File.subfile_Heading.repaint();
						setTextFieldPosition();
						repaint();
					}
				}
				if (sub_File.i_NumberOfFields > 0 && i_FocusColumn != 0) setFocusCell(i_FocusRecord, 0);
			} else {
				if (sub_File.scrollbar_Vert.isEnabled())
				{
					d_Size = getSize();
					i = -i_ViewOriginY / sub_File.i_FontHeight;
					// Page Up moves back by the visible lines minus 2 rows, never before record 0.
					i -= i_NumberOfVisibleLines - 2;
					setCellVisible((i > 0)?i:0, -1);
					i_First = -i_ViewOriginY / sub_File.i_FontHeight;
					i_Last = (d_Size.height - i_ViewOriginY) / sub_File.i_FontHeight;
					// Last fully visible row of the new page, capped at the last record.
					if ((d_Size.height - i_ViewOriginY) % sub_File.i_FontHeight != 0) --i_Last;
					i_Last = (i_Last < i_NumberOfRecords - 1)?i_Last:i_NumberOfRecords - 1;
					// If the focus record already lies in the new page, the focus goes to record 0
					// instead.
					if (i_FocusRecord >= i_First && i_FocusRecord <= i_Last) i_Last = 0;
					if (!sub_File.b_MultipleSelect && !sub_File.b_ExtendedSelect)
					{
						selectRecord(i_Last,false,true,true);
						if (i_FocusRecord != 0) _bNewRecordSelected = true;
					}
					setFocusRecord(i_Last);
				} else if (i_NumberOfRecords > 0 && i_FocusRecord != 0) {
					if (!sub_File.b_MultipleSelect && !sub_File.b_ExtendedSelect)
					{
						selectRecord(0,false,true,true);
						if (i_FocusRecord != 0) _bNewRecordSelected = true;
					}
					setFocusRecord(0);
				}
			}
		} else if (e.getKeyCode() == KeyEvent.VK_LEFT) {
			if (i_RecordBeingEdited == -1 && i_FieldBeingEdited == -1)
			{
				if (!e.isControlDown())
				{
					if (i_FocusColumn > 0)
					{
						setFocusCell(i_FocusRecord, i_FocusColumn - 1);
						setCellVisible(i_FocusRecord, i_FocusColumn);
					}
				} else {
					if (sub_File.scrollbar_Horz.isEnabled() && sub_File.i_ViewOriginX != 0)
					{
						i = -sub_File.i_ViewOriginX;
						// Ctrl+Left scrolls by at most one character width and stops at origin 0.
						i = (i < sub_File.i_CharacterWidth)?i:sub_File.i_CharacterWidth;
						sub_File.i_ViewOriginX += i;
						i_ScrollbarValueHorz = -sub_File.i_ViewOriginX;
						sub_File.scrollbar_Horz.setValue(i_ScrollbarValueHorz);
						sub_File.subfile_Heading.repaint();
						if (i_NumberOfRecords > 0) repaint();
					}
				}
			}
		} else if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
			if (i_RecordBeingEdited == -1 && i_FieldBeingEdited == -1)
			{
				if (!e.isControlDown())
				{
					if (i_FocusColumn != sub_File.i_NumberOfFields - 1)
					{
						setFocusCell(i_FocusRecord, i_FocusColumn + 1);
						setCellVisible(i_FocusRecord, i_FocusColumn);
					}
				} else {
					if (sub_File.scrollbar_Horz.isEnabled())
					{
						d_Size = getSize();
						if (-sub_File.i_ViewOriginX != sub_File.i_TotalFieldPixelWidth - d_Size.width)
						{
							i = sub_File.i_TotalFieldPixelWidth - d_Size.width + sub_File.i_ViewOriginX;
							// Ctrl+Right scrolls by at most one character width and stops where
							// the last field meets the right edge.
							i = (i < sub_File.i_CharacterWidth)?i:sub_File.i_CharacterWidth;
							sub_File.i_ViewOriginX -= i;
							i_ScrollbarValueHorz = -sub_File.i_ViewOriginX;
							sub_File.scrollbar_Horz.setValue(i_ScrollbarValueHorz);
							sub_File.subfile_Heading.repaint();
							if (i_NumberOfRecords > 0) repaint();
						}
					}
				}
			}
		} else if (e.getKeyCode() == KeyEvent.VK_SPACE) {
			if (!sub_File.b_MultipleSelect && !sub_File.b_ExtendedSelect)
			{
				// In single select, Space selects the focus record; in the other modes it toggles
				// it.
				if (i_FocusRecord != sub_File.i_SingleSelectedRecord)
				{
					selectRecord(i_FocusRecord,false,true,true);
					_bNewRecordSelected = true;
				}
			} else {
				selectRecord(i_FocusRecord,true,false,true);
				if (i_NumberOfRecords > 0 && !((SubfileRecord) sub_File.vector_SubfileRecords.elementAt(i_FocusRecord)).b_Selected)
					_bNewRecordSelected = true;
			}
		} else if (e.getKeyCode() == KeyEvent.VK_TAB) {
//			Commit the cell being edited and move the edit to the next or
//			previous cell that is visible and not read-only
			if (i_RecordBeingEdited != -1 || i_FieldBeingEdited != -1)
			{
				subfile_EditField.setVisible(false);
				if (subfile_EditField.commitCellBeingEdited(i_RecordBeingEdited,
							sub_File.getDataColumn(i_FieldBeingEdited)))
				{
					if (!e.isShiftDown())
					{
						// Tab moves to the next column, wrapping to column 0 of the next record
						// and from the last record to record 0; Shift+Tab goes the other way.
						// Hidden and read-only columns are skipped, so at least one visible,
						// editable column must exist or this loop never ends.
						do {
							if (++i_FieldBeingEdited >= sub_File.i_NumberOfFields)
							{
								i_FieldBeingEdited = 0;
								if (++i_RecordBeingEdited >= sub_File.vector_SubfileRecords.size())
									i_RecordBeingEdited = 0;
							}
							SF_Column = (SubfileColumn) sub_File.vector_SubfileColumns.elementAt(
								sub_File.getDataColumn(i_FieldBeingEdited));
						}
						while (SF_Column.column_Definition.b_Hidden ||
								SF_Column.as400_Field.field_Attributes.b_ReadOnly);
					} else {
						do {
							if (--i_FieldBeingEdited < 0)
							{
								i_FieldBeingEdited = sub_File.i_NumberOfFields - 1;
								if (--i_RecordBeingEdited < 0)
									i_RecordBeingEdited = sub_File.vector_SubfileRecords.size() - 1;
							}
							SF_Column = (SubfileColumn) sub_File.vector_SubfileColumns.elementAt(
								sub_File.getDataColumn(i_FieldBeingEdited));
						}
						while (SF_Column.column_Definition.b_Hidden ||
								SF_Column.as400_Field.field_Attributes.b_ReadOnly);
					}
				} else {
					// After a failed commit the edit reopens on the same cell.
					sub_File.showValidationMessageBox(sub_File.getDataColumn(i_FieldBeingEdited));
				}
				i_FocusRecord = i_RecordBeingEdited;
				i_FocusColumn = i_FieldBeingEdited;
				beginEdit(i_RecordBeingEdited, sub_File.getDataColumn(i_FieldBeingEdited));
				// Tab is consumed only while a cell is being edited.
				e.consume();
				sub_File.notifyConsumedKeyEvent(e);
			}
		} else if (e.getKeyCode() == KeyEvent.VK_UP) {
			if (i_RecordBeingEdited == -1 && i_FieldBeingEdited == -1)
			{
				// When no record is selected in single select, Up falls through to moving the
				// focus record.
				if (!sub_File.b_MultipleSelect && !sub_File.b_ExtendedSelect && sub_File.i_SingleSelectedRecord != -1)
				{
					if (sub_File.i_SingleSelectedRecord != 0)
					{
						setFocusRecord(sub_File.i_SingleSelectedRecord - 1);
						selectRecord(sub_File.i_SingleSelectedRecord - 1,false,true,true);
						_bNewRecordSelected = true;
						setCellVisible(sub_File.i_SingleSelectedRecord, -1);
					}
				} else if (i_FocusRecord != 0) {
					setFocusRecord(i_FocusRecord - 1);
					setCellVisible(i_FocusRecord, -1);
				}
			} else if (subfile_EditField.getEditFieldType() == 1) {
//				Commit the cell and move the edit to the previous record
				if (subfile_EditField.commitCellBeingEdited(i_RecordBeingEdited,
							sub_File.getDataColumn(i_FieldBeingEdited)))
					i_RecordBeingEdited = (--i_RecordBeingEdited < 0)?
						sub_File.vector_SubfileRecords.size()-1:i_RecordBeingEdited;
				else
					sub_File.showValidationMessageBox(sub_File.getDataColumn(i_FieldBeingEdited));
				// After a failed commit the edit stays on the same record. Otherwise it has moved
				// up, wrapping to the last record.
				i_FocusRecord = i_RecordBeingEdited;
				i_FocusColumn = i_FieldBeingEdited;

				subfile_EditField.setCellBeingEdited(i_RecordBeingEdited, sub_File.getDataColumn(i_FieldBeingEdited));

				setCellVisible(i_RecordBeingEdited, sub_File.getDataColumn(i_FieldBeingEdited));
				setTextFieldPosition();
			}
		}
	}

	/**
	Invoked when a key has been released.
	*/
	public void keyReleased(KeyEvent e)
	{
	}

	/**
	Invoked when a key is typed and released.
	*/
	public void keyTyped(KeyEvent e)
	{
	}

	/**
	Invoked when the mouse has been clicked.
	*/
	public void mouseClicked(MouseEvent e)
	{
	}

	/**
	Invoked when the mouse button has been dragged.  In extended select mode the
	visible records before the dragged range are restored to the state saved
	when the mouse was pressed, the records between the anchor record and the
	current record are set based on drag mode (select or deselect), and the
	visible records after the range are restored as well.
	@param e The drag coordinates
	*/
	public void mouseDragged(MouseEvent e)
	{
		int i, j, v_cx, i_First, i_Last, i_Origin, i_TotalVisible;

//		Apply quick selection drag behavior if selected
		if (sub_File.b_ExtendedSelect && i_DragAnchorRecord != -1)
		{
			Dimension d_Size = getSize();
			if (e.getY() >= 0 && e.getY() < d_Size.height)
			{
//				Find the record under the mouse
				v_cx = (e.getY() - i_ViewOriginY) / sub_File.i_FontHeight;
				// Positions below the last record are ignored. Positions outside the panel are
				// already excluded by the check above.
				if (v_cx < i_NumberOfRecords)
				{
//					Range between the anchor record and the current record
					if (v_cx < i_DragAnchorRecord)
					{
						i_First = v_cx;
						i_Last = i_DragAnchorRecord;
					} else {
						i_First = i_DragAnchorRecord;
						i_Last = v_cx;
					}

//					First visible record and the last one covered by the saved state
					i_Origin = -i_ViewOriginY / sub_File.i_FontHeight;
					// Last record index covered by the saved drag state. Records below it are left
					// as they are.
					i_TotalVisible = i_Origin + barray_DragRecords.length - 1;
					boolean b_State;
					Object obj_Result = null;

//					restore records above the dragged range
					for (i = i_Origin, j = 0; i < i_First; i++)
					{
						// j counts saved entries from the first visible record. It advances once
						// per record here and in the dragged-range loop, so it stays aligned with
						// the rows after the range.
						b_State = barray_DragRecords[j++];
						obj_Result = (SubfileRecord) sub_File.vector_SubfileRecords.elementAt(i);
						if (b_State != ((SubfileRecord)obj_Result).b_Selected)
						{
							((SubfileRecord)obj_Result).b_Selected = b_State;
							generateItemEvent(i, b_State);
							repaint(10, 0, (sub_File.i_FontHeight * i) + i_ViewOriginY,
										getSize().width, sub_File.i_FontHeight);
						}
					}

//					apply the drag mode to the dragged range
					for (i = i_First; i <= i_Last; i++)
					{
						// After a shift block selection the anchor record keeps its own state and
						// the drag does not change it.
						if (i != i_DragAnchorRecord || !b_BlockSelected)
						{
							obj_Result = (SubfileRecord) sub_File.vector_SubfileRecords.elementAt(i);
							if (b_DragModeIsSelect != ((SubfileRecord)obj_Result).b_Selected)
							{
								((SubfileRecord)obj_Result).b_Selected = b_DragModeIsSelect;
								generateItemEvent(i, b_DragModeIsSelect);
								repaint(10, 0, (sub_File.i_FontHeight * i) + i_ViewOriginY,
											getSize().width, sub_File.i_FontHeight);
							}
						}
						// j advances for every record of the range, including a skipped anchor, so
						// the next loop reads the saved state of the row just after the range.
						++j;
					}

//					restore records below the dragged range
					for (i = i_Last+1; i <= i_TotalVisible; i++)
					{
						// Once a shift block selection is made, records below the range are
						// cleared rather than restored, and j does not advance.
						b_State = (b_BlockSelected)?false:barray_DragRecords[j++];
						obj_Result = (SubfileRecord) sub_File.vector_SubfileRecords.elementAt(i);
						if (b_State != ((SubfileRecord)obj_Result).b_Selected)
						{
							((SubfileRecord)obj_Result).b_Selected = b_State;
							generateItemEvent(i, b_State);
							repaint(10, 0, (sub_File.i_FontHeight * i) + i_ViewOriginY,
										getSize().width, sub_File.i_FontHeight);

						}
					}
				}
			}
		}
	}

	/**
	Invoked when the mouse enters a component.
	*/
	public void mouseEntered(MouseEvent e)
	{
	}

	/**
	Invoked when the mouse exists a component.
	*/
	public void mouseExited(MouseEvent e)
	{
	}

	/**
	Invoked when the mouse has been moved.
	*/
	public void mouseMoved(MouseEvent e)
	{
	}

	/**
	Invoked when a mouse button has been pressed.
	*/
	public void mousePressed(MouseEvent e)
	{
		Object           obj_Result;
		Point            p_Location, p_Origin;
		int              i, j, v_cx, v_cy, i_Top, i_Bottom, i_FieldWidth, i_FieldNo, i_TotalFields;

		// A press takes keyboard focus if the list does not have it.
		if (!b_HaveFocus) requestFocus();
		obj_Result = e.getSource();
		// Presses on the heading or the Subfile's own area, both registered in the constructor,
		// only commit an open edit.
		if (obj_Result == sub_File.subfile_Heading || obj_Result == sub_File)
		{
			if (i_RecordBeingEdited != -1 || i_FieldBeingEdited != -1)
			{
//				Commit the cell being edited
				subfile_EditField.setVisible(false);
				subfile_EditField.commitCellBeingEdited(i_RecordBeingEdited,
							sub_File.getDataColumn(i_FieldBeingEdited));
				i_RecordBeingEdited = -1;
				i_FieldBeingEdited = -1;
			}
		} else {
			if (!e.isAltDown()) {
				if (i_RecordBeingEdited == -1 && i_FieldBeingEdited == -1)
				{
					p_Location = e.getPoint();
					v_cy = (p_Location.y - i_ViewOriginY) / sub_File.i_FontHeight;
					if (v_cy < i_NumberOfRecords)
					{
//						Find the field under the mouse
						i_TotalFields = sub_File.i_NumberOfFields;
						// Stays -1 when the click misses every field, and the focus column then
						// becomes -1.
						v_cx = -1;
						for (i_FieldNo = 0; i_FieldNo < i_TotalFields; i_FieldNo++)
						{
							p_Origin = sub_File.array_ptFieldXCoordinates[i_FieldNo];
							i_FieldWidth = sub_File.i_ViewOriginX + p_Origin.x;
							if (p_Location.x >= i_FieldWidth && p_Location.x < i_FieldWidth + p_Origin.y)
							{
								v_cx = i_FieldNo;
								break;
							}
						}

						setFocusCell(v_cy, v_cx);
						if (sub_File.b_MultipleSelect)
						{
//							toggle the selection of the clicked record
							setFocusRecord(v_cy);
							selectRecord(v_cy,true,false,true);
						} else if (sub_File.b_ExtendedSelect) {
							i_DragAnchorRecord = v_cy;									//capture first record in extended select drag
//							Drag state covers the visible records only
							i_Top = -i_ViewOriginY / sub_File.i_FontHeight;
							i_Bottom = i_Top + i_NumberOfVisibleLines;
							i_Bottom = (i_Bottom >= i_NumberOfRecords - 1)?i_NumberOfRecords - 1:i_Bottom;
							// Drag state covers the visible records from i_Top to i_Bottom: one
							// row past the visible line count, for a partly shown bottom row,
							// capped at the last record. For example, top 10, 8 visible lines and
							// 15 records give i_Bottom 14 and 5 entries. mouseDragged reads this
							// array by offset from the first visible record.
							barray_DragRecords = new boolean[i_Bottom - i_Top + 1];

							if (!(e.isControlDown()) && !(e.isShiftDown()))
							{
//								Plain click: only the clicked record stays selected
								b_DragModeIsSelect = true;
								// A plain click clears every record and selects only the clicked
								// one. The saved drag state is all false, so rows a drag leaves
								// behind end up deselected.
								selectRecord(-1,false,false,true);
								setFocusRecord(v_cy);
								selectRecord(v_cy,false,true,true);
								for (i = 0; i < barray_DragRecords.length; i++) barray_DragRecords[i] = false;
							} else {
//								Save the current selection state for restoring while dragging
								for (i = i_Top, j = 0; i <= i_Bottom; i++, j++)
									barray_DragRecords[j] = ((SubfileRecord) sub_File.vector_SubfileRecords.elementAt(i)).b_Selected;

								SubfileRecord clickedRecord = (SubfileRecord) sub_File.vector_SubfileRecords.elementAt(v_cy);
								// Ctrl applies the opposite of the clicked record's current state,
								// so dragging from a selected record deselects. Shift always
								// selects.
								if (e.isControlDown())
								{
//									ctrl toggles the clicked record's state
									b_DragModeIsSelect = !clickedRecord.b_Selected;
								} else {
									b_DragModeIsSelect = true;
								}
								setFocusRecord(v_cy);
								selectRecord(v_cy,false,b_DragModeIsSelect,true);
							}
							// Runs after the saved state is filled. A shift press uses the anchor
							// from an earlier press and clears the saved state. A press without
							// shift makes the clicked record the new block anchor.
							handleBlockSelection(e, v_cy);
						} else {
// 							Single select: select the clicked record if it changed
							if (v_cy != sub_File.i_SingleSelectedRecord)
							{
								setFocusRecord(v_cy);
								selectRecord(v_cy,false,true,true);
							}
						}
					}
				} else {
//					Commit the cell being edited
					subfile_EditField.setVisible(false);
					// A click while editing only closes the edit. The commit result is not
					// checked, and focus and selection do not move.
					subfile_EditField.commitCellBeingEdited(i_RecordBeingEdited,
								sub_File.getDataColumn(i_FieldBeingEdited));
					i_RecordBeingEdited = -1;
					i_FieldBeingEdited = -1;
				}
			} else {
//				Alt+click: commit any edit, then begin editing the clicked cell
				if (i_RecordBeingEdited != -1 || i_FieldBeingEdited != -1)
				{
					subfile_EditField.setVisible(false);
					subfile_EditField.commitCellBeingEdited(i_RecordBeingEdited,
								sub_File.getDataColumn(i_FieldBeingEdited));
					i_RecordBeingEdited = -1;
					i_FieldBeingEdited = -1;
				}

				p_Location = e.getPoint();
				v_cy = (p_Location.y - i_ViewOriginY) / sub_File.i_FontHeight;
				if (v_cy < i_NumberOfRecords)
				{
					i_TotalFields = sub_File.i_NumberOfFields;
					v_cx = -1;
					for (i_FieldNo = 0; i_FieldNo < i_TotalFields; i_FieldNo++)
					{
						p_Origin = sub_File.array_ptFieldXCoordinates[i_FieldNo];
						i_FieldWidth = sub_File.i_ViewOriginX + p_Origin.x;
						if (p_Location.x >= i_FieldWidth && p_Location.x < i_FieldWidth + p_Origin.y)		// field matched by click
						{
							v_cx = i_FieldNo;
							break;
						}
					}
					// Alt+click starts editing only when a field is under the pointer. beginEdit
					// takes a data column.
					if (v_cx != -1) beginEdit(v_cy, sub_File.getDataColumn(v_cx));
				}
			}
		}
	}

	/**
	Invoked when a mouse button has been released.
	*/
	public void mouseReleased(MouseEvent e)
	{
		// A release ends the drag; the next drag needs a new press to set its anchor.
		if (barray_DragRecords != null) barray_DragRecords = null;
		i_DragAnchorRecord = -1;
	}

	/**
	Paints the subfile's data area.  Each visible SubfileRecord object paints
	its own visible fields, starting at the X coordinate of the left-most
	visible field.
	*/
	public void paintComponent(Graphics g)
	{
		int			i_Top, i_Bottom, i, j, i_Y, i_EndX, i_FrontOffset = 0;
		Dimension	d_Size;
		Rectangle	r_View, r_VisibleCells;
		Color		c_Text;
		SubfileRecord			SF_Record;

		d_Size = getSize();

		if (sub_File.color_Background != null)
		{
			g.setColor(sub_File.color_Background);
			g.fillRect(0, 0, d_Size.width, d_Size.height);
		}
		if (i_NumberOfRecords > 0)
		{
			g.setFont(sub_File.font_Subfile);
//			Paints only the visible area for the user
			r_View = g.getClipBounds();
			r_VisibleCells = new Rectangle();
			i_FrontOffset = calculateVisibleRecordFields(r_View, r_VisibleCells);

//			First visible field and first visible record
			i_Top = r_VisibleCells.x;
			i_Bottom = r_VisibleCells.y;

//			Last visible field, and the record after the last visible one
			i_EndX = (r_VisibleCells.x + r_VisibleCells.width) - 1;
			j = r_VisibleCells.y + r_VisibleCells.height;

			i = i_Bottom;
			// Record i starts at its index times the line height plus the view origin, which is
			// never positive.
			i_Y = i_ViewOriginY + (i * sub_File.i_FontHeight);		//	baseline

			c_Text = new Color(SystemColor.textHighlight.getRGB());
			while (i < j)
			{
				SF_Record = (SubfileRecord) sub_File.vector_SubfileRecords.elementAt(i);
				// The focus marking is passed only while this panel has focus, and only for the
				// focus record.
				SF_Record.paint(g, i_Top, i_EndX, i_FrontOffset, i_Y, d_Size.width,
					sub_File.i_CharacterWidth, sub_File.i_FontHeight, c_Text, b_HaveFocus && i == i_FocusRecord,
					i_FocusColumn);
				i_Y += sub_File.i_FontHeight;
				++i;
			}
		} else {				//	renders rectangle only with number of records = 0
			if (b_HaveFocus)
			{
				g.setColor(Color.black);
				// With no records, focus is shown as a rectangle one line high.
				g.drawRect(2, 2, d_Size.width-4, sub_File.i_FontHeight-4);
			}
		}
	}

	/**
	Informs the list control to think that a record was added
	*/
	public void recordAdded()
	{
		// The new record is treated as the last one.
		i_NumberOfRecords++;

		// In single select the first record gets the focus but is not selected, unlike in
		// recordInserted.
		if (!sub_File.b_MultipleSelect && !sub_File.b_ExtendedSelect && i_NumberOfRecords == 1)
			setFocusRecord(0);
		// Computes the visible line count if layout has not run yet. This needs a nonzero font
		// height.
		if (i_NumberOfVisibleLines == 0) i_NumberOfVisibleLines = getSize().height / sub_File.i_FontHeight;
		adjustVerticalScrollbar();
		// Repaints the new row only when it can be on screen: the visible lines plus one for a
		// partly shown row.
		if (i_NumberOfRecords <= i_NumberOfVisibleLines + 1)
			repaint(100,0,(i_NumberOfRecords-1) * sub_File.i_FontHeight,getSize().width,sub_File.i_FontHeight);
		sub_File.i_RecordNumber = i_NumberOfRecords - 1;
	}

	/**
	Informs the list control to think that a record was changed.
	*/
	public void recordChanged(int i_Number)
	{
		repaint();
	}

	/**
	Informs the list control to think that a record was inserted
	*/
	public void recordInserted(int i_Record)
	{
		int v_cx, v_cy;

		i_NumberOfRecords++;
		if (!sub_File.b_MultipleSelect && !sub_File.b_ExtendedSelect && i_NumberOfRecords == 1)
		{
			setFocusRecord(0);						// only on first
			selectRecord(0,false,true,true);
		}
		// An insert at or above the focus record pushes it down, so the focus index grows to stay
		// on the same record.
		if (i_NumberOfRecords > 1 && i_FocusRecord >= i_Record)
		{
//			Keep the focus on the same record, which has moved down by one
			setFocusRecord(i_FocusRecord + 1);
			if (!sub_File.b_MultipleSelect && !sub_File.b_ExtendedSelect)
			{
				// The stored index now names a different record, so it is cleared first and
				// selectRecord does not deselect that record.
				sub_File.i_SingleSelectedRecord = -1;
				selectRecord(i_FocusRecord,false,true,true);
			}
			setCellVisible(i_FocusRecord, -1);
		}
		adjustVerticalScrollbar();
		if (i_NumberOfVisibleLines == 0) i_NumberOfVisibleLines = getSize().height / sub_File.i_FontHeight;
		Dimension d_Size = getSize();
		v_cx = -i_ViewOriginY / sub_File.i_FontHeight;
		v_cy = (d_Size.height - i_ViewOriginY) / sub_File.i_FontHeight;
		++v_cy;
		// Repaints only when the insert lands between the first visible row and one row past the
		// last.
		if (i_Record >= v_cx && i_Record <= v_cy)
			repaint();
	}

	/**
	Informs the list control to think that a record was removed
	*/
	public void recordRemoved(int i_Record)
	{
		// Any open edit is discarded, not committed, before the indexes shift.
		if (i_RecordBeingEdited != -1 || i_FieldBeingEdited != -1)
		{
//			Discard the cell being edited
			subfile_EditField.setVisible(false);
			subfile_EditField.cancelCellBeingEdited(i_RecordBeingEdited,
						sub_File.getDataColumn(i_FieldBeingEdited));
			i_RecordBeingEdited = -1;
			i_FieldBeingEdited = -1;
		}
		i_NumberOfRecords--;
		adjustVerticalScrollbar();		//	fixes existing scrollbars before repaint
		// A removal at or above the focus moves the focus up one row, never below 0. In single
		// select the record now at the focus is selected and scrolled into view.
		if (i_Record <= i_FocusRecord)
		{
			setFocusRecord((i_FocusRecord - 1 < 0)?0:i_FocusRecord - 1);
			if (!sub_File.b_MultipleSelect && !sub_File.b_ExtendedSelect)
			{
				// Cleared first for the same reason as in recordInserted: the old index may now
				// name another record.
				sub_File.i_SingleSelectedRecord = -1;
				selectRecord(i_FocusRecord,false,true,true);
				setCellVisible(sub_File.i_SingleSelectedRecord, -1);
			}
		}
		repaint();
	}

	/**
	Informs the list control to think that all records were removed
	*/
	public void recordRemovedAll()
	{
		if (i_RecordBeingEdited != -1 || i_FieldBeingEdited != -1)
		{
//			Discard the cell being edited
			subfile_EditField.setVisible(false);
			subfile_EditField.cancelCellBeingEdited(i_RecordBeingEdited,
						sub_File.getDataColumn(i_FieldBeingEdited));
			i_RecordBeingEdited = -1;
			i_FieldBeingEdited = -1;
		}

		i_NumberOfRecords = 0;
		i_FocusRecord = 0;
		sub_File.i_SingleSelectedRecord	= -1;
		sub_File.i_RecordNumber = -1;

		i_ViewOriginY = 0;					//  view at 0 on empty subfile
		// The cached value matches the reset origin, so a later scrollbar event at 0 counts as no
		// change.
		i_ScrollbarValueVert = 0;
		adjustVerticalScrollbar();			//	fixes existing scrollbars before repaint
		repaint();
	}

	/**
	Removes the specified item listener so that it no longer receives item events
	from this item.
	*/
	public void removeItemListener(ItemListener iListener)
	{
		vector_ItemListeners.removeElement(iListener);
	}

	/**
	Selects or deselects the specified record for Subfile control.  A record
	index of -1 affects all records (only deselection in single select mode).
	When b_Selection is true the record's current selection is toggled instead
	of using b_Value.  b_Notify controls whether item events are generated.
	*/
	public void selectRecord(int i_Record, boolean b_Selection, boolean b_Value, boolean b_Notify)
	{
		int		i;
		SubfileRecord SF_Record;

		// With no records, any index takes the all-records path.
		if (i_Record != -1 && i_NumberOfRecords > 0)
		{
			SF_Record = (SubfileRecord) sub_File.vector_SubfileRecords.elementAt(i_Record);
			// With b_Selection set, the record's state is toggled and b_Value is ignored.
			b_Value = (b_Selection) ? !SF_Record.b_Selected : b_Value;
//			If one selection at a time, then let anything other than the clicked
//			value to be unselected
			if (sub_File.b_MultipleSelect || sub_File.b_ExtendedSelect)
			{
				if (b_Value != SF_Record.b_Selected)
				{
					SF_Record.b_Selected = b_Value;
					if (b_Notify) generateItemEvent(i_Record, b_Value);
					repaint(10, 0, (sub_File.i_FontHeight * i_Record) + i_ViewOriginY,
								getSize().width, sub_File.i_FontHeight);
				}
			} else {
				if (b_Value)
				{
					// Single select: the previously selected record is cleared before the index
					// moves, so at most one record is selected. Its event goes out before the new
					// record's event.
					if (i_Record != sub_File.i_SingleSelectedRecord && sub_File.i_SingleSelectedRecord != -1)
					{
						((SubfileRecord) sub_File.vector_SubfileRecords.elementAt(sub_File.i_SingleSelectedRecord)).b_Selected = false;
						if (b_Notify) generateItemEvent(sub_File.i_SingleSelectedRecord, false);
						repaint(10, 0, (sub_File.i_FontHeight * sub_File.i_SingleSelectedRecord) + i_ViewOriginY,
									getSize().width, sub_File.i_FontHeight);
					}
					sub_File.i_SingleSelectedRecord = i_Record;
				} else {
					if (sub_File.i_SingleSelectedRecord != -1)
					{
						((SubfileRecord) sub_File.vector_SubfileRecords.elementAt(sub_File.i_SingleSelectedRecord)).b_Selected = false;
						if (b_Notify) generateItemEvent(sub_File.i_SingleSelectedRecord, false);
						repaint(10, 0, (sub_File.i_FontHeight * sub_File.i_SingleSelectedRecord) + i_ViewOriginY,
									getSize().width, sub_File.i_FontHeight);
					}
					sub_File.i_SingleSelectedRecord = -1;
				}

				if (b_Value != SF_Record.b_Selected)
				{
					SF_Record.b_Selected = b_Value;
					if (b_Notify) generateItemEvent(i_Record, b_Value);
					repaint(10, 0, (sub_File.i_FontHeight * i_Record) + i_ViewOriginY,
								getSize().width, sub_File.i_FontHeight);
				}
			}
		} else {
			// An index of -1 in multiple or extended mode sets every record to b_Value. In single
			// select it always clears the one selection.
			if ((sub_File.b_MultipleSelect || sub_File.b_ExtendedSelect))
			{
				for (i = 0; i < i_NumberOfRecords; i++)
				{
					SF_Record = (SubfileRecord) sub_File.vector_SubfileRecords.elementAt(i);
					if (SF_Record.b_Selected != b_Value)
					{
						SF_Record.b_Selected = b_Value;
						if (b_Notify) generateItemEvent(i, b_Value);
						repaint(10, 0, (sub_File.i_FontHeight * i) + i_ViewOriginY,
									getSize().width, sub_File.i_FontHeight);
					}
				}
			} else {
				if (sub_File.i_SingleSelectedRecord != -1)
				{
					((SubfileRecord) sub_File.vector_SubfileRecords.elementAt(sub_File.i_SingleSelectedRecord)).b_Selected = false;
					if (b_Notify) generateItemEvent(sub_File.i_SingleSelectedRecord, false);
					repaint(10, 0, (sub_File.i_FontHeight * sub_File.i_SingleSelectedRecord) + i_ViewOriginY,
								getSize().width, sub_File.i_FontHeight);
				}
				sub_File.i_SingleSelectedRecord	= -1;
			}
		}
	}

	/**
	Scrolls the record into view if it is not visible
	*/
	public void setCellVisible(int i_Row, int i_Column)
	{
		Dimension	d_Size;
		Rectangle	r_Rectangle, r_Client;
		Point		p_Info;

		d_Size = getBounds().getSize();
		r_Client = new Rectangle(0, 0, d_Size.width, d_Size.height);

		// Column -1 means the whole row, and row -1 means the whole field column by view index.
		// Otherwise i_Column is a data column, mapped to its view column.
		if (i_Column == -1)
			r_Rectangle = new Rectangle(0,(i_Row * sub_File.i_FontHeight) + i_ViewOriginY, d_Size.width, sub_File.i_FontHeight);
		else if (i_Row == -1)
		{
			p_Info = sub_File.array_ptFieldXCoordinates[i_Column];
			r_Rectangle = new Rectangle(p_Info.x + sub_File.i_ViewOriginX, 0, p_Info.y, d_Size.height);
		} else {
			p_Info = sub_File.array_ptFieldXCoordinates[sub_File.getViewColumn(i_Column)];
			r_Rectangle = new Rectangle(p_Info.x + sub_File.i_ViewOriginX,
								(i_Row * sub_File.i_FontHeight) + i_ViewOriginY,
								p_Info.y, sub_File.i_FontHeight);
		}

//		Scroll only when the cell isn't entirely inside the client area
		if (!r_Client.intersection(r_Rectangle).equals(r_Rectangle))
		{
			// Scrolls just far enough to bring the cell's edge in: a cell at x -30 moves the
			// origin 30 pixels right.
			if (r_Rectangle.x < 0)
			{
				sub_File.i_ViewOriginX -= r_Rectangle.x;
				i_ScrollbarValueHorz = -sub_File.i_ViewOriginX;
				sub_File.scrollbar_Horz.setValue(i_ScrollbarValueHorz);
				sub_File.subfile_Heading.repaint();
			} else if (r_Rectangle.x + r_Rectangle.width > r_Client.x + r_Client.width)
			{
				sub_File.i_ViewOriginX -= (r_Rectangle.x + r_Rectangle.width) -
					(r_Client.x + r_Client.width);
				adjustHorizontalScrollbar();
				i_ScrollbarValueHorz = -sub_File.i_ViewOriginX;
				sub_File.scrollbar_Horz.setValue(i_ScrollbarValueHorz);
				sub_File.subfile_Heading.repaint();
			}
			if (r_Rectangle.y < 0)
			{
				// The same applies vertically, measured from the row's top or bottom edge.
				i_ViewOriginY -= r_Rectangle.y;
				i_ScrollbarValueVert = -i_ViewOriginY;
				sub_File.scrollbar_Vert.setValue(i_ScrollbarValueVert);
			} else if (r_Rectangle.y + r_Rectangle.height > r_Client.y + r_Client.height)
			{
				i_ViewOriginY -= r_Rectangle.y + r_Rectangle.height - (r_Client.y + r_Client.height);
				i_ScrollbarValueVert = -i_ViewOriginY;
				sub_File.scrollbar_Vert.setValue(i_ScrollbarValueVert);
			}
			repaint();
		}
	}

	/**
	Scrolls the subfile so that the indicated record becomes the first record
	visible.
	*/
	public void setFirstVisibleRecord(int i_Top)
	{
		int		i_Maximum;

		// Keeps the last page full. With 50 records and 10 visible lines, a request for 45 becomes
		// 40; negative results become 0.
		if (i_Top > i_NumberOfRecords - i_NumberOfVisibleLines) i_Top = i_NumberOfRecords - i_NumberOfVisibleLines;
		i_Top = (i_Top < 0)?0:i_Top;
		i_Maximum = -(i_Top * sub_File.i_FontHeight);
		if (i_ViewOriginY != i_Maximum)
		{
			i_ViewOriginY = i_Maximum;
			// Set before adjustVerticalScrollbar changes the scrollbar value.
			_bIgnoreScrollEvent = true;
			adjustVerticalScrollbar();
			repaint();
		}
	}

	/**
	Gives the keyboard focus to the edit field when a cell is being edited,
	otherwise to the list itself.
	*/
	public void setFocus()
	{
		if (i_RecordBeingEdited != -1 && i_FieldBeingEdited != -1)
		{
			subfile_EditField.requestFocus();
		} else {
			requestFocus();
		}
	}

	/**
	Sets the new focus cell and repaints the affected rows.
	*/
	public void setFocusCell(int i_Row, int i_Column)
	{
		// The old focus row is always repainted so its marking is removed. The new row is
		// repainted only when the focus changes.
		repaint(10, 0, (sub_File.i_FontHeight * i_FocusRecord) + i_ViewOriginY,
					getSize().width, sub_File.i_FontHeight);
		if (i_Row != i_FocusRecord || i_Column != i_FocusColumn)
		{
			i_FocusColumn = i_Column;
			i_FocusRecord = i_Row;
			repaint(10, 0, (sub_File.i_FontHeight * i_FocusRecord) + i_ViewOriginY,
						getSize().width, sub_File.i_FontHeight);
		}
	}

	/**
	Sets the new focus record and repaints the affected rows.
	*/
	public void setFocusRecord(int i_Record)
	{
		// The old focus row is always repainted so its marking is removed. The new row is
		// repainted only when the focus changes.
		repaint(10, 0, (sub_File.i_FontHeight * i_FocusRecord) + i_ViewOriginY,
					getSize().width, sub_File.i_FontHeight);
		if (i_Record != i_FocusRecord)
		{
			i_FocusRecord = i_Record;
			repaint(10, 0, (sub_File.i_FontHeight * i_FocusRecord) + i_ViewOriginY,
						getSize().width, sub_File.i_FontHeight);
		}
	}

	/**
	Selects or removes selection record, or all records by -1
	@return false if the index is out of range
	*/
	public boolean setSelectedRecord(int i_Index, boolean b_Status)
	{
		int					i, i_Offset;
		boolean				b_Note;
		Object				obj_Result;

		i_Offset = -1;
		b_Note = true;
		// Unlike selectRecord, no item events are sent and the single-select index is not updated.
		// The whole panel is repainted once if anything changed.
		if (i_Index > -1 && i_Index < i_NumberOfRecords)
		{
			obj_Result = ((SubfileRecord) sub_File.vector_SubfileRecords.elementAt(i_Index));
			if (((SubfileRecord)obj_Result).b_Selected != b_Status)
			{
				((SubfileRecord)obj_Result).b_Selected = b_Status;
				i_Offset = i_Index;
			}
		} else if (i_Index == -1 && i_NumberOfRecords > 0) {
			for (i = 0; i < i_NumberOfRecords; i++)
			{
				obj_Result = ((SubfileRecord) sub_File.vector_SubfileRecords.elementAt(i));
				if (((SubfileRecord)obj_Result).b_Selected != b_Status)
				{
					((SubfileRecord)obj_Result).b_Selected = b_Status;
					i_Offset = i;
				}
			}
		} else {
			// Returns false only for an index out of range, or -1 on an empty list. It returns
			// true even when nothing changed.
			b_Note = false;
		}

		if (i_Offset != -1) repaint();
		return b_Note;
	}

	/**
	Moves the edit text field to the correct position and size based off of the
	current cell being edited, and hides it when that cell is not in view.
	*/
	private void setTextFieldPosition()
	{
		if (i_RecordBeingEdited != -1 && i_FieldBeingEdited != -1)
		{

			Point		p_Coords;
			Dimension	d_Size;
			Rectangle			r_Rectangle;
			int			i_ClientY, i_ClientX, i_ClientHeight, i_ClientWidth;
			int			v_cx;

			d_Size = getSize();

//			Y coordinate of the record being edited
			v_cx = i_RecordBeingEdited * sub_File.i_FontHeight + i_ViewOriginY;
			// The edit box is shown while any part of the row is inside the panel.
			if (v_cx <= d_Size.height && v_cx + sub_File.i_FontHeight >= 0)
			{
//				The edit box is 8 pixels taller than the row, centered on it
				i_ClientY = v_cx - (8 / 2);								//  Y coordinate target
				i_ClientHeight = sub_File.i_FontHeight + 8;				//  Y coordinate target height

				if (i_ClientY < 0) i_ClientY = 0;
				// Pushed up so the box does not extend below the panel.
				if (i_ClientY + i_ClientHeight > d_Size.height)
					i_ClientY -= (i_ClientY + i_ClientHeight) - d_Size.height;

				p_Coords = sub_File.array_ptFieldXCoordinates[i_FieldBeingEdited];
				i_ClientX = p_Coords.x + sub_File.i_ViewOriginX;
				i_ClientWidth = p_Coords.y;												//  field width
				if (i_ClientX < d_Size.width && i_ClientX + i_ClientWidth > 0)
				{
					// Adds 4 pixels on each side: a field at 100 with width 60 and origin -20
					// gives x 76 and width 68.
					i_ClientX -= 8 / 2;													//  X coordinate
					i_ClientWidth += 8;													//  X coordinate target width
					if (i_ClientX < 0) i_ClientX = 0;
					if (i_ClientX + i_ClientWidth > d_Size.width)
					{
						i_ClientX -= (i_ClientX + i_ClientWidth) - d_Size.width;
						// A box wider than the panel is pinned to x 0 with the panel's width.
						if (i_ClientX < 0) {
							i_ClientX = 0;
							i_ClientWidth = d_Size.width;
						}
					}
					r_Rectangle = new Rectangle(i_ClientX, i_ClientY, i_ClientWidth, i_ClientHeight);
					subfile_EditField.setBounds(r_Rectangle);
					if (!subfile_EditField.isVisible()) subfile_EditField.setVisible(true);
				} else {
//					Hides the edit field because the field being edited is
//					horizontally out of view
					if (subfile_EditField.isVisible()) subfile_EditField.setVisible(false);
				}
			} else {
//				Hides the edit field because the record being edited is
//				vertically out of view
				if (subfile_EditField.isVisible()) subfile_EditField.setVisible(false);
			}
		} else {
			if (subfile_EditField.isVisible()) subfile_EditField.setVisible(false);
		}
	}
}
