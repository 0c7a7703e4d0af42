/*
 * Maps result-set columns to form parts for a database part, holding one BindItem per column
 * numbered from 1. The list starts with ten items and grows when getBindColumn asks for a higher
 * column. That also raises _iColumnCount, the number of columns that bindColumn, bindData and
 * updateData walk. setColumn picks the current column that setPart, setPartType, getCharData and
 * getColumnType work on. SQL exceptions go to DatabaseAccess.handleSQLError, and each database
 * call first clears that object's error flag so the flag reflects only the latest call.
 */
package com.ibm.varpg.parts;

import com.ibm.as400ad.util.Trace;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class DataBinder {
    public String _strBoundPart = null;
    public ResultSetMetaData _rsmd = null;
    /**
     * Column count from the last bound result set's metadata; getColumnType checks _colIdx against
     * it.
     */
    public int _resultsetColCount = 0;
    private java.util.Vector _itemList = null;
    /**
     * Current 1-based column chosen by setColumn; 0 means none has been chosen yet.
     */
    private int _colIdx = 0;
    /**
     * Highest column requested through getBindColumn; only the first this many items are bound,
     * read or updated.
     */
    private int _iColumnCount = 0;
    private PartObject _dbasePartObject = null;
    private ResultSet _rs = null;
    private DatabaseAccess _database = null;

    public static final int BIND_NUMERIC = 0;
    public static final int BIND_STRING = BIND_NUMERIC + 1;

    /**
    * Constructor for DataBinder.
    */
    public DataBinder(PartObject po, DatabaseAccess db) {
        _dbasePartObject = po;
        _itemList = new java.util.Vector(10);
        _database = db;
        BindItem b = null;
        // Create an item for each column.
        for (int i = 0; i < 10; i++) {
            // Items are numbered 1 to 10, matching JDBC's 1-based column indexes.
            b = new BindItem((i + 1));
            _itemList.addElement(b);
        }
    }

    public void bindColumn(ResultSet rs) {
        _database._bSQLError = false;
        _rs = rs;
        try {
            BindItem b = null;
            _rsmd = rs.getMetaData();
            _resultsetColCount = _rsmd.getColumnCount();

            // Bind each used column.
            for (int i = 0; i < _iColumnCount; i++) {
                b = (BindItem) _itemList.elementAt(i);
                // Column i+1 in the metadata matches item i in the list.
                b._sqlDataType = _rsmd.getColumnType((i + 1));
                b.bindColumn(rs, _rsmd);
            }
        } catch (SQLException e) {
            _database.handleSQLError(e);
        }
    }

    public void bindData(ResultSet rs) {
        _database._bSQLError = false;
        BindItem b = null;
        try {
            // Because the try surrounds the loop, the first failing column stops the remaining
            // columns from being read.
            for (int i = 0; i < _iColumnCount; i++) {
                b = (BindItem) _itemList.elementAt(i);
                b.bindData(rs);
            }
        } catch (SQLException e) {
            _database.handleSQLError(e);
        }
    }

    public BindItem getBindColumn(int colIdx) {
        // Asking for column 12 when the list holds 10 raises _iColumnCount to 12, grows the list
        // to 12 and fills slots 10 and 11 with items 11 and 12 before returning the last one.
        // colIdx must be at least 1.
        if (colIdx > _iColumnCount)
            _iColumnCount = colIdx;
        int curSize = _itemList.size();
        Trace.value("curSize", curSize);
        if (colIdx > curSize) {
            _itemList.setSize((colIdx));
            BindItem b = null;
            for (int i = curSize; i < colIdx; i++) {
                b = new BindItem((i + 1));
                _itemList.setElementAt(b, i);
            }
        }
        BindItem b = null;
        b = (BindItem) _itemList.elementAt(colIdx - 1);
        return b;
    }

    public BindItem getBindColumnNoCreate(int colIdx) {
        BindItem b = null;
        // Unlike getBindColumn, this never grows the list or the count; it returns null for a
        // column above _iColumnCount.
        if (colIdx <= _iColumnCount) {
            b = (BindItem) _itemList.elementAt(colIdx - 1);
        }
        return b;
    }

    public String getCharData() {
        _database._bSQLError = false;
        String strValue = null;
        if (_rsmd != null) {
            try {
                int colCount = _rsmd.getColumnCount();
                BindItem b = null;
                // Returns null unless metadata exists and _colIdx lies between 1 and the result
                // set's column count. The used columns are rebound before the value is read into a
                // new item.
                if (_colIdx > 0 && _colIdx <= colCount) {
                    b = new BindItem(_colIdx);
                    bindColumn(_rs);
                    strValue = b.bindData(_rs);
                }
            } catch (SQLException e) {
                _database.handleSQLError(e);
            }
        }
        return strValue;
    }

    public int getColumn() {
        return _colIdx;
    }

    public int getColumnType() {
        BindItem b = null;
        int _columnType = 0;
        try {
            // Returns 0 when no result set is bound or _colIdx is out of range. An existing item
            // is bound on first use and kept; a column above _iColumnCount is bound into a
            // temporary item that is not stored.
            if (_rsmd != null && _colIdx > 0 && _colIdx <= _resultsetColCount) {
                b = getBindColumnNoCreate(_colIdx);
                if (b == null) {
                    b = new BindItem(_colIdx);
                    b.bindColumn(_rs, _rsmd);
                } else {
                    if (!(b.isBound())) {
                        b.bindColumn(_rs, _rsmd);
                    }
                }
                _columnType = b._columnType;
            }
        } catch (SQLException e) {
            _database.handleSQLError(e);
        }
        return _columnType;
    }

    public void setColumn(int colIdx) {
        Trace.value("_colIdx", _colIdx);
        _colIdx = colIdx;
    }

    public void setPart(String strPart, OimRC rc) {
        Trace.value("_colIdx", _colIdx);

        // Names are trimmed and upper-cased, so " main|Entry1 " becomes "MAIN|ENTRY1", giving
        // parent MAIN and part ENTRY1.
        _strBoundPart = strPart.trim().toUpperCase();
        Trace.stringValue("_strBoundPart", _strBoundPart);

        int idxOfSeparator = _strBoundPart.indexOf('|');
        int idxOfSeparator_last = _strBoundPart.lastIndexOf('|');
        String strParentName = null;
        String strPartName = null;

        // Exactly one '|' is required: "A|B|C" or a name without a separator sets rc 5 without
        // touching any item.
        if (idxOfSeparator != -1 && idxOfSeparator == idxOfSeparator_last) {
            strParentName = _strBoundPart.substring(0, idxOfSeparator);
            strPartName = _strBoundPart.substring(idxOfSeparator + 1);
            PartObject partObject = null;
            PartObject v_Container = _dbasePartObject;

            // search for the part by parent name and part name
            partObject =
                v_Container.v_Component.partFromName(
                    strPartName,
                    strParentName,
                    rc);

            if (partObject == null) {
                rc.rc = 5;
            } else {
                // Attaches the found part to the current column, creating the item and raising the
                // column count if needed.
                BindItem b = getBindColumn(_colIdx);

                b.setPart(partObject);
            }
        } else {
            rc.rc = 5;
        }
    }

    /**
    * Set internal type of bound part.
    */
    public void setPartType(int iType) {
        BindItem b = null;
        // Uses _colIdx without growing the list, so the column must already have an item.
        b = (BindItem) _itemList.elementAt(_colIdx - 1);
        b._partType = iType;
    }

    public void unbind(int colIdx) {

        // Drops every binding and the result set and starts over with ten fresh items; the
        // metadata fields keep their last values.
        _iColumnCount = 0;
        _rs = null;
        _itemList = new java.util.Vector(10);

        // Create an item for each column.
        for (int i = 0; i < 10; i++) {
            BindItem b = new BindItem((i + 1));
            _itemList.addElement(b);
        }
    }

    public void updateData(ResultSet rs) {
        _database._bSQLError = false;
        BindItem b = null;
        try {
            for (int i = 0; i < _iColumnCount; i++) {
                b = (BindItem) _itemList.elementAt(i);
                // Lets each used column's item update rs; the first SQLException stops the loop.
                b.updateData(rs);
            }

        } catch (SQLException e) {
            _database.handleSQLError(e);
        }
    }
}
