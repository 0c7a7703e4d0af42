package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.DNullEvent;
import com.ibm.varpg.guiruntime.engine.PartObject;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

/**
 * Calendar.
 */
public class PDCalendar extends JPanel implements Resizeable,
	ActionListener, FocusListener, MouseListener, MouseMotionListener, KeyListener {

	int aboveCalendarHeight = 24;

	/**
	 * True during execution of resizedSize
	 */
	private boolean _inResizedSize = false;

	/**
	 * Bit set of default fonts
	 */
	long _defaultFonts = 0x0FFFFFFF;

	/**
	 * Bit set of default colours
	 */
	long _defaultColours = 0x0FFFFFFF;


	/**
	 * User text's default colour
	 */
	Color _defaultUserTextColour;

	Color _borderColour;
	Color _dateNumberColour;
	Color _dateNumberOutlineColour;
	Color _dateSquareOutlineC;
	Color _dateSquareBackgroundC;
	Color _monthArrowBackgroundC;
	Color _monthArrowOutlineC;
	Color _monthYearOutlineC;
	Color _monthYearBackgroundC;
	Color _monthYearForegroundC;
	Color _activeDateOutlineC;
	Color _dayNameBackgroundC;
	Color _dayNameForegroundC;
	Color _selectedDateOutlineC;
	Color _todayOutlineC;

	/**
	 * Last default font (also the default font of children)
	 */
	private Font _lastDefaultFont;

	/**
	 * Last default colour
	 */
	private Color _lastDefaultColour;

	private boolean _hasFocus = false;

	private final static int BORDERLIST_ID = 100;
	private final static int MONTHARROWS_ID = 101;

	// ActionEvent IDs
	private final static int WM_ADJUST_LAYOUT = 2000;
	private final static int WM_ADJUST_COLOURS = 2001;

	GRect _borderRect = new GRect(0, new Rectangle(), false, true);
	GRect _calendarRect = new GRect(0);
	GRect _arrowBackground = new GRect(0, new Rectangle(), true, false);
	GRect _daysOfWeekBackground = new GRect(0, new Rectangle(), true, false);

	GPolygon _nextMonth = new GPolygon(0);
	GPolygon _lastMonth = new GPolygon(0);
	GPolygon _nextYear = new GPolygon(0);
	GPolygon _lastYear = new GPolygon(0);
	GPolygon _todayOutline = new GPolygon(0); //id >0 if Today is visible
	GPolygon _selectedOutline = new GPolygon(0);

	GString _monthAndYear = new GString(0);

	Shapes _titles = new Shapes(0);
	Shapes _dateSquares = new Shapes(0); //These are the grid squares
	Shapes _dateStrings = new Shapes(0); //These are the number strings in the grid squares

	//Active dates
	Shapes _activeDateSquares = new Shapes(0);
	Shapes _borderLines = new Shapes(0); //id=BORDERLIST_ID

	GString _selectedOutlineText = new GString(0);

	Shapes _allGraphicObjects = new Shapes(0);

	private Image _screenImage;

	private CalendarClient _calendarClient;
	private Dimension _boxSize = new Dimension();

	private Point _cachedOffset = new Point(); //Cached copy of offset
	private boolean _recalcOffset = true; //true -> need recalc for next _cachedOffset
	private Point _offset = new Point(10, 10);

	//Refresh control
	private boolean _screenRefreshEnabled = true;
	private boolean _refreshEnabled = true;

	private int _year = 1997;
	private int _month = 0; //0,1,..,11
	private int _selectedIndex; //e.g. 20
	private Point _mousePt = new Point();

	//Areas Info

	private Font _defaultUserTextFont;

	private Font _monthYearFont;
	private Font _weekdayFont;
	private Font _dateNumberFont;

	private SortedVectorSet _dateInfoSet = new SortedVectorSet();

	private CalendarInfo _info;

	private PartObject _partObject = null;

	private JComboBox _yearCB, _monthCB;
	private Point _monthCBPos = new Point(0, 0), _yearCBPos = new Point(0, 0);

	private DateComp[] _squaresComp = new DateComp[42];

	private Button _listeningButton = new Button();

	private boolean _bInit = false;

	//Colour areas
	public final static int Background_Area = 1;
	public final static int DateSquareOutline_Area = 2;
	public final static int DateSquareBackground_Area = 3;
	public final static int MonthArrowBackground_Area = 4;
	public final static int MonthArrowOutline_Area = 5;
	public final static int MonthYearOutline_Area = 6;
	public final static int MonthYearBackground_Area = 7;
	public final static int MonthYearForeground_Area = 8;
	public final static int DayNameBackground_Area = 9;
	public final static int DayNameForeground_Area = 10;
	public final static int SelectedDateOutline_Area = 11;
	public final static int TodayOutline_Area = 12;
	public final static int ActiveDateOutline_Area = 13;
	public final static int DefaultUserText_Area = 14;
	public final static int Border_Area = 15;
	public final static int DateNumber_Area = 16;
	public final static int DateNumberOutline_Area = 17;

	//Font areas
	public final static int MonthYear_Area = 1;
	public final static int DayName_Area = 2;
	public final static int DefaultUserTextF_Area = 3;
	public final static int DateNumberF_Area = 4;
	public final static int UserText_Area = 5;

	//Attributes_
	public final static int MonthDisplay_FullNames = 0;
	public final static int MonthDisplay_AbreviatedNames = 1;
	public final static int MonthDisplay_TwoDigit = 2;
	public final static int MonthDisplay_PaddedTwoDigit = 4;
	public final static int MonthDisplay_Filter = 7;
	public final static int DayDisplay_FullNames = 0;
	public final static int DayDisplay_AbreviatedNames = 0x0010;
	public final static int DayDisplay_2letterNames = 0x0080;
	public final static int DayDisplay_1letterNames = 0x0800;
	public final static int DayDisplay_Filter = 0x0890; //Mask for change to text
	public final static int YearDisplay_Full = 0;
	public final static int YearDisplay_TwoDigit = 0x0020;
	public final static int YearDisplay_PaddedTwoDigit = 0x0040;
	public final static int YearDisplay_Filter = 0x0060; //Mask for string change
	public final static int DayNumberPosition_TopLeft = 0;
	public final static int DayNumberPosition_TopRight = 0x0100;
	public final static int DayNumberPosition_BottomLeft = 0x0200;
	public final static int DayNumberPosition_BottomRight = 0x0400;
	public final static int DayNumberPosition_Filter = 0x0700; //Mask for string change
	//Part of above group but labelled separately
	public final static int DayNumberRect_Show = 0x1000;
	public final static int BorderState_On = 0x2000;
	public final static int MonthArrows_On = 0x4000;
	public final static int UserDisplayLevel_None = 0;
	public final static int UserDisplayLevel_Strings = 0x010000;
	public final static int UserDisplayLevel_Rects = 0x020000;
	public final static int UserDisplayLevel_Both = (UserDisplayLevel_Strings | UserDisplayLevel_Rects);
	public final static int UserDisplayLevel_Filter = UserDisplayLevel_Both;
	public final static int VerticalGrid_Off = 0x040000;
	public final static int HorizontalGrid_Off = 0x080000;
	public final static int YearMonthSelection_On = 0x00800000;
	public final static int DayBorder_Flat = 0;
	public final static int DayBorder_Raised = 0x01000000;
	public final static int DayBorder_Sunken = 0x02000000;
	public final static int DayBorder_Filter = (DayBorder_Raised | DayBorder_Sunken);

	/**
	 * Creates the calendar without a client.
	 */
	public PDCalendar(CalendarInfo info) {
		this(info, null);
	}

	/**
	 * Creates the calendar.
	 * @param info that users can set
	 * @param client to be notified of changes.
	 */
	public PDCalendar(CalendarInfo info, CalendarClient client) {
		Calendar dec31 = Calendar.getInstance();
		dec31.set(1997, 11, 1);
		dec31.add(Calendar.MONTH, 1);
		dec31.add(Calendar.DAY_OF_MONTH, -1);
		String month = new SimpleDateFormat("MMMM").format(dec31.getTime());
		// ActionEvents posted with this button as source come back to actionPerformed. This lets
		// layout and colour updates be deferred to the event queue.
		_listeningButton.addActionListener(this);
		if (info == null) {
			_info = new CalendarInfo();
		} else {
			_info = new CalendarInfo(info);
		} //end i/f

		_boxSize = new Dimension();
		Calendar aCal = Calendar.getInstance();
		_month = aCal.get(Calendar.MONTH);
		_year = aCal.get(Calendar.YEAR);

		aCal.set(_year, _month, 1);
		aCal.add(Calendar.MONTH, 1);
		aCal.add(Calendar.DAY_OF_MONTH, -1);
		_allGraphicObjects.add(_borderRect);
		_allGraphicObjects.add(_calendarRect);
		_allGraphicObjects.add(_arrowBackground);
		_allGraphicObjects.add(_daysOfWeekBackground);
		_allGraphicObjects.add(_nextMonth);
		_allGraphicObjects.add(_lastMonth);
		_allGraphicObjects.add(_nextYear);
		_allGraphicObjects.add(_lastYear);
		_allGraphicObjects.add(_selectedOutline);
		_allGraphicObjects.add(_monthAndYear);
		_allGraphicObjects.add(_titles);
		_allGraphicObjects.add(_dateSquares);
		_allGraphicObjects.add(_dateStrings);
		_allGraphicObjects.add(_activeDateSquares);
		_allGraphicObjects.add(_selectedOutlineText);
		_borderLines.setId(BORDERLIST_ID);
		_allGraphicObjects.add(_borderLines);

		_calendarClient = client;
		addComponentListener(new MyCompListener(this));
		addFocusListener(this);
		addMouseListener(new FocusGrabber());
		addMouseListener(this);
		addMouseMotionListener(this);
		addKeyListener(this);
	} //end i/f

	// Returns true if only button1 on some platforms
	static boolean IsButton1Only(MouseEvent e) {
		return (e.getModifiers() & InputEvent.BUTTON1_MASK) == InputEvent.BUTTON1_MASK;
	} //end method

	//Convert screen quantity to printer quantity
	//Don't actually need an _ConvertToPrinter or reverse anymore
	Dimension _ConvertToPrinter(Graphics g, Dimension p, boolean sense) {
		// These return their input unchanged, so screen and print geometry differ only through the
		// margin methods.
		Dimension result = new Dimension(p.width, p.height);
		return result;
	} //end i/f

	//Convert screen quantity to printer quantity
	Font _ConvertToPrinter(Graphics g, Font p, boolean sense) {
		Font result = p;
		return result;
	} //end i/f

	//Convert screen quantity to printer quantity
	Point _ConvertToPrinter(Graphics g, Point p, boolean sense) {
		Point result = p;
		return result;
	} //end i/f

	//Convert screen quantity to printer quantity
	Rectangle _ConvertToPrinter(Graphics g, Rectangle p, boolean sense) {
		Rectangle result = p;
		return result;
	} //end i/f

	void _adjustActiveDateSquare(DateInfo info, Graphics g,
	boolean clearGraphics, GPolygon pp, GString s) {
		Calendar d = Calendar.getInstance();
		d.setTime(info._date.getTime());

		int index = d.get(Calendar.DATE) - 1 + minIndex();
		pp.setPolygon(new Polygon());
		if (info._useRectColour)
			pp.setColour(info.rectColour(colour(ActiveDateOutline_Area)));
		Rectangle aRect = squareRect(index, g, clearGraphics);
		// The outline is drawn one pixel outside a rectangle inset by 2. Example: a 37x27 square
		// at (52,102) gives corners (53,128), (87,128), (87,103) and (53,103).
		aRect.grow(-2, -2);
		if (showRects() && info._useRect) {
			Point p1 = aRect.getLocation();
			p1.translate(-1, aRect.height + 1);
			pp.addPoint(p1);
			Point p2 = aRect.getLocation();
			p2.translate(aRect.width, aRect.height + 1);
			pp.addPoint(p2);
			Point p3 = aRect.getLocation();
			p3.translate(aRect.width, -1);
			pp.addPoint(p3);
			Point p4 = aRect.getLocation();
			p4.translate(-1, -1);
			pp.addPoint(p4);
		} //endif
		// The id is the square index, which lets refreshActiveDateSquares find the squares to
		// repaint.
		pp.setId(index);

		Font ft = _ConvertToPrinter(g, areasFont(DefaultUserTextF_Area), clearGraphics);
		FontMetrics fm = g.getFontMetrics(ft);
		Calendar c = Calendar.getInstance();
		c.set(_year, _month, index - minIndex() + 1);
		Date d2 = c.getTime();
		boolean atTop = true;

		switch (attributes() & DayNumberPosition_Filter) {
			case DayNumberPosition_BottomLeft :
			case DayNumberPosition_BottomRight :
				atTop = false;
				break;
			default : // Top left
		} //end switch
		Point point = new Point();

		// Restore the full square before placing the user text. The text goes to the edge opposite
		// the date number: the bottom (height - 2) when numbers are at the top, and one ascent
		// down otherwise.
		aRect.grow(2, 2); //Move after setting user rect
		Point draw = aRect.getLocation();
		// Text goes to the opposite edge from the date number
		if (atTop) {
			draw.translate(2, aRect.height - 2);
		} else {
			draw.translate(2, fm.getAscent());
		} //end i/f
		String dateS = "";
		if (showStrings())
			dateS = info._string; // e.g. "Oct. 15"
		s.setColour(info.stringColour(colour(DefaultUserText_Area)));
		s.setFont(ft);
		s.setText(dateS);
		s.moveTo(draw);
		s.setId(index);

		if (screenRefreshEnabled()) {
			repaint(aRect.x, aRect.y, aRect.width, aRect.height);
		} //endif
	} //end i/f

	void _refreshMonthAndYear(Graphics g, boolean clearGraphics, boolean removeListRebuild) {
		refreshActiveDateSquares(g, clearGraphics, removeListRebuild);
		Font monthf = _ConvertToPrinter(g, areasFont(MonthYear_Area), clearGraphics);
		FontMetrics fm = g.getFontMetrics(monthf);
		_monthAndYear.setFont(monthf);
		if (selectedIndex() < minIndex()) {
			setselectedIndex(minIndex(), g, clearGraphics);
		} else if (selectedIndex() > maxIndex()) {
			setselectedIndex(maxIndex(), g, clearGraphics);
		} //endif

		// The old title and arrow area is captured before the text changes so that the repaint
		// below also erases the previous, possibly wider, title.
		Rectangle old = _monthAndYear.boundingRect(g);
		Rectangle bracket = old;

		if (areMonthArrows()) {
			bracket = bracket.union(_nextYear.boundingRect(g));
			bracket = bracket.union(_nextMonth.boundingRect(g));
			bracket = bracket.union(_lastMonth.boundingRect(g));
			bracket = bracket.union(_lastYear.boundingRect(g));
		} //endif
		bracket.setSize(new Dimension(bracket.width +1, bracket.height +1));
		Calendar c = Calendar.getInstance();
		c.set(_year, _month, 1);
		java.util.Date monthDate = c.getTime();
		String s = stringFromFilter(monthDate, monthFilter(attributes()));
		String year = Integer.toString(_year);
		year = stringFromFilter(monthDate, yearFilter(attributes()));
		// A "y" pattern is replaced by year % 100 without padding, e.g. 1997 gives "97" and 1905
		// gives "5".
		if (yearFilter(attributes()).equals("y"))
			year = Integer.toString(_year % 100);
		String y = monthYearFormatString();
		// MMONTH and YYEAR in the user format string are placeholders for the formatted month and
		// year.
		y = PurpleUtilities.Change(y, "MMONTH", s);
		y = PurpleUtilities.Change(y, "YYEAR", year);
		_monthAndYear.setText(y);

		Rectangle newbox = _monthAndYear.boundingRect(g);
		Rectangle combined = new Rectangle(newbox);

		int calWidth = boxWidth(g, clearGraphics) * 7;
		int calHeight = boxHeight(g, clearGraphics) * 6;
		int cbLen = 0;
		//Make position of Combo Boxes
		if ((attributes() & YearMonthSelection_On) > 0) {
			if (_monthCB == null || _yearCB == null)
				createComboBoxes();
			// Combo boxes are right-aligned over the grid. With the sizes set in createComboBoxes,
			// cbLen = 90 + 1 + 50 = 141, and the title is centred in the remaining width.
			cbLen = _monthCB.getWidth() + 1 + _yearCB.getWidth();
			_monthCBPos = new Point(offset(g, clearGraphics).x + (calWidth - cbLen), ymargin(g, clearGraphics));
			_yearCBPos = new Point(_monthCBPos.x + _monthCB.getWidth() + 1, ymargin(g, clearGraphics));
		} //endif

		Point draw = new Point(offset(g, clearGraphics).x + ((calWidth - cbLen - combined.width)/2), ymargin(g, clearGraphics));

		newbox.setLocation(draw);
		Point newTriangles = new Point(draw);
		int nChars = 9;

		if (monthFilter(attributes()).compareTo("MMMM") != 0)
			nChars = 5;

		int arrowBase = 10;
		int arrowAscent = arrowBase;
		// The arrows are centred on the width of nChars 'W' characters rather than on the actual
		// text, so they keep their place from month to month. That width is 9 characters for full
		// month names and 5 otherwise.
		Point arrow = new Point(offset(g, clearGraphics).x + ((calWidth - cbLen - fm.charWidth('W') * nChars)/2), newTriangles.y +
			(arrowAscent * 2 / 3));
		newTriangles.translate(0, fm.getAscent());
		_monthAndYear.moveTo(newTriangles);
		if (areMonthArrows()) {
			Point nt = new Point(arrow);
			// Next-month arrow starts 10 pixels past that reserved width, and the next-year arrow
			// 12 pixels further. The previous-month and previous-year arrows mirror this on the
			// left at -9 and a further -12.
			nt.translate(10 + (fm.charWidth('W') * nChars), 0);
			Rectangle zz = makeArrow(_nextMonth, nt, true, arrowAscent, false);
			nt.translate(12, 0);
			zz = zz.union(makeArrow(_nextYear, nt, true, arrowAscent, true));
			nt = new Point(arrow);
			nt.translate(-9, 0);
			zz = zz.union(makeArrow(_lastMonth, nt, false, arrowAscent, false));
			nt.translate(-12, 0);
			zz = zz.union(makeArrow(_lastYear, nt, false, arrowAscent, true));
			newbox = newbox.union(zz);
		} else {
			_nextMonth.setPolygon(new Polygon());
			_lastMonth.setPolygon(new Polygon());
			_nextYear.setPolygon(new Polygon());
			_lastYear.setPolygon(new Polygon());
		} //endif
		_arrowBackground.setEnclosingRect(newbox);

		Rectangle inval = newbox.union(bracket); //Approximately the total area
		// Widens the damaged area horizontally to about the panel width minus the combo boxes, so
		// that any centred title is fully repainted.
		inval.grow((inval.width < getBounds().width - cbLen) ? ((getBounds().width - inval.width - cbLen +3)/2) : 1, 1);
		if (screenRefreshEnabled()) {
			repaint(inval.x, inval.y, inval.width, inval.height);
		} //endif
	} //end i/f

	public void actionPerformed(ActionEvent e) {
		// Commands are only posted as decimal strings by parentFontChanged and postColourUpdate.
		// Any other command text would make parseInt throw NumberFormatException.
		if (Integer.parseInt(e.getActionCommand()) == WM_ADJUST_LAYOUT) {
			refreshAll();
		} //endif
		else if (Integer.parseInt(e.getActionCommand()) == WM_ADJUST_COLOURS) {
			initializeColours();
		} //end i/f

	} //end method

	void addActiveDateSquare(DateInfo info, // date
	Graphics g, // optional
	boolean clearGraphics) { // true -> clear background
		GPolygon aPoly = new GPolygon(0);
		_activeDateSquares.add(aPoly);
		GString string = new GString(0, "", new Point());
		_activeDateSquares.add(string);
		adjustActiveDateSquare(info, g, clearGraphics, aPoly, string);
	} //end i/f

	void addRemoveActiveDates(Vector addVec, Vector remVec, boolean removeAll) {
		SortedVectorSet sortedSquares = new SortedVectorSet();
		if (removeAll) {
			//first fix the _dateInfoSet
			Enumeration e = _dateInfoSet.elements();
			// removeAll empties the whole set, including other months, and remVec is then ignored.
			// Only squares of the displayed month are marked for repaint.
			for (; e.hasMoreElements();) {
				DateInfo info = (DateInfo)(e.nextElement());
				if (info._date.get(Calendar.MONTH) == _month && info._date.get(Calendar.YEAR) == _year) {
					int index = squareFromDate(info._date);
					if (index >= minIndex() && index <= maxIndex())
						sortedSquares.add(new MyInt(index));
				} //end i/f
			} //end for loop
			_dateInfoSet.removeAllElements();

		} //end i/f
		else {
			if (remVec != null)
				for (int i = 0; i < remVec.size(); i++) {
					DateInfo info = (DateInfo)(remVec.elementAt(i));
					_dateInfoSet.remove(info);
					if (info._date.get(Calendar.MONTH) == _month && info._date.get(Calendar.YEAR) == _year) {
						int index = squareFromDate(info._date);
						if (index >= minIndex() && index <= maxIndex())
							sortedSquares.add(new MyInt(index));
					} //end i/f
				} //end for look
		} //end i/f
		//now the added ones
		if (addVec != null)
			for (int i = 0; i < addVec.size(); i++) {
				DateInfo info = (DateInfo)(addVec.elementAt(i));
				_dateInfoSet.add(info);
				if (info._date.get(Calendar.MONTH) == _month && info._date.get(Calendar.YEAR) == _year) {
					int index = squareFromDate(info._date);
					if (index >= minIndex() && index <= maxIndex())
						sortedSquares.add(new MyInt(index));
				} //end i/f
			} //end for

		//refresh them all
		Graphics g = getGraphics();
		refreshActiveDateSquares(g, true, true); //removeListRebuild
		for (int i = 0; i < sortedSquares.size(); i++)
			refreshSquare(((MyInt)(sortedSquares.elementAt(i))).val(), g, true);
	} //end i/f

	void adjustActiveDateSquare(DateInfo info, // date
	Graphics g, // optional
	boolean clearGraphics, //true (clear background first)
	GPolygon aPoly, GString s) {
		if (g != null)
			_adjustActiveDateSquare(info, g, clearGraphics, aPoly, s);
	} //end adjustDateSquare

	void adjustDateSquares(Graphics g, boolean clearBkgnd) {
		int firstIndex = minIndex();
		int lastIndex = maxIndex();

		Font ft = _ConvertToPrinter(g, areasFont(DateNumberF_Area), clearBkgnd);
		FontMetrics fm = getFontMetrics(ft);
		Rectangle a1 = dateRect(0, g, clearBkgnd);
		Point offset = new Point(a1.x, a1.y);
		Point incs = new Point(boxSize(g, clearBkgnd).width, boxSize(g, clearBkgnd).height);
		Dimension aSize = a1.getSize();
		// Numbers are centred on the width of "28" and drawn with their baseline at the bottom of
		// the number box. Element i of the lists is day i + 1, placed at square base.
		Point numOffset = (new Point((aSize.width - (fm.stringWidth("28") + 1))/2, aSize.height));
		boolean withBorder = areDayNumRects();
		if (withBorder)
			numOffset.translate(1, 1);
		int posFilter = attributes() & DayNumberPosition_Filter;
		for (int i = 0, base = firstIndex; i < _dateSquares.size() && i < _dateStrings.size(); i++) {
			Point draw = new Point(offset);
			draw.translate((base % 7) * incs.x, (base / 7) * incs.y);
			Rectangle aRect = new Rectangle(draw, aSize);
			GPolyLine we = (GPolyLine)(_dateSquares.elementAt(i));
			we.setPolygon(new Polygon());
			// The number outline draws the two sides of the number box that face into the square.
			// TopLeft, for example, draws the bottom edge and then the right edge.
			if (withBorder) {
				Point j = new Point(aRect.x, aRect.y + aRect.height);
				Point k = new Point(aRect.x + aRect.width, aRect.y + aRect.height);
				Point l = new Point(aRect.x + aRect.width, aRect.y);
				Point m = new Point(aRect.x, aRect.y);
				switch (posFilter) {
					case DayNumberPosition_TopLeft :
						we.addPoint(j);
						we.addPoint(k);
						we.addPoint(l);
						break; // TopLeft (HP)
					case DayNumberPosition_TopRight :
						we.addPoint(k);
						we.addPoint(j);
						we.addPoint(m);
						break; // TopRight (VP)
					case DayNumberPosition_BottomLeft :
						we.addPoint(m);
						we.addPoint(l);
						we.addPoint(k);
						break; // Bottomleft (VP)
					case DayNumberPosition_BottomRight :
						we.addPoint(l);
						we.addPoint(m);
						we.addPoint(j);
						break; // BottomRight (HP)
					default :
				} //end switch
			} //end i/f

			GString ds = (GString)(_dateStrings.elementAt(i));
			Point t = aRect.getLocation();
			t.translate(numOffset.x, numOffset.y);
			ds.moveTo(t);
			if (screenRefreshEnabled()) {
				repaint(aRect.x - 1, aRect.y - 1, aRect.width + 1, aRect.height + 1);
			} //endif
			base++;
		} //end for loop

		//Need to blank out the period
		if (screenRefreshEnabled()) {
			for (int i = 0; i < firstIndex; i++) {
				Rectangle rr = dateRect(i, g, clearBkgnd);
				rr.grow(1, 1);
				repaint(rr.x, rr.y, rr.width, rr.height);
			} //end for
			for (int i = lastIndex + 1; i < 42; i++) {
				Rectangle rr = dateRect(i, g, clearBkgnd);
				rr.grow(1, 1);
				repaint(rr.x, rr.y, rr.width, rr.height);

			} //end for
		} //endif
	} //end i/f

	boolean areDayNumRects() {
		return areattributeBitsOn(DayNumberRect_Show, DayNumberRect_Show);
	} //end i/f

	boolean areMonthArrows() {
		return areattributeBitsOn(MonthArrows_On, MonthArrows_On);
	} //end i/f

	Font areasFont(int areaType) {
		Font result = _lastDefaultFont;
		if (result == null)
			result = getFont();

		if (!isAreasFontDefault(areaType))
			switch (areaType) {
				case MonthYear_Area :
					result = _monthYearFont;
					break;
				case DayName_Area :
					result = _weekdayFont;
					break;
				case DefaultUserTextF_Area :
					result = _defaultUserTextFont;
					break;
				case DateNumberF_Area :
					result = _dateNumberFont;
					break;

				case UserText_Area : //deprecated; ignored
			} //end switch
		return result;
	} //end i/f

	// Return true if the bits selected by bit4mask equal mask
	boolean areattributeBitsOn(int bit4mask, int mask) {
		int bits = attributes();
		return (bits & bit4mask) == mask;
	} //end i/f

	public int attributes() {
		return _info._attributes;
	}

	int boxHeight(Graphics g, boolean clearGraphics) {
		return boxSize(g, clearGraphics).height;
	}

	Dimension boxSize(Graphics g, boolean clearGraphics) {
		// Always returns a copy so callers cannot change _boxSize.
		Dimension size = _boxSize;
		if (!clearGraphics)
			size = new Dimension(_ConvertToPrinter(g, new Dimension(_boxSize), true));
		return new Dimension(size);
	}

	Dimension boxSize(boolean clearGraphics) {
		return new Dimension(_boxSize);
	}

	int boxWidth(Graphics g, boolean clearGraphics) {
		return boxSize(g, clearGraphics).width;
	}

	public Color colour(int areaType) {
		Color result = Color.black;
		// Defaulted background-type areas follow the panel's last background colour. Other
		// defaulted areas are black.
		if (isColourDefault(areaType)) { // already set to default
			switch (areaType) {
				case Background_Area :
				case DateSquareBackground_Area :
				case MonthArrowOutline_Area :
				case MonthYearOutline_Area :
				case MonthYearBackground_Area :
				case DayNameBackground_Area :
					result = _lastDefaultColour;
					break;
				default :
			} //end switch
		} else {
			switch (areaType) {
				case Background_Area :
					result = getBackground();
					break;
				case DateSquareOutline_Area :
					result = _dateSquareOutlineC;
					break;
				case DateSquareBackground_Area :
					result = _dateSquareBackgroundC;
					break;
				case MonthArrowBackground_Area :
					result = _monthArrowBackgroundC;
					break;
				case MonthArrowOutline_Area :
					result = _monthArrowOutlineC;
					break;
				case MonthYearOutline_Area :
					result = _monthYearOutlineC;
					break;
				case MonthYearBackground_Area :
					result = _monthYearBackgroundC;
					break;
				case MonthYearForeground_Area :
					result = _monthYearForegroundC;
					break;
				case DayNameBackground_Area :
					result = _dayNameBackgroundC;
					break;
				case DayNameForeground_Area :
					result = _dayNameForegroundC;
					break;
				case SelectedDateOutline_Area :
					result = _selectedDateOutlineC;
					break;
				case TodayOutline_Area :
					result = _todayOutlineC;
					break;
				case ActiveDateOutline_Area :
					result = _activeDateOutlineC;
					break;
				case DefaultUserText_Area :
					result = _defaultUserTextColour;
					break;
				case Border_Area :
					result = _borderColour;
					break;
				case DateNumber_Area :
					result = _dateNumberColour;
					break;
				case DateNumberOutline_Area :
					result = _dateNumberOutlineColour;
					break;
				default :
			} //end switch
		} //end i/f
		return result;
	} //end i/f

	void createComboBoxes() {
		// Years 1900 to 2100 inclusive, 201 entries. A _year outside that range leaves the box
		// without a matching selection.
		Integer[] res = new Integer[101+100];
		for (int i=0; i<=100+100;i++) {
			res[i] = new Integer(1900+i);
		} //endfor
		_yearCB = new JComboBox(res);
		_yearCB.setEditable(false);
		_yearCB.setSize(50, 20);
		_yearCB.setSelectedItem(new Integer(_year));

		String months[] = (new DateFormatSymbols()).getMonths();
		_monthCB  = new JComboBox(months);
		_monthCB.setEditable(false);
		_monthCB.setSize(90, 20);
		_monthCB.setSelectedIndex(_month);

		this.add(_yearCB);
		this.add(_monthCB);
		// The listeners fire an event only when the selection differs from the shown month or
		// year. nextMonth and the other navigation methods set the field first and then sync the
		// box, so no second event is sent. _partObject must be set through setPartObject before
		// the user picks a value.
		_monthCB.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    if (e.getStateChange() == ItemEvent.SELECTED) {
                        int newMonth = _monthCB.getSelectedIndex();
                        if (newMonth != _month) {
                            setmonth(newMonth);
                            DNullEvent dEvent = new DNullEvent();
                            _partObject.processVEvent("MTHCHANGE",dEvent);
                        } //endif
                    } //endif
                } //end i/f
            });

		_yearCB.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    if (e.getStateChange() == ItemEvent.SELECTED) {
                        int newyear = ((Integer)_yearCB.getSelectedItem()).intValue();
                        if (newyear != _year) {
                            setyear(newyear);
                            DNullEvent dEvent = new DNullEvent();
                            _partObject.processVEvent("YEARCHANGE",dEvent);
                        } //endif
                    } //endif
                } //end i/f
            });
	} //end method

	Calendar currentDate() {
		Calendar result = Calendar.getInstance();
		result.set(_year, _month, selectedIndex() - minIndex() + 1);
		return result;
	} //end i/f

	public Calendar dateFromPos(Point p) {
		// Expects the point to be in coordinates of PDCalendar
		Calendar result = null;
		int index = squareFromPos(p);
		if (index >= minIndex() && index <= maxIndex())
			result = dateOfSquare(index);
		return result;
	} //end i/f

	Calendar dateOfSquare(int index) {
		Calendar result = Calendar.getInstance();
		// The day is index + 1 - minIndex. Calendar is lenient by default, so an index outside the
		// month rolls into the neighbouring month.
		result.set(year(), month(), index + 1 - minIndex());
		return result;
	} //end i/f

	// Returns location & size of the date's number in square at index
	Rectangle dateRect(int index, Graphics g, boolean clearGraphics) {
		return dateRect(rowColFromZeroBasedIndex(index), g, clearGraphics);
	} //end i/f

	// Returns location & size of the date's number at rc
	Rectangle dateRect(RowColumn rc, Graphics g, boolean clearGraphics) {
		Rectangle result = new Rectangle();
		if (g != null) {
			Rectangle aRect = squareRect(rc, g, clearGraphics);
			Font ft = _ConvertToPrinter(g, areasFont(DateNumberF_Area), clearGraphics);

			FontMetrics fm = g.getFontMetrics(ft);
			// Number box size is 2 plus the width of "99", by one font height, and 2 more each way
			// when the number outline is shown.
			Point numberSize = new Point(2 + fm.stringWidth("99"), fm.getHeight());
			if (areDayNumRects())
				numberSize.translate(2, 2);
			if (!clearGraphics)
				numberSize = _ConvertToPrinter(g, numberSize, true);

			Point draw = aRect.getLocation();
			Dimension d2 = new Dimension(numberSize.x, numberSize.y);
			int posFilter = attributes() & DayNumberPosition_Filter;
			switch (posFilter) {
				case DayNumberPosition_TopLeft :
					draw.translate(1, 1);
					break; // TopLeft (HP)
				case DayNumberPosition_TopRight :
					draw.translate(aRect.width - (numberSize.x + 1), -1);
					break; // TopRight (VP)
				case DayNumberPosition_BottomLeft :
					draw.translate(1, aRect.height - numberSize.y - 1);
					break; // Bottomleft (VP)
				case DayNumberPosition_BottomRight :
					draw.translate(aRect.width - (numberSize.x + 1), aRect.height - (numberSize.y + 1));
					break; // BottomRight (HP)
				default :
			} //end switch
			result = new Rectangle(draw, d2);

		} //end i/f
		return result;
	} //end i/f

	// Returns day filter e.g. "EEEE"
	String dayOfWeekFilter(long attributes) {
		// All short styles use "E". refreshTitles then cuts it to 2 or 1 characters.
		String s;
		if ((attributes & DayDisplay_1letterNames) != 0)
			s = "E";
		else if ((attributes & DayDisplay_2letterNames) != 0)
			s = "E";
		else if ((attributes & DayDisplay_AbreviatedNames) != 0)
			s = "E";
		else
			s = "EEEE";
		return s;
	}

	static int daysInMonth(int month, int year) {
		Calendar c = Calendar.getInstance();
		// Example: month 1 in a non-leap year gives 28.
		c.set(year, month, 1);
		c.add(Calendar.MONTH, 1);
		c.add(Calendar.DATE, -1);
		return c.get(Calendar.DATE);
	} //end i/f

	int endIndex(int index) { //e.g. 12 -> 13
		// Example: 12 gives 13, clamped to maxIndex on the last row.
		int result = (index / 7) * 7 + 6;
		if (result <= maxIndex())
			return result;
		return maxIndex();

	} //end i/f

	public int firstDayOfWeek() {
		return _info._firstDayOfWeek;
	}

	public void focusGained(FocusEvent event) {
		_hasFocus = true;
		repaint();
	} //end i/f

	public void focusLost(FocusEvent event) {
		_hasFocus = false;
		repaint();
	} //end i/f

	//	Method: getAndRemoveDateInfo
	//Purpose: Retrieve a date information structure from the vectorSet,
	//         removing it.
	//         If none in set for this date, a default one is returned
	//Parameter:
	//    date - retrieve and remove the date information 
	DateInfo getAndRemoveDateInfo(Calendar date) {
		// The new DateInfo serves as the lookup key and as the default when the date has no entry.
		DateInfo result = new DateInfo(date);
		DateInfo loc = (DateInfo)_dateInfoSet.remove(result);
		if (loc == null)
			loc = result; // Not in vectorSet, ret default
		return loc;
	} // endmethod--------------------------------------------------------getAndRemoveDateInfo

	//	Method: getDateInfo
	//Purpose: Retrieve a date information structure from the vectorSet.
	//         If none in set for this date, "null" returned
	//Parameter:
	//    date - retrieve the date information 
	DateInfo getDateInfo(Calendar date) {
		return (DateInfo)_dateInfoSet.findElement(new DateInfo(date));
	} // endmethod--------------------------------------------------------getDateInfo

	boolean getDateRect(Calendar date) {
		DateInfo info = getDateInfo(date);
		boolean result = false;
		if (info != null)
			result = info._useRect;
		return result;
	} //end i/f

	Color getDateRectColour(Calendar date) {
		DateInfo info = getDateInfo(date);
		Color result = colour(ActiveDateOutline_Area);
		if (info != null && info._useRectColour)
			result = info._rectColour;
		return result;
	} //end i/f

	String getDateText(Calendar date) {
		String result = "";
		DateInfo info = getDateInfo(date);
		if (info != null)
			result = info.string();
		return result;
	} //end i/f

	Color getDateTextColour(Calendar date) {
		DateInfo info = getDateInfo(date);
		Color result = colour(DefaultUserText_Area);
		if (info != null && info._useStringColour)
			result = info._stringColour;
		return result;
	} //end i/f

	public int getDayStart() {
		int result = 0;

		switch (_info._firstDayOfWeek) {
			case Calendar.SUNDAY :
				result = 0;
				break;
			case Calendar.MONDAY :
				result = 1;
				break;
			case Calendar.TUESDAY :
				result = 2;
				break;
			case Calendar.WEDNESDAY :
				result = 3;
				break;
			case Calendar.THURSDAY :
				result = 4;
				break;
			case Calendar.FRIDAY :
				result = 5;
				break;
			case Calendar.SATURDAY :
				result = 6;
				break;
		} //end switch

		return result;
	} //end i/f

	/**
	 * Returns most recent mouse point
	 */
	public Point getMousePoint() {
		return _mousePt;
	} //end method

	/**
	 * Returns the margin between the headers and the grid
	 */
	int headersMargin(Graphics g, boolean clearGraphics) {
		// clearGraphics false selects the wider 15-pixel margin. ymargin follows the same rule.
		return clearGraphics ? 5 : 15;
	} //end i/f

	int homeIndex(int index) { //e.g. 12 -> 7; (0-6 -> minIndex)
		// Example: 12 gives 7. The first row returns minIndex because its leading squares are
		// blank.
		return (index < 7) ? minIndex() : ((index / 7) * 7);

	} //end i/f

	//////////////////////////////////////////////////////
	//First create the border rect
	boolean initializeBorderRect() {
		Rectangle old = _borderRect.enclosingRect();
		if (isBorder())
			_borderRect.setEnclosingRect(new Rectangle(new Point(), new Dimension(getSize().width - 1, getSize().height - 1)));
		else
			_borderRect.setEnclosingRect(new Rectangle(new Point(getSize().width + 1, getSize().height + 1), new Dimension()));

		return !old.equals(_borderRect.enclosingRect());
	} //end method

	/**
	 * Initializes the calendar: child components, colours, grid and the
	 * selection of today's date.
	 */
	public synchronized void initializeCalendar() {

		if ((attributes() & YearMonthSelection_On) > 0)
			createComboBoxes();

		// One child per grid square, 42 in all.
		for (int i=0; i < 42; i++) {

			_squaresComp[i] = new DateComp(this);
			this.add(_squaresComp[i]);

		} //endfor

		// The defaults must be captured before initializeColours, since colour() reads
		// _lastDefaultColour.
		_lastDefaultFont = getFont();
		_lastDefaultColour = getBackground();
		initializeColours();
		Graphics g = getGraphics();
		initializeGrid(g, true);
		setselectedIndex(Calendar.getInstance().get(Calendar.DATE) - 1 + minIndex(), g, true);

		Graphics g2 = null;
		resizedSize(getSize());

	} //end i/f

	/**
	 * initializeColours
	 */
	public synchronized void initializeColours() {
		if (refreshEnabled()) {
			_dateSquares.setColour(colour(DateNumberOutline_Area));
			_dateStrings.setColour(colour(DateNumber_Area));
			_calendarRect.setColour(colour(DateSquareBackground_Area));
			_borderRect.setColour(Color.black);
			_borderLines.setColour(colour(DateSquareOutline_Area));
			_selectedOutline.setColour(colour(SelectedDateOutline_Area));

			_nextMonth.setfilled(true);
			_lastMonth.setfilled(true);
			_nextYear.setfilled(true);
			_lastYear.setfilled(true);
			_nextMonth.setColour(colour(MonthArrowBackground_Area));
			_lastMonth.setColour(colour(MonthArrowBackground_Area));
			_nextYear.setColour(colour(MonthArrowBackground_Area));
			_lastYear.setColour(colour(MonthArrowBackground_Area));
			_arrowBackground.setColour(colour(MonthYearBackground_Area));
			_daysOfWeekBackground.setColour(colour(DayNameBackground_Area));
			_activeDateSquares.setColour(colour(ActiveDateOutline_Area));
			_monthAndYear.setColour(colour(MonthYearForeground_Area));
			_todayOutline.setColour(colour(TodayOutline_Area));
			_titles.setColour(colour(DayNameForeground_Area));

			if (screenRefreshEnabled()) {
				repaint(0L);
			} //endif
		} //end i/f
	} //end method

	//Rebuilds grid lists every time
	void initializeGrid(Graphics g, boolean clearGraphics) {
		removeGrid();
		int width = boxWidth(g, clearGraphics);
		int height = boxHeight(g, clearGraphics);
		int arrayWidth = width * 7;
		int arrayHeight = height * 6;

		// 8 vertical and 7 horizontal lines bound the 7 by 6 boxes.
		if ((attributes() & VerticalGrid_Off) == 0)
			for (short x = 0; x < 8; x++) {
				Point p1 = new Point((width * x) + offset(g, clearGraphics).x, offset(g, clearGraphics).y);
				Point p2 = new Point(p1);
				p2.translate(0, arrayHeight);
				GLine line = new GLine(0, p1, p2);
				_borderLines.add(line);
			} //end for loop x

		if ((attributes() & HorizontalGrid_Off) == 0) {
			for (short y = 0; y < 7; y++) {
				Point p1 = new Point(offset(g, clearGraphics).x, offset(g, clearGraphics).y + (boxHeight(g, clearGraphics) * y));
				Point p2 = new Point(p1);
				p2.translate(arrayWidth, 0);
				GLine line = new GLine(0, p1, p2);
				_borderLines.add(line);

			} //end for loop y
		} //endif
		_calendarRect.setEnclosingRect(new Rectangle(offset(g, clearGraphics), new Dimension(arrayWidth, arrayHeight)));
		initializeBorderRect();
	} //end method

	// Returns true if the area has its font defaulted
	public boolean isAreasFontDefault(long type) {
		// Bit n of the mask is set while area n uses the default. Both masks start with bits 0 to
		// 27 set, so every area starts defaulted.
		return (_defaultFonts & (1 << (int)type)) != 0;
	} //end i/f

	boolean isBorder() {
		return areattributeBitsOn(BorderState_On, BorderState_On);
	} //end i/f

	// Returns true if the areaType has its color defaulted
	public boolean isColourDefault(long type) {
		return (_defaultColours & (1 << (int)type)) != 0;
	} //end i/f

	// Override  - we can get focus
	public boolean isFocusTraversable() {
		return true;
	}

	public void keyPressed(KeyEvent e) {
		int index = -1;
		boolean handled = false;
		switch (e.getKeyCode()) {
			case KeyEvent.VK_HOME :
				if (e.isControlDown())
					index = minIndex();
				else
					index = homeIndex(selectedIndex());
				handled = true;
				break;
			case KeyEvent.VK_END :
				if (e.isControlDown())
					index = maxIndex();
				else
					index = endIndex(selectedIndex());
				handled = true;
				break;
			case KeyEvent.VK_LEFT :
				index = selectedIndex() - 1;
				handled = true;
				break;
			case KeyEvent.VK_RIGHT :
				index = selectedIndex() + 1;
				handled = true;
				break;
			case KeyEvent.VK_DOWN :
				index = selectedIndex() + 7;
				handled = true;
				break;
			case KeyEvent.VK_UP :
				index = selectedIndex() - 7;
				handled = true;
				break;
			case KeyEvent.VK_PAGE_DOWN :
				if (e.isControlDown()) {
					index = selectedIndex();
					// Ctrl+PageDown jumps to the last square of the same weekday in the month, and
					// Ctrl+PageUp to the first. A plain PageDown or PageUp changes the month only
					// when the arrows are shown.
					while (index + 7 <= maxIndex())
						index = index + 7;
				} //end i/f
				else {
					if (areMonthArrows()) {
						nextMonth();
						DNullEvent dEvent = new DNullEvent();
						_partObject.processVEvent("MTHCHANGE", dEvent);
					} //endif
				} //endif
				handled = true;
				break;
			case KeyEvent.VK_PAGE_UP :
				if (e.isControlDown()) {
					index = selectedIndex();
					while (index - 7 >= minIndex())
						index = index - 7;
				} //end i/f
				else {
					if (areMonthArrows()) {
						lastMonth();
						DNullEvent dEvent = new DNullEvent();
						_partObject.processVEvent("MTHCHANGE", dEvent);
					} //endif
				} //endif
				handled = true;
				break;
			case KeyEvent.VK_ENTER :
				if (_calendarClient != null) {
					e.consume();
					_calendarClient.dateOpened(dateOfSquare(selectedIndex()), true);
				} //end i/f
				handled = true;
				break;
		} //end switch

		// -1 means no move. Moves off the month are dropped by setselectedIndex.
		if (index > -1) {
			if (index != selectedIndex())

				setselectedIndex(index, true); //updates
		} //endif
		if (handled)
			e.consume();
	} //end i/f

	public void keyReleased(KeyEvent e) {}
	public void keyTyped(KeyEvent e) {}

	void lastMonth() {
		if (_month > 0) {
			setmonth(_month - 1);
			if (_monthCB != null)
				_monthCB.setSelectedIndex(_month);
		} //endif
		else {
			setmonth(11);
			if (_monthCB != null)
				_monthCB.setSelectedIndex(11);
			setyear(_year - 1);
			if (_yearCB != null)
				_yearCB.setSelectedItem(new Integer(_year));
		} //endif
	} //end i/f

	void lastYear() {
		setyear(_year - 1);
		if (_yearCB != null)
			_yearCB.setSelectedItem(new Integer(_year));
	} //end 

	//Make arrow and return its approx size
	Rectangle makeArrow(GPolygon arrow, Point upperLeft, boolean pointUp, int ascent, boolean drawTwine) {
		// With pointUp true, mult is 1 and the points extend to the right of upperLeft; with false
		// they extend to the left. upperLeft is the vertical midpoint of the arrow's base, since
		// the points span from -ascent/2 to +ascent/2 around it.
		int mult = pointUp ? 1 : -1;
		arrow.setPolygon(new Polygon());
		Point nt = new Point(upperLeft);
		// Worked example: ascent 10 gives a single arrow 7 pixels wide, or a double (drawTwine)
		// arrow 12 pixels wide made of two half-width triangles.
		int arrowWidth = (ascent * 3) / 4;
		if (drawTwine)
			arrowWidth = (ascent * 5) / 4;
		Point start = new Point(nt);
		start.translate(0, ascent / 2);
		arrow.addPoint(start);
		if (drawTwine) {
			start = new Point(start);
			start.translate((mult * arrowWidth) / 2, -ascent / 2);
			arrow.addPoint(start);
			start = new Point(start);
			start.translate(0, ascent / 2);
			arrow.addPoint(start);
			start = new Point(upperLeft);
			start.translate((mult * arrowWidth), 0);
			arrow.addPoint(start);
			start = new Point(upperLeft);
			start.translate((mult * arrowWidth) / 2, -ascent / 2);
			arrow.addPoint(start);
			start = new Point(start);
			start.translate(0, ascent / 2);
			arrow.addPoint(start);
		} //end i/f
		else {
			start = new Point(start);
			start.translate((mult * arrowWidth), -ascent / 2);
			arrow.addPoint(start);
		} //end i/f
		start = new Point(upperLeft);
		start.translate(0, -ascent / 2);
		arrow.addPoint(start);
		nt = new Point(upperLeft);
		// The returned box is shifted left by the arrow width when the arrow extends left, and it
		// is one pixel larger each way so the repaint covers the edges.
		nt.translate(-(pointUp ? 0 : arrowWidth), -ascent / 2);
		return new Rectangle(nt, new Dimension(arrowWidth +1, ascent +1));

	} //end method

	int maxIndex() {
		// The last used square. Example: minIndex 3 and 31 days gives 33. The largest possible
		// value is 6 + 31 - 1 = 36, which stays inside the 42-square grid.
		return minIndex() + daysInMonth(_month, _year) - 1;
	} //end i/f

	// Index of the square holding the first day of the month
	int minIndex() {
		// Worked example: a month whose 1st is a Wednesday (DAY_OF_WEEK 4) gives 3 with Sunday
		// first and 2 with Monday first. A 1st on a Sunday with Monday first gives -1, which wraps
		// to 6.
		Calendar col = Calendar.getInstance();
		col.set(_year, _month, 1);
		int index = col.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek();
		return index < 0 ? index + 7 : index;
	} //end i/f

	// return month of year [0..11]
	public int month() {
		return _month;
	}

	// Returns month name e.g. "MMMM"
	String monthFilter(int attributes) {
		String s = "";

		switch (attributes & MonthDisplay_Filter) {
			case MonthDisplay_FullNames :
				s = "MMMM";
				break;
			case MonthDisplay_AbreviatedNames :
				s = "MMM";
				break;
			case MonthDisplay_TwoDigit :
				s = "M";
				break;
			case MonthDisplay_PaddedTwoDigit :
				s = "MM";
				break;
		} //end switch
		return s;
	}

	// Return month year text
	String monthYearFormatString() {
		return _info._monthYearFormatString;
	} //end i/f

	/**
	 * Calendar has been clicked
	 */
	public void mouseClicked(MouseEvent event) {
		_mousePt = event.getPoint();

		if (_calendarClient != null && event.getClickCount() == 2) {
			event.consume();
			_calendarClient.dateOpened(dateOfSquare(selectedIndex()), true);
		} //end i/f

	} //end i/f

	public void mouseDragged(MouseEvent e) {
		_mousePt = e.getPoint();
	}

	public void mouseEntered(MouseEvent e) {}

	//Mouse has moved outside the calendar's space.
	public void mouseExited(MouseEvent e) {
		_mousePt = new Point();
	}

	//Mouse has moved inside the calendar.
	public void mouseMoved(MouseEvent e) {
		_mousePt = e.getPoint();
	}

	/**
	 * @param event which describes the mouse event.
	 */
	public void mousePressed(MouseEvent event) {
		_mousePt = event.getPoint();
		if (IsButton1Only(event)) {
			Graphics g = getGraphics();
			Point p = event.getPoint();
			int index = squareFromPos(p, g, true);
			if (index >= minIndex() && index <= maxIndex()) {
				setselectedIndex(index, g, true);
			} //endif
			else if (!_monthAndYear.boundingRect(g).contains(p) && areMonthArrows()) {
				//if in one of the arrows, post message
				if (_lastMonth.boundingRect(g).contains(p)) {
					lastMonth();
					DNullEvent dEvent = new DNullEvent();
					_partObject.processVEvent("MTHCHANGE", dEvent);
				} else if (_nextMonth.boundingRect(g).contains(p)) {
					nextMonth();
					DNullEvent dEvent = new DNullEvent();
					_partObject.processVEvent("MTHCHANGE", dEvent);
				} else if (_lastYear.boundingRect(g).contains(p)) {
					lastYear();
					DNullEvent dEvent = new DNullEvent();
					_partObject.processVEvent("YEARCHANGE", dEvent);
				} else if (_nextYear.boundingRect(g).contains(p)) {
					nextYear();
					DNullEvent dEvent = new DNullEvent();
					_partObject.processVEvent("YEARCHANGE", dEvent);
				} //endif
			} //endif
		} //endif
	} //end method

	public void mouseReleased(MouseEvent e) {}

	// Advance month by 1.  Navigate to next year if current month=December
	void nextMonth() {
		// December wraps to January of the next year. lastMonth does the reverse.
		if (_month < 11) {
			setmonth(_month + 1);
			if (_monthCB != null)
				_monthCB.setSelectedIndex(_month);
		} //endif
		else {
			setmonth(0);
			if (_monthCB != null)
				_monthCB.setSelectedIndex(0);
			setyear(_year + 1);
			if (_yearCB != null)
				_yearCB.setSelectedItem(new Integer(_year));
		} //endif
	} //end i/f

	void nextYear() {
		setyear(_year + 1);
		if (_yearCB != null)
			_yearCB.setSelectedItem(new Integer(_year));
	} //end i/f

	//Returns the original parts coordinates of the upper left of "0"
	//(dates start one place later)
	Point offset(Graphics g, boolean clearGraphics) {
		Point result = new Point(_cachedOffset);
		if (g != null) {
			// Only screen geometry (clearGraphics true) is cached. _recalcOffset is set whenever a
			// font changes, because the offset depends on the title and weekday font heights. With
			// a null Graphics the last cached value is returned.
			if (clearGraphics && (_recalcOffset || _cachedOffset == null)) {
				// Worked example: with title and weekday heights of 16 and 14, y = 5 + 16 + 14 + 5
				// = 40. x always comes from _offset (10).
				_cachedOffset = new Point(_offset.x, ymargin(g, clearGraphics)
						+ titleHeight(g, clearGraphics)
						+ weekdaysHeight(g, clearGraphics) + headersMargin(g, clearGraphics));
				result = _cachedOffset;
				_recalcOffset = false;
			} else if (!clearGraphics)
				result = new Point(_offset.x, ymargin(g, clearGraphics)
						+ titleHeight(g, clearGraphics)
						+ weekdaysHeight(g, clearGraphics) + headersMargin(g, clearGraphics));
		} //endif
		return result;
	} //end i/f

	/**
	 * The paint method is charged in drawing the calendar appropriately. 
	 * @param g graphic context to paint the parts.
	 */
	public synchronized void paint(Graphics g) {
		// Layout needs a Graphics, so the first paint builds everything.
		if (!_bInit) {
			refreshAll();
			_bInit = true;
		} //endif

		boolean fontChange = false;
		boolean colourChange = false;
		// Check the default font and background each paint. A change only matters if some area
		// still uses the default.
		if (_lastDefaultFont == null || _lastDefaultFont != getFont() && !_lastDefaultFont.equals(getFont())) {
			_lastDefaultFont = getFont();
			if (isAreasFontDefault(MonthYear_Area) || isAreasFontDefault(DayName_Area) || isAreasFontDefault(DefaultUserTextF_Area) || isAreasFontDefault(DateNumberF_Area) || isAreasFontDefault(UserText_Area))
				fontChange = true;

		} //end i/f
		if (_lastDefaultColour == null || _lastDefaultColour != getBackground() && !_lastDefaultColour.equals(getBackground())) {
			_lastDefaultColour = getBackground();
			// Mask 0x01F covers default bits 0 to 4.
			if ((_defaultColours & 0x01F) != 0)
				colourChange = true;
		} //end i/f
		  // Font changes are not handled during paint. An event is posted to the queue instead,
		  // and actionPerformed then runs refreshAll in a later dispatch. A colour change alone
		  // recolours the shapes and paints again.
		  if (fontChange) {
			  if (colourChange)
			 	postColourUpdate();
			parentFontChanged();
		} else if (!colourChange) {
			update(g);
			if (_monthCB != null && _yearCB != null) {
				_monthCB.setLocation(_monthCBPos);
				_yearCB.setLocation(_yearCBPos);
			} //endif
			// The 42 DateComp children track the squares so they can carry bevel borders and
			// tooltips. With raised or sunken day borders, the selected day takes the opposite
			// bevel. Squares outside the month get an empty border.
			for (int s=0; s<42; s++) {
				
				_squaresComp[s].setBounds(squareRect(s, g, true));
				if ((s >= minIndex()) && (s <= maxIndex())) {
					if ((attributes() & DayBorder_Raised) > 0) {
						if (s == _selectedIndex)
							_squaresComp[s].setBorder(BorderFactory.createLoweredBevelBorder());
						else
							_squaresComp[s].setBorder(BorderFactory.createRaisedBevelBorder());
					} //endif
					else if ((attributes() & DayBorder_Sunken) > 0) {
						if (s == _selectedIndex)
							_squaresComp[s].setBorder(BorderFactory.createRaisedBevelBorder());
						else
							_squaresComp[s].setBorder(BorderFactory.createLoweredBevelBorder());
					} //endif
					else
						_squaresComp[s].setBorder(BorderFactory.createEmptyBorder());
				} //endif
				else
					_squaresComp[s].setBorder(BorderFactory.createEmptyBorder());

				// All tooltips are cleared first. Only days of the displayed month with non-empty
				// tip text then get text again, so tips from a previous month do not remain.
				ToolTipManager.sharedInstance().unregisterComponent(_squaresComp[s]);

			} //endfor
			Enumeration e = _dateInfoSet.elements();
			for (; e.hasMoreElements();) {
				DateInfo info = (DateInfo)(e.nextElement());
				if(info._date.get(Calendar.MONTH) == _month &&
					info._date.get(Calendar.YEAR) == _year &&
					info._tipText != null && info._tipText.length() != 0) {

					int index = squareFromDate(info._date);
					if (index >= minIndex() && index <= maxIndex()) {
						_squaresComp[index].setToolTipText(info._tipText);
					} //endif
				} //endif
			} //endfor
	} else
	postColourUpdate();

	// Children are painted last so the combo boxes and square borders lie over the off-screen
	// image.
	paintChildren(g);
} //end method

