/*
 * Draws a pie, bar, line or combined bar-and-line chart on an AWT panel from datums keyed by point
 * index and group number. Callers pick a current datum with setdatumItem and setdatumGroup, then
 * set its value, text, colour, fill style or label placement. Between startNewGraph and
 * constructGraph these edits go to working copies and are committed together; otherwise each edit
 * changes the live set and usually triggers adjustLayout. _constructGraph builds one bar, slice,
 * line segment, label and legend entry per datum, and the adjust methods place them from the panel
 * size through graphSize and graphOffset. update paints the display list through an off-screen
 * image, and when the panel's default font or background has changed it posts a layout or colour
 * action event with the private button as its source, which actionPerformed handles.
 */
package com.ibm.varpg.parts;

import java.awt.Button;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Holds every drawable as a GShape inside nested Shapes containers; the per-datum lists below are
 * filled in the same enumeration order as _datumSet, so loops that walk a list and the datum set
 * side by side match element for element.
 */
public class Graph extends Panel implements Resizeable,ActionListener,FocusListener
  {
   /**
    * Top-level containers for each chart type; each carries its own id so setgraphType and
    * setlegendType can pull it out of a parent with removeAllWithId.
    */
   Shapes _pieChartObjects=new Shapes(ID_PIECHART_OBJECTS);
   Shapes _barChartObjects=new Shapes(ID_BARCHART_OBJECTS);
   Shapes _lineGraphObjects=new Shapes(ID_LINEGRAPH_OBJECTS);
   Shapes _groupLegendSquares = new Shapes(ID_GROUP_LEGEND_SQUARES);
   Shapes _nonGroupLegendSquares = new Shapes(ID_NON_GROUP_LEGEND_SQUARES);
   Shapes _groupLegendStrings   = new Shapes(ID_GROUP_LEGEND_STRINGS);
   Shapes _nonGroupLegendStrings= new Shapes(ID_NON_GROUP_LEGEND_STRINGS);
   Shapes _yAxisTickStrings = new Shapes(ID_YAXIS_TICK_STRINGS);

   Shapes _barChartLabels=new Shapes(ID_BARCHART_LABELS);
   /**
    * Root of the display list drawn by update; initializeGraph and setgraphType decide which chart
    * containers, legend, background, title and highlight shape sit in it.
    */
   Shapes _graphObjects = new Shapes(ID_GRAPH_OBJECTS);  // used to draw graph
   Shapes _barChartBars = new Shapes(ID_BAR_CHART_BARS);
   Shapes _legendObjects  = new Shapes(ID_LEGEND_OBJECTS);
   /**
    * Group names indexed by group number minus one; the working copy is filled while
    * _fillingNewGraph is true and copied over by constructGraph.
    */
   Vector _groupStrings = new Vector();
   Vector _groupStringsWorking = new Vector();
   Shapes _pieChartSlices = new Shapes(ID_PIE_CHART_SLICES);
   Shapes _pieGroupLabels = new Shapes(ID_PIE_GROUP_LABELS);
   Shapes _lineGraphLines = new Shapes(ID_LINE_GRAPH_LINES);

   Font _legendFont=null;
   Font _titleFont=null;
   Font _labelFont=null;
   Font _axisLabelFont=null;
   Color _axisLabelColour = Color.red;
   Color _graphBackgroundColour = Color.lightGray;
   Color _highLightColour = Color.yellow;
   Color _labelColour = Color.red;
   Color _titleColour = Color.green;
   Color _axisColour =  Color.darkGray;
   GRect _ggraphBackground;
   GRect _legendBack          = new GRect(ID_LEGEND_BACK);
   GRect _highLightBar       = new GRect(ID_HIGH_LIGHT_BAR);
   GString _gYAxisLabel;
   GString _gXAxisLabel;
   GString _gtitleString = null;
   GLine _gXAxis;
   GLine _gYAxis;
   GSlice _highLightSlice = new GSlice(ID_HIGH_LIGHT_SLICE);

   /**
    * True from construction until _constructGraph finishes; while set, the datum setters write to
    * the working set and skip layout, so a whole graph can be staged without redrawing.
    */
   boolean _fillingNewGraph = true;

   /**
    * When true the highlight bar covers every group's bar for the highlighted point instead of the
    * bar of one group.
    */
   boolean _highLightPoints = false;
   
   /**
    * Live datums; every point index from 1 to _GPCount._numPoints is present for every group from
    * 1 to _GPCount._numGroups because the setters pad the set with addBogusItems.
    */
   SortedVectorSet _datumSet = new SortedVectorSet();
   GroupPointInfo                    _GPCount = new GroupPointInfo();
   /**
    * Horizontal margin of 5 pixels and vertical margin of 2 pixels, counted on both sides in
    * graphSize.
    */
   Dimension                                     _marginSize = new Dimension(5,2);

   /**
    * Staging copies of the datum set and of its point and group counts, used only while
    * _fillingNewGraph is true.
    */
   SortedVectorSet _datumSetWorking = new SortedVectorSet();
   GroupPointInfo                    _workingGPCount = new GroupPointInfo();

   

   /**
    * Pixel row of the x axis, set by calcXaxisPosition; bars grow up from it for positive values
    * and down for negative ones.
    */
   int _xaxisPosition;
   /**
    * Point index and group of the datum the highlight marks, copied from the current datum in
    * turnOnHighLight.
    */
   int _highLightIndex = 0;
   int _highLightGroup = 0;
   int _titlePlacement = TitlePlacement_Top;
   int _graphType = PieChart_Type;
   int _legendType = LegendType_Points;

    private Datum _currentDatum = new Datum();
    boolean _refreshEnabled = true;
    /**
     * Bit masks indexed by area code (bit 1 << area); 0xffff sets bits 0 to 15, so every area code
     * up to Legend_Area starts out following the panel's default font and colour.
     */
    int _defaultFonts    = 0xffff;
    int _defaultColours  = 0xffff;
    /**
     * Number of intervals on the y axis; with 1 only the minimum and maximum ticks are made.
     */
    int _yIncrement = 1;
    /**
     * Width of the widest y-axis tick string, computed in _constructGraph and reserved left of the
     * plot area.
     */
    int _yTickWidth = 0;
    /**
     * Largest and smallest values and the point and group holding them, found in _constructGraph;
     * setdatumValue compares against them to decide whether ticks must be rebuilt.
     */
    long _maxValue = 0;
    long _maxItem = 0;
    long _maxGroup = 0;
    long _minValue = 0;
    long _minItem = 0;
    long _minGroup=0;
    /**
     * Makes the next adjustLayout rerun _constructGraph; _constructGraph clears it before calling
     * adjustLayout, which stops the two from recursing.
     */
    boolean _bReconstruct=false;
    /**
     * Set inside adjustBarLayout when any datum places a label; while set, graphSize reserves
     * three label heights instead of two.
     */
    boolean _bExtraLabel = false;
   /**
    * Private queue that parentFontChanged and postColourUpdate post their action events to.
    */
   private EventQueue _myQueue = new EventQueue();

   private Font _lastDefaultFont;
   private Color _lastDefaultColour;
   private boolean                 _titleSizeNeedsUpdate = true;
   private boolean                 _graphSizeNeedsUpdate = true;
   private boolean                                _graphOffsetNeedsUpdate = true;
   /**
    * Off-screen buffer reused by update until the panel grows beyond it.
    */
   private Image                                         _screenImage;
   private boolean                 _hasFocus = false;

   /**
    * Never added to the panel; it serves only as the source of posted action events and has this
    * graph registered as its action listener.
    */
   private Button                                                _listeningButton = new Button();

   // action commands posted to the listening button
   private static final int          WM_ADJUST_LAYOUT = 2000;
   /**
    * The command codes travel as decimal strings in the action command and are parsed back in
    * actionPerformed.
    */
   private static final int          WM_ADJUST_COLOURS = 2001;

   // shape ids
   private static final int ID_PIECHART_OBJECTS                            =1;
   /**
    * Ids given to shapes and containers so they can be found with getId or removed with
    * removeAllWithId.
    */
   private static final int ID_BARCHART_OBJECTS                            =2;
   private static final int ID_LINEGRAPH_OBJECTS                        =3;
   private static final int ID_GROUP_LEGEND_SQUARES               =4;
   private static final int ID_NON_GROUP_LEGEND_SQUARES     =5;
   private static final int ID_GROUP_LEGEND_STRINGS               =6;
   private static final int ID_NON_GROUP_LEGEND_STRINGS  =7;
   private static final int ID_YAXIS_TICK_STRINGS                             =8;
   private static final int ID_BARCHART_LABELS                             =9;
   private static final int ID_HIGH_LIGHT_BAR                               =10;
   private static final int ID_HIGH_LIGHT_SLICE                          =11;
   private static final int ID_LEGEND_OBJECTS                              =12;
   private static final int ID_YAXIS_TEXT_BITMAP                          =13;
   private static final int ID_PIE_CHART_SLICES                          =14;
   private static final int ID_PIE_GROUP_LABELS                            =15;
   private static final int ID_LINE_GRAPH_LINES                            =16;
   private static final int ID_GRAPH_OBJECTS                                    =17;
   private static final int ID_BAR_CHART_BARS                                   =18;
   private static final int ID_GRAPH_BACKGROUND                  =19;
   private static final int ID_TEMP_BITMAP_RECT                  =20;
   private static final int ID_LEGEND_RECT                                 =21;
   private static final int ID_GROUP_LEGEND_RECT                   =22;
   private static final int ID_DATUM_BAR                                             =23;
   private static final int ID_LEGEND_BACK                                            =24;
   private static final int ID_XAXIS_LABEL                                              =26;
   private static final int ID_YAXIS_LABEL                                              =27;
   private static final int ID_GROUP_LEGEND_STRING                        =28;
   private static final int ID_NONGROUP_LEGEND_STRING           =29;
   private static final int ID_PIEGROUP_STRING                                    =30;
   private static final int ID_LEGEND_STRING                                        =31;
   private static final int ID_MIN                                                                       =32;
   private static final int ID_MAX                                                                       =33;
   private static final int ID_DATUM_LABEL                                           =34;
   private static final int ID_TITLE_UNDERLINE                                =35;
   private static final int ID_XAXIS                                                                    =36;
   private static final int ID_YAXIS                                                                    =37;
   private static final int ID_DATUM_LINE                                              =38;
   private static final int ID_TITLE_STRING                                         =39;
   private static final int ID_DATUM_SLICE                                          =40;


   // "touched" area codes
   public static final int Nothing_Touched = 0;
   /**
    * Area codes returned by datumUnderPoint; they are powers of two, but datumUnderPoint returns
    * only one of them at a time.
    */
   public static final int Legend_Touched = 1;
   public static final int Title_Touched   = 2;
   public static final int XAxisLabel_Touched   = 4;
   public static final int YAxisLabel_Touched   = 8;
   public static final int GroupLabel_Touched = 16;
   public static final int Slice_Touched = 32;
   public static final int Bar_Touched = 64;

   // title placement constants
   public static final int TitlePlacement_NoTitle          = 0;
   /**
    * The title placement takes the two lowest attribute bits, which is why attributes are masked
    * with 3.
    */
   public static final int TitlePlacement_Top              = 1;
   public static final int TitlePlacement_Bottom           = 2;

   // legend type constants
   public static final int LegendType_None                 = 0;
   /**
    * The legend types occupy bits 4, 16 and 32, which together give the mask 52 used in
    * setattributes.
    */
   public static final int LegendType_Points               = 4;
   public static final int LegendType_Groups               = 16;
   public static final int LegendType_All                  = 32;

   // graph type constants
   public static final int LineGraph_Type                  = 64;
   /**
    * The graph types occupy bits 64, 256 and 512, giving the mask 832 used in setattributes;
    * BarAndLineGraph_Type is the union 320, so it passes checkForGraphType for both bar and line.
    */
   public static final int BarGraph_Type                   = 256;
   public static final int BarAndLineGraph_Type            = (LineGraph_Type | BarGraph_Type);
   public static final int PieChart_Type                   = 512;
   public static final int GraphBorder_On                  = 1024;
   public static final int AutoIncrement                   = 2048;

   // misc. constants
   public static final int TitlePlacement_Types            = 3;
   /**
    * Combined masks of every legend bit and every graph-type bit.
    */
   public static final int Legend_Types                    = LegendType_None | LegendType_Points | LegendType_Groups | LegendType_All;
   public static final int Graph_Types                     = LineGraph_Type | BarGraph_Type | BarAndLineGraph_Type | PieChart_Type;

    /**
     * Area codes select a font or colour slot and also double as bit positions in _defaultFonts
     * and _defaultColours.
     */
    public static final int Title_Area         =1;
    public static final int Background_Area    =2;
    public static final int AxisLabel_Area     = 3;
    public static final int AxisLine_Area      = 4;
    public static final int DatumLabel_Area    = 5;
    public static final int Highlight_Area     = 6;
    public static final int GraphBackground_Area = 7;
    public static final int Border_Area         = 8;
    public static final int Datum_Area         = 9;
    public static final int Legend_Area        = 10;



    /**
     * The raw attribute word; setattributes compares against it to see which groups of bits
     * changed, and update reads its GraphBorder_On bit.
     */
    int _attributes;
    /**
     * Null until a colour is set for Border_Area; colour returns it as is for that area when the
     * area is not marked default.
     */
    private Color                   _borderColour;
    /**
     * When set, setdatumValue moves the current datum to the next point after each value, so
     * values for a group can be fed in sequence.
     */
    private boolean bAutoIncrement;
    private int iCurrentDataPoint = 1;
    /**
   * constructor which initializes attribites to default values
   */
   public Graph()
   {
      // Field initialisers leave the title at the top, the chart type as pie and the legend as one
      // entry per point.
      bareEssentials();
   }
    /**
   * constructor which initializes attribites to passed in constants
   */
   public Graph(int lAttributes)
   {
      // Splits the attribute word into its fields; for example 1|16|256|1024 gives title placement
      // 1 (top), legend type 16 (groups) and graph type 256 (bar), while the border bit 1024 stays
      // only in _attributes.
      _attributes=lAttributes;
      _titlePlacement=lAttributes & 3;
      _legendType = lAttributes & (LegendType_Points | LegendType_Groups | LegendType_All);
      _graphType = lAttributes & (LineGraph_Type | BarGraph_Type | BarAndLineGraph_Type | PieChart_Type);
      bareEssentials();
   }


/**
 * Returns the x-axis label's baseline point, centred under the plot area and resting on the bottom
 * margin, lifted by the title height when the title is at the bottom.
 */
Point XAxisLabelPos()
 {
   YAxisLabelSize();

 Point pt = graphOffset();
 Dimension sz = graphSize();
 // For example a plot offset of 100, plot width 300 and label width 60 give x = 100 + (300 - 60) /
 // 2 = 220.
 int x = pt.x+ (sz.width - XAxisLabelSize().width)/2;

 int y = getSize().height-_marginSize.height;

 if (titlePlacement()==TitlePlacement_Bottom)
  y-=titleSize().height;

 return new Point(x,y);
 }

/**
 * Dereferences _gXAxisLabel, so it needs initializeGraph to have run; a pie chart, empty text or
 * missing font metrics give a zero size.
 */
Dimension XAxisLabelSize()
 {
  if (checkForGraphType(PieChart_Type) )    return new Dimension();
 if (_gXAxisLabel.text().length()==0)   return new Dimension();

   FontMetrics fm = getMyFontMetrics(_axisLabelFont);
   if (fm==null)
    return new Dimension();

   Dimension sz = new
     Dimension(fm.stringWidth(_gXAxisLabel.text()),
               fm.getHeight());
 return sz;
 }

/**
 * Centres the rotated y-axis label vertically between the top and the bottom margin and adds its
 * length, so the returned point is the low end of the centred span; x sits left of the plot by the
 * label width, a margin and half the tick text width.
 */
Point YAxisLabelPos()
 {

   int y = (getHeight()- _marginSize.height-YAxisLabelSize().height)/2+YAxisLabelSize().height;
 if (_titlePlacement==TitlePlacement_Top)
  y+=titleSize().height;

 return new Point(graphOffset().x -YAxisLabelSize().width-_marginSize.width-YAxisTickTextWidth()/2,y);
 }

/**
 * Width and height are swapped compared with the x label because the y label is rotated a quarter
 * turn: its width is the font height and its height is the text width.
 */
Dimension YAxisLabelSize()
 {
   if (_gYAxisLabel==null)
    return new Dimension();
  if (checkForGraphType(PieChart_Type) )
    return new Dimension();

   if (_gYAxisLabel.text().length()==0)    return new Dimension();

   FontMetrics fm = getMyFontMetrics(_axisLabelFont);
   if (fm==null)
    return new Dimension();


   Dimension sz = new
             Dimension(fm.getHeight(),fm.stringWidth(_gYAxisLabel.text()));
  return sz;
 }

/**
 * Pie charts have no y axis, so they reserve no tick width; other types use the width cached by
 * the last _constructGraph.
 */
int YAxisTickTextWidth()
{
 if (checkForGraphType(PieChart_Type) )
  return 0;


 return _yTickWidth;

}

/**
 * Rebuilds every per-datum shape from scratch: it clears the lists, finds the value range, makes
 * the y-axis tick strings, then creates for each datum its legend square and string, group labels,
 * bar, line segment, slice and datum label, storing references to them on the datum so later
 * layout passes can move them.
 */
private void _constructGraph()
{
 FontMetrics fmLabel;

      // clear all shapes
      _barChartBars.removeAllElements();
      _barChartLabels.removeAllElements();
      _pieChartSlices.removeAllElements();
      _yAxisTickStrings.removeAllElements();
      _groupLegendSquares.removeAllElements();
      _groupLegendStrings.removeAllElements();
      _nonGroupLegendSquares.removeAllElements();
      _nonGroupLegendStrings.removeAllElements();
      _pieGroupLabels.removeAllElements();
      _lineGraphLines.removeAllElements();
      _barChartLabels.setColour(_labelColour);
      _yAxisTickStrings.setColour(_labelColour);


    // Legend squares are made as wide and tall as the legend font's line height.
    int fontHight = fontHeight(_legendFont);
    Dimension sqrsize = new Dimension(fontHight,fontHight);
    // Both extremes start at zero, so the range always includes zero; values 10 to 50 give a range
    // of 0 to 50, and if no value is above zero _maxItem and _maxGroup keep their earlier values.
    long maxV=0;
    long minV = 0;
        Datum d;
      Enumeration e = _datumSet.elements();
    while(e.hasMoreElements())
    {

     d = (Datum) e.nextElement();

     if (maxV<d._itemValue)
     {
      maxV =d._itemValue;
      _maxItem = d._itemIndex;
      _maxGroup = d._itemGroup;
     }

     if (minV>d._itemValue)
     {
      minV=d._itemValue;
      _minItem=d._itemIndex;
      _minGroup = d._itemGroup;
     }

    }
    _maxValue= maxV;
    _minValue=minV;
    _bReconstruct=false;


     fmLabel = getMyFontMetrics(_labelFont);

    // The minimum tick is always made first; each tick string is the value followed by " -", the
    // dash acting as the tick mark beside the axis.
    GString gs = new GString(ID_MIN,new StringBuffer().append(minV).append(" -").toString(),new Point());
    gs.setFont(_labelFont);
    _yAxisTickStrings.addElement(gs);
    _yTickWidth = fmLabel.stringWidth(gs.text());

    // Intermediate ticks sit at min + i*(max-min)/_yIncrement and the last uses max exactly, so
    // integer division never leaves the top tick short; min -20, max 100 and 4 intervals give -20,
    // 10, 40, 70 and 100, the middle ones with ids 3201 to 3203.
    for (int i = 1;i<=_yIncrement;i++)
    {
      long v;
      int af;
     if (i==_yIncrement)
     {
      v= maxV;
      af=ID_MAX;
     }
      else
      {
       v= minV+(i*(maxV-minV))/_yIncrement;
       af=3200+i;
    }
      // a tick equal to the minimum shows only the dash
      if (v==minV)
      {
       gs = new GString(af,"-",new Point());
      }
       else
       gs = new GString(af,new StringBuffer().append(v).append(" -").toString(),
                        new Point());



       gs.setFont(_labelFont);
       _yAxisTickStrings.addElement(gs);
       int w = fmLabel.stringWidth(gs.text());
       if (w>_yTickWidth)
        _yTickWidth=w;
     }

   _graphSizeNeedsUpdate = true;
   _graphOffsetNeedsUpdate = true;

    Dimension sz = graphSize();
    Point pt = graphOffset();

    // Indexed by group minus one, so every datum's group must lie between 1 and
    // _GPCount._numGroups; each entry takes the fill colour of the group's first point and colours
    // the segments drawn to its later points.
    Color prevColour[] = new Color[_GPCount._numGroups];
    // must not set this to white because
    // its possible the user might not change
    // the line colour for the first group
    // and the white line on a white background
    // would never show up.
    for (int i=0;i<_GPCount._numGroups;i++)
     prevColour[i] = new Color(0,0,0);

    int item =0;
    int y=0;
   e = _datumSet.elements();
      while (e.hasMoreElements())
       {
       d= (Datum)e.nextElement();
       item ++;
       int labelY= fontHight;
       // Legend rows start at (5,5) and are spaced a font height plus 2 apart, so a 12-pixel font
       // gives rows at y 5, 19 and 33; adjustLegendLayout later repositions them.
       Point pt2 = new Point(5,5+y*(fontHight+2));


       GRect gGroupLegendSquares = new GRect(ID_LEGEND_RECT,new Rectangle(pt2.x,pt2.y,sqrsize.width,sqrsize.height));
       d._glegendSquare=gGroupLegendSquares;
       y++;
       gGroupLegendSquares.setColour(d.fillColour());
       _nonGroupLegendSquares.addElement(gGroupLegendSquares);

        // Only the first point of each group makes a group legend square, so there is one square
        // per group.
        if (d._itemIndex==1)
         {
         GRect gLegendSquare = new GRect(ID_GROUP_LEGEND_RECT,new Rectangle(pt2.x,pt2.y,sqrsize.width,sqrsize.height));
         d._ggroupLegendSquare=gLegendSquare;
         gLegendSquare.setColour(d.fillColour());
         _groupLegendSquares.addElement(gLegendSquare);
         }



         GString gLegendString = new GString(ID_NONGROUP_LEGEND_STRING,d.label(),new Point(pt2.x+sqrsize.width+5,pt2.y+labelY));
         d._glegend=gLegendString;
         gLegendString.setColour(Color.black);
         _nonGroupLegendStrings.addElement(gLegendString);

      // For the first point of a group this also makes the group legend string and the group label
      // shown over pies and under bar groups; a group with no stored name gets empty text.
      if (d._itemIndex<2)
       {
         GString gGroupLegendString = new GString(ID_GROUP_LEGEND_STRING,d.label(),new Point(pt2.x+sqrsize.width+5,pt2.y+labelY));
         gGroupLegendString.setColour(Color.black);
         gGroupLegendString.setFont(_legendFont);
         _groupLegendStrings.addElement(gGroupLegendString);

         if (d._itemGroup<=_groupStrings.size())
         {
          String s = (String)_groupStrings.elementAt(d._itemGroup-1);
          gGroupLegendString.setText(s);
         }
         else
          gGroupLegendString.setText(new String(""));

         GShape gs2 = new GString(30,gGroupLegendString.text(),new Point(20,100));
         gs2.setColour(_axisLabelColour);
         _pieGroupLabels.addElement(gs2);
       }
       GRect gRect = new GRect(ID_DATUM_BAR,new Rectangle());
       d._gbar=gRect;
       gRect.setColour(d.fillColour());
       _barChartBars.addElement(gRect);

       // Every point after the first gets the segment that ends at it; its colour comes from
       // prevColour, which relies on the group's point-1 datum being enumerated before its later
       // points, otherwise the segment keeps the black default.
       if (d._itemIndex>1)
       {
        GLine gL = new GLine(ID_DATUM_LINE,new Point(),new Point());
        d._glineAft=gL;
        gL.setColour(prevColour[d._itemGroup-1]);
        _lineGraphLines.addElement(gL);
       }
       else
        prevColour[d._itemGroup-1]=d.fillColour();

       // The slice starts as a full-plot placeholder with angles 0 and 1; adjustPieLayout gives it
       // its real cell and angles.
       GSlice gSlice = new GSlice(ID_DATUM_SLICE,new Rectangle(pt.x,pt.y,sz.width,sz.height),
                              0,1);

       d._gslice=gSlice;
       gSlice.setColour(d.fillColour());
       _pieChartSlices.addElement(gSlice);

       GString gDatumLabel = new GString(ID_DATUM_LABEL,d.label(),new Point());
       d._glabel=gDatumLabel;
       _barChartLabels.addElement(gDatumLabel);


       }

    // The bar list now has one entry per datum and _bReconstruct is false, so adjustLayout will
    // not call back into this method.
    adjustLayout();
     refreshIfEnabled();
   // Cleared only after layout, so the setters called from here on edit _datumSet directly and lay
   // out again.
   _fillingNewGraph = false;
}

/**
 * Handles the commands posted by postColourUpdate and parentFontChanged; a non-numeric action
 * command would make Integer.parseInt throw NumberFormatException.
 */
public void actionPerformed(ActionEvent e)
 {
   if (Integer.parseInt(e.getActionCommand())== WM_ADJUST_COLOURS)
    initializeColours();
   if (Integer.parseInt(e.getActionCommand())== WM_ADJUST_LAYOUT)
   {
    // After a default font change, each area that still follows the default gets the new default
    // font, which relays the graph out through the font setters.
    if (isAreasFontDefault(Title_Area))
     resetAreasFontToDefault(Title_Area);
    if (isAreasFontDefault(AxisLabel_Area))
     resetAreasFontToDefault(AxisLabel_Area);
    if (isAreasFontDefault(DatumLabel_Area))
     resetAreasFontToDefault(DatumLabel_Area);
    if (isAreasFontDefault(Legend_Area))
     resetAreasFontToDefault(Legend_Area);
    // initializeColours returns true when it already asked for a repaint, so a second repaint is
    // requested only when it did not.
    if (!initializeColours())
     refreshIfEnabled();
   }
}


// fills in placeholder datums so every point/group combination exists
private void addBogusItems(GroupPointInfo gpCount, SortedVectorSet sds, int item, int group)
{

 // Grows the point-by-group grid so every pair up to (item, group) exists, leaving out the
 // requested pair itself for the caller to add; with 2 points by 2 groups, item 4 and group 3 add
 // (3,1), (3,2), (4,1) and (4,2), then (1,3), (2,3) and (3,3).
 if (gpCount._numPoints<item)
 {
  for (int i = gpCount._numPoints+1;i<=item;i++)
   for (int j =1;j<=gpCount._numGroups;j++)
   if (!(j==group && i==item))
    sds.add(new Datum(i,j));
 gpCount._numPoints=item;
 }

 if (gpCount._numGroups< group)
 {
  for (int j = gpCount._numGroups+1;j<=group;j++)
  for (int i = 1;i<= gpCount._numPoints;i++)
   if (!(j==group && i==item))
    sds.add(new Datum(i,j));
  gpCount._numGroups=group;
 }

}

/**
 * Places both axes from the plot's bottom-left point: the x axis runs across the full width at
 * _xaxisPosition and the y axis rises mSize.height from mPnt, because screen y decreases upward.
 */
void adjustAxisLayout(Point mPnt,Dimension mSize)
{

  calcXaxisPosition();

  _gXAxisLabel.moveTo(XAxisLabelPos());
  _gYAxisLabel.moveTo(YAxisLabelPos());
  _gXAxis.setStartingPoint(new Point(mPnt.x,_xaxisPosition));
  _gXAxis.setEndingPoint(new Point(_gXAxis.startingPoint().x+mSize.width,
                                   _gXAxis.startingPoint().y));
  _gYAxis.setStartingPoint(mPnt);
  _gYAxis.setEndingPoint(new Point(mPnt.x,
                                   mPnt.y-mSize.height));

}

/**
 * Places each bar and its label. The slot width is the plot width divided by groups*(points+1), so
 * each group has one slot per point plus a gap slot; a 600-pixel plot with 2 groups of 4 points
 * gives 60-pixel slots and bars 58 pixels wide.
 */
void adjustBarLayout(Point mPnt,Dimension mSize)
{
 if (_datumSet.size()==0)
  return;

    int max=0;
    int min=0;
    int b;
    Datum d;

      Enumeration e = _datumSet.elements();
    while(e.hasMoreElements())
    {
     d = (Datum) e.nextElement();

     b=d._itemValue;
     if (b>max)
      max=b;

     if (b<min)
      min=b;

     // Any datum with a label placement marks the extra label row, which the later graphSize calls
     // in this method include.
     if (d._labelPlacement!=0)
      _bExtraLabel=true;



    }

   int minMaxDiff = max-min;

    // With an extra label row the axes start one label height higher and use the recomputed,
    // shorter plot size instead of mSize.
    if (_bExtraLabel)
     adjustAxisLayout(new Point(mPnt.x,mPnt.y-labelHeight()),graphSize());
    else
      adjustAxisLayout(mPnt,mSize);

   int yaxisheight = graphSize().height-1;
   int groupsonchart = _GPCount._numGroups;
   int numitems = _GPCount._numPoints;

   int itemWidth = (graphSize().width)/(groupsonchart*(numitems+1));

   int x1PosBarDefault = itemWidth/2;
   Point barPnt = new Point(graphOffset().x+x1PosBarDefault, 0);
   int xPosBarDefault = barPnt.x;


   Dimension barSize = new Dimension(itemWidth-2,5);

   int bar_height;
   Enumeration barChartBars;
   Enumeration barChartLabels;
   Enumeration d2;

   barChartLabels = _barChartLabels.elements();
   barChartBars = _barChartBars.elements();
   d2 = _datumSet.elements();

     while (barChartLabels.hasMoreElements() &&
            barChartBars.hasMoreElements() &&
            d2.hasMoreElements())
    {
     d = (Datum) d2.nextElement();
     GRect gBar = (GRect) barChartBars.nextElement();
     GString gLabel = (GString) barChartLabels.nextElement();

     int y = d._itemValue;
     // Heights scale the absolute value by the full range, so with max 100, min -50 and a
     // 150-pixel axis a value of 100 gets 100 pixels and -50 gets 50 pixels.
     if (minMaxDiff!=0)
      bar_height=(yaxisheight*(y<0 ?-y:y))/minMaxDiff;
     else
      bar_height =0;

     // A minimum height of 1 keeps zero values visible as a sliver and keeps the rectangle
     // non-empty for hit testing and highlighting.
     if (bar_height<1)
      bar_height = 1;

     barSize.setSize(barSize.width,bar_height);

     // Slot number is (group-1)*(points+1) + point - 1; with 4 points per group, group 2 point 1
     // takes slot 5, so at 60-pixel slots it starts 300 pixels after the first bar.
     barPnt.x= (xPosBarDefault + ((((d._itemGroup-1)*(numitems+1)) + d._itemIndex) - 1)*itemWidth);
     // Positive bars end one pixel above the axis and negative bars start one pixel below it.
     barPnt.setLocation(barPnt.x,_xaxisPosition+(y<0?1:-barSize.height-1));
     gBar.setEnclosingRect(new Rectangle(barPnt,barSize));

     FontMetrics fmLabel = getMyFontMetrics(_labelFont);
     if (fmLabel!=null)
     {
      int w = fmLabel.stringWidth(gLabel.text());
      // Centres the label in the bar's width; placement 1 puts it at the axis, placement 2 at the
      // bar's top edge, and any other value parks it just outside the panel so it is not seen.
      barPnt.x+=((itemWidth-2)-w)/2;
      if (d._labelPlacement==1)
       gLabel.moveTo(new Point(barPnt.x,_xaxisPosition+(y<0?0:fmLabel.getHeight())));
      else
      if (d._labelPlacement==2)
       gLabel.moveTo(new Point(barPnt.x,barPnt.y+(y<0?fmLabel.getHeight():0)));
      else
       gLabel.moveTo(new Point(getBounds().getSize().width+5,
                               getBounds().getSize().height+5));
     }

    }



    // group labels centred under each group of bars
    if ( _pieGroupLabels.size() > 0)
    {
     int w = 0;
     FontMetrics gLabelFm = getMyFontMetrics(_labelFont);
     Point gLabelPoint = new Point(_gXAxis.startingPoint().x+itemWidth/2,0);

      for (int i = 0 ;i<_GPCount._numGroups;i++)
      {
       GString gLabel = (GString) _pieGroupLabels.elementAt(i);
       if (gLabelFm!=null)
        w = gLabelFm.stringWidth(gLabel.text());

       // Each group block spans points+1 slots, and the label is centred inside the group's
       // points*slot width; with 60-pixel slots, 4 points and a 100-pixel label, group 2 starts
       // 300 pixels later and is shifted (240-100)/2 = 70 more.
       int x= gLabelPoint.x + (i*numitems*itemWidth)+(i*itemWidth)+((itemWidth*numitems-w)/2);

       // Labels sit on the axis row, one font height lower when the extra label row is in use;
       // this line dereferences gLabelFm without the null check used just above.
       gLabel.moveTo(new Point(x,mPnt.y+(_bExtraLabel?1:0)*gLabelFm.getHeight()));
       }
    }
    // The highlight frame is recomputed from the bars just moved.
    adjustHighLightBar();
   // Clearing the flag means graphSize reserves three label heights only during the part of a bar
   // layout that follows finding a placed label.
   _bExtraLabel = false;
}

/**
 * Sizes the highlight frame from the bars of the highlighted point; the continue/break pair needs
 * the set to enumerate datums sorted by point index first, and if no datum matches, the frame
 * becomes an empty rectangle.
 */
void adjustHighLightBar()
{

    Rectangle r2 = new Rectangle();
    _highLightBar.setColour(_highLightColour);

    Datum d;
    Enumeration e = _datumSet.elements();

   while (e.hasMoreElements())
    {
      d = (Datum) e.nextElement();
      if (d._itemIndex < _highLightIndex)
       continue;

      if (d._itemIndex > _highLightIndex)
       break;

      Rectangle r3 = d._gbar.enclosingRect();
      // Each bar is grown by one pixel so the frame surrounds it; in points mode the frame starts
      // at group 1's bar and takes the union of every other group's bar, otherwise it takes only
      // the highlighted group's bar.
      r3.grow(1,1);
      if (_highLightPoints)
      {
       if (d._itemGroup == 1)
        r2 = r3;
       else
        r2.add(r3);
      }
    else
      {
       if (d._itemGroup == _highLightGroup)
        r2 = r3;
     }
    }
    _highLightBar.setEnclosingRect(r2);

}

/**
 * Copies the geometry of the highlighted datum's slice, grown by one pixel, onto the highlight
 * slice; if no datum matches, the highlight slice keeps its previous shape.
 */
void adjustHighLightSlice()
{
    Datum d;
    Enumeration e = _datumSet.elements();
     while (e.hasMoreElements())
    {
     d = (Datum) e.nextElement();

     if ((d._itemIndex==_highLightIndex) && (d._itemGroup==_highLightGroup))
     {
      _highLightSlice.setColour(_highLightColour);
      GSlice gs = d._gslice;
      Rectangle r2 = gs.enclosingRect();
      r2.grow(1,1);
      _highLightSlice.setEnclosingRect(r2);
      _highLightSlice.setStartAngle(gs.startAngle());
      _highLightSlice.setSweepAngle(gs.sweepAngle());
      break;
     }

    }
}


/**
 * Full relayout: rebuilds the shapes first when the datum count no longer matches the bar count or
 * a rebuild was flagged, lays out the legend before reading graphOffset and graphSize because
 * legendSize feeds both, then positions the title, background and chart shapes under a wait
 * cursor.
 */
void adjustLayout()
{

 Point pt;
 Dimension sz;

 if (_datumSet.size()!=_barChartBars.size() ||
     _bReconstruct)
  _constructGraph();

 Cursor c=getCursor();
 setCursor(Cursor.getPredefinedCursor((Cursor.WAIT_CURSOR)));
 adjustLegendLayout();

 pt = graphOffset();
 sz = graphSize();

 moveTitle(titlePosition());
 // graphOffset's y is the bottom edge of the plot, so the background's top is that y minus the
 // plot height.
 Rectangle bgRect=new Rectangle(pt.x,pt.y-sz.height,sz.width,sz.height);
 _ggraphBackground.setEnclosingRect(bgRect);

 // Line and bar checks are separate so a combined chart runs both layouts; tick strings are placed
 // only when the chart is not a pie.
 if (checkForGraphType(LineGraph_Type))
  adjustLineLayout(pt,sz);
 if (checkForGraphType(BarGraph_Type))  //adjust bar layout
  adjustBarLayout(pt,sz);

 if (checkForGraphType(PieChart_Type))
  adjustPieLayout(pt,sz);
 else
  adjustYAxisTickLayout();
 refreshIfEnabled();
 setCursor(c);
}

// adjusts legend background rectangle

void adjustLegend()
{

 // Sizes the legend background to the union of the squares' and strings' bounds plus 10 pixels,
 // anchored at (5,5); legendSize reads this rectangle, so the plot area shrinks to make room.
 if (usingLegend())
 {
  Graphics g=getGraphics();
  Rectangle r2=legendSquares().boundingRect(g);
  r2.add(legendStrings().boundingRect(g));
  Dimension sz= r2.getSize();
  _legendBack.setEnclosingRect(new Rectangle(5,5,sz.width+10,sz.height+10));
}
}
// lay's out a legend if necessary

void adjustLegendLayout()
{

 // Positions the legend rows; the strings dereference the _glegend references made by
 // _constructGraph, so it must have run for every datum.
 _legendBack.setColour(_graphBackgroundColour);

 FontMetrics fm = getMyFontMetrics(_legendFont);




 if (usingLegend() && fm!=null )
 {

 int whichLegendItem=0;   // non-group legend layout
 int size = 0;
 int corner = 0;
 int items=0;
 // Rows are one font line apart and squares are as tall as the ascent, so a string whose baseline
 // is at the row top plus the ascent lines up with its square.
 int cellY= fm.getHeight();
 int asc= fm.getAscent();
 int desc= fm.getLeading();
 Dimension sqrsize = new Dimension(asc,asc);

 graphSize();
 graphOffset();

 Point pt2;
 Datum d;
 boolean b= legendType()==LegendType_Groups;

    // Group legend: one row per group at (10, 10 + i*lineHeight), so a 15-pixel line gives rows at
    // y 10, 25 and 40.
    if (b)
       {
        GString gs;

  for(int i=0; i<_groupLegendStrings.size(); i++)
  {
        gs =(GString) _groupLegendStrings.elementAt(i);
        gs.setFont(_legendFont);
        GRect gr;
         gr =(GRect) _groupLegendSquares.elementAt(i);
         pt2 = new Point(10,10+(i*(cellY)));
         gr.setEnclosingRect(new Rectangle(pt2,sqrsize));
         gs.moveTo(new Point(pt2.x+sqrsize.width+5,
                             pt2.y+asc));

       }
    }
   else
{
              int cell=0;
               Enumeration e = _datumSet.elements();
        while(e.hasMoreElements())
         {
         cell++;
         d =(Datum) e.nextElement();
         // A points legend lists only group 1: later groups have their square collapsed to an
         // empty rectangle and their text cleared, and because whichLegendItem counts only shown
         // rows, the hidden ones leave no gaps.
         if  ((legendType() == LegendType_Points) && d._itemGroup>1 )
          {
            GString  gs =d._glegend;
            if (d._glegendSquare!=null)
            {
             d._glegendSquare.setEnclosingRect(new Rectangle());
             gs.moveTo(new Point(5,5));
             gs.setText("");
            }
          }
          else
        {
           GString gs =d._glegend;
           gs.setFont(_legendFont);
           gs.setText(d.label());

           pt2 = new Point(10,10+whichLegendItem*(cellY));


             if (d._glegendSquare!=null)
              d._glegendSquare.setEnclosingRect(new Rectangle(pt2,sqrsize));

           gs.moveTo(new Point(pt2.x+sqrsize.width+5,pt2.y+asc));
           whichLegendItem++;
         }
        }
 }

    }
    // Called whatever the legend type, since adjustLegend acts only when a legend is in use.
    adjustLegend();
}

/**
 * Places line segments and labels: points are spaced evenly, one per plot width divided by the
 * point count, with x at the middle of each slot, so a 400-pixel plot with 4 points puts them 50,
 * 150, 250 and 350 pixels from the offset.
 */
void adjustLineLayout(Point pt, Dimension sz)
{
    adjustAxisLayout(pt,sz);

  if ((_datumSet.size())<=0)
   return;

    int max=0;
    int min=0;
    int b;
    int c;


    Datum d;
      Enumeration e = _datumSet.elements();
    while(e.hasMoreElements())
    {
     d = (Datum) e.nextElement();

     b=d._itemValue;
     c=d._itemIndex;

     if (b>max)
      max=b;

     if (b<min)
      min=b;

    }

    int minMaxDiff = max-min;

    int yaxisheight = graphSize().height-1;
    int groupsonchart =_GPCount._numGroups;
    int numitems = _GPCount._numPoints;


   if (numitems==0)
    return;
   int itemWidth = graphSize().width/numitems;
   int x1PosItemDefault = (itemWidth/2);
   Point labelPnt = new Point(graphOffset().x+x1PosItemDefault, 0);
   int bar_height;

   int last_item_price[] = new int[_GPCount._numGroups];
   int bar_top=0;

   GString gLabel;
   GLine gLine;
   int y;
   int x;


   e = _datumSet.elements();
     while(e.hasMoreElements())
    {

     d = (Datum) e.nextElement();
     gLabel = d._glabel;
     y=d._itemValue;
     gLine = d._glineAft;

     // Unlike the bar layout this keeps the sign, so negative values give a negative height and a
     // y below the axis.
     if (minMaxDiff!=0)
      bar_height=(yaxisheight*y)/minMaxDiff;
     else
      bar_height =0;

     if (bar_height<1 && y>=0)
      bar_height = 1;

   // For example, with the axis at y 300, a value scaled to 80 pixels sits at y 300 - 80 - 1 =
   // 219.
   bar_top=_xaxisPosition-bar_height + (y<0?1:-1);



     x= labelPnt.x;
     // The segment into this point starts one slot to the left at the y stored for the previous
     // point of the same group in last_item_price.
     if (d._itemIndex>1)
      {
       gLine.setStartingPoint(new Point(x-itemWidth,last_item_price[d._itemGroup-1]));
       gLine.setEndingPoint(new Point(x,bar_top));
      }

     last_item_price[d._itemGroup-1]=bar_top;
     FontMetrics fmLabel = getMyFontMetrics(_labelFont);

     if (fmLabel!=null)
     {
      int w = fmLabel.stringWidth(gLabel.text());

      x-=w/2;

      if  (d._labelPlacement==1)
       gLabel.moveTo(new Point(x,_xaxisPosition+(y<0?0:fmLabel.getHeight())));
      else
      if  (d._labelPlacement==2)
       gLabel.moveTo(new Point(x,bar_top-(y<0?labelHeight():0)));
      else
       gLabel.moveTo(new Point(getBounds().getSize().width+5,
                               getBounds().getSize().height+5));
     }

    // Labels of any group after the first are parked outside the panel whatever the legend type,
    // so only group 1's labels show.
    if (legendType()==LegendType_Groups && d._itemGroup>1)
       gLabel.moveTo(new Point(getBounds().x+getBounds().width+5,
                               getBounds().y+getBounds().height+5));

    if ( d._itemGroup>1)
       gLabel.moveTo(new Point(getBounds().x+getBounds().width+5,
                               getBounds().y+getBounds().height+5));



   // last group ?
   if (d._itemGroup==_GPCount._numGroups)
    labelPnt.x+=itemWidth;


   }
}

/**
 * Draws one pie per group in a grid from determineBoundaries, reserving room for the group label,
 * and turns each datum's absolute value into its share of 360 degrees within its group.
 */
void adjustPieLayout(Point pt, Dimension sz)
{

 if (_datumSet.size()==0)  return;


    double totValue[]=new double[_GPCount._numGroups];
    double soFarAngle[]=new double[_GPCount._numGroups];
    int startangle[] = new int[_GPCount._numGroups];


    for (int i2=0;i2<_GPCount._numGroups;i2++)
    {
         totValue[i2]= 0;
         soFarAngle[i2]=0;
         startangle[i2]=0;
    }

    Rectangle[] roughOutlines = new Rectangle[_GPCount._numGroups];
    determineBoundaries(roughOutlines,
         _GPCount._numGroups,
        new Rectangle(pt.x,pt.y-sz.height,sz.width,sz.height),
        false,
        new Dimension(0, pieGroupLabelHeight()));

    // All cells in the grid are the same size, so the first cell's size sets the size of every
    // pie.
    Rectangle r = roughOutlines[0]; // use any cell -- oh well


    FontMetrics fm = getMyFontMetrics(_axisLabelFont);

    // The band above each pie for its group label is the axis-label font height plus 5 pixels.
    int toptextheight=0;
    if (fm!=null)
     toptextheight= fm.getHeight()+5;

    boolean top =  true;
    Dimension detailedSizes = r.getSize();

    Dimension measured = new Dimension(detailedSizes.width,detailedSizes.height-toptextheight);

    Point smallPnt;
    Dimension smallSize;

    // The pie is the largest square that fits the cell below the label band, centred on the spare
    // side; a 200x260 cell with a 20-pixel band measures 200x240, giving a 200-pixel square at
    // (0,20) that then moves down to (0,40).
    if (measured.width<measured.height)
     {
      smallPnt = new Point(0,(measured.height-measured.width)/2);
      smallSize = new Dimension(measured.width,measured.width);
     }
    else
     {
      smallPnt = new Point((measured.width-measured.height)/2, 0);
      smallSize = new Dimension(measured.height,measured.height);
     }

    if (top)
     smallPnt = new Point(smallPnt.x,smallPnt.y+toptextheight);

    if (_pieGroupLabels.size() > 0)
    {
     GString gs;

     Point newPoint;

      for (int i = 0 ;i<_GPCount._numGroups;i++)
      {
       gs = (GString) _pieGroupLabels.elementAt(i);
       Point rp =roughOutlines[i].getLocation();

       int w =0;


       if (fm!=null)
        w=fm.stringWidth(gs.text());

       // Group labels are centred across the cell width, with the baseline halfway up the label
       // band: a pie top at 40 with a 20-pixel band puts the baseline 30 pixels below the cell
       // top.
       newPoint = new Point(rp.x+((roughOutlines[0].width-w)/2), rp.y);

       if (top)
        newPoint=new Point(newPoint.x,newPoint.y+smallPnt.y-toptextheight/2); // center it
       else
        newPoint = new Point(newPoint.x,newPoint.y+roughOutlines[0].height-toptextheight);

       if (top)
        newPoint=new Point(newPoint.x,newPoint.y);
       else
        newPoint=new Point(newPoint.x,newPoint.y-smallPnt.y);

       gs.moveTo(newPoint);
       }
    }

     Datum datum;
      Enumeration e = _datumSet.elements();
    while (e.hasMoreElements())
    {

     datum = (Datum) e.nextElement();
     int y=datum._itemValue;
     // Group totals add absolute values, so negative values still take a positive share.
     totValue[datum._itemGroup-1]+=(y>=0?y:-y);
    }

    GSlice gs;
    int angle;
    double currAngle;

    Enumeration e1;
    e1 = _pieChartSlices.elements();
    e = _datumSet.elements();

    while (e1.hasMoreElements() && e.hasMoreElements())
  {
    datum = (Datum)e.nextElement();
    gs = (GSlice)e1.nextElement();
    int value = datum._itemValue;

    angle = value>=0?value:-value;
    r = new Rectangle(roughOutlines[datum._itemGroup-1].x+smallPnt.x,
                      roughOutlines[datum._itemGroup-1].y+smallPnt.y,
                      smallSize.width,
                      smallSize.height);
    gs.setEnclosingRect(r);
    // soFarAngle accumulates unrounded angles while startangle holds the rounded start of the next
    // drawn slice, and the difference between them is added to the next slice, so rounding is
    // carried instead of piling up; three equal values give slices starting at 0, 120 and 240
    // degrees.
    currAngle = Math.round(soFarAngle[datum._itemGroup-1]);
     gs.setStartAngle(startangle[datum._itemGroup-1]);
     double an = currAngle -startangle[datum._itemGroup-1];
     double newAngle = ((360.0*angle)/totValue[datum._itemGroup-1] + an);
      // A slice whose angle times the pie width is 112.5 or less, for example under 1.125 degrees
      // on a 100-pixel pie, gets an empty rectangle instead of a sweep, so it is not drawn and
      // cannot be hit.
      if (newAngle*r.width>112.5)
      {
      int b = (int) Math.round(newAngle);
       gs.setSweepAngle(b);
       startangle[datum._itemGroup-1] = ((int)currAngle + b);
      }
      else
      {
       GSlice gs2 = gs;
       gs2.setEnclosingRect(new Rectangle());
      }
     soFarAngle[datum._itemGroup-1]+=newAngle;
    }
    // The highlight slice follows the slice geometry just computed.
    adjustHighLightSlice();
}

/**
 * Fewer than two tick strings means no graph has been built yet; otherwise the first string goes
 * at the axis bottom, the last at its top, and the others every axis length divided by _yIncrement
 * pixels, so a 200-pixel axis with 4 intervals places ticks 50 pixels apart.
 */
void adjustYAxisTickLayout()
{
  if ( _yAxisTickStrings.size()<2)
   return;

  Point startPnt = _gYAxis.startingPoint();
  Point endPnt = _gYAxis.endingPoint();

  int gap = (startPnt.y-endPnt.y)/_yIncrement;


  Point newPnt ;
  for (int i = 1;i<=_yAxisTickStrings.size();i++)
 {

  GString g = (GString)_yAxisTickStrings.elementAt(i-1);
  FontMetrics fm = getMyFontMetrics(g.font());
  if (i==1)
  newPnt=startPnt;
  else
  if (i ==_yAxisTickStrings.size())
   newPnt =endPnt;
  else
  newPnt = new Point(startPnt.x,startPnt.y-((i-1)*gap));

  // Each string is right-aligned against the axis so its trailing dash touches it, with the
  // baseline a quarter of a font height below the tick.
  g.moveTo(new Point(newPnt.x-fm.stringWidth(g.text()),newPnt.y+fm.getHeight()/4));

  }
}

/**
 * Returns the font associated with a area in the graph.
 *
 * @see #setAreasFontDefault,#isAreasFontDefault,#areasFont,#areasFont
 */
Font areasFont(int area)
{
    // Starts from the last default font seen, so areas that follow the default, and codes outside
    // the switch, return that font.
    Font font = _lastDefaultFont;

    if (!isAreasFontDefault(area))
    {
     switch(area)
     {
      case Title_Area:
         font = _titleFont;
      break;
      case AxisLabel_Area:
         font =_axisLabelFont;
      break;

      case DatumLabel_Area:
         font = _labelFont;
      break;

      case Legend_Area:
      font = _legendFont;
      break;
    }
   }
   return font;
}

/**
   accessor
*/
int attributes()
{
return _attributes;
}
/**
   accessor
*/
Color axisColour()
{
return _axisColour;
}

/**
 * Returns the colour associated with the axis label
 *
 * @see #setaxisLabelColour
 */
Color axisLabelColour()
{
 return _axisLabelColour;
}


  /**
   *
   * Determines whether a bar is under a specific point.
   *
   * @see #datumUnderPoint
   */
  boolean barDatumUnderPoint(Datum[] datum, Point pt, Graphics g)
   {
   // Uses datum as a one-element out parameter; walks bars and datums together and reports the
   // first bar containing the point.
   datum[0]=null;
   GShape gs;
   Enumeration barRects = _barChartBars.elements();
   Datum d;
    Enumeration e = _datumSet.elements();
    while (barRects.hasMoreElements() && e.hasMoreElements())
     {
      gs = (GShape) barRects.nextElement();
      d = (Datum) e.nextElement();
      if (gs.contains(g,pt))
       {
        datum[0] = d;
        break;
       }
     }
   return (datum[0]!=null);
   }
  /**
   * Called from the constructors, this performs a minimal amount of
   * initialization necessary to have a working graph.
   *
   * @see Graph#initializeGraph
   */
private void bareEssentials()
{
  // Wires the panel's component, focus and mouse listeners, and makes this graph the listener of
  // the private button that posted events name as their source.
  addComponentListener(new MyCompListener(this));
  addFocusListener(this);
  addMouseListener(new FocusGrabber());
  _listeningButton.addActionListener(this);

}
/**
 * Puts the x axis at the plot's bottom unless a value is negative; then it rises by the negative
 * share of the axis, so min -50 and max 150 on a 200-pixel axis raise it 50 pixels.
 */
void calcXaxisPosition()
 {

  Enumeration e;



 int max=0;
 int min=0;
 int a;
 int b;

 Datum d;
  e = _datumSet.elements();

 while (e.hasMoreElements())
 {
   d = (Datum)e.nextElement();
   b=d._itemValue;
   a=d._itemIndex;
   if (b>max)
    max=b;
   if (b<min)
    min=b;
  }
  // if no negative values, put xaxis at the bottom

  Point pt = graphOffset();
  _xaxisPosition=pt.y;
  if (min>=0) return;



  int maxMinDiff = max-min;

  if (maxMinDiff==0)
    return;

  Dimension sz = graphSize();

  int yaxisheight = sz.height-1;

  _xaxisPosition=pt.y+((min*yaxisheight)/maxMinDiff);
 }
/**
 * Returns true if area is a combination of constants passed in.
 *
 */
boolean checkForGraphType(int aGraphType)
{
   // Every bit of the argument must be set, so BarAndLineGraph_Type matches only a combined chart,
   // while BarGraph_Type also matches a combined chart.
   return ((_graphType & aGraphType)==aGraphType);
}

// returns the colour associated with an area.

Color colour(int area)
 {
     // An area following the default returns the panel background for the two background areas and
     // black for every other area; otherwise the stored colour is returned, which for the border
     // may be null.
     Color colour = Color.black;

     if (isColourDefault(area)) 
       {
         switch(area)
         {
         case Background_Area:
         case GraphBackground_Area:
                 // defers back to the container's background
                 colour = getBackground();
                 break;
         }
       }
     else
   switch (area)
    {
       case Title_Area:
                 colour = titleColour();
            break;
       case Background_Area:
                 colour = getBackground();
            break;
       case AxisLabel_Area:
                 colour = axisLabelColour();
            break;
       case AxisLine_Area:
                 colour = axisColour();
            break;
       case DatumLabel_Area:
          colour = labelColour();
        break;

       case Highlight_Area:
          colour = highLightColour();
        break;

       case GraphBackground_Area:
          colour = graphBackgroundColour();
        break;

       case Border_Area:
          colour = _borderColour;
        break;

       case Datum_Area:
          colour = datumFillColour();
        break;



    }

    return colour;
 }

/**
 * Commits the staged data: datums, counts and group names are copied into the live fields, the
 * working copies are emptied, and the shapes are rebuilt; without anything staged this leaves an
 * empty live set.
 */
void constructGraph()
{
 Cursor c2 = getCursor();
 setCursor(Cursor.getPredefinedCursor((Cursor.WAIT_CURSOR)));


 _datumSet.removeAllElements();


 for (int i=0;i<_datumSetWorking.size();i++)
  _datumSet.addElement(_datumSetWorking.elementAt(i));

 _datumSetWorking.removeAllElements();

 _GPCount._numPoints= _workingGPCount._numPoints;
 _GPCount._numGroups= _workingGPCount._numGroups;

 _workingGPCount._numPoints=0;
 _workingGPCount._numGroups=0;


 _groupStrings.removeAllElements();
 for (int i=0;i<_groupStringsWorking.size();i++)
  _groupStrings.addElement(_groupStringsWorking.elementAt(i));
 _groupStringsWorking.removeAllElements();

_constructGraph();

 setCursor(c2);
}

/**
 * returns the current datum as defined by the setdatumGroup and setdatumItem methods
 */
Datum currentDatum()
{
 return _currentDatum;
}

Color datumFillColour()
 {
 return _currentDatum.fillColour();
 }

/**
 * Returns the fill style for the current datum.
 *
 */
int datumFillStyle()
 {
 return _currentDatum.fillStyle();
 }

/**
 * Returns an area code of the area which the mouse passed in touches.
 */

int datumUnderPoint(Datum[] datum, Point pt)
  {
  // Tries hits in a fixed order, stopping at the first: pie slice, pie group label, bar, legend,
  // title; line charts have no datum hit test, and datum[0] is filled only for slices, bars and
  // group labels.
  datum[0] = null;

  int notTouched=0;

  int touched = notTouched;

  Graphics g = getGraphics();

  if (checkForGraphType(PieChart_Type))
  {
   if (pieDatumUnderPoint(datum, pt, g))
    touched = Slice_Touched;
   else
    if (groupUnderPoint(datum, pt, g))
     touched = GroupLabel_Touched;
  }

  if (touched == notTouched && checkForGraphType(BarGraph_Type))
   if (barDatumUnderPoint(datum, pt, g))
    touched= Bar_Touched;

  if (touched == notTouched && usingLegend())
    if (legendUnderPoint(pt, g))
     touched = Legend_Touched;

 if (touched == notTouched)
   if (titleUnderPoint(pt,g))
    touched = Title_Touched;

  return touched;
  }

/**
 * Chooses a grid for n cells by trying each column count, with rows = ceil(n / columns), and
 * keeping the count whose smallest cell side after the border is largest; rs must hold at least n
 * entries, and a single cell gets the whole rectangle.
 */
void determineBoundaries(Rectangle[] rs,
                         int n,
                         Rectangle largePnt,
                         boolean square,
                         Dimension border)
{

  if (n==1)
  {
   rs[0]=largePnt;
   return;
 }


 int bestCols = 0;
 int width = largePnt.width;
 int height = largePnt.height;

 int bestRanking = -32000;

 // For 3 cells in 600x300 with a 20-pixel label border, 1 column scores 80, 2 columns 130 and 3
 // columns 200, so 3 columns win; ties keep the lower count because the test is strictly greater.
 for (int c=1;c<=n;c++)
 {


     int r = n / c + (n % c  != 0?1:0);
     int horiz = width/c - border.width;
     int verti = height/r - border.height;

     int minDimension = horiz<verti?horiz:verti;

     if (minDimension>bestRanking)
     {
      bestRanking=minDimension;
      bestCols=c;
     }
 }

     int c=bestCols;
     int r = n / c  + (n % c  != 0?1:0);
     Dimension size=new Dimension(largePnt.width/c,largePnt.height/r);

    Dimension actualSize = size;
    // Squaring shrinks each cell to its shorter side but keeps the full grid pitch, so the cells
    // stay anchored at the pitch corners.
    if (square)
    {
     if (actualSize.width<actualSize.height)
      actualSize = new Dimension(actualSize.width,actualSize.width);
     else
      actualSize = new Dimension(actualSize.height,actualSize.height);
   }

   int n2=0;
   for (int j=0;j<r;j++)
    for (int i=0;i<c;i++)
    {
    if (n2>=n) break;
      rs[n2++]=new Rectangle(largePnt.x+size.width*i,largePnt.y+size.height*j,actualSize.width,actualSize.height);
    }
}

/**
 * Assigns a pseudo random colour to each point in a graph.
 *
 */
void fixupColours(Color[] colours, Color colour)
{
 // The step is 256 divided by the cube root of the count rounded up, so 5 colours give a step of
 // 128; starting from a random colour, the red, green and blue channels are stepped in turn, each
 // wrapping modulo 256.
 int cnt = colours.length;

 double  delta=256.0/Math.ceil(Math.pow(cnt,1.0/3));

 int radioChoice;

 int red   = PurpleUtilities.NextWholeNumber(256);
 int green = PurpleUtilities.NextWholeNumber(256);
 int blue  = PurpleUtilities.NextWholeNumber(256);

 for (int i=0;i<colours.length;i++)
 {
  colours[i] = new Color(red,green,blue);
  int rad=(int)(Math.floor(delta));
  radioChoice=i%3;

  switch(radioChoice)
  {
   case 0:
    red=(red+rad)%256;
    break;
   case 1:
    green=(green+rad)%256;
    break;
   case 2:
     blue=(blue+rad)%256;
    break;
  }
 }
}


    /**
     * Redraws the graph after it has regained focus
     *
     */
    
public void focusGained(FocusEvent fe)
{
 // The focus flag only changes the border colour in update, so a repaint is enough.
 _hasFocus=true;
 repaint();  
}
/**
 * Redraws the graph after it has lost focus
 *
 */
public void focusLost(FocusEvent fe)
{
 _hasFocus=false;
  repaint();  
}

/**
 * Returns 0 when no font metrics are available.
 */
int fontHeight(Font fnt)
{

 FontMetrics fm =getMyFontMetrics(fnt);
 if (fm!=null)
  return fm.getHeight();
 else
  return 0;
  }
/**
 * Test harness method.
 *
 * generates up to 6 points and 4 groups.
 */
void generateDemoData()
{
 generateRandomDemoData(6,4);
 }
/**
 * Test harness method.
 *
 * @param points Number of points on graph
 * @param groups Number of groups on graph
 *
 * generates a random demo graph based on passed in number of points and groups
 */
void generateDemoData(int points,
                     int groups)
{
 int group;
 int point;
 int value;

 // Stages the data so none of the setters below lays out until constructGraph commits it.
 startNewGraph();

 for (point = 1;point<=points;point++)
 {
  for (group = 1;group<=groups;group++)
  {
   // Item then group must be set before the value and colour, because those setters act on
   // whichever datum is current.
   setdatumItem(point);
   setdatumGroup(group);
   value = PurpleUtilities.NextWholeNumber(1000);
   System.out.println(new StringBuffer().append("random value:  ").append(value).toString());
   setdatumValue(value);
   setdatumFillColour(PurpleUtilities.RandomColour());
   setdatumText(new StringBuffer().append("Point ").append(point).append(" : Group ").append(group).toString());
  }
 }

 for (group = 1;group<=groups;group++)
 {
  setdatumGroup(group);
  setgroupLabel(new StringBuffer().append("Group ").append(group).toString(),group);
 }

 constructGraph();
}
/**
 * Test harness method.
 *
 * gives all points in a group the same colour
 */
void generateEqualGroupColours()
{
 // One colour per group is applied to every datum of the group and to its line segments.
 Datum d;
 Color[] colours = new Color[_GPCount._numGroups];

 fixupColours(colours,Color.white);

 Enumeration e = _datumSet.elements();
 while (e.hasMoreElements())
 {
  d = (Datum)e.nextElement();
  d.setfillColour(colours[d._itemGroup-1]);
 }
 e = _datumSet.elements();
 while (e.hasMoreElements())
 {
  d = (Datum)e.nextElement();
  if (d._glineAft!=null)
  d._glineAft.setColour(colours[d._itemGroup-1]);
 }

 refreshIfEnabled();
}
/**
 * Test harness method.
 *
 * gives all datums with the same point index the same colour.
 */
void generateEqualPointColours()
{
 Datum d;
 Color[] colours = new Color[_GPCount._numPoints];

 fixupColours(colours,Color.white);


 Enumeration e = _datumSet.elements();
 while (e.hasMoreElements())
 {
  d = (Datum)e.nextElement();
  d.setfillColour(colours[d._itemIndex-1]);
  // Line segments all take the first point's colour, since a segment spans two points.
  if (d._glineAft!=null)
   d._glineAft.setColour(colours[0]);
 }

 refreshIfEnabled();
}
/**
 * Test harness method.
 *
 */
void generateRandomDemoData(int points,int groups)
{
 generateDemoData(1+PurpleUtilities.NextWholeNumber(points),1+PurpleUtilities.NextWholeNumber(groups));
}
/**
 * Takes the datum matching the probe's key out of the set and returns it, or returns the probe
 * itself when none matches; callers test identity with the probe to learn whether the datum is
 * new, then add the result back.
 */
private Datum getAndRemoveElement(SortedVectorSet e, Datum d)
{

 Datum removed =(Datum)e.remove(d);

 if (removed==null)
  return d;
 else
  return removed;
}
/**
 * Accessor.
 *
 */
public int getLabelPlacement() 
 {
  return _currentDatum._labelPlacement;
 }

/**
 * A null font falls back to the panel's font; null is returned when the panel has no font either.
 */
FontMetrics getMyFontMetrics(Font font)
{
  FontMetrics fm = null;
  if (font==null)
  {
   font = getFont();
   if (font!=null)
    fm =getFontMetrics(font);
  }
  else
   fm =getFontMetrics(font);

  return fm;
}
/**
 * Returns the colour of the graph background.
 *
 */
Color graphBackgroundColour()
{
return _graphBackgroundColour;
}
/**
 * Returns the position used as the graph's base offset.
 *
 * All graph position and size info should be adjusted
 * to accomodate the graph offset setting.
 *
 * @see Graph#graphSize
 */
Point graphOffset()
{
// Returns the plot's bottom-left corner: x is the legend width, y-label width, margin and tick
// width together, and y adds the plot height to the title height (when the title is on top), the
// margin and one label height.
Point pt;
int x= (legendSize().width + YAxisLabelSize().width
			+ _marginSize.width + YAxisTickTextWidth());

if (titlePlacement() == TitlePlacement_Bottom)
 pt = new Point(x,graphSize().height
                + _marginSize.height
                + labelHeight());
else

pt = new Point(x,graphSize().height +
                 titleSize().height +
                 _marginSize.height+labelHeight());
return pt;
}
/**
 * Returns the rectangular area within which the graph resides.
 *
 * The point returned have to be offset by a caller method.
 *
 * Make sure any Point's returned are offset by calling graphOffset.
 *
 * @see Graph#graphOffset
 */
Dimension graphSize()
{

// Returns the panel size minus reserved space: across, the tick width, two margins, the y label
// and the legend; down, two margins, the x label, two or three label heights and the title. A
// 500x400 panel reserving 55 by 67 pixels leaves 445x333, and a very small panel can give negative
// sizes.
Dimension sz;

    sz = new Dimension( YAxisTickTextWidth() + 2*_marginSize.width +YAxisLabelSize().width + legendSize().width,
                       2*_marginSize.height+ XAxisLabelSize().height + (_bExtraLabel?3:2)*labelHeight() +titleSize().height);

Dimension sz2 = new  Dimension(getSize().width - sz.width,
                               getSize().height - sz.height);
return sz2;
}
/**
 * accessor
 *
 */
int graphType()
{
return _graphType;
}
/**
 * Returns String used to describe a group.
 *
 */
String groupLabel(int group)
{
 // Group numbers are one-based; during staging the working names are read, and numbers past the
 // known names give an empty string.
 if (group < 1) return "";

 Vector gs=_groupStrings;
 if( _fillingNewGraph) gs = _groupStringsWorking;
 if (group>gs.size()) return "";

 return (String)(gs.elementAt(group-1));
}
/**
 * Determines whether a group is under a specific point.
 *
 * @see #datumUnderPoint
 */
boolean groupUnderPoint(Datum[] datum, Point pt, Graphics g)
 {
 // Only pie group labels with text are tested; a hit returns a new datum for point 1 and the
 // one-based group counted by i.
 GString gs;
 int i=0;

 boolean b = false;


 if (checkForGraphType(PieChart_Type) )
 {


  Enumeration e = _pieGroupLabels.elements();
  while (e.hasMoreElements())
  {

   gs = (GString)e.nextElement();

  ++i;
   if (gs.text().length()>0)
   {
    if (gs.contains(g,pt))
    {
    datum[0]= new Datum(1,i,0);
     b=true;
     break;
    }
   }
  }
 }
 return b;
 }

/**
 * highlights the datum represented by the current group and point indexes.
 *
 * @param turnOnBarIfPieChart true to show the highlight, false to hide it
 */
void highLight(boolean turnOnBarIfPieChart)
{
 turnOnHighLight(turnOnBarIfPieChart,false);
}
/**
 * Returns the colour used for display selected objects on the graph.
 *
 */
Color highLightColour()
{
return _highLightColour;
}
/**
 * highlights points represented by the current point indexes.
 *
 */

void highLightPoints(boolean turnOnBarIfPieChart)
{
  turnOnHighLight(turnOnBarIfPieChart,true);
}

  /**
   * called whenever a colour has changed or the main layout management
   * has been stopped in colour and font update areas.
   *
   */


   boolean initializeColours()
    {
      // Pushes the colour of each area onto its shapes; dereferences the title and axis shapes, so
      // initializeGraph must have run.
      Color c = colour(GraphBackground_Area);
     _ggraphBackground.setColour(c);
     _highLightBar.setColour(colour(Highlight_Area));
     _highLightSlice.setColour(colour(Highlight_Area));
     _barChartLabels.setColour(colour(DatumLabel_Area));
     _yAxisTickStrings.setColour(colour(DatumLabel_Area));
     _gXAxis.setColour(colour(AxisLine_Area));
     _gYAxis.setColour(colour(AxisLine_Area));
    _gXAxisLabel.setColour(colour(AxisLabel_Area));
    _gYAxisLabel.setColour(colour(AxisLabel_Area));
    _pieGroupLabels.setColour(colour(AxisLabel_Area));
    _gtitleString.setColour(colour(Title_Area));

   return refreshIfEnabled();
    }
   
  /**
   * sets up a shape containers based on graph type, and puts graph background
   * and legend in the drawing list.
   *
   * (Do not make public)
   */

// puts the appropriate high level shape containers into
// the display list based on the type of chart (bar, pie, line)

void initializeGraph()
{
// Builds the display list tree once: the axes, axis labels and tick strings are shared by the bar
// and line containers, and the group labels by the pie and bar containers, so a single shape
// serves both chart types.
if (checkForGraphType(PieChart_Type))
 _graphObjects.add(_pieChartObjects);

if (checkForGraphType(BarGraph_Type))
 _graphObjects.add(_barChartObjects);

if (checkForGraphType(LineGraph_Type))
 _graphObjects.add(_lineGraphObjects);

_ggraphBackground = new GRect(ID_GRAPH_BACKGROUND,new Rectangle(),true,false);
_ggraphBackground.setColour(_graphBackgroundColour);
// addAsFirst puts the background ahead of everything already in the root list.
_graphObjects.addAsFirst(_ggraphBackground);

_gtitleString = new GString(ID_TITLE_STRING,"Temporary title",new Point());
 _graphObjects.add(_gtitleString);
_gtitleString.setColour(_titleColour);
_gtitleString.setFont(_titleFont);

_pieChartObjects.add(_pieGroupLabels);

_gXAxisLabel = new GString(ID_XAXIS_LABEL,"Temporary X AxisLabel",new Point());
_gYAxisLabel = new GString(ID_YAXIS_LABEL,"Y AxisLabel",new Point());
 // The y label is rotated by -pi/2, which is why YAxisLabelSize swaps its width and height.
 _gYAxisLabel.setRotate(true);
 _gYAxisLabel.setRotationAngle(-Math.PI/2);

 _lineGraphObjects.add(_gXAxisLabel);
_barChartObjects.add(_gXAxisLabel);

 _lineGraphObjects.add(_gYAxisLabel);
_barChartObjects.add(_gYAxisLabel);


_gXAxisLabel.setColour(_axisLabelColour);
_gYAxisLabel.setColour(_axisLabelColour);

_gXAxis = new GLine(ID_XAXIS,new Point(),new Point());
_gXAxis.setColour(_axisColour);
_gYAxis = new GLine(ID_YAXIS,new Point(),new Point());
_gYAxis.setColour(_axisColour);

_barChartObjects.add(_gXAxis);
_barChartObjects.add(_gYAxis);

_lineGraphObjects.add(_gYAxis);
_lineGraphObjects.add(_gXAxis);

_barChartObjects.add(_barChartBars);

_barChartObjects.add(_pieGroupLabels);

_pieChartObjects.add(_pieChartSlices);


_lineGraphObjects.add(_lineGraphLines);

_barChartObjects.add(_yAxisTickStrings);
_lineGraphObjects.add(_yAxisTickStrings);


// Datum labels join the chart containers only when usingAxisLabels allows them, and the legend
// joins the root only when a legend type is set.
if (usingAxisLabels())
{
 _barChartObjects.add(_barChartLabels);
 _lineGraphObjects.add(_barChartLabels);
}

_legendObjects.add(_legendBack);
_legendObjects.add(legendSquares());
_legendObjects.add(legendStrings());
_legendBack.setColour(_graphBackgroundColour);

if (usingLegend()) _graphObjects.add(_legendObjects);

// initialize to default values, to allow change detection
// to happen on the setXXXX methods

_lastDefaultFont = getFont();
_lastDefaultColour=getBackground();
initializeColours();
adjustLayout();

}

  /**
   * Returns true if an area's font is default
   *
   */
 public boolean isAreasFontDefault(int area)
   {
    // Area 3 tests mask 8.
    return (_defaultFonts&(1<<area))!=0;
   }

   boolean isAutoIncrement()
   {
    return bAutoIncrement;
   }

  /**
   * Returns true if an area is default
   *
   */
 public boolean isColourDefault(int area)
    {
     return (_defaultColours&(1<<area))!=0;
    }
 /**
  * Lets the panel take keyboard focus so the focus listener can change the border colour.
  */
 public boolean isFocusTraversable()
  {
   return true;
  }

/**
 * Returns true if a highlight is in effect.
 *
 */
boolean ishighLight()
{
 // Searches only the root list for the highlight bar, so a visible pie highlight slice does not
 // count.
 boolean  b = false;

 for (int i=0;i<_graphObjects.size();i++)
 {
  if (_graphObjects.elementAt(i).getId()==ID_HIGH_LIGHT_BAR)
  {
 b=true;
   break;
  }
 }

 return b;
}
/**
 * Determines if highlight is on a group.
 */
boolean ishighLightPoints()
  {
       return _highLightPoints;
}
/**
   * Returns the colour associated with a datum Label.
   *
   */
Color labelColour()
{
return _labelColour;
}
/**
 * Returns height in pixels of all the labels associated with a bar,slice, or point.
 *
 */
int labelHeight()
{
// Zero when datum labels are not shown, so graphSize reserves nothing for them.
if (!usingAxisLabels())
 return 0;

FontMetrics fm=getMyFontMetrics(_labelFont);

if (fm==null)
 return 0;

return fm.getHeight();
}
/**
 * Returns legend texts font.
 *
 */
Font legendFont()
{
// Returns a new Font with the same name, style and size, so changes made by the caller do not
// reach the graph.
if (_legendFont==null)
return null;
else
return new Font(_legendFont.getName(),
_legendFont.getStyle(),
_legendFont.getSize());
}
/**
 * Returns size of legend.
 *
 */
Dimension legendSize()
{
 // Reads the background rectangle from the last adjustLegend, so it is current only after a legend
 // layout.
 if (usingLegend())
  return _legendBack.boundingRect(null).getSize();
  else return new Dimension();
}
/**
 * Returns appropriate legend squares based on legend type.
 *
 */

Shapes legendSquares()
{
 // A group legend uses one entry per group; every other legend type uses one entry per datum.
 if (legendType()==LegendType_Groups)
  return _groupLegendSquares;
 else
  return _nonGroupLegendSquares;
}
/**
 * Returns appropriate legend strings based on legend type.
 *
 */
Shapes legendStrings()
{
 if (legendType() == LegendType_Groups)
  return _groupLegendStrings;
 else
   return _nonGroupLegendStrings;
}
/**
 * Returns the type of legend being displayed.
 *
 */
int legendType()
{
return _legendType;
}
/**
 * Determines if a legend is under a specific point.
 *
 */
boolean legendUnderPoint(Point pt, Graphics g)
 {
  return (_legendBack.contains(g,pt));
  }
/**
 * Moves the title's baseline point without relaying anything else out.
 */
void moveTitle(Point pt)
{
  _gtitleString.moveTo(pt);
}

/**
 * Non-flashing refresh.
 */
public void paint(Graphics g)
{
 // update clears and redraws the whole off-screen image, so painting goes through it after the
 // superclass.
 super.paint(g);
 update(g);
}

private void parentFontChanged()
{
 // Posts a WM_ADJUST_LAYOUT action with the private button as source; actionPerformed handles that
 // command.
 _myQueue.postEvent(new ActionEvent(_listeningButton,
                                  ActionEvent.ACTION_PERFORMED,
                                  Integer.toString(WM_ADJUST_LAYOUT)));
}
  /**
   *
   * Determines whether a datum is under a specific point.
   *
   * @see #datumUnderPoint
   */
boolean pieDatumUnderPoint(Datum[] datum, Point pt, Graphics g)
{
 // Tests the slice's bounding rectangle first, then passes EllipseInfo.Hits the slice's angle
 // range mirrored as 360 minus the end angle to 360 minus the start angle; hidden slices have an
 // empty rectangle and fail the first test.
 datum[0]=null;
 GSlice gs;
 Rectangle r;
 Datum d;
  Enumeration e = _datumSet.elements();
    while (e.hasMoreElements())
     {
       d = (Datum)e.nextElement();

      gs = d._gslice;

      r= gs.enclosingRect();

      if (r.contains(pt) && EllipseInfo.Hits(r,pt,
  360-(gs.startAngle()+gs.sweepAngle()),
  360-gs.startAngle()))
       {
        datum[0] = d;
        break;
       }
     }
   return (datum[0]!=null);
}
/**
 * Returns needed height if group labels to show on pie chart.
 *
 */
int pieGroupLabelHeight()
{
// Non-pie charts need no room for group labels, and without metrics none is reserved.
if (!checkForGraphType(PieChart_Type))
 return 0;


 FontMetrics fm =getMyFontMetrics(_axisLabelFont);

 if (fm==null)
  return 0;


  return fm.getHeight();
}


private void postColourUpdate()
{
 // Besides posting WM_ADJUST_COLOURS, it applies the colours and repaints at once.
 _myQueue.postEvent(new ActionEvent(_listeningButton,
                                  ActionEvent.ACTION_PERFORMED,

                                  Integer.toString(WM_ADJUST_COLOURS)));
   initializeColours();
   repaint();
}

/**
 * Returns whether refreshes are enabled.
 *
 */
boolean refreshEnabled()
{
return _refreshEnabled;
}
/**
 * If refresh generally enabled then the graph will be refreshed,
 * otherwise no activity occurs.
 *
 */
boolean refreshIfEnabled()
{
 // All ordinary repaints go through here; the result tells callers whether a repaint was
 // requested.
 boolean b = false;

// if _refreshEnabled all refreshes
// are funneled through this function

 if (_refreshEnabled)
 {
  repaint();
  b=true;
 }

return b;
}
/**
 * Repaints only the given rectangle, used when a highlight moves.
 */
void refreshIfEnabled(Rectangle r)
{

 if (_refreshEnabled){
  repaint(r.x,r.y,r.width,r.height);
}

}

/**
 * Returns an area to last system default.
 * @returns true if pixel representation of area has changed
 *
 */
boolean resetAreasFontToDefault(int area)
{
 // Marks the area as default and applies the last default font through the area's setter, which
 // relays out; returns true when the area's font object changed.
 Font oldFont = areasFont(area);
  setAreasFontDefault(area,true);

switch(area)
{
case Title_Area:
 settitleFont(_lastDefaultFont);
 _titleSizeNeedsUpdate=true;
 _graphSizeNeedsUpdate = true;
 _graphOffsetNeedsUpdate = true;
break;

case AxisLabel_Area:
 _graphSizeNeedsUpdate = true;
 _graphOffsetNeedsUpdate = true;
 setaxisLabelFont(_lastDefaultFont);
break;

case DatumLabel_Area:
 setlabelFont(_lastDefaultFont);
break;

 case Legend_Area:
 setlegendFont( _lastDefaultFont);
break;
}
return (oldFont!=areasFont(area));

}

 /**
  * Marks the area default, clears an explicit panel background so it can follow the parent's, and
  * reapplies the default colour; setcolour unmarks the area, so the flag is set again afterwards.
  */
 void resetColourToDefault(int area)
  {

     Color oldColor = colour(area);
     setColourDefault(area,true);

     switch(area)
     {
      case Background_Area:
               setBackground(null);
               break;
     }

     setcolour(colour(area),area);

     switch(area)
     {
      case Background_Area:
         // setcolour set the background to an explicit colour, so it is cleared again.
         setBackground(null);
         break;
     }

     setColourDefault(area,true);

   if (oldColor!=colour(area))
    initializeColours();
  }


/**
 * Sets an area's font.
 * @returns true if pixel representation of area has changed
 *
 */

boolean setAreasFont(Font font, int area)
{
 // Marks the area as having its own font before applying it, so later default font changes skip
 // it.
 Font oldFont = areasFont(area);
 setAreasFontDefault(area,false);

switch(area)
{
case Title_Area:
 _titleSizeNeedsUpdate=true;
 _graphSizeNeedsUpdate=true; // changes applies to size of graph
 _graphOffsetNeedsUpdate=true;
 settitleFont(font);
 break;
case AxisLabel_Area:
 _graphSizeNeedsUpdate=true;
 setaxisLabelFont(font);
 break;
case DatumLabel_Area:
 _graphSizeNeedsUpdate=true; // changes applies to size of graph
 _graphOffsetNeedsUpdate=true;
 setlabelFont(font);
 break;

 case Legend_Area:
  _graphSizeNeedsUpdate=true;
 setlegendFont(font);
break;
}
// A change is reported only when the font object differs and is not equal; a new Font with the
// same name, style and size returns false.
boolean b = oldFont!=areasFont(area);
if (b)
 if (oldFont!=null)
  b=!(oldFont.equals(areasFont(area)));
return b;
}
/**
 * Marks whether an area's font follows the system default.
 *
 */

public void setAreasFontDefault(int area, boolean value)
{
// Area 1 sets or clears bit 2.
int k = 1;
k=k<<area;


if (value)
 _defaultFonts|=k;
 else
 _defaultFonts&=~k;
}

void setAutoIncrement(boolean _bAutoIncrement)
 {
  bAutoIncrement=_bAutoIncrement;
 }
/**
 * Marks whether an area's colour follows the system default.
 *
 */

public void setColourDefault(int area, boolean value)
 {
  int k = 1;
  k = k << area;

  if (value)
   _defaultColours |= k;
  else
   _defaultColours &= ~k;
 }

/**
 * Sets the current group and item indexes
 * to the datum at the specified point (include graph offset).
 *
 */
void setDatumUnderPoint(Point pt)
{
 // Hit-tests the point and, on a hit, makes that datum current; group is set before item.
 Datum d[] = new Datum[1];

 datumUnderPoint(d,pt);

 if (d[0]!=null)
 {
  setdatumGroup(d[0]._itemGroup);
  setdatumItem(d[0]._itemIndex);
 }
}

  /**
   * Accessor.
   *
   */
public void setLabelPlacement(int labelPlacement) 
  {
     // Takes the stored datum for the current key out of the set, or a fresh datum if none exists,
     // edits it and adds it back, so the change reaches the set even when _currentDatum was a
     // detached object; placement 1 puts labels at the axis, 2 at the bar or point, any other
     // value hides them.
     SortedVectorSet  e = _datumSet;

     if( _fillingNewGraph) e = _datumSetWorking;

    Datum d2 = new Datum(_currentDatum._itemIndex,_currentDatum._itemGroup);

    _currentDatum = getAndRemoveElement(e,d2);
    boolean b = (d2==_currentDatum);
    _currentDatum._labelPlacement = labelPlacement;

    e.add(_currentDatum);

    if (!_fillingNewGraph)
     adjustLayout();

  }


void setRefreshEnabled( boolean refreshEnabled)
{
_refreshEnabled = refreshEnabled;
}
/**
 * Sets the attributes member variable.
 *
 */
void setattributes( int attributes)
{
// Each field group (title mask 3, legend mask 52, graph mask 832) is passed to its setter only
// when its bits change, and those setters read _attributes before it is updated; a border change
// alone just relays out.
boolean ur=false;
 if ((attributes&3)!=(attributes()&3))
  settitlePlacement(attributes&3);

 if ((attributes&52)!=(attributes()&52))
  setlegendType(attributes&52);

 if ((attributes&832)!=(attributes()&832))
  setgraphType(attributes&832);

if ((attributes&GraphBorder_On)!= (attributes()&GraphBorder_On))
 ur= true;
 _attributes = attributes;
if (ur)
  adjustLayout();
}

void setaxisColour(Color colour)
{
_axisColour=colour;
_gXAxis.setColour(colour);
_gYAxis.setColour(colour);

refreshIfEnabled();
}
/**
 * Sets the colour.
 *
 */
void setaxisLabelColour(Color colour)
{
_axisLabelColour=colour;
_gXAxisLabel.setColour(colour);
_gYAxisLabel.setColour(colour);
_pieGroupLabels.setColour(colour);


refreshIfEnabled();

}

/**
 * Axis label sizes feed graphSize, so the whole layout is redone.
 */
void setaxisLabelFont(Font font)
 {
_axisLabelFont=font;
_gXAxisLabel.setFont(font);
_gYAxisLabel.setFont(font);
_graphSizeNeedsUpdate = true;
_graphOffsetNeedsUpdate = true;

adjustLayout();

refreshIfEnabled();
 }

/**
 * Sets an area colour
 *
 */
void setcolour(Color colour, int area)
 {
  // Marks the area as explicitly coloured so default colour changes leave it alone, then
  // dispatches to the area's setter; colours are reapplied when the area's colour object changes.
  Color oldColor = colour(area);

  setColourDefault(area,false); // so we don't listen to system defaults

  switch (area)
   {
    case Title_Area:
         settitleColour(colour);
         break;
    case Background_Area:
         setBackground(colour);
         break;
    case AxisLabel_Area:
         setaxisLabelColour(colour);
         break;
    case AxisLine_Area:
         setaxisColour(colour);
         break;
    case DatumLabel_Area:
         setlabelColour(colour);
         break;

    case Highlight_Area:
         sethighLightColour(colour);
         break;

    case GraphBackground_Area:
         setgraphBackgroundColour(colour);
         break;

     case Border_Area:
      if (colour!=_borderColour)
      {
        _borderColour=colour;
  // The border is redrawn only when the border attribute is on.
  if  ((attributes()&GraphBorder_On)==GraphBorder_On)
         repaint();
      }
      break;

     case Datum_Area:
         setdatumFillColour(colour);
         break;
  }
  if (oldColor!=colour(area))
   initializeColours();
}


void setdatumFillColour(Color dFillColour)
{

 // Staged edits go to the working set without redraws; live edits of a group's first point also
 // recolour the group legend square and every line segment of the group, since those take the
 // first point's colour.
 SortedVectorSet  e = _datumSet;

 if( _fillingNewGraph) e = _datumSetWorking;

Datum d2 = new  Datum(_currentDatum._itemIndex,_currentDatum._itemGroup);

_currentDatum =  getAndRemoveElement(e,d2);

boolean b = (d2==_currentDatum);
_currentDatum.setfillColour(dFillColour);

 e.add(_currentDatum);

if (!_fillingNewGraph)
 {
  if( _currentDatum._itemIndex==1)
  {
   // Group legend squares are indexed by group minus one, one per group, as made in
   // _constructGraph.
   GRect gRect = (GRect) _groupLegendSquares.elementAt( _currentDatum._itemGroup-1);
   gRect.setColour(dFillColour);

   Enumeration e2 = e.elements();
      while (e2.hasMoreElements())
    {
     Datum d = (Datum) e2.nextElement();

     if (d._itemGroup== _currentDatum._itemGroup)
     {
      GShape s = d._glineAft;
      if (s!=null)
      {


      s.setColour(dFillColour);
      }
     }
    }
  }


 refreshIfEnabled();
 }
}
/**
 * Sets the fill style for the current datum.
 * As defined by the setdatumGroup and setdatumItem methods.
 */
void setdatumFillStyle( int dFillStyle)
 {

  // Same remove, edit and re-add pattern as the other datum setters; refreshes only in live mode.
  SortedVectorSet e = _datumSet;

 if( _fillingNewGraph) e = _datumSetWorking;

Datum d2 = new  Datum(_currentDatum._itemIndex,_currentDatum._itemGroup);

_currentDatum =  getAndRemoveElement(e,d2);
boolean b = (d2==_currentDatum);
_currentDatum.setfillStyle(dFillStyle);
 e.add(_currentDatum);

if (!_fillingNewGraph)
 refreshIfEnabled();
 }


/**
 * Sets the group number of the current point.
 * If the work in progress flag is on the
 * values set here aren't instantaneously applied to the graph.
 *
 */
void setdatumGroup(int _dGroup)
{
 // Grows the grid to cover the current point and new group, then selects the datum for that group.
 SortedVectorSet  e = _datumSet;

  int lCurrentDataPoint = _currentDatum._itemIndex;



// In auto-increment mode setdatumValue has already moved one point past the last value, so the
// index is stepped back for growing the grid, while the datum selected is point 1 of the new
// group; after values for points 1 to 3, setdatumGroup(2) grows to (3,2) and selects (1,2).
if (bAutoIncrement)
 {
  if (--lCurrentDataPoint<=0)
    lCurrentDataPoint = 1;


 }

 if( _fillingNewGraph)
 {
  e = _datumSetWorking;
  addBogusItems(_workingGPCount,e,lCurrentDataPoint,_dGroup);

 }
 else
  addBogusItems(_GPCount,e,lCurrentDataPoint,_dGroup);

   Datum d2 = new Datum(bAutoIncrement ? 1 : lCurrentDataPoint,_dGroup);

   _currentDatum = getAndRemoveElement(e,d2);
   boolean b = (d2==_currentDatum);

   e.add(_currentDatum);

 // In live mode adjustLayout runs only when an existing datum was found for the key.
 if (!b && !_fillingNewGraph)
  adjustLayout();

}
/**
 * Sets the item index of the current point.
 *
 */




public void setdatumItem(int item)
{

 // Grows the grid to the given point using group 1, then selects the datum for that point in the
 // current group.
 SortedVectorSet  e = _datumSet;

 if( _fillingNewGraph)
 {
   e = _datumSetWorking;
   addBogusItems(_workingGPCount,e,item,1);
 }
 else
  addBogusItems(_GPCount,e,item,1);

  Datum d2 = new Datum(item,_currentDatum._itemGroup,0);

  _currentDatum = getAndRemoveElement(e,d2);

  boolean b = (d2==_currentDatum);

  e.add(_currentDatum);

  if (!b && !_fillingNewGraph)
   adjustLayout();

 // Only the auto-increment mode records the chosen point.
 if (bAutoIncrement)
  iCurrentDataPoint = item;



}


/**
 * Sets the description of a datum represented by the current group and point indexes.
 *
 */

void setdatumText(String dText)
{

 // Live edits relay out so the label and legend text pick up the new description.
 SortedVectorSet  e = _datumSet;

 if(_fillingNewGraph) e = _datumSetWorking;

Datum d2 = new  Datum(_currentDatum._itemIndex,_currentDatum._itemGroup);

_currentDatum =  getAndRemoveElement(e,d2);
boolean b = (d2==_currentDatum);
_currentDatum.setLabel(dText);

e.add(_currentDatum);

if (!_fillingNewGraph)
 adjustLayout();

}

/**
 * sets the value of the datum represented by the current group and point indexes.
 *
 */
void setdatumValue(int dValue)
{

 // Grows the grid to cover the current key before storing, so the set stays a full grid of points
 // by groups.
 SortedVectorSet e = _datumSet;


 if( _fillingNewGraph)
 {
  e = _datumSetWorking;
  addBogusItems(_workingGPCount,e,_currentDatum._itemIndex,_currentDatum._itemGroup);
 }
 else
  addBogusItems(_GPCount,e,_currentDatum._itemIndex,_currentDatum._itemGroup);
  // we do this below because the current datum could've changed
  _currentDatum = getAndRemoveElement(e,new Datum(_currentDatum._itemIndex,_currentDatum._itemGroup,_currentDatum._itemValue));
  _currentDatum._itemValue = dValue;
  e.add(_currentDatum);

 if (!_fillingNewGraph){
   // A value outside the current range, or a change to the datum that held the minimum or maximum,
   // forces a rebuild so extremes and tick strings are recomputed; for example, lowering the
   // maximum 100 to 40 rebuilds.
   if ((dValue > _maxValue) ||
        (dValue < _minValue) ||
        (_maxItem==_currentDatum._itemIndex &&
         _maxGroup == _currentDatum._itemGroup) ||
        (_minItem==_currentDatum._itemIndex &&
         _minGroup == _currentDatum._itemGroup)
      )
      _bReconstruct = true;

    adjustLayout();
  }

 // Auto-increment moves to the next point in the same group as a detached datum, which the next
 // value setter adds to the set.
 if (bAutoIncrement)
 {
  iCurrentDataPoint=_currentDatum._itemIndex+1;
  _currentDatum=new Datum(iCurrentDataPoint,_currentDatum._itemGroup);
 }

}

void setgraphBackgroundColour(Color colour)
{
_graphBackgroundColour = colour;
_ggraphBackground.setColour(colour);
refreshIfEnabled();
}

/**
 * Sets the type of graph.
 *
 */
void setgraphType( int t)
{
// Pie charts cannot combine with other types: turning pie on from a non-pie type gives pie alone,
// so 64|512 over 256 gives 512, while adding bits to a pie drops the pie bit, so 256|512 over 512
// gives 256.
if (t==_graphType)
return;


int g = _graphType;

_graphType = t;

  // pie charts are exclusive of other chart types
if ((t&PieChart_Type)!=0)
{
if ((g&PieChart_Type)==0)
 t=PieChart_Type;
else
 if ((t & ~PieChart_Type)!=0)
 t&=~PieChart_Type;

 _graphType = t;
}

// The chart containers are removed and re-added for the new type, and a highlight shape whose
// chart type is no longer shown is taken out.
_graphObjects.removeAllWithId(ID_PIECHART_OBJECTS);
_graphObjects.removeAllWithId(ID_BARCHART_OBJECTS);
_graphObjects.removeAllWithId(ID_LINEGRAPH_OBJECTS);

if (checkForGraphType(PieChart_Type))
 _graphObjects.addElement(_pieChartObjects);
else
 _graphObjects.removeAllWithId(ID_HIGH_LIGHT_SLICE);

if (checkForGraphType(BarGraph_Type))
 _graphObjects.addElement(_barChartObjects);
else
 _graphObjects.removeAllWithId(ID_HIGH_LIGHT_BAR);

if (checkForGraphType(LineGraph_Type))
 _graphObjects.addElement(_lineGraphObjects);

adjustLayout();


}

/**
 * Pads the name list with placeholder text up to the index, then stores the name; indexes below 1
 * are ignored.
 */
void setgroupLabel(String groupName, int index)
{
  if (index < 1)
   return ;

  Vector vs = _groupStrings;

 if( _fillingNewGraph) vs = _groupStringsWorking;

while (index>vs.size())
  {
    vs.addElement("Default Group text.");
  }

 // Compared by reference, so an equal but distinct string is still stored.
 if (vs.elementAt(index-1)!=groupName)
 {
     vs.setElementAt(groupName,index-1);


     // In live mode the group legend string and the group label share the index, as
     // _constructGraph builds them together; only a group legend needs a relayout.
     if (!_fillingNewGraph && index <= _groupLegendStrings.size())
      {
       GString g = (GString)_groupLegendStrings.elementAt(index-1);
       g.setText(groupName);
       GString gs = (GString)_pieGroupLabels.elementAt(index-1);
       gs.setText(groupName);
     if (legendType()==LegendType_Groups)
     {
     adjustLayout();

      }

      }
}
}

/**
   * Sets the colour used to display selected bars,slices, or legends on the graph.
   *
   */
  void sethighLightColour(Color colour)
  {
  _highLightColour = colour;
  _highLightBar.setColour(colour);
  _highLightSlice.setColour(colour);
  refreshIfEnabled();
   }

  /**
   * sets the label's colour
   *
   */
void setlabelColour( Color c )
{
_labelColour = c;
_barChartLabels.setColour(c);
_yAxisTickStrings.setColour(c);
refreshIfEnabled();

}
/**
 * sets the label's font
 *
 */
void setlabelFont(Font font)
 {
// Tick string widths feed graphSize, so the layout is redone after the tick strings take the new
// font.
_labelFont=font;

 int size = _yAxisTickStrings.size();

 for (int i=0;i<size;i++)
  {
   GString g =(GString)_yAxisTickStrings.elementAt(i);
   g.setFont(_labelFont);
  }
_graphSizeNeedsUpdate = true;
_graphOffsetNeedsUpdate = true;
adjustLayout();

refreshIfEnabled();
 }

/*
 * sets the legend's font
 */
void setlegendFont(Font font)
{
// Non-group legends dereference each datum's _glegend, so _constructGraph must have run for every
// datum.
_legendFont=font;
if (legendType()==LegendType_Groups)
{
 for(int i=0; i<_groupLegendStrings.size(); i++)
 {
  GString gs =(GString) _groupLegendStrings.elementAt(i);
  gs.setFont(_legendFont);
 }
}
else
{
      Datum d;
      Enumeration e = _datumSet.elements();
     while (e.hasMoreElements())
    {
    d =(Datum) e.nextElement();
    d._glegend.setFont(_legendFont);
  }
  }

 _graphSizeNeedsUpdate = true;
 _graphOffsetNeedsUpdate = true;
adjustLayout();

}

/*
*   setLegendType
*/

void setlegendType(int t)
 {

// Swaps the legend lists for the new type, re-adds datum labels only if usingAxisLabels still
// allows them, and puts the legend in the root only when a legend is in use.
if (t==legendType())
 return;

_legendType = t;


_legendObjects.removeAllWithId(ID_NON_GROUP_LEGEND_SQUARES);
_legendObjects.removeAllWithId(ID_NON_GROUP_LEGEND_STRINGS);
_legendObjects.removeAllWithId(ID_GROUP_LEGEND_SQUARES);
_legendObjects.removeAllWithId(ID_GROUP_LEGEND_STRINGS);


_legendObjects.add(legendSquares());
_legendObjects.add(legendStrings());

_lineGraphObjects.removeAllWithId(ID_BARCHART_LABELS);
_barChartObjects.removeAllWithId(ID_BARCHART_LABELS);

_graphObjects.removeAllWithId(ID_LEGEND_OBJECTS);

if (usingLegend())
 _graphObjects.add(_legendObjects);

if (usingAxisLabels())
{
 _barChartObjects.add(_barChartLabels);
 _lineGraphObjects.add(_barChartLabels);
}

adjustLayout();

 }

 /*
   * Sets  colour of the title
   */
    void settitleColour(Color colour)
    {
      _titleColour = colour;
      _gtitleString.setColour(colour);
      refreshIfEnabled();
  }

 /*
   * Sets the title font
   */
  void settitleFont(Font font)
  {

  _titleFont = font;
   _gtitleString.setFont(_titleFont);
   _graphSizeNeedsUpdate=true;
 _graphOffsetNeedsUpdate=true;
   adjustLayout();
  refreshIfEnabled();
   }

/**
 *     Sets the title placement
 */
    void settitlePlacement( int titlePlacement )
   {

     if (_titlePlacement!=titlePlacement)
     {
      _titlePlacement = titlePlacement;
      adjustLayout();
}
    }

/**
 * Sets the title text
 *
 */
  void settitleText(String titletext)
      {
// A full relayout is needed only when the title goes from empty to non-empty or back, since only
// then does the reserved title height change; other text changes just recentre it.
if (_gtitleString!=null)
{
       boolean b = false;

       if (_gtitleString.text().length()>0 && titletext.length()<=0 ||
           _gtitleString.text().length()<=0 && titletext.length()>0)
        {
         _titleSizeNeedsUpdate=true;
         _graphSizeNeedsUpdate=true; // changes applies to size of graph
         _graphOffsetNeedsUpdate=true;
         b = true;
        }
       _gtitleString.setText(titletext);

      if (b)
       adjustLayout();
      else
       moveTitle(titlePosition());
       refreshIfEnabled();
   }
 }

/**
 * Sets whether a legend should be displayed or not
 *
 */
    void setusingLegend(boolean usingLegends)
    {
       // Turning the legend on picks a per-point legend for pies and a per-group legend for other
       // charts.
       if (usingLegend()!=usingLegends)
       {
          if (usingLegends)
           {
            if (checkForGraphType(PieChart_Type))
             setlegendType(LegendType_Points);
            else
             setlegendType(LegendType_Groups);
           }
          else
            setlegendType(LegendType_None);
         }
    }
 /*
        * Sets the label to place underneath the X axis
        */
    void setxAxisLabel(String xAxisLabel)
    {
      // Label text feeds the reserved space, so a changed label relays the graph out.
      if (!_gXAxisLabel.text().equals(xAxisLabel))
          {
           _gXAxisLabel.setText(xAxisLabel);
          _graphSizeNeedsUpdate=true; // changes applies to size of graph
         _graphOffsetNeedsUpdate=true;
          adjustLayout();

      }
       }
/**
 * Sets the label to place to the left on the Y axis
 *
 */
   void setyAxisLabel(String yAxisLabel)
      {
         if (!_gYAxisLabel.text().equals(yAxisLabel))
         {
          _gYAxisLabel.setText(yAxisLabel);
   _graphSizeNeedsUpdate=true; // changes applies to size of graph
         _graphOffsetNeedsUpdate=true;

         adjustLayout();

      }
    }

/**
 * Prepares the graph for a complete redraw.
 *
 */
void startNewGraph()
{
// The working set is not cleared here; constructGraph empties it after each commit.
_fillingNewGraph = true;
}
/**
 * Accessor.
 *
 */
Color titleColour()
{
return _titleColour;
}
/**
 * Accessor.
 *
 */
int titlePlacement()
{
   return _titlePlacement;
}
/**
 * Returns the point at which the title string will be centered if a title is present at all.
 *
 */
Point titlePosition()
{
// No title parks the position just past the panel's bottom-right corner; a bottom title sits below
// the x label and datum labels; a top title has its baseline at the title height. x centres the
// text over the span from the plot offset to the panel's right edge, so offset 50, width 450 and
// text 100 give 200.
Point pt;
Dimension titleSize = titleSize();
Point graphOffset = graphOffset();

if (titlePlacement()==TitlePlacement_NoTitle) // this function also applies to no title
    pt = new Point(5+getSize().width,
                   5+getSize().height);
else
if (titlePlacement()==TitlePlacement_Bottom)
    pt  = new Point((graphOffset.x+getSize().width-titleSize.width)/2,
                      graphOffset.y+
                      XAxisLabelSize().height+
                      labelHeight()+
                      titleSize.height);
else
    pt  = new Point((graphOffset.x+getSize().width-titleSize.width)/2,
                      titleSize.height);
return pt;
}

/**
 * Returns size to display title text in pixels.
 *
 */
Dimension titleSize()
{

 // Zero when the title is off, missing, empty or has no metrics, so graphSize reserves nothing for
 // it.
 Dimension sz;

 if (titlePlacement()==TitlePlacement_NoTitle)
      sz = new Dimension();
 else
     if (_gtitleString==null)
      sz = new Dimension();
    else
      if (_gtitleString.text().equals(""))
    sz = new Dimension();
    else
     {
     FontMetrics fm =getMyFontMetrics(_titleFont);
     if (fm==null)
      sz = new Dimension();
     else
      sz = new Dimension(fm.stringWidth(_gtitleString.text()),
                             fm.getHeight());
     }

 return sz;

}

/**
 * Accessor.
 *
 */
String titleText()
{
  String s;
  if (_gtitleString==null)
   s= "";
  else
   s= _gtitleString.text();

  return s;
}
/**
 * Determines if a title is underneath the point passed in.
 *
 */
boolean titleUnderPoint(Point pt, Graphics g)
 {
  {
  // The title is tested only when it takes up space.
  boolean b= false;
  if (titleSize().height>0)
   b = _gtitleString.contains(g,pt);
  return b;
 }
}

 /**
  * Turns on the highlight of the current item.
  *
  * if setTurnOnBar is true the highlight is shown, otherwise it is hidden
  * @see Graph#highLightPoints
  * @see Graph#highLight
  */

void turnOnHighLight(boolean setTurnOnBar,boolean points)
{
 
 // Pies support only single-datum highlights; the old highlight shape is removed first, and a
 // shrunken root list tells whether one was visible.
 if (checkForGraphType(PieChart_Type))
      points=false;

 int printContext =_graphObjects.size();
 _graphObjects.removeAllWithId(ID_HIGH_LIGHT_SLICE);
 _graphObjects.removeAllWithId(ID_HIGH_LIGHT_BAR);
 boolean b = _graphObjects.size()<printContext; // was visible

 boolean pointsChange = _highLightPoints;
 _highLightPoints = points;
 int changeIndex = _highLightIndex;
 int changeGroup=_highLightGroup;
 _highLightIndex = _currentDatum._itemIndex;
 _highLightGroup = _currentDatum._itemGroup;

 Rectangle r2 = new Rectangle();
 r2.grow(1,1);

 // The old slice bounds are taken before the highlight moves, so that area is repainted too.
 if (checkForGraphType(PieChart_Type))
  r2 = _highLightSlice.boundingRect(null);


   // Turning off repaints only if a highlight was visible, skipping zero-area bar frames.
   if (!setTurnOnBar)
   {
       if (b)
    {
     if (checkForGraphType(PieChart_Type))
     refreshIfEnabled(r2);
     if (checkForGraphType(BarGraph_Type))
      {
         if (_highLightBar.enclosingRect().width*_highLightBar.enclosingRect().height!=0)
      refreshIfEnabled(_highLightBar.enclosingRect());
      }
    }
   }
  else
  {
     // The slice goes in at index 2 of the root list and the bar is appended to its end.
     if (checkForGraphType(PieChart_Type))
     _graphObjects.addAtPosition(2, _highLightSlice);
    else
        _graphObjects.add(_highLightBar);
  // Geometry is recomputed and old and new areas repainted only when the target, the mode or the
  // visibility changed.
  if ((pointsChange != _highLightPoints)||
          (changeIndex != _highLightIndex)||
          (changeGroup != _highLightGroup) ||
           setTurnOnBar!=b)
  {
    if (checkForGraphType(PieChart_Type))
    {
         adjustHighLightSlice();
         Rectangle r02 = _highLightSlice.enclosingRect();
         r02.grow(1,1);
     refreshIfEnabled(r2);
     refreshIfEnabled(r02);
    }
    else
    {
         r2 = _highLightBar.enclosingRect();
         adjustHighLightBar();
         Rectangle r02 = _highLightBar.enclosingRect();

            if (r2.height *r2.width!=0)
         refreshIfEnabled(r2);
            if (r02.height*r02.width!=0)
     refreshIfEnabled(r02);
    }
  }
 }
}
  /**
   * Detects changes to the panel's default font or background since the last paint; if none
   * matter, it draws through the buffer, otherwise it skips drawing this time and posts the
   * updates.
   */
  public void update(Graphics g)
   {


   boolean b1=false;
   boolean b2 = false;


   // The reference test avoids calling equals for the same object; a change matters only when some
   // area follows the default.
   if ((_lastDefaultFont==null) ||
    (_lastDefaultFont!=getFont() &&
     !_lastDefaultFont.equals(getFont())))
    {
     _lastDefaultFont=getFont();

     if (isAreasFontDefault(Title_Area) ||
         isAreasFontDefault(AxisLabel_Area) ||
         isAreasFontDefault(DatumLabel_Area) ||
         isAreasFontDefault(Legend_Area))
         b1=true;
   }
   if ((_lastDefaultColour==null) ||
    (_lastDefaultColour!=getBackground() &&
     !_lastDefaultColour.equals(getBackground())))
    {
     _lastDefaultColour=getBackground();

     if (isColourDefault(Title_Area) ||
         isColourDefault(AxisLabel_Area) ||
         isColourDefault(Background_Area) ||
         isColourDefault(AxisLine_Area) ||
         isColourDefault(DatumLabel_Area) ||
         isColourDefault(Highlight_Area) ||
         isColourDefault(GraphBackground_Area) ||
         isColourDefault(Border_Area)||
     isColourDefault(Datum_Area))
         b2=true;
}

    if (!b1 && !b2)
    {

     if (_screenImage!=null)
     {
      // A larger buffer is kept; only one smaller than the panel is replaced.
      if (_screenImage.getWidth(null)<getSize().width ||
          _screenImage.getHeight(null)<getSize().height)
      _screenImage=null;
      }
      if (_screenImage==null)
       _screenImage=createImage(getSize().width,getSize().height);

      Graphics screenGraphics = _screenImage.getGraphics();



 Rectangle sz = getBounds();
 Rectangle rover = new Rectangle(0,0,sz.width,sz.height);

 // The buffer is cleared to the panel background before the display list is drawn, so nothing from
 // the previous frame remains.
 screenGraphics.setColor(getBackground());
 screenGraphics.fillRect(0,0,rover.width,rover.height);

 _graphObjects.draw(screenGraphics);

   // With the border attribute on, the outline is green while focused and the border colour
   // otherwise.
   if  ((attributes()&GraphBorder_On)==GraphBorder_On)
     {
      if (_hasFocus)
       screenGraphics.setColor(Color.green);
      else
       screenGraphics.setColor(_borderColour);
      screenGraphics.drawRect(0,0,rover.width-1,rover.height-1);
     }
      Image bmp;
       bmp=null;


      // The whole buffer is drawn at its own size, which may be larger than the panel.
      g.drawImage(_screenImage,0,0,_screenImage.getWidth(null),_screenImage.getHeight(null),null);
    }
    else
    {
     // A background change posts and applies colours at once, and a font change marks sizes stale
     // and posts a layout action.
     if (b2)
      postColourUpdate();

     if (b1)
     {
       _titleSizeNeedsUpdate=true;
       _graphSizeNeedsUpdate = true;
       _graphOffsetNeedsUpdate = true;
       parentFontChanged();
      }
   }
  }

  void updateYAxisLabelBmp()
  {


  }

/**
 * Accessor.
 *
 */
boolean usingAxisLabels()
{
  // Datum labels are hidden only when a per-point or all-datum legend is used on a chart with no
  // bars, such as a pie or plain line chart.
  if (!usingLegend())
   return true;

  return (legendType()==LegendType_Groups) || checkForGraphType(BarGraph_Type);
}
/**
 * Accessor.
 *
 */
boolean usingLegend()
{
// Any nonzero legend type (4, 16 or 32) counts as a legend in use.
return legendType()>0;
}

  /**
   * Makes the appropriate internal adjustments when the graph is resized by the user
   *
   */
public void wasResized()
{
 // Redoes the layout at the new size.
 adjustLayout();
}
/**
   * Returns the x label.
   *
   */
String xAxisLabel()
{

 // Returns an empty string before initializeGraph creates the labels.
 if (_gXAxisLabel!=null)
     return _gXAxisLabel.text();
 else
      return "";
}
/**
   * Returns the y label.
   *
   */
String yAxisLabel()
{

 if (_gYAxisLabel!=null)
     return _gYAxisLabel.text();
 else
      return "";
}
}
