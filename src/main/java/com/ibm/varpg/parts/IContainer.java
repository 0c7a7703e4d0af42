/*
 * Keeps a hierarchy of records (id, parent id, text, optional icon, string fields) and shows them
 * as a tree, an editable table or an icon view inside one scroll pane. Records live in one
 * Hashtable keyed by id under a root record 0, and each record keeps its children's keys. A view
 * is built when setView first selects it and is filled from the stored records. After that,
 * addRecord, removeRecord and the setters keep it current alongside any other view already built.
 * The table and icon view show only records whose parent is 0. Icons are shared per image name
 * through a reference-counted registry, and empty protected hooks receive Enter, double clicks,
 * expansion, selection and column events.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.util.MutableInteger;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Lays out three rows with GridBagLayout (the title label, the separator and the scroll pane) and
 * puts the current view in the pane's viewport; focus, background and foreground calls are passed
 * on to that view.
 */
public class IContainer
    extends JComponent
    implements FocusListener, TreeSelectionListener, TreeExpansionListener
{
    // JComponents specific to Container View Part

private JLabel titleLabel;
private JSeparator separator;
/**
 * The viewport's view is replaced by setView; setBackground, setForeground and focusGained act on
 * whatever component it holds at the time.
 */
private JScrollPane viewPane;

    // view-types for container

private ITree treeview = null;
/**
 * Each view stays null until setView first selects its type and is never discarded afterwards, so
 * the methods null-check the views and update all that exist.
 */
private ITable tableview = null;
private IIconView iconview = null;

    // hashtables for holding records, tree-nodes, table rows, icon-view
    // nodes and icons

private Hashtable records;
/**
 * Maps a record key to its tree node; a record whose parent has no node gets no entry and is not
 * shown in the tree.
 */
private Hashtable treeNodes;
/**
 * Maps a record key to a MutableInteger holding its table row; the same objects are changed in
 * place when a row is removed or the rows are sorted, so they keep indexing tableData and
 * rowRecords.
 */
private Hashtable tableRows;
private Hashtable iconViewNodes;
/**
 * Maps an image name to an IconEntry, so records naming the same image share one icon instance.
 */
private Hashtable iconRegistry;
/**
 * Holds one String[] per table row; each is the same array as the record's data, so cell edits in
 * the table change the record and setRecordField changes the cell.
 */
private Vector tableData;
/**
 * Holds the Record of each table row at the same index as its data in tableData; the two vectors
 * must be added to, removed from and reordered together.
 */
private Vector rowRecords;
private Column[] columns;
/**
 * Shared lookup key whose value is set just before each Hashtable lookup; it is never stored in a
 * table, since changing it later would corrupt that entry. Calls that run other lookups in
 * between, such as a recursive removeRecord, leave it with another value, so it is set again
 * before the next use.
 */
private MutableInteger mutableKey;

/**
 * Starts at VIEWUNDEFINED; the tree renderer and the selection and focus methods decide what to do
 * from it.
 */
private int iCurrentViewType = 0;
protected boolean bMiniIcon;
/**
 * Row heights the table and tree had when created, before any icon raised them; setMiniIcon goes
 * back to them.
 */
private int iTableDefaultRowHeight;
private int iTreeDefaultRowHeight;
/**
 * Tallest height of any icon loaded so far, starting at 1; it only grows, as removing records or
 * icons never lowers it.
 */
private int iHighestIconHeight = 1;

protected int iSelectionMode = DISCONTIGUOUS_SELECTION;
/**
 * Cleared while ITable.columnSelectionChanged rewrites the column selection, so the selection
 * events that rewrite fires are ignored rather than handled again.
 */
protected boolean bProcessColumnSelection = true;
/**
 * When false, the tree model is not reloaded after adding a record below the top level or after
 * removing a node; adding a top-level record reloads regardless.
 */
protected boolean bRefresh = true;

/**
 * One stored record; the root has id 0 and parent -1, and children holds each child's key as both
 * key and value, created when the first child is linked.
 */
class Record
{
  protected int id;
  private int parentId;
  protected String text;
  private String imageName;
  protected IImageIcon icon;
  /**
   * Field values by zero-based position; the public accessors number columns from 1.
   */
  private String[] data;
  private Hashtable children;

  Record(int id, int parentId, String text, String imageName, IImageIcon icon, String[] data)
  {
    this.id = id;
    this.parentId = parentId;
    this.text = text;
    this.imageName = imageName;
    this.icon = icon;
    this.data = data;
  }
}

class IconEntry
{
private IImageIcon icon;
/**
 * Number of records that currently use this image name; the entry leaves the registry when it
 * drops below 1.
 */
private int refCount;

  IconEntry(IImageIcon icon, int refCount)
  {
    this.icon = icon;
    this.refCount = refCount;
  }
}

    // Constant values for View Type and selection mode

  public static final int VIEWUNDEFINED = 0;
  /**
   * View types accepted by setView; VIEWUNDEFINED is the state before the first setView.
   */
  public static final int TREETEXTVIEW = 1;
  public static final int TREEICONVIEW = 2;
  public static final int DETAILSVIEW = 3;
  public static final int ICONVIEW = 4;

  /**
   * Selection modes; in the tree and table, CONTIGUOUS_SELECTION gets the same multiple-interval
   * model as DISCONTIGUOUS_SELECTION, and only the icon view receives the value itself.
   */
  public static final int SINGLE_SELECTION = 0;
  public static final int CONTIGUOUS_SELECTION = 1;
  public static final int DISCONTIGUOUS_SELECTION = 2;

/**
 * Every table column reports this class, and the table's default renderer is registered for it, so
 * all cells are drawn by ITableCellRenderer.
 */
private static Class stringClass;

static
{
  try
  {
    stringClass = Class.forName("java.lang.String");
  }
  catch (ClassNotFoundException cnfe)
  {
    cnfe.printStackTrace();
  }
}

/**
 * A table column definition; the header shows name, and when bShowIcon is set the cells in that
 * column also show the row's record icon. As an inner class it needs an enclosing IContainer to be
 * created.
 */
public class Column
{
private String name;
private boolean bShowIcon;

    // Constructor for Column

  public Column(String name, boolean bShowIcon)
  {
    this.name = name;
    this.bShowIcon = bShowIcon;
  }
}

/**
 * A JTree that reports Enter and double clicks to the container's enter hook after doing its own
 * handling.
 */
static class ITree
    extends JTree
{
private final IContainer container;

  public ITree(IContainer container, TreeNode root)
  {
    super(root);

    this.container = container;
  }

    // Processing key events on the Tree

  public void processKeyEvent(KeyEvent ke)
  {
    // Returning before the superclass call drops the event entirely, so a disabled tree neither
    // changes selection nor calls enter.
    if(!isEnabled())
      return;

    super.processKeyEvent(ke);

    if (ke.getKeyCode() == KeyEvent.VK_ENTER)
      container.enter();
  }

    // Processing mouse events on the Tree

  public void processMouseEvent(MouseEvent me)
  {
    if(!isEnabled())
      return;

    super.processMouseEvent(me);

    // Any click event with a count above one calls enter, so a triple click calls it again.
    if (me.getID() == MouseEvent.MOUSE_CLICKED)
    {
      if (me.getClickCount() > 1)
        container.enter();
    }
  }
}

/**
 * A JTable whose column selection is reduced to a single column and reported to the container's
 * columnSelected hook.
 */
static class ITable
    extends JTable
{
    // Adding column selection support to table

private final IContainer container;

  public ITable(IContainer container, ITableModel dtm)
  {
    super(dtm);

    this.container = container;

    enableEvents(500L);
  }

    // Process column selection

  public void columnSelectionChanged(ListSelectionEvent e)
  {
    // With no columns or no rows there is nothing to report, and the event's column indices would
    // not point at a real column.
    if ((getColumnCount() == 0) || (getRowCount() == 0))
      return;

    if ((container.bProcessColumnSelection) && (!e.getValueIsAdjusting()))
    {
      int iSelectedColumn, iFirstIndex, iLastIndex;

      // The event gives the bounds of the changed range; the bound that is still selected is the
      // column just chosen, so it becomes the single selection.
      iFirstIndex = e.getFirstIndex();
      iLastIndex = e.getLastIndex();

      if (isColumnSelected(iFirstIndex))
        iSelectedColumn = iFirstIndex;
      else
        iSelectedColumn = iLastIndex;

      // clearSelection and setColumnSelectionInterval each fire this method again; with the flag
      // cleared those nested calls fall through, and it is set back only after the hook has run.
      container.bProcessColumnSelection = false;
      getColumnModel().getSelectionModel().clearSelection();
      setColumnSelectionInterval(iSelectedColumn, iSelectedColumn);
      // The view index is turned into a model index and made one-based; for example, a column
      // dragged to view position 0 that is model column 2 is reported as 3.
      container.columnSelected(container.tableview.convertColumnIndexToModel(iSelectedColumn) + 1);
      container.bProcessColumnSelection = true;
    }
  }

    // Processing key events on the table

  public void processKeyEvent(KeyEvent ke)
  {
    if(!isEnabled())
      return;

    super.processKeyEvent(ke);

    if (ke.getKeyCode() == KeyEvent.VK_ENTER)
      container.enter();
  }

    // Processing mouse events on the table

  public void processMouseEvent(MouseEvent me)
  {
    if(!isEnabled())
      return;

    super.processMouseEvent(me);

    if (me.getID() == MouseEvent.MOUSE_CLICKED)
    {
      if (me.getClickCount() > 1)
        container.enter();
    }
  }

    // Processing mouse motion events

  public void processMouseMotionEvent(MouseEvent me)
  {
    if(!isEnabled())
      return;

    super.processMouseMotionEvent(me);
  }

  /**
   * Overrides JTable's row selection handler with an empty body, so row selection changes in the
   * table do no work here and call no hook.
   */
  public void valueChanged(ListSelectionEvent e)
  {
  }
}

/**
 * Draws each tree row from the Record stored as the node's user object, using the container's font
 * and foreground.
 */
static class ITreeCellRenderer
    extends DefaultTreeCellRenderer
{
  private final IContainer container;

  ITreeCellRenderer(IContainer container)
  {
    this.container = container;
  }

  public Component getTreeCellRendererComponent(JTree tree, Object value,
      boolean sel, boolean expanded, boolean leaf, int row,
      boolean hasFocus)
  {
    DefaultMutableTreeNode node;
    Record record;

    setFont(container.getFont());

    node = null;

    // The hidden root node is created without a user object, so record is null for it and only the
    // colours are set.
    node = (DefaultMutableTreeNode) value;

    record = null;

    record = (Record) node.getUserObject();

    if (record != null)
    {
      setText(record.text);

        // Show icon when determined by view-type

      if (container.iCurrentViewType == TREEICONVIEW)
      {
        // Icons are shared per image name with the table and icon view, so the mini flag is set on
        // the shared icon right before each use.
        record.icon.setMiniIcon(container.bMiniIcon);
        setIcon(record.icon);
      }
    }

    if (sel)
    
      setForeground(getTextSelectionColor());

    else
    
      setForeground(container.getForeground());

    // DefaultTreeCellRenderer paints the selection background from this field; it is set here
    // because the superclass method is not called.
    this.selected = sel;

    return this;
  }

}

/**
 * Table model that reads the container's columns and tableData on every call, so replacing
 * tableData in sortRecords or changing the shared arrays shows up on the next repaint.
 */
static class ITableModel
    extends AbstractTableModel
{
private final IContainer container;

  ITableModel(IContainer container)
  {
    this.container = container;
  }

  public Class getColumnClass(int c)
  {
    return stringClass;
  }

  public int getColumnCount()
  {
    // With no column definitions the table has no columns.
    if (container.columns != null)
      return container.columns.length;
    else
      return 0;
  }

  public String getColumnName(int column)
  {
    String columnName = null;

    if (container.columns != null)
      columnName = container.columns[column].name;

    return columnName;
  }

  public int getRowCount()
  {
    if (container.tableData != null)
      return container.tableData.size();
    else
      return 0;
  }

  public Object getValueAt(int row, int column)
  {
    String sData = null;

    if (container.tableData != null)
    {
      String[] data = (String[]) container.tableData.elementAt(row);

      sData = data[column];
    }

    return sData;
  }

  /**
   * Every cell can be edited; edits land in setValueAt below.
   */
  public boolean isCellEditable(int row, int column) 
  {
    return true;
  }

  /**
   * Writes into the String[] shared with Record.data, so the edited value is what getRecordField
   * returns afterwards.
   */
  public void setValueAt(Object aValue, int row, int column)
  {
    if (container.tableData != null)
    {
      String sData = (String) aValue;

      String[] data = (String[]) container.tableData.elementAt(row);
      data[column] = sData;
    }
  }
}

/**
 * Renders table cells with the container's font and, in columns marked bShowIcon, the icon of the
 * row's record.
 */
static class ITableCellRenderer
  extends DefaultTableCellRenderer
{
private final IContainer container;

  ITableCellRenderer(IContainer container)
  {
    this.container = container;
  }

  public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column)
  {
    JLabel component = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
            row, column);

    component.setFont(container.getFont());

    // Converted to a model index so the icon flag stays with its column when the user drags
    // columns into another order.
    column = container.tableview.convertColumnIndexToModel(column);

    if (container.columns[column].bShowIcon)
    {
      Record record;
      IImageIcon icon;

      // The view row is used directly as an index into rowRecords, which is kept parallel to
      // tableData.
      record = (Record) container.rowRecords.elementAt(row);
      icon = record.icon;

      if (icon != null)
        icon.setMiniIcon(container.bMiniIcon);

      // The renderer is one component reused for every cell, so the icon is set or cleared on each
      // call; otherwise it would carry over into the next cell.
      component.setIcon(icon);
    }
    else
    
      component.setIcon(null);

    return component;
  }
}

  /**
   * Each create call adds one component with gridwidth REMAINDER, so the call order fixes the row
   * order: title, separator, view pane.
   */
  public IContainer()
  {
    setLayout(new GridBagLayout());

    createTitleLabel();

    createSeparator();

    createViewPane();

    mutableKey = new MutableInteger(0);

    if (records == null)
    {
      records = new Hashtable(10, 1.0f);

      // Root record with id 0 and parent -1 that top-level records hang from; getRecordCount
      // leaves it out of the count.
      records.put(new MutableInteger(0), new Record(0, -1, "root", null, null, null));
    }

    addFocusListener(this);
  }

  /**
   * Forwards the listener to the views that exist at the time of the call; views created later by
   * setView do not receive it, and the container itself does not register it.
   */
  public void addFocusListener(FocusListener listener)
  {
    if (iconview != null)
      iconview.addFocusListener(listener);

    if (tableview != null)
      tableview.addFocusListener(listener);

    if (treeview != null)
      treeview.addFocusListener(listener);
  }

  /**
   * Like addFocusListener, reaches only views already built.
   */
  public void addMouseListener(MouseListener listener)
  {
    if (iconview != null)
      iconview.addMouseListener(listener);

    if (tableview != null)
      tableview.addMouseListener(listener);

    if (treeview != null)
      treeview.addMouseListener(listener);
  }

  public void addMouseMotionListener(MouseMotionListener listener)
  {
    if (iconview != null)
      iconview.addMouseMotionListener(listener);

    if (tableview != null)
      tableview.addMouseMotionListener(listener);

    if (treeview != null)
      treeview.addMouseMotionListener(listener);
  }

  /**
   * Adding an id that already exists does nothing, so existing records are never overwritten. The
   * record is linked to its parent if that parent exists, then added to each view already built.
   * In the tree this needs the parent's node to be present, so parents must be added before their
   * children.
   */
  public void addRecord(int id, int parentId, String text,
      String imageName, String[] data, URLClassLoader classLoader,
      JApplet applet)
  {
    Record record;
    Record parentRecord;
    IImageIcon icon;
    IconEntry iconEntry;
    URL url;
    String baseURL;
    MutableInteger recordKey;

    recordKey = new MutableInteger(id);

    record = (Record) records.get(recordKey);

    if (record != null)
      return;

    // The registry may not exist yet if no view has been set, since setView is the other place
    // that creates it.
    if (iconRegistry == null)
      iconRegistry = new Hashtable(10, 1.0f);

    iconEntry = null;

    if (imageName != null)
      iconEntry = (IconEntry) iconRegistry.get(imageName);

    // A known image name only gains a reference; its icon is not reloaded, so every record naming
    // that image draws the same instance.
    if (iconEntry != null)
      iconEntry.refCount++;
    else if (imageName != null)
    {
      icon = null;

      if (classLoader != null)
      {
        // Images are resolved beside the first class path entry; for a base of .../lib/app.jar the
        // URL becomes .../lib/ followed by the image name.
        baseURL = classLoader.getURLs()[0].toString();

        url = null;

        try
        {
          url = new URL(baseURL.substring(0, baseURL.lastIndexOf("/"))
            + "/" + imageName);
        }
        catch (MalformedURLException murle)
        {
          url = null;
        }

        if (url != null)
          icon = new IImageIcon(url);
      }
      else if (applet != null)
      {
        baseURL = applet.getDocumentBase().toString();

        url = null;

        try
        {
          // For an applet the image sits beside the document; a base of .../dir/page.html gives
          // .../dir/ followed by the image name.
          url = new URL(baseURL.substring(0, baseURL.lastIndexOf("/") + 1) + imageName);
        }
        catch (MalformedURLException murle)
        {
          url = null;
        }

        if (url != null)
          icon = new IImageIcon(url);
      }
      else
      {
        // Without a class loader or applet, the name itself is handed to IImageIcon.
        icon = new IImageIcon(imageName);
      }

      // If no icon could be made, nothing is registered and the record gets a null icon, so a
      // later addRecord with the same name tries to load it again.
      if (icon != null)
      {
        // The tallest icon decides how high tree and table rows become when icons are shown full
        // size.
        int iIconHeight = icon.getIconHeight();

        if (iIconHeight > iHighestIconHeight)
          iHighestIconHeight = iIconHeight;

        // The reference count starts at 1 for the record being added now.
        iconEntry = new IconEntry(icon, 1);

        iconRegistry.put(imageName, iconEntry);
      }
    }

    icon = null;

    if (iconEntry != null)
      icon = iconEntry.icon;

    record = new Record(id, parentId, text, imageName, icon, data);
    records.put(recordKey, record);

    // A parent that does not exist leaves the record stored but unlinked, so it is not counted or
    // listed as anyone's child and is not removed along with any parent.
    parentRecord = (Record) records.get(new MutableInteger(parentId));

    if (parentRecord != null)
    {
      Hashtable children;

      children = parentRecord.children;

      if (children == null)
      {
        children = new Hashtable(1, 1.0f);
        parentRecord.children = children;
      }

      // The key is also stored as the value, so getChildList and removeRecord can enumerate child
      // keys with elements().
      children.put(recordKey, recordKey);
    }

    // Both tree types share one tree, so TREEICONVIEW here serves either of them.
    if (treeview != null)
      addRecordToView(record, TREEICONVIEW, recordKey);

    if (tableview != null)
      addRecordToView(record, DETAILSVIEW, recordKey);

    if (iconview != null)
      addRecordToView(record, ICONVIEW, recordKey);
  }

  /**
   * The tree receives every record whose parent node exists; the table and icon view receive only
   * records whose parent is 0 and ignore all others.
   */
  private void addRecordToView(Record record, int iView, MutableInteger recordKey)
  {
    if ((iView == TREEICONVIEW) || (iView == TREETEXTVIEW))
    {
      DefaultMutableTreeNode parentNode;
      DefaultMutableTreeNode node;

      node = new DefaultMutableTreeNode(record);

      if (record.parentId == 0)
      {
        parentNode = (DefaultMutableTreeNode) treeview.getModel().getRoot();
        parentNode.add(node);

        // The row height stays unchanged when icons are mini or already fit, else it is raised to
        // the tallest icon; for example, rows of 16 with a 32-pixel icon loaded become 32.
        int iRowHeight = treeview.getRowHeight();

        if (this.bMiniIcon || (iHighestIconHeight <= iRowHeight))
          treeview.setRowHeight(iRowHeight);
        else
          treeview.setRowHeight(iHighestIconHeight);

        ((DefaultTreeModel) treeview.getModel()).reload(parentNode);

        // Registered only after the node is in the tree, so children added later can find it as
        // their parent.
        treeNodes.put(recordKey, node);
      }
      else
      {
        // The parent's node is found through the shared key; if the parent is not in the tree, the
        // new node is dropped and the record does not appear there.
        mutableKey.setValue(record.parentId);
        parentNode = (DefaultMutableTreeNode) this.treeNodes.get(mutableKey);

        if (parentNode != null)
        {
          parentNode.add(node);

          treeNodes.put(recordKey, node);
        }

        if (this.bRefresh)
          ((DefaultTreeModel) treeview.getModel()).reload(parentNode);
      }
    }
    else if ((record.parentId == 0) && (iView == DETAILSVIEW))
    {
      // The record's own data array becomes the row, so later edits through either side are seen
      // by both.
      tableData.addElement(record.data);

      // Row height is adjusted only for records with an icon, using the same rule as the tree.
      if (record.icon != null)
      {
        int iRowHeight = tableview.getRowHeight();

        if (this.bMiniIcon || (iHighestIconHeight <= iRowHeight))
          tableview.setRowHeight(iRowHeight);
        else
          tableview.setRowHeight(iHighestIconHeight);
      }

      rowRecords.addElement(record);

      // The new row is last, so its index is the new size minus one, and the table is told about
      // that single row.
      tableRows.put(recordKey, new MutableInteger(tableData.size() - 1));

      ((AbstractTableModel) tableview.getModel()).fireTableRowsInserted(tableData.size() - 1, tableData.size() - 1);
    }
    else if ((record.parentId == 0) && (iView == ICONVIEW))
    {
      IIconViewNode node;
      IImageIcon icon;

      icon = record.icon;
      node = new IIconViewNode(record);

      iconview.add(node);

      // Kept so that selection, text, icon and removal calls can reach this record's node later.
      iconViewNodes.put(recordKey, node);
    }
  }

    // This method adds the records already defined under a record to a view
    // just created, each before its children and in the order of their ids

  private void addRecordsToView(Record parentRecord, int iView)
  {
    // A record without children ends the recursion.
    if (parentRecord.children == null)
      return;

    // Child ids are copied out and sorted, so views fill in id order rather than Hashtable order,
    // with each record's descendants following right after it.
    int[] ids = new int[parentRecord.children.size()];
    Enumeration enumry = parentRecord.children.keys();

    for (int i = 0; enumry.hasMoreElements(); i++)
      ids[i] = ((MutableInteger) enumry.nextElement()).getValue();

    java.util.Arrays.sort(ids);

    for (int i = 0; i < ids.length; i++)
    {
      MutableInteger recordKey = new MutableInteger(ids[i]);
      Record record = (Record) records.get(recordKey);

      addRecordToView(record, iView, recordKey);
      // Descends for every view type; addRecordToView itself skips the deeper records for the
      // table and icon view.
      addRecordsToView(record, iView);
    }
  }

    // This listener is provided for developer to add code when a folder
    // has been collapsed