private void parentFontChanged() {
	Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new ActionEvent(_listeningButton, 
		ActionEvent.ACTION_PERFORMED, Integer.toString(WM_ADJUST_LAYOUT)));
} //end method

private void postColourUpdate() {
	Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new ActionEvent(_listeningButton, 
		ActionEvent.ACTION_PERFORMED, Integer.toString(WM_ADJUST_COLOURS)));
	initializeColours();
	repaint();
} //end method

	void refreshActiveDateSquares() {
		refreshActiveDateSquares(true);
	} //end i/f

	//Re-display all active squares

	void refreshActiveDateSquares(Graphics g, boolean clearGraphics, boolean removeListRebuild) {
		// The ids of the current active shapes (their square indexes) are collected before the
		// rebuild so that the old positions get repainted as well as the new ones.
		SortedVectorSet invalidSquares=new SortedVectorSet();
		if (screenRefreshEnabled())
		{
			Enumeration e = _activeDateSquares.elements();
			for (;e.hasMoreElements();)
				invalidSquares.add(new MyInt(((GShape)(e.nextElement())).getId()));
		} //endif
		if (removeListRebuild) {
			removeActiveDateSquares();

			Enumeration e = _dateInfoSet.elements();
			for (; e.hasMoreElements();) {
				DateInfo info = (DateInfo)(e.nextElement());
				if (info._date.get(Calendar.MONTH) == month() &&
					info._date.get(Calendar.YEAR) == year())
					addActiveDateSquare(info, g, clearGraphics);
			} //end for loop
		} //end i/f
		else {
			// Without a rebuild, the existing shapes are reused in pairs, polygon then string, the
			// order addActiveDateSquare adds them. Each pair is matched with the next date info of
			// the displayed month. Leftover infos or shapes are left untouched.
			Enumeration es = _activeDateSquares.elements();
			Enumeration e = _dateInfoSet.elements();
			//First listBox.size() data items are used.  Any others are ignored
			for (; es.hasMoreElements() && e.hasMoreElements(); ) {
				DateInfo info = (DateInfo)(e.nextElement());
				while (info._date.get(Calendar.MONTH) != month() || info._date.get(Calendar.YEAR) != year()) {
					if (e.hasMoreElements())
						info = (DateInfo)(e.nextElement());
					else {
						info = null; //exit for loop
						break;
					}
				} //end while loop

				if (info != null) {
					GPolygon poly = (GPolygon)(es.nextElement());
					if (es.hasMoreElements()) {
						GString aString = (GString)(es.nextElement());
						adjustActiveDateSquare(info, g, clearGraphics, poly, aString);
					} //end i/f
				} //end if loop
			} //end for loop
		} //end i/f

		if (screenRefreshEnabled())
			for (int i=0; i < invalidSquares.size(); i++)
				refreshSquare(((MyInt)(invalidSquares.elementAt(i))).val(), g, true);

		refreshSelectedOutline(g, clearGraphics, false);
	} //end i/f

	//Re-display all active squares

	void refreshActiveDateSquares(boolean removeListRebuild) {
		refreshActiveDateSquares(getGraphics(), true, removeListRebuild);
	} //end i/f

	void refreshAll() {
		refreshAll(true);
	}

	void refreshAll(Graphics g, boolean clearGraphics, boolean removeListRebuild) {
		if (refreshEnabled()) {
			// Screen repaints are switched off while every list is rebuilt so the steps below only
			// compute geometry. One repaint covers everything once the old setting is restored.
			// Box size must be settled first because every later step places shapes from it.
			boolean oldScreen = screenRefreshEnabled();
			setscreenRefreshEnabled(false);
			resizedSize(getSize());
			refreshMonthAndYear(g, clearGraphics, removeListRebuild);
			refreshTitles(g, clearGraphics);
			initializeGrid(g, clearGraphics);
			refreshDateSquares(g, clearGraphics, removeListRebuild);
			// Drop the today outline and reset its id to 0 so that refreshToday below always
			// rebuilds it, even when today's square index is unchanged.
			if (_todayOutline.getId() != 0) {
				_allGraphicObjects.removeAllWithId(_todayOutline.getId());
			} //endif
			_todayOutline.setId(0);
			refreshToday(g, clearGraphics);
			setscreenRefreshEnabled(oldScreen);
			if (screenRefreshEnabled()) {
				repaint();
			} //end i/f
		} //endif
	} //end i/f

	void refreshAll(boolean removeListRebuild) {
		if (refreshEnabled()) {
			refreshAll(getGraphics(), true, removeListRebuild);
			if (screenRefreshEnabled()) {
				repaint();
			} //end i/f
		} //endif
	} //end i/f

	//Rebuilds and repositions the date number squares
	void refreshDateSquares(Graphics g, boolean clearGraphics, boolean removeListRebuild) {
		if (g != null) {
			if (removeListRebuild) {
				removeDateSquares();
			} //end i/f

			int firstIndex = minIndex();
			int lastIndex = maxIndex();

			Font ft = _ConvertToPrinter(g, areasFont(DateNumberF_Area), clearGraphics);
			FontMetrics fm = getFontMetrics(ft);

			// Lists are built only on a rebuild or when empty. Otherwise the existing shapes are
			// just repositioned, which relies on the day count being unchanged.
			if (removeListRebuild || _dateSquares.size() == 0)
				for (int i = firstIndex; i <= lastIndex; i++) {
					GPolyLine aRect = new GPolyLine(0);
					_dateSquares.add(aRect);
					GShape s = new GString(0, Integer.toString(i - firstIndex + 1), new Point());
					s.setFont(ft);
					_dateStrings.add(s);
				} //endfor
			adjustDateSquares(g, clearGraphics);
		} //end if
	} //end method

	boolean refreshEnabled() {
		return _refreshEnabled;
	} //end i/f

	//Displays the current month and year

	void refreshMonthAndYear() {
		refreshMonthAndYear(true);
	} //end i/f

	//Displays the current month and year

	void refreshMonthAndYear(Graphics g, boolean clearGraphics, boolean removeListRebuild) {
		if (g != null) {
			_refreshMonthAndYear(g, clearGraphics, removeListRebuild);
		} //end i/f
	} //end i/f

	//Displays the current month and year

	void refreshMonthAndYear(boolean removeListRebuild) {
		refreshMonthAndYear(getGraphics(), true, removeListRebuild);
	} //end i/f

	void refreshSelectedOutline(Graphics g, boolean clearGraphics, boolean damageInvalid) {
		// Clamps the selection into the current month, outlines it two pixels thick starting one
		// pixel outside the square, and repaints the old square if it moved.
		int old = _selectedIndex;
		if (_selectedIndex < minIndex())
			_selectedIndex = minIndex();
		if (_selectedIndex > maxIndex())
			_selectedIndex = maxIndex();
		if (_calendarClient != null)
			if (damageInvalid)
				_calendarClient.selectedChanged(dateOfSquare(_selectedIndex),
					dateOfSquare(_selectedIndex));

		Font ft = _ConvertToPrinter(g, areasFont(DefaultUserTextF_Area), clearGraphics);
		_selectedOutlineText.setFont(ft);
		_selectedOutline.setPolygon(new Polygon());
		Rectangle bounds = squareRect(rowColFromZeroBasedIndex(_selectedIndex), g, clearGraphics);
		Rectangle inside = new Rectangle(bounds.x - 1, bounds.y - 1, bounds.width +1, bounds.height +1);

		_selectedOutline.addPoint(new Point(inside.x, inside.y));
		_selectedOutline.addPoint(new Point(inside.x + inside.width, inside.y));
		_selectedOutline.addPoint(new Point(inside.x + inside.width, inside.y + inside.height));
		_selectedOutline.addPoint(new Point(inside.x, inside.y + inside.height));
		_selectedOutline.addPoint(new Point(inside.x, inside.y));

		inside.grow(-1, -1);
		_selectedOutline.addPoint(new Point(inside.x, inside.y));
		_selectedOutline.addPoint(new Point(inside.x + inside.width, inside.y));
		_selectedOutline.addPoint(new Point(inside.x + inside.width, inside.y + inside.height));
		_selectedOutline.addPoint(new Point(inside.x, inside.y + inside.height));
		_selectedOutline.addPoint(new Point(inside.x, inside.y));

		//Work out how area affected
		_selectedOutlineText.moveTo(new Point(bounds.x + 4, bounds.y + bounds.height - 4));
		bounds.grow(2, 2); //Includes anti-aliasing
		repaint(bounds.x, bounds.y, bounds.width, bounds.height);
		if (old != _selectedIndex) {
			bounds = squareRect(rowColFromZeroBasedIndex(old), g, clearGraphics);
			bounds.grow(3, 3); //Includes anti-aliasing
			repaint(bounds.x, bounds.y, bounds.width, bounds.height);
		} //endif

	} //end i/f

	void refreshSquare(int index, Graphics g, boolean clearGraphics) {
		if (screenRefreshEnabled())
		{
			Rectangle rect = squareRect(index, g, clearGraphics);

			rect.grow(5, 5);
			repaint(rect.x, rect.y, rect.width, rect.height);
		} //endif
	} //end method

	//Displays the days of the week along the top

	void refreshTitles() {
		refreshTitles(getGraphics(), true);
	} //end i/f

	//Displays the days of the week along the top

	void refreshTitles(Graphics g, boolean clearGraphics) {
		if (g != null) {
			removeTitles();
			Font bigFont = _ConvertToPrinter(g, areasFont(DayName_Area), clearGraphics);
			FontMetrics tm = g.getFontMetrics(bigFont);

			String nameFormat = dayOfWeekFilter(attributes());
			String dayName = "";

			// Starts from the 1st of the real current month and steps back to the configured first
			// weekday. The seven following days then give the weekday names in column order. Only
			// the weekday matters, so the displayed month is not needed here.
			Calendar start = Calendar.getInstance();
			start.add(Calendar.DATE, -start.get(Calendar.DATE) + 1);
			int offset = start.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek();
			if (offset < 0)
				offset = offset + 7;
			start.add(Calendar.DATE, -offset);
			Rectangle inval = new Rectangle();
			//Union of all the day name rectangles
			for (int i = 0; i < 7; i++) {
				dayName = stringFromFilter(start, nameFormat);
				if ((attributes() & DayDisplay_2letterNames) != 0)
					dayName = dayName.substring(0, 2);
				else if ((attributes() & DayDisplay_1letterNames) != 0)
					dayName = dayName.substring(0, 1);
				start.add(Calendar.DATE, 1);

				// Row -1 is the header row directly above the grid.
				Rectangle bounds = squareRect(new RowColumn(-1, i), g, clearGraphics);
				Point draw = new Point(bounds.x + bounds.width / 2, bounds.y + bounds.height);
				GString s = new GString(0, dayName, new Point());
				s.setFont(bigFont);
				draw.translate(-s.boundingRect(g).width / 2, -2);
				s.moveTo(draw);
				if (i != 0)
					inval = inval.union(s.boundingRect(g));
				else
					inval = s.boundingRect(g);
				_titles.add(s);
			} //endfor

			_daysOfWeekBackground.setEnclosingRect(inval);
			//extend r paint Y to just above the boxes
			Rectangle r = new Rectangle(new Point(0, inval.y), new Dimension(getBounds().width,
				inval.y + inval.height));
			repaint(r.x, r.y, r.width, r.height);
		} //endif
	} //end i/f

	//Outlines today's date

	void refreshToday() {
		refreshToday(getGraphics(), true);
	} //end i/f

	//Outlines today's date when the current month is shown

	void refreshToday(Graphics g, boolean clearGraphics) {
		Calendar today = Calendar.getInstance();
		if (_month == today.get(Calendar.MONTH) && _year == today.get(Calendar.YEAR)) {
			// The id is stored as square index + 1, so an id of 0 always means no today outline is
			// shown. Example: minIndex 3 on the 10th gives id 13 and square 12, which is why
			// dateRect is called with index - 1.
			int index = minIndex() + today.get(Calendar.DATE);
			if (_todayOutline.getId() != index) {
				boolean existed = (_todayOutline.getId() != 0);
				_todayOutline.setId(index);
				_todayOutline.setPolygon(new Polygon());
				Rectangle bounds = dateRect(index - 1, g, clearGraphics); //dateRect is 0 based
				bounds.grow(1, 1);  //Extend beyond the clip area to fix up anti-aliasing
				_todayOutline.addPoint(new Point(bounds.x, bounds.y + bounds.height));
				_todayOutline.addPoint(new Point(bounds.x, bounds.y));
				_todayOutline.addPoint(new Point(bounds.x + bounds.width, bounds.y));
				_todayOutline.addPoint(new Point(bounds.x + bounds.width, bounds.y + bounds.height));
				if (!existed)
					_allGraphicObjects.add(_todayOutline);

				bounds.grow(2, 2);  //Extend more for anti-aliasing
				repaint(bounds.x, bounds.y, bounds.width, bounds.height);

			} //end i/f
		} //endif
		else {
			if (_todayOutline.getId() != 0) {
				Rectangle bounds = squareRect(_todayOutline.getId() - 1, g, clearGraphics);
				bounds.grow(2, 2);  //Extend beyond the clip area to fix up anti-aliasing
				for (int i = 0; i < _allGraphicObjects.size(); i++) {
					//Because objects are shared, careful that only remove a pointer to the object, not an equal Object.
					if (_allGraphicObjects.elementAt(i) == _todayOutline) {
						_allGraphicObjects.removeElementAt(i);
						break;
					} //endif
				} //end for loop
				_todayOutline.setId(0);
				bounds.grow(1, 1);  //Extend more for anti-aliasing
				repaint(bounds.x, bounds.y, bounds.width, bounds.height);
			} //endif
		} //end i/f
	} //end i/f

	void removeActiveDateSquares() {
		_activeDateSquares.removeAllElements();
	} //end method

	void removeDateSquares() {
		_dateSquares.removeAllElements();
		_dateStrings.removeAllElements();
	} //end i/f

	void removeGrid() {
		_borderLines.removeAllElements();
	} //end i/f

	public void removeMonthsData(int year, int month) {
		SortedVectorSet invalidSquares = new SortedVectorSet();
		Vector removeInfoVec = new Vector();
		Enumeration e = _dateInfoSet.elements();
		for (; e.hasMoreElements();) {
			DateInfo info = (DateInfo)(e.nextElement());
			if (info._date.get(Calendar.YEAR) == year &&
				info._date.get(Calendar.MONTH) == month) {
				int index = squareFromDate(info._date);
				if (index >= 0)
					invalidSquares.add(new MyInt(index));
				removeInfoVec.addElement(info);
			} //end i/f
		} //end for
		  //first fix the _dateInfoSet
		for (int i = 0; i < removeInfoVec.size(); i++) {
			DateInfo info = (DateInfo)(removeInfoVec.elementAt(i));
			_dateInfoSet.remove(info);
		} //end for loop

		//refresh them all
		if (_month == month && _year == year) {
			Graphics g = getGraphics();
			refreshActiveDateSquares(g, true, true); //clear bkgnd
			for (int i = 0; i < invalidSquares.size(); i++)
				refreshSquare(((MyInt)(invalidSquares.elementAt(i))).val(), g, true);
		} //end i/f
	} //end i/f

	//Remove all titles (occurs between months and after font changed)
	void removeTitles() {
		_titles.removeAllElements();

	} //end i/f

	public void removeYearsData(int year) {
		SortedVectorSet invalidSquares = new SortedVectorSet();
		boolean thisYear = false;
		Vector removeInfoVec = new Vector();
		Enumeration e = _dateInfoSet.elements();
		for (; e.hasMoreElements();) {
			DateInfo info = (DateInfo)(e.nextElement());
			if (info._date.get(Calendar.YEAR) == year) {
				if (info._date.get(Calendar.MONTH) == _month) {
					thisYear = true;
					int index = squareFromDate(info._date);
					if (index >= 0)
						invalidSquares.add(new MyInt(index));
				} //endif
				removeInfoVec.addElement(info);
			} //end i/f
		} //end for
		  //first fix the _dateInfoSet
		for (int i = 0; i < removeInfoVec.size(); i++) {
			DateInfo info = (DateInfo)(removeInfoVec.elementAt(i));
			_dateInfoSet.remove(info);
		} //end for loop

		//refresh them all
		if (thisYear && _year == year) {
			Graphics g = getGraphics();
			refreshActiveDateSquares(g, true, true); //clear bkgnd
			for (int i = 0; i < invalidSquares.size(); i++)
				refreshSquare(((MyInt)(invalidSquares.elementAt(i))).val(), g, true);
		} //end i/f
	} //end i/f

	//Returns true if the font was reset to the default

	boolean resetAreasFontToDefault(int areaType) {
		int adjust = 0;
		Font oldFont = _lastDefaultFont;
		// Only an area with an explicit font that differs from the current default is reset. The
		// reset stores the default font and then marks the area defaulted again.
		boolean result = (!isAreasFontDefault(areaType) && oldFont != null &&
			!oldFont.equals(areasFont(areaType)));
		if (result) {

			switch (areaType) {
				default :
					_recalcOffset = true;
					setAreasFont(oldFont, areaType);
					setAreasFontDefault(areaType, true);
			} //end switch
		} //endif
		return result;
	} //end i/f

	/**
	 * Uniformally scales out the calendar's pieces.
	 */
	synchronized void resizedSize(Dimension size) {
		// _inResizedSize blocks re-entry. setboxSize calls refreshAll, and refreshAll calls
		// resizedSize again with the same size. Without the flag that nested call would recompute
		// the box size while the outer call is still running.
		if (!(size.width <= 0 || size.height <= 0) && !_inResizedSize) {
			_inResizedSize = true;

			int bottom = 0;
			int right = 0;

			Graphics pic = getGraphics();
			if (pic != null) {
				Point xy = offset(pic, true);
				right = size.width - xy.x * 2; // 10,10 alignment
				bottom = size.height - xy.y - ymargin(pic, true);

				Dimension boxSize = null;
				// Worked example: a 300x260 panel with offset (10, 40) gives right = 300 - 20 =
				// 280 and a box width of 40. It gives bottom = 260 - 40 - 5 = 215 and a box height
				// of 35.
				int width = right / 7; // 7 boxes across
				// The minimum is 3 because squareRect subtracts 3 from each box dimension. A
				// smaller box would give a square of zero or negative size.
				if (width < 3) // Must be > 2 !!!!!!
					width = 3; // for grid effect
				int height = bottom / 6; // 6 rows down
				if (height < 3)
					height = 3;
				boxSize = new Dimension(width, height);

				setboxSize(boxSize);
			} //endif
			_inResizedSize = false;
		} //endif
	} //end i/f

	// index e.g. 15 -> < x, y > =  <0-6, 0-5>

	RowColumn rowColFromZeroBasedIndex(int index) {
		// Example: 15 gives row 2, column 1. zeroBasedIndexFromRowCol is the inverse.
		return new RowColumn(index / 7, index % 7);
	} //end i/f

	public boolean screenRefreshEnabled() {
		return _screenRefreshEnabled;
	} //end i/f

	// Might correspond to an invalid date
	public Calendar selectedDate() {
		return dateOfSquare(selectedIndex());
	}

	// current selectedIndex Index
	int selectedIndex() {
		return _selectedIndex;
	}

	//Set Area's font and return true if changed
	boolean setAreasFont(Font p, int areaType) {
		boolean result = false;
		Font oldFont = areasFont(areaType);
		setAreasFontDefault(areaType, false);
		switch (areaType) {
			case MonthYear_Area : // on titlebar
				_monthYearFont = p;
				break;
			case DayName_Area : // on Days of Week
				_weekdayFont = p;
				break;
			case DefaultUserTextF_Area : // into square
				_defaultUserTextFont = p;
				break;
			case DateNumberF_Area : // Number in square
				_dateNumberFont = p;
				break;
			case UserText_Area : // deprecated; ignored
		} //end switch

		// Reference comparison: any different Font object counts as a change and forces a full
		// refresh with a recomputed offset.
		if (oldFont != p) {
			result = true;
			_recalcOffset = true;
			if (refreshEnabled()) {
				refreshAll();
			} //endif
		} //endif
		return result;
	} //end i/f

	public void setAreasFontDefault(long areaType, boolean sense) {
		// Sets or clears bit areaType. Area types here stay below 32, within the int shift.
		long v = 1 << (int)areaType;
		if (sense) // defaulted
			_defaultFonts = (_defaultFonts | v);
		else
			_defaultFonts = (_defaultFonts & ~v);
	} //end i/f

	public void setColourDefault(long areaType, boolean sense) {
		long v = 1 << (int)areaType;
		if (sense) // defaulted
			_defaultColours = (_defaultColours | v);
		else
			_defaultColours = (_defaultColours & ~v);
	} //end i/f

	//
	///////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////// Getters/Setters /////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////

	void setCurrentDate(Calendar c) {
		// The year is set before the month, and the client may veto either one.
		setyear(c.get(Calendar.YEAR));
		setmonth(c.get(Calendar.MONTH));
		Graphics g = getGraphics();
		setselectedIndex(c.get(Calendar.DATE) + minIndex() - 1, g, true);
	} //end i/f

	void setDateRect(boolean p, Calendar date) {
		// Each setter takes the entry out, changes it and adds it back, so the sorted set is
		// updated as a whole entry rather than edited in place.
		DateInfo info = getAndRemoveDateInfo(date);
		info._useRect = p;
		_dateInfoSet.add(info);
		if (date.get(Calendar.MONTH) == _month && date.get(Calendar.YEAR) == _year)
			refreshActiveDateSquares();
	} //end i/f

	void setDateRectColour(Color colour, boolean useColour, Calendar date) {
		DateInfo info = getAndRemoveDateInfo(date);
		if (useColour)
			info._rectColour = colour;
		
		info._useRectColour = useColour;
		_dateInfoSet.add(info);
		if (date.get(Calendar.MONTH) == _month && date.get(Calendar.YEAR) == _year)
			refreshActiveDateSquares();
	} //end i/f

	void setDateText(String p, Calendar date) {
		DateInfo info = getAndRemoveDateInfo(date);
		String old = info._string;
		info._string = p;
		// Empty text is not re-added, so clearing a date's text also drops its colour, rectangle
		// and tip settings. A null p throws NullPointerException.
		if (p.length() > 0)
			_dateInfoSet.add(info);
		if (date.get(Calendar.MONTH) == _month &&
			date.get(Calendar.YEAR) == _year) {
			Graphics g = getGraphics();
			if (!p.equals(old))
				refreshActiveDateSquares(g, true, true); //clear bkgnd
			else {
				refreshSquare(squareFromDate(date), g, true); // clear backgound
			} //endif
		} //endif
	} //end i/f

	void setDateTextColour(Color p, boolean useColour, Calendar date) {
		DateInfo info = getAndRemoveDateInfo(date);
		if (useColour)
			info._stringColour = p;
		
		info._useStringColour = useColour;
		_dateInfoSet.add(info);
		if (date.get(Calendar.MONTH) == _month &&
			date.get(Calendar.YEAR) == _year) {
			Graphics g = getGraphics();
			if (info._string == null || info._string.length() == 0)
				refreshSquare(squareFromDate(date), g, true);
			else
				refreshActiveDateSquares(g, true, true); // clear backgound
		} //endif
	} //end i/f

	void setDateTipText(String tipText, Calendar date) {
		DateInfo info = getAndRemoveDateInfo(date);
		// A null tipText throws NullPointerException from trim.
		info._tipText = tipText.trim();
		_dateInfoSet.add(info);
		if (date.get(Calendar.MONTH) == _month &&
			date.get(Calendar.YEAR) == _year)
			repaint();
	} //end i/f

	public void setDayStart(int i) {
		int newval = Calendar.SUNDAY;
		// 0 to 6 map to SUNDAY to SATURDAY. Any other value gives SUNDAY. getDayStart is the
		// inverse.
		switch (i) {
			case 0 :
				newval = Calendar.SUNDAY;
				break;
			case 1 :
				newval = Calendar.MONDAY;
				break;
			case 2 :
				newval = Calendar.TUESDAY;
				break;
			case 3 :
				newval = Calendar.WEDNESDAY;
				break;
			case 4 :
				newval = Calendar.THURSDAY;
				break;
			case 5 :
				newval = Calendar.FRIDAY;
				break;
			case 6 :
				newval = Calendar.SATURDAY;
				break;
		} //end switch
		if (newval != _info._firstDayOfWeek) {
			_info._firstDayOfWeek = newval;
			refreshAll();
		} //endif
	} //end i/f


	public void setPartObject(PartObject p) {
		_partObject = p;
	} //end method

	//Called <internally>
	void setattributeBits(int bit4mask, int mask) {
		int bits = attributes();
		// Clears the bit4mask bits and then ORs in mask.
		bits = (bits & ~bit4mask) | mask;
		setattributes(bits);
	} //end i/f

	void setattributeBits(int bit4mask, int mask, boolean p) {
		int bits = attributes();
		bits = (bits & ~bit4mask) | (p ? mask : 0);
		setattributes(bits);
	} //end i/f

	public void setattributes(int p) {
		if (_info._attributes != p) {
			long oldAtt = _info._attributes;
			_info._attributes = p;
			if (refreshEnabled()) {
				// The XOR leaves only the bits that changed, so the cheapest refresh that covers
				// them can be chosen. Example: toggling only MonthArrows_On gives 0x4000, which is
				// a subset of the year, month and arrow masks, so only the title is redone.
				// Changes that fit none of the groups fall through to refreshAll.
				oldAtt = (oldAtt ^ (long)p);
				if (oldAtt == BorderState_On) {
					initializeBorderRect();
					if (screenRefreshEnabled())
						repaint();
				} //endif
				else if (((oldAtt | YearDisplay_Filter | MonthDisplay_Filter | MonthArrows_On) == (YearDisplay_Filter | MonthDisplay_Filter | MonthArrows_On))) {
					refreshMonthAndYear(false); //Let parts list take care of itself
				} //end i/f
				else if (((oldAtt | DayDisplay_AbreviatedNames) == (DayDisplay_AbreviatedNames))) {
					refreshTitles(); //Let parts list take care of itself
				} //end i/f
				else if (((oldAtt | UserDisplayLevel_Both) == UserDisplayLevel_Both)) {
					refreshActiveDateSquares(); //Let parts list take care of itself
				} //end i/f
				else {
					refreshAll(); //Let parts list take care of itself
				} //end i/f
			} //endif
		} //endif
	} //end i/f

	/**
	 * Used to set the square's size. Can also be set using resizedSize(Dimension).
	 * @param d size of fields.
	 */
	void setboxSize(Dimension d) {
		if (!_boxSize.equals(d)) {
			_boxSize = new Dimension(d);
			if (refreshEnabled()) {
				// false keeps the shape lists and only repositions them for the new size.
				refreshAll(false);
			} //end i/f
		} //endif
	} //end i/f

	/**
	 * areaType is a Calendar field type (e.g. DateSquares). The default
	 * colour will be determined by the Calendars.
	 * @param p The colour to be used.
	 * @param areaType to be set.
	 */
	public void setcolour(Color p, int areaType) {
		Color oldColour = colour(areaType);
		// The default flag is cleared first so that colour() returns the explicit value. The
		// comparison below is by reference and reinitialises the colours only when the result
		// object differs.
		setColourDefault(areaType, false);
		switch (areaType) {
			case Background_Area :
				setBackground(p);
				break;
			case DateSquareOutline_Area :
				_dateSquareOutlineC = p;
				break;
			case DateSquareBackground_Area :
				_dateSquareBackgroundC = p;
				break;
			case MonthArrowBackground_Area :
				_monthArrowBackgroundC = p;
				break;
			case MonthArrowOutline_Area :
				_monthArrowOutlineC = p;
				break;
			case MonthYearOutline_Area :
				_monthYearOutlineC = p;
				break;
			case MonthYearBackground_Area :
				_monthYearBackgroundC = p;
				break;
			case MonthYearForeground_Area :
				_monthYearForegroundC = p;
				break;
			case DayNameBackground_Area :
				_dayNameBackgroundC = p;
				break;
			case DayNameForeground_Area :
				_dayNameForegroundC = p;
				break;
			case SelectedDateOutline_Area :
				_selectedDateOutlineC = p;
				break;
			case TodayOutline_Area :
				_todayOutlineC = p;
				break;
			case ActiveDateOutline_Area :
				_activeDateOutlineC = p;
				break;
			case DefaultUserText_Area :
				if (_defaultUserTextColour == null || !_defaultUserTextColour.equals(p)) {
					_defaultUserTextColour = p;
					refreshActiveDateSquares();
				} //end i/f
				break;
			case Border_Area :
				_borderColour = p;
				break;
			case DateNumber_Area :
				_dateNumberColour = p;
				break;
			case DateNumberOutline_Area :
				_dateNumberOutlineColour = p;
				break;
		} //end switch
		// Recolour only when the effective colour object changed.
		if (oldColour != colour(areaType))
			initializeColours();
	} //end i/f

	//m=0..11
	void setmonth(int m) {
		if (_month != m) {
			boolean sense = true;
			if (_calendarClient != null)
				sense = _calendarClient.monthChanged(_month + 1, m + 1, _year);
			if (sense) {
				_month = m;
				Graphics g = getGraphics();
				refreshMonthAndYear(g, true, true); //Include button refresh
				refreshDateSquares(g, true, true); //clear grid too
				refreshToday(g, true); //With antialiasing
			} //end i/f
		} //endif
	} //end i/f

	// Set the month year strings based on filters applied to a date

	void setmonthYearFormatString(String p) {
		if (!_info._monthYearFormatString.equals(p)) {

			_info._monthYearFormatString = p;
			refreshMonthAndYear();
		} //endif
	} //end i/f

	//used during repetitive refreshes

	void setrefreshEnabled(boolean p) {
		_refreshEnabled = p;
	} //end i/f

	// Controls drawing to the screen.  Used to aid refreshing
	public void setscreenRefreshEnabled(boolean p) {
		_screenRefreshEnabled = p;
	} //end i/f

	void setselectedIndex(int newIndex, Graphics g, boolean clearGraphics) {
		// An index outside minIndex..maxIndex is ignored rather than clamped. This is why arrow
		// keys cannot step off the first or last day of the month.
		if (newIndex <= maxIndex() && newIndex >= minIndex()) {
			if (newIndex > maxIndex())
				newIndex = maxIndex();
			if (newIndex < minIndex())
				newIndex = minIndex();
			if (_selectedIndex != newIndex) {
				boolean sense = true;
				// The client may veto the move by returning false. The old square's bounds are
				// taken before _selectedIndex changes so that its outline gets erased.
				if (_calendarClient != null)
					sense = _calendarClient.selectedChanged(dateOfSquare(_selectedIndex), dateOfSquare(newIndex));
				if (sense) {
					Rectangle oldBounds = squareRect(rowColFromZeroBasedIndex(_selectedIndex), g, clearGraphics);
					_selectedIndex = newIndex;
					refreshSelectedOutline(g, clearGraphics, false);
					oldBounds.grow(2, 2); //Damage inc anti-aliasing
					repaint(oldBounds.x, oldBounds.y, oldBounds.width, oldBounds.height);
				} //endif
			} //endif
		} //endif
	} //end i/f

	void setselectedIndex(int newIndex, boolean clearGraphics) {
		setselectedIndex(newIndex, getGraphics(), clearGraphics);
	} //end i/f

	void setshowArrows(boolean p) {
		setattributes((attributes() & ~MonthArrows_On) | (p ? MonthArrows_On : 0));
	} //end i/f

	void setshowDayRects(boolean p) {
		setattributes((attributes() & ~DayNumberRect_Show) | (p ? DayNumberRect_Show : 0));
	} //end i/f

	void setshowRects(boolean p) {
		setattributes((attributes() & ~UserDisplayLevel_Rects) | (p ? UserDisplayLevel_Rects : 0));
	} //end i/f

	void setshowStrings(boolean p) {
		setattributes((attributes() & ~UserDisplayLevel_Strings) | (p ? UserDisplayLevel_Strings : 0));
	} //end i/f

	void setyear(int y) {
		if (_year != y) {
			boolean sense = true;
			if (_calendarClient != null)
				sense = _calendarClient.yearChanged(_year, y);
			if (sense) {
				_year = y;
				Graphics g = getGraphics();
				refreshMonthAndYear(g, true, true); //Remove buttons too
				refreshDateSquares(g, true, true); //Remove the lines too
				refreshToday(g, true); //With antialiasing
			} //end i/f
		} //endif
	} //end i/f

	boolean showArrows() {
		return areattributeBitsOn(MonthArrows_On, MonthArrows_On);
	} //end i/f

	boolean showDayRects() {
		return areattributeBitsOn(UserDisplayLevel_Strings, UserDisplayLevel_Strings);
	} //end i/f

	boolean showRects() {
		return areattributeBitsOn(UserDisplayLevel_Rects, UserDisplayLevel_Rects);
	} //end i/f

	boolean showStrings() {
		return areattributeBitsOn(UserDisplayLevel_Strings, UserDisplayLevel_Strings);
	} //end i/f

	//Will return -1 if day of month does not apply to current month
	int squareFromDate(int year, int month, int date) { //MONTH = 1-12
		int result = -1;
		if (year == year() && month == month() + 1)
			result = date - 1 + minIndex();
		return result;
	} //end i/f

	//Will return -1 if day of month does not apply to current month
	int squareFromDate(Calendar cal) {
		return squareFromDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE));
	} //end method

	// Point is a position relative to PDCalendar (same as mouseDown)
	// Returns -1 if not found
	int squareFromPos(Point pos) {
		return squareFromPos(pos, getGraphics(), true);
	} //end i/f

	int squareFromPos(Point pos, Graphics g, boolean clearGraphics) {
		int result = -1;
		// Points on grid lines or in the gaps between squares return -1.
		for (int row = 0; row < 6; row++) {
			for (int col = 0; col < 7; col++)
				if (squareRect(new RowColumn(row, col), g, clearGraphics).contains(pos)) {
					result = zeroBasedIndexFromRowCol(new RowColumn(row, col));
					break;
				} //endif
			if (result > -1)
				break;
		} //end for loop
		return result;
	} //end i/f

	// Diagram
	//    O  |	O  |	O  |	O  |	O  |	1  |	2  | 
	//    3  |	4  |	5  |	6  |	7  |	8  |	9  |
	//    10 |   11 |  12 |  13 |  14 |  15 |  16|
	//    17 | 18 |	19 | 20 | 21 | 22 | 23 |
	//    24 | 25 | 26 | 27 | 28 | 29	| 30 |
	//    31 |	O  |	O  |	O  |	O  |	O  |	O  |
	// return size of square at index

	Rectangle squareRect(int index, Graphics g, boolean clearGraphics) {
		return squareRect(rowColFromZeroBasedIndex(index), g, clearGraphics);
	} //end i/f

	// return size of square at rowCol

	Rectangle squareRect(RowColumn rowCol, Graphics g, boolean clearGraphics) {
		Dimension size;
		Point offset = offset(g, clearGraphics);
		// Each square is inset 2 pixels from its grid lines and is 3 pixels smaller than the box,
		// so the lines stay visible. Example: a 40x30 box at row 2, column 1 starts at offset +
		// (42, 62) and measures 37x27.
		offset.translate(2 + boxSize(g, clearGraphics).width * rowCol.column(),
			2 + boxSize(g, clearGraphics).height * rowCol.row());
		size = new Dimension(boxSize(g, clearGraphics).width - 3, boxSize(g, clearGraphics).height - 3);
		return new Rectangle(offset, size);
	} //end i/f

	// return size of square at date
	Rectangle squareRect(Calendar cal) {
		return squareRect(squareFromDate(cal), getGraphics(), true);
	} //end i/f

	String stringFromFilter(Calendar cal, String filter) {
		return stringFromFilter(cal.getTime(), filter);
	} // end stringFromFLter

	String stringFromFilter(Date cald, String filter) {
		return new SimpleDateFormat(filter).format(cald);
	} // end stringFromFilter

	// Returns title's height

	int titleHeight(Graphics g, boolean clearGraphics) {
		int height = 0;
		// g must not be null. offset only calls this when g is non-null.
		height = g.getFontMetrics(_ConvertToPrinter(g, areasFont(MonthYear_Area), clearGraphics)).getHeight();
		return height;
	} //end i/f

	/**
	 * Update
	 */
	public synchronized void update(Graphics g) {
		if (screenRefreshEnabled() && !getSize().equals(new Dimension(0, 0)))
			// It's not minimized
		{
			// The off-screen image is reused while it is at least the panel's size and is
			// recreated only when the panel outgrows it. Nothing is drawn at 0x0.
			if (_screenImage != null
					&& (_screenImage.getWidth(null) < getSize().width
						|| _screenImage.getHeight(null) < getSize().height))
				_screenImage = null;
			if (_screenImage == null)
				_screenImage = createImage(getSize().width, getSize().height);
			Graphics gc = _screenImage.getGraphics();
			Rectangle r = getBounds();
			Rectangle clipB = new Rectangle(0, 0, r.width, r.height);
			gc.setColor(colour(Background_Area));
			gc.fillRect(0, 0, clipB.width, clipB.height);
			_allGraphicObjects.draw(gc); // draw them all
			gc = null;
			g.drawImage(_screenImage, 0, 0, _screenImage.getWidth(null), _screenImage.getHeight(null), null);
		} //endif 
	} //end method

	public synchronized void wasResized() {
		resizedSize(getSize());
	} //end i/f

	int weekdaysHeight(Graphics g, boolean clearGraphics) {
		int height = 0;
		if (g != null)
			height = g.getFontMetrics(_ConvertToPrinter(g, areasFont(DayName_Area), clearGraphics)).getHeight();
		return height;
	} //end i/f

	public int year() {
		return _year;
	}

	String yearFilter(int attributes) {
		String s = "";
		switch (attributes & YearDisplay_Filter) {
			case YearDisplay_Full :
				s = "yyyy";
				break;
			case YearDisplay_TwoDigit :
				s = "y"
				;
				break;
			case YearDisplay_PaddedTwoDigit :
				s = "yy";
				break;
		} //end switch
		return s;
	}

	int ymargin(Graphics g, boolean clearGraphics) {
		return clearGraphics ? 5 : 15;
	} //end i/f

	int zeroBasedIndexFromRowCol(RowColumn rc) {
		return rc.row() * 7 + rc.column();
	} //end i/f

    public static class DateComp extends JComponent {

		private final PDCalendar owner;

		DateComp(PDCalendar p) {
			this.owner = p;
		}

	}

}