protected void collapsed()
{
}

    // This listener is provided for developer to add code when a column
    // has been selected in DETAILSVIEW

protected void columnSelected(int index)
{
}

  private void createSeparator()
  {
    separator = new JSeparator();
    separator.setOpaque(true);
    separator.setSize(1, 1);

    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.weightx = 1.0;
    gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
    // REMAINDER ends the grid row, so the next component added starts a new row.
    gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;

    ((GridBagLayout) getLayout()).setConstraints(separator, gridBagConstraints2);
    
    add(separator);
  }

  private void createTitleLabel()
  {
    // Starts with the title "Container" and a lowered bevel until setTitle changes it.
    titleLabel = new JLabel("Container");
    titleLabel.setOpaque(true);
    titleLabel.setBorder(new BevelBorder(BevelBorder.LOWERED));
    titleLabel.setSize(1, 30);

    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;

    ((GridBagLayout) getLayout()).setConstraints(titleLabel, gridBagConstraints1);

    add(titleLabel);
  }

  private void createViewPane()
  {
    viewPane = new JScrollPane();
    viewPane.setBorder(new BevelBorder(BevelBorder.LOWERED));

    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.weightx = 1.0;
    // Only the view pane has vertical weight, so it takes all the extra height below the title and
    // separator.
    gridBagConstraints3.weighty = 1.0;
    gridBagConstraints3.fill = GridBagConstraints.BOTH;
    gridBagConstraints3.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints3.gridheight = GridBagConstraints.REMAINDER;

    ((GridBagLayout) getLayout()).setConstraints(viewPane, gridBagConstraints3);

    add(viewPane);
  }

  /**
   * Only repaints the built views at once; it does not reload the tree model.
   */
  public void doRefresh()
  {
    if (tableview != null)
      tableview.paintImmediately(tableview.getVisibleRect());

    if (treeview != null)
      treeview.paintImmediately(treeview.getVisibleRect());

    if (iconview != null)
      iconview.paintImmediately(iconview.getVisibleRect());
  }

    // This method enables a user to place a cell in DETAILSVIEW into edit-mode

  public void editRecord(int id, int column)
  {
    // Only acts in DETAILSVIEW; column is one-based, so column 2 of the record's row opens cell
    // index 1 for editing. Ids not in the table and columns outside 1 to columns.length are
    // ignored.
    if (iCurrentViewType == DETAILSVIEW)
    {
      MutableInteger row;

      mutableKey.setValue(id);

      row = null;

      if ((tableview != null) && ((row = (MutableInteger) tableRows.get(mutableKey)) != null))
        if ((column >= 1) && (columns != null) && (column <= columns.length))
          tableview.editCellAt(row.getValue(), column - 1);
    }
  }

    // This listener is provided for developer to add code when Enter is
    // pressed or a record is double-clicked

protected void enter()
{
}

    // This listener is provided for developer to add code when a folder
    // has been expanded

protected void expanded()
{
}

  public void focusGained(FocusEvent fe)
  {
    // Moves focus to whatever component the viewport shows at that moment.
    Component cView = viewPane.getViewport().getView();

    cView.requestFocus();      
  }

  public void focusLost(FocusEvent fe)
  {
  }

    // This method returns the number of children for a parent-record

  public int getChildCount(int id)
  {
    // Counts only direct children; an unknown id or a record without children gives 0.
    int count = 0;

    if (records != null)
    {
      Record record;

      record = (Record) records.get(new MutableInteger(id));

      if (record != null)
        if (record.children != null)
          count = record.children.size();
    }

    return count;
  }

    // This method returns a string of valid record-id's that are children
    // of a parent-record
    //
    // The id's are delimited by spaces (" ")

  public String getChildList(int id)
  {
    // Ids come out in Hashtable order, not sorted, each followed by a space; for example, children
    // 5 and 7 give "5 7 " or "7 5 ", and no children give an empty string.
    StringBuffer sb;

    sb = new StringBuffer();

    if (records != null)
    {
      Record record;

      record = (Record) records.get(new MutableInteger(id));

      if (record != null)
        if (record.children != null)
        {
          Enumeration enumry;

          enumry = record.children.elements();

          while (enumry.hasMoreElements())
          {
            MutableInteger iChildId = (MutableInteger) enumry.nextElement();

            sb.append(iChildId.getValue()).append(" ");
          }
        }
    }

    return sb.toString();
  }

    // This method returns the column-definitions implemented by developer 

  public Column[] getColumns()
  {
    // Returns the array set by setColumns itself, so changing its elements changes what the table
    // model reports.
    return columns;
  }

    // This method returns the first selected record based upon the
    // view-type

  public int getFirstSelection()
  {
    // Zero means nothing is selected; otherwise the topmost selection in the current view decides,
    // whether tree, table or icon view.
    int id = 0;

    if ((iCurrentViewType == TREETEXTVIEW) || (iCurrentViewType == TREEICONVIEW))
    {
      if (treeview != null)
      {
        TreePath treePath;

        if (!treeview.isSelectionEmpty())
        {
          Object node;

          // getMinSelectionRow is the topmost selected visible row; it is turned back into a path
          // to reach its node's Record.
          treePath = treeview.getPathForRow(treeview.getMinSelectionRow());
          node = treePath.getLastPathComponent();

          if ((node != null) && (node instanceof DefaultMutableTreeNode))
            id = ((Record) ((DefaultMutableTreeNode) node).getUserObject()).id;
        }
      }
    }
    else if (iCurrentViewType == DETAILSVIEW)
    {
      if (tableview != null)
      {
        int index;

        // The table index is a view row, which matches rowRecords because the rows are kept
        // parallel to tableData.
        index = tableview.getSelectionModel().getMinSelectionIndex();

        if (index >= 0)
          id = ((Record) rowRecords.elementAt(index)).id;
      }
    }
    else if (iCurrentViewType == ICONVIEW)
    {
      if (iconview != null)
      {
        IIconViewNode node;

        node = iconview.getFirstSelectedNode();

        if (node != null)
          id = node.record.id;
      }
    }

    return id;
  }

    // This method returns the parent-id of a given record

  public int getParentId(int id)
  {
    // An unknown id also returns 0, the same as a top-level record; the root itself returns -1.
    int parentId = 0;	// Root-record

    mutableKey.setValue(id);

    Record record = (Record) records.get(mutableKey);

    if (record != null)
      parentId = record.parentId;

    return parentId;
  }

    // This method returns the number of records defined in the container

  public int getRecordCount()
  {
    int count = 0;

    // The root record is always present, so one is subtracted; three added records give 3.
    if (records != null)
      count = records.size() - 1;

    return count;
  }

    // This method returns the data associated with a record

  public String getRecordField(int id, int column)
  {
    String data = null;

    mutableKey.setValue(id);

    Record record = (Record) records.get(mutableKey);

    // column is one-based, so column 1 reads data[0]. A missing record, missing data or an
    // out-of-range column gives an empty string, never null.
    if (record != null)
      if (record.data != null)
        if ((column >= 1) && (column <= record.data.length))
          data = record.data[column - 1];

    if (data == null)
      data = new String();

    return data;
  }

    // This method returns the name of the icon associated with a record

  public String getRecordIcon(int id)
  {
    String icon = null;

    mutableKey.setValue(id);

    Record record = (Record) records.get(mutableKey);

    if (record != null)
      icon = record.imageName;

    // Records without an image, and unknown ids, give an empty string.
    if (icon == null)
      icon = new String();

    return icon;
  }

    // This method returns the text associated with a record

  public String getRecordText(int id)
  {
    String text = null;

    mutableKey.setValue(id);

    Record record = (Record) records.get(mutableKey);

    if (record != null)
      text = record.text;

    if (text == null)
      text = new String();

    return text;
  }

    // This method returns the title set for the container

  public String getTitle()
  {
    if (titleLabel != null)

      return titleLabel.getText();

    else

      return null;
  }

    // This method returns the view-type currently set for the container

  public int getView()
  {
    return iCurrentViewType;
  }

    // This method returns whether the container is in focus

  public boolean hasFocus()
  {
    boolean hasFocus = false;

    // The tree answers for both tree types and whenever the current view's component is missing;
    // with no tree either, the result is false.
    if ((iCurrentViewType == DETAILSVIEW) && (tableview != null))
      hasFocus = tableview.hasFocus();
    else if ((iCurrentViewType == ICONVIEW) && (iconview != null))
      hasFocus = iconview.hasFocus();
    else if (treeview != null)
      hasFocus = treeview.hasFocus();

    return hasFocus;
  }

    // This method returns whether or not a folder-record is collapsed

  public boolean isCollapsed(int id)
  {
    boolean isCollapsed = false;

    if (treeview != null)
    {
      DefaultMutableTreeNode node;

      node = null;

      // The hidden root is never reported as collapsed; unknown ids also give false.
      if (id == 0)
        return isCollapsed;

      node = (DefaultMutableTreeNode) treeNodes.get(new MutableInteger(id));

      if (node != null)
      {
        TreePath treePath;

        treePath = new TreePath(node.getPath());
        isCollapsed = treeview.isCollapsed(treePath);
      }
    }

    return isCollapsed;
  }

    // This method returns whether the icons associated with records are
    // shown in mini-icon size

  public boolean isMiniIcon()
  {
    return bMiniIcon;
  }

    // This method returns whether the specified record is selected

  public boolean isRecordSelected(int id)
  {
    boolean isSelected = false;

    // Ids of zero or below are never selected, which covers the hidden root.
    if (id > 0)
    {
      mutableKey.setValue(id);

      if ((iCurrentViewType == TREETEXTVIEW) || (iCurrentViewType == TREEICONVIEW))
      {
        if (treeview != null)
        {
          DefaultMutableTreeNode node;

          // An empty selection answers false without looking up the node.
          if (!treeview.isSelectionEmpty())
          {
            node = (DefaultMutableTreeNode) treeNodes.get(mutableKey);

            if (node != null)
            {
              TreePath treePath;

              treePath = new TreePath(node.getPath());
              isSelected = treeview.isPathSelected(treePath);
            }
          }
        }
      }
      else if (iCurrentViewType == DETAILSVIEW)
      {
        if (tableview != null)
        {
          MutableInteger row = (MutableInteger) tableRows.get(mutableKey);

          if (row != null)
          isSelected = tableview.isRowSelected(row.getValue());
        }
      }
      else if (iCurrentViewType == ICONVIEW)
      {
        if (iconview != null)
        {
          IIconViewNode node;

          mutableKey.setValue(id);

          node = (IIconViewNode) iconViewNodes.get(mutableKey);

          if (node != null)
            isSelected = iconview.isNodeSelected(node);
        }
      }
    }

    return isSelected;
  }

    // This method returns whether the title-field is visible

  public boolean isTitleVisible()
  {
    return titleLabel.isVisible();
  }

    // Passes gained focus on to the current view

  public void processFocusEvent(FocusEvent fe)
  {
    // Does not call the superclass, so focus listeners on the container itself are not notified
    // from here; gained focus is only moved into the current view, as in requestFocus.
    if (fe.getID() == FocusEvent.FOCUS_GAINED)
    {
      if ((iCurrentViewType == DETAILSVIEW) && (tableview != null))
        tableview.requestFocus();
      else if ((iCurrentViewType == ICONVIEW) && (iconview != null))
        iconview.requestFocus();
      else if (treeview != null)
        treeview.requestFocus();
    }
  }

    // This method sorts the records in the DETAILSVIEW based upon a
    // column-selection

  private void qsort(MutableInteger[] v, boolean bAscending, int iColumnIndex)
  {
    // Sorts an array of row indexes by the string in column iColumnIndex of each tableData row,
    // without moving the rows themselves. Needs at least two entries; sortRecords and the
    // recursion below only call it with more than one.
    MutableInteger pivot = null;
    String sPivot;

    int iPivot = 0;
    int iSize = v.length;

    // Two entries are compared directly and swapped when out of order.
    if (iSize == 2)
    {
      String sValue1;
      String sValue2;

      sValue1 = ((String[]) tableData.elementAt(v[0].getValue()))[iColumnIndex];
      sValue2 = ((String[]) tableData.elementAt(v[1].getValue()))[iColumnIndex];

      if (((bAscending) && (sValue1.compareTo(sValue2) > 0))
          || ((!bAscending) && (sValue1.compareTo(sValue2) < 0)))
      {
        MutableInteger vTemp;

        vTemp = v[0];
        v[0] = v[1];
        v[1] = vTemp;
      }

      return;
    }
    else
      iPivot = (iSize / 2) - 1;

    // The pivot is the middle-left entry: index 1 of 4 or 5 entries, index 0 of 3.
    pivot = v[iPivot];
    sPivot = ((String[]) tableData.elementAt(v[iPivot].getValue()))[iColumnIndex];

    int count1 = 0;
    int count2 = 0;

    // Counting first sizes v1 exactly; the pivot is never less than itself, so v2 holds the
    // remaining entries minus the pivot, including entries equal to it.
    for (int i = 0; i < v.length; i++)
    {
      if (((String[]) tableData.elementAt(v[i].getValue()))[iColumnIndex]
          .compareTo(sPivot) < 0)

        count1++;
    }

    MutableInteger[] v1 = new MutableInteger[count1];
    MutableInteger[] v2 = new MutableInteger[iSize - count1 - 1];

    count1 = 0;

    for (int i = 0; i < v.length; i++)
    {
      if (i == iPivot)
        continue;

      if (((String[]) tableData.elementAt(v[i].getValue()))[iColumnIndex]
          .compareTo(sPivot) < 0)

        v1[count1++] = v[i];
      else

        v2[count2++] = v[i];
    }

    if (v1.length > 1)
      qsort(v1, bAscending, iColumnIndex);

    if (v2.length > 1)
      qsort(v2, bAscending, iColumnIndex);

    // Ascending order puts v1, then the pivot, then v2; descending puts v2, the pivot, then v1,
    // both halves already sorted in the same direction. For column values b, a, c in rows 0, 1, 2,
    // the pivot is row 0, v1 is [1] and v2 is [2], giving [1, 0, 2] ascending and [2, 0, 1]
    // descending.
    for (int i = 0; i < v.length; i++)
    {
      if (bAscending)
      {
        if (i < v1.length)
          v[i] = v1[i];
        else if (i == v1.length)
          v[i] = pivot;
        else if (v2.length > 0)
          v[i] = v2[i - v1.length - 1];
      }
      else
      {
        if (i < v2.length)
          v[i] = v2[i];
        else if (i == v2.length)
          v[i] = pivot;
        else if (v1.length > 0)
          v[i] = v1[i - v2.length - 1];
      }
    }

    pivot = null;
    sPivot = null;
  }

    // This listener is provided for developer to add code when a record
    // has been selected

  protected void recordSelected(int id)
  {
  }

    // This method removes a record from the container
    // If specifying a record-id of zero, then all records are removed

  public void removeRecord(int id)
  {
    // Every built view is emptied and the record table is rebuilt with only the root; the icon
    // registry is emptied too, so each icon is loaded again when it is next used.
    if (id == 0)
    {
      if (treeview != null)
      {
        DefaultMutableTreeNode parentNode;

        parentNode = (DefaultMutableTreeNode) treeview.getModel().getRoot();
        parentNode.removeAllChildren();

        ((DefaultTreeModel) treeview.getModel()).reload(parentNode);
        treeNodes.clear();
      }

      if (tableview != null)
      {
        tableRows.clear();
        tableData.removeAllElements();
        rowRecords.removeAllElements();
        ((AbstractTableModel) tableview.getModel()).fireTableDataChanged();

        tableview.paintImmediately(tableview.getVisibleRect());
      }

      if (iconview != null)
      {
        iconview.removeAll();
        iconViewNodes.clear();

        iconview.paintImmediately(iconview.getVisibleRect());
      }

      records.clear();
      records.put(new MutableInteger(0), new Record(0, -1, "root", null, null, null));
      iconRegistry.clear();
    }
    else
    {
      Record record;
      IconEntry iconEntry;

      mutableKey.setValue(id);

      record = (Record) records.get(mutableKey);

      // Children go first, each through this same method, so a whole subtree leaves every view and
      // releases its icon references.
      if ((record != null) && (record.children != null))
      {
        Enumeration enumry;

        enumry = record.children.elements();

        while (enumry.hasMoreElements())
        {
          MutableInteger child;

          child = (MutableInteger) enumry.nextElement();

          removeRecord(child.getValue());
        }
      }

      if (record != null)
      {
        Record parentRecord;

        // The record is unlinked from its parent's child table; the shared key is set to the
        // parent first and then back to the id for the removal.
        mutableKey.setValue(record.parentId);

        parentRecord = (Record) records.get(mutableKey);

        if ((parentRecord != null) && (parentRecord.children != null))
        {
          mutableKey.setValue(id);
          parentRecord.children.remove(mutableKey);
        }
      }

      // Set again because the recursion and the parent lookup above leave the shared key holding
      // other values.
      mutableKey.setValue(id);

      records.remove(mutableKey);

      iconEntry = null;

      if ((record != null) && (record.imageName != null))
        iconEntry = (IconEntry) iconRegistry.get(record.imageName);

      // Releases this record's icon reference; the last record using an image name takes it out of
      // the registry.
      if ((iconEntry != null) && (record != null))
        if (--iconEntry.refCount < 1)
          iconRegistry.remove(record.imageName);

      if (treeview != null)
      {
        DefaultMutableTreeNode node;

        mutableKey.setValue(id);

        node = (DefaultMutableTreeNode) treeNodes.get(mutableKey);

        DefaultMutableTreeNode parentNode = null;

        if (node != null)
        {
          // The parent is taken before the node is detached, so the model reload can target it.
          parentNode = (DefaultMutableTreeNode) node.getParent();
          node.removeFromParent();

          if (this.bRefresh)
            ((DefaultTreeModel) treeview.getModel()).reload(parentNode);

          treeNodes.remove(mutableKey);
        }
      }

      if (tableview != null)
      {
        MutableInteger row;

        mutableKey.setValue(id);

        row = (MutableInteger) tableRows.get(mutableKey);

        if (row != null)
        {
          // The data and record vectors lose the same index together, which keeps them parallel.
          tableData.removeElementAt(row.getValue());
          rowRecords.removeElementAt(row.getValue());
          tableRows.remove(mutableKey);
          ((AbstractTableModel) tableview.getModel()).fireTableRowsDeleted(row.getValue(), row.getValue());

          tableview.paintImmediately(tableview.getVisibleRect());

          // Rows below the removed one move up one place, so their stored indexes are lowered;
          // removing row 1 of rows 0 to 3 turns 2 and 3 into 1 and 2.
          Enumeration enumry = tableRows.elements();

          while (enumry.hasMoreElements())
          {
            MutableInteger iVal;

            iVal = (MutableInteger) enumry.nextElement();

            if (iVal.getValue() > row.getValue())
              iVal.setValue(iVal.getValue() - 1);
          }
        }
      }

      if (iconview != null)
      {
        IIconViewNode node;

        mutableKey.setValue(id);

        node = (IIconViewNode) iconViewNodes.get(mutableKey);

        if (node != null)
        {
          iconview.remove(node);
          iconViewNodes.remove(mutableKey);
        }

        // The icon view is laid out and repainted even when the record had no node there.
        iconview.doLayout();
        iconview.paintImmediately(iconview.getVisibleRect());
      }
    }
  }

    // This method tells the proper view to take focus

  public void requestFocus()
  {
    // Focus goes to the view matching the current type; the tree is the fallback for both tree
    // types.
    if ((iCurrentViewType == DETAILSVIEW) && (tableview != null))
      tableview.requestFocus();
    else if ((iCurrentViewType == ICONVIEW) && (iconview != null))
      iconview.requestFocus();
    else if (treeview != null)
      treeview.requestFocus();
  }

  public void scrollRecordToVisible(int id)
  {
    // Only the table is scrolled, whatever view is current.
    if (tableview != null)
    {
      mutableKey.setValue(id);

      MutableInteger row = (MutableInteger) tableRows.get(mutableKey);

      if (row != null)
      {
        // The row's rectangle starts at row index times row height, so row 4 at 16 pixels starts
        // at y 64; this relies on every row having the same height.
        Rectangle rect = new Rectangle(0, row.getValue() * tableview.getRowHeight(),
          tableview.getWidth(), tableview.getRowHeight());

        tableview.scrollRectToVisible(rect);
      }
    }
  }

    // This method sets the background color of the container and its
    // current view

  public void setBackground(Color color)
  {
    super.setBackground(color);

    // Only the component in the viewport gets the colour; views built but not shown keep theirs.
    if (viewPane.getViewport().getView() != null)
      viewPane.getViewport().getView().setBackground(color);
  }

    // This method collapses/expands a folder-record

  public void setCollapsed(int id, boolean bCollapse)
  {
    if (treeview != null)
    {
      DefaultMutableTreeNode node;

      node = null;

      // The hidden root cannot be collapsed or expanded, and unknown ids are ignored.
      if (id == 0)
        return;

      node = (DefaultMutableTreeNode) treeNodes.get(new MutableInteger(id));

      if (node != null)
      {
        TreePath treePath;

        treePath = new TreePath(node.getPath());

        if (bCollapse)
          treeview.collapsePath(treePath);
        else
          treeview.expandPath(treePath);
      }
    }
  }

    // This method sets the columns to be displayed for the container

  public void setColumns(Column[] columns)
  {
    // The table model reads this array on every call, but no table event is fired here; since
    // JTable builds its columns from the model when it is created, columns need to be set before
    // DETAILSVIEW is first selected.
    this.columns = columns;
  }

    // This method enables/disables the container and its sub-components

  public void setEnabled(boolean bEnable)
  {
    super.setEnabled(bEnable);

    if (iconview != null)
      iconview.setEnabled(bEnable);

    if (treeview != null)
      treeview.setEnabled(bEnable);

    if (tableview != null)
      tableview.setEnabled(bEnable);
  }

    // This method sets the font used for the container and its sub-components

  public void setFont(Font font)
  {
    // Only the icon view gets the font directly; the tree and table renderers read the container's
    // font each time they paint.
    super.setFont(font);

    if (iconview != null)
      iconview.setFont(font);

    paintImmediately(getVisibleRect());
  }

    // This method sets the foreground color used for text in the container
    // and its sub-components

  public void setForeground(Color color)
  {
    super.setForeground(color);

    // Only the view currently shown takes the colour; the tree renderer also reads the container's
    // foreground for unselected rows.
    if (viewPane.getViewport().getView() != null)
    {
      JComponent component;

      component = (JComponent) viewPane.getViewport().getView();

      component.setForeground(color);
      component.paintImmediately(component.getVisibleRect());
    }
  }

    // This method tells the container whether or not to show icons in
    // mini-icon size

  public void setMiniIcon(boolean bMiniIcon)
  {
    this.bMiniIcon = bMiniIcon;

    if (iconview != null)
    {
      iconview.bMiniIcon = bMiniIcon;
      iconview.doLayout();
    }

    // Mini icons return both views to their original row heights; full-size icons use the larger
    // of the tallest icon and the original, so an original 16 and a 32-pixel icon give 32.
    if (bMiniIcon)
    {
      if (tableview != null)
        tableview.setRowHeight(iTableDefaultRowHeight);

      if (treeview != null)
        treeview.setRowHeight(iTreeDefaultRowHeight);
    }
    else
    {
      if (tableview != null)
        tableview.setRowHeight(Math.max(iHighestIconHeight, iTableDefaultRowHeight));

      if (treeview != null)
        treeview.setRowHeight(Math.max(iHighestIconHeight, iTreeDefaultRowHeight));
    }
  }

    // This method updates data fields associated with a record

  public void setRecordField(int id, int column, String data)
  {
    mutableKey.setValue(id);

    Record record = (Record) records.get(mutableKey);

    // Column is one-based, and an out-of-range column or unknown id changes nothing, though the
    // table is repainted anyway. Because record.data is the table's row array, the table shows the
    // new value after the repaint.
    if (record != null)
      if ((column >= 1) && (column <= record.data.length))
        record.data[column - 1] = data;

    if (tableview != null)
      tableview.paintImmediately(tableview.getVisibleRect());
  }

    // This method updates the icon associated with a record

  public void setRecordIcon(int id, String imageName, URLClassLoader classLoader,
      JApplet applet)
  {
    mutableKey.setValue(id);

    Record record = (Record) records.get(mutableKey);

    if (record != null)
    {
      // The same image name changes nothing, not even the reference count.
      if (imageName.equals(record.imageName))
        return;

      IconEntry iconEntry;

      // The old image's reference is released before the new one is taken, so the old entry leaves
      // the registry once no record uses it.
      iconEntry = (IconEntry) iconRegistry.get(record.imageName);

      if (iconEntry != null)
        if (--iconEntry.refCount < 1)
          iconRegistry.remove(record.imageName);

      // Loading follows the same rules as addRecord: beside the first class path entry, beside the
      // applet document, or by the bare name.
      iconEntry = (IconEntry) iconRegistry.get(imageName);

      if (iconEntry != null)
        iconEntry.refCount++;
      else
      {
        URL url;
        IImageIcon icon;
        String baseURL;

        icon = null;

        if (classLoader != null)
        {
          baseURL = classLoader.getURLs()[0].toString();

          url = null;

          try
          {
            url = new URL(baseURL.substring(0, baseURL.lastIndexOf("/"))
              + "/" + imageName);
          }
          catch (MalformedURLException murle)
          {
            url = null;
          }

          if (url != null)
            icon = new IImageIcon(url);
        }
        else if (applet != null)
        {
          baseURL = applet.getDocumentBase().toString();

          url = null;

          try
          {
            url = new URL(baseURL.substring(0, baseURL.lastIndexOf("/") + 1) + imageName);
          }
          catch (MalformedURLException murle)
          {
            url = null;
          }

          if (url != null)
            icon = new IImageIcon(url);
        }
        else
          icon = new IImageIcon(imageName);

        if (icon != null)
        {
          int iIconHeight = icon.getIconHeight();

          if (iIconHeight > iHighestIconHeight)
            iHighestIconHeight = iIconHeight;

          iconEntry = new IconEntry(icon, 1);
          iconRegistry.put(imageName, iconEntry);
        }
      }

      // A failed load leaves the record without an icon but with the new image name.
      IImageIcon icon = null;

      if (iconEntry != null)
        icon = iconEntry.icon;

      record.imageName = imageName;
      record.icon = icon;

      // The tree and table read record.icon when painting, so repainting is enough for them; the
      // icon view node is handed the new icon itself.
      if (tableview != null)
        tableview.paintImmediately(tableview.getVisibleRect());

      if (treeview != null)
        treeview.paintImmediately(treeview.getVisibleRect());

      if (iconview != null)
      {
        IIconViewNode node;

        mutableKey.setValue(id);

        node = (IIconViewNode) iconViewNodes.get(mutableKey);

        if (node != null)
          node.setIcon(record.icon);
      }
    }
  }

    // This method selects a record in the container

  public void setRecordSelected(int id, boolean bSelected)
  {
    // Applies to every built view, not just the current one. Id 0 with false clears all
    // selections; id 0 with true does nothing.
    if (treeview != null)
    {
      DefaultMutableTreeNode node;

      node = null;

      if (id != 0)
      {
        node = (DefaultMutableTreeNode) treeNodes.get(new MutableInteger(id));

        if (node != null)
        {
          TreePath treePath;

          treePath = new TreePath(node.getPath());

          if (bSelected)
            treeview.addSelectionPath(treePath);
          else
            treeview.removeSelectionPath(treePath);
        }
      }
      else
      {
        if (!bSelected)
          treeview.clearSelection();
      }
    }

    if (tableview != null)
    {
      if (id != 0)
      {
        MutableInteger row;

        mutableKey.setValue(id);

        row = (MutableInteger) tableRows.get(mutableKey);

        if (row != null)
        {
          if (bSelected)
            tableview.addRowSelectionInterval(row.getValue(), row.getValue());
          else
            tableview.removeRowSelectionInterval(row.getValue(), row.getValue());
        }
      }
      else
      {
        if (!bSelected)
          tableview.clearSelection();
      }
    }

    if (iconview != null)
    {
      if (id != 0)
      {
        IIconViewNode node;

        mutableKey.setValue(id);

        node = (IIconViewNode) iconViewNodes.get(mutableKey);

        if (node != null)
        {
          if (bSelected)
            iconview.addNodeSelection(node);
          else
            iconview.removeNodeSelection(node);
        }
      }
      else
      {
        if (!bSelected)
          iconview.clearSelection();
      }
    }
  }

    // This method updates text-field associated with a record

  public void setRecordText(int id, String text)
  {
    mutableKey.setValue(id);

    Record record = (Record) records.get(mutableKey);

    // The tree renderer reads record.text, so a repaint shows it, and the icon view node is handed
    // the text itself; the table shows only data fields, so it is left alone.
    if (record != null)
      record.text = text;

    if (treeview != null)
      treeview.paintImmediately(treeview.getVisibleRect());

    if (iconview != null)
    {
      IIconViewNode node = (IIconViewNode) iconViewNodes.get(mutableKey);

      if (node != null)
        node.setText(text);
    }
  }

    // This method sets the selection mode for records in the container

  public void setSelectionMode(int iSelectionMode)
  {
    // An unknown mode keeps the previous one, but the stored mode is still applied to all built
    // views again.
    if ((iSelectionMode == SINGLE_SELECTION)
        || (iSelectionMode == CONTIGUOUS_SELECTION)
        || (iSelectionMode == DISCONTIGUOUS_SELECTION))

      this.iSelectionMode = iSelectionMode;

    if (treeview != null)
    {
      if (this.iSelectionMode == SINGLE_SELECTION)
        treeview.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
      else
        treeview.getSelectionModel().setSelectionMode(
          TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
    }

    if (tableview != null)
    {
      if (this.iSelectionMode == SINGLE_SELECTION)
        tableview.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      else
        tableview.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }

    if (iconview != null)
      iconview.setSelectionMode(this.iSelectionMode);
  }

    // This method tells the container whether to display or hide the separator
    // between the description-field and container-view

  public void setSeparatorVisible(boolean bIsVisible)
  {
    // The separator cannot be shown while the title is hidden.
    if (bIsVisible && !isTitleVisible())
      return;

    separator.setVisible(bIsVisible);

    // Laying out at once moves the view pane up or down without waiting for the next validation.
    getLayout().layoutContainer(this);
  }

    // This method sets the description for the container

  public void setTitle(String title)
  {
    if (titleLabel != null)
      titleLabel.setText(title);
  }

    // This method sets justification or text-alignment of the title associated
    // with the container

  public void setTitleTextAlignment(int iAlignment)
  {
    if (titleLabel != null)
      titleLabel.setHorizontalAlignment(iAlignment);
  }

    // This method tells the container whether to display or hide the
    // description-field

  public void setTitleVisible(boolean bIsVisible)
  {
    // Hiding the title also hides the separator, but showing the title again leaves the separator
    // as it was.
    titleLabel.setVisible(bIsVisible);

    if (!bIsVisible)
      setSeparatorVisible(bIsVisible);

    getLayout().layoutContainer(this);
  }

    // This method sets the tool-tip text for the container and its sub-components

  public void setToolTipText(String text)
  {
    super.setToolTipText(text);

    if (iconview != null)
      iconview.setToolTipText(text);

    if (treeview != null)
      treeview.setToolTipText(text);

    if (tableview != null)
      tableview.setToolTipText(text);
  }

    // This method tells container the type of view to display

  public void setView(int iView)
  {
    // Selecting the current type does nothing. A view is built and filled from all stored records
    // only the first time its type is chosen; later switches just put the existing view back in
    // the viewport.
    if (iView != iCurrentViewType)
    {
      if (iconRegistry == null)
        iconRegistry = new Hashtable(10, 1.0f);

      if ((iView == TREEICONVIEW) || (iView == TREETEXTVIEW))
      {
        if (treeview == null)
        {
          DefaultMutableTreeNode root = new DefaultMutableTreeNode();

          treeview = new ITree(this, root);
          treeview.setShowsRootHandles(true);
          // The root node has no record and stays hidden; root handles let top-level records
          // expand like roots.
          treeview.setRootVisible(false);

          if (iSelectionMode == SINGLE_SELECTION)
            treeview.getSelectionModel().setSelectionMode(
              TreeSelectionModel.SINGLE_TREE_SELECTION);

          treeview.addTreeSelectionListener(this);
          treeview.addTreeExpansionListener(this);

          ITreeCellRenderer renderer;

          renderer = new ITreeCellRenderer(this);
          treeview.setCellRenderer(renderer);

          // Taken before any record is added, because adding records with tall icons can raise the
          // row height.
          iTreeDefaultRowHeight = treeview.getRowHeight();

          if (treeNodes == null)
            treeNodes = new Hashtable(10, 1.0f);

          // Fills the new tree from the root downwards in id order.
          addRecordsToView((Record) records.get(new MutableInteger(0)), iView);
        }

        viewPane.getViewport().setView(treeview);
      }
      else if (iView == DETAILSVIEW)
      {
        if (tableview == null)
        {
          ITableModel tm;

          tm = new ITableModel(this);
          tableview = new ITable(this, tm);

          if (iSelectionMode == SINGLE_SELECTION)
            tableview.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

          // Clicks select a column as well as a row, which is what feeds
          // ITable.columnSelectionChanged.
          tableview.setColumnSelectionAllowed(true);

          tableview.getColumnModel().getSelectionModel().setSelectionMode(
            ListSelectionModel.SINGLE_SELECTION);

          // Registered for the class that every column reports, so this renderer draws all cells.
          tableview.setDefaultRenderer(stringClass, new ITableCellRenderer(this));

          iTableDefaultRowHeight = tableview.getRowHeight();

          if (tableData == null)
            tableData = new Vector(10, 10);

          if (rowRecords == null)
            rowRecords = new Vector(10, 10);

          if (tableRows == null)
            tableRows = new Hashtable(10, 1.0f);

          addRecordsToView((Record) records.get(new MutableInteger(0)), iView);
        }

        viewPane.getViewport().setView(tableview);
      }
      else if (iView == ICONVIEW)
      {
        if (iconview == null)
        {
          iconview = new IIconView(this);

          iconViewNodes = new Hashtable(10, 1.0f);

          addRecordsToView((Record) records.get(new MutableInteger(0)), iView);
        }

        viewPane.getViewport().setView(iconview);
      }

      // The tree renderer reads this value, so switching between the two tree types changes icons
      // from the next paint on. Any other value is stored too, though no view was changed for it.
      this.iCurrentViewType = iView;
    }
  }

    // This method will sort the records in editable details-view

  public void sortRecords(int iColumn, boolean bAscending)
  {
    // iColumn here is zero-based, unlike the one-based columns of editRecord and getRecordField;
    // out-of-range columns, or a container holding only the root, do nothing. It reads tableData
    // directly, so the table must already have been built.
    if ((iColumn < 0) || (iColumn >= columns.length))
      return;

    if (records.size() <= 1)
      return;

    // The sort reorders row indexes; two rows with column values b and a give [1, 0].
    MutableInteger[] vQSort = new MutableInteger[tableData.size()];

    for (int j = 0; j < vQSort.length; j++)
      vQSort[j] = new MutableInteger(j);

    if (vQSort.length > 1)
      qsort(vQSort, bAscending, iColumn);

    Vector vData = new Vector(tableData.size(), 1);
    Vector vRecords = new Vector(rowRecords.size(), 1);

    for (int j = 0; j < vQSort.length; j++)
    {
      vData.addElement(tableData.elementAt(vQSort[j].getValue()));

      Record record = (Record) rowRecords.elementAt(vQSort[j].getValue());
      vRecords.addElement(record);

      // Each record's stored row becomes its new position, so the record from old row 1 gets row 0
      // in that example.
      mutableKey.setValue(record.id);
      MutableInteger row = (MutableInteger) tableRows.get(mutableKey);

      if (row != null)
        row.setValue(j);
    }

    // The model reads these new vectors directly, so a repaint is all the table needs.
    tableData = vData;
    rowRecords = vRecords;

    vData = null;
    vRecords = null;

    if (tableview != null)

      tableview.paintImmediately(tableview.getVisibleRect());
  }

    // Listener supporting collapsing folders

  public void treeCollapsed(TreeExpansionEvent tee)
  {
    collapsed();
  }

    // Listener supporting expanding folders

  public void treeExpanded(TreeExpansionEvent tee)
  {
    // The hidden root's path has only one element, so its expansion does not reach the expanded
    // hook.
    if (tee.getPath().getPathCount() > 1)
      expanded();
  }

    // Listener for selection changes for Tree

  public void valueChanged(TreeSelectionEvent tse)
  {
    // The hook gets 0 rather than an id, so an override must read the selection through
    // getFirstSelection or isRecordSelected; only the tree's selection listener calls it from this
    // class.
    recordSelected(0);
  }
}
