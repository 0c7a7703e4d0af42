/*
 * Links one numbered result-set column to a GUI part. setPart picks the part attribute, LABEL or
 * TEXT. bindColumn stores the ResultSet and classifies the column's JDBC type into a read/write
 * category and a VSQL type code. bindData reads the current row's value as text and pushes it into
 * the part, and updateData reads the part's text back into the column of the current row. setPart
 * must come before bindColumn, and bindColumn before the other two, because both read and write
 * the ResultSet saved by bindColumn.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

class BindItem
{
    public static final int PART_ENTRYFIELD = 1;
    public static final int PART_STATICTEXT = 2;

    public int _colNumber = 0;   // column number in a query
    public int _partType = 0;
    /**
     * Stays -1 until bindColumn reads the column's JDBC type.
     */
    public int _sqlDataType = (-1);
    public int _columnType = 0;

    public static final int VSQL_UNDEFINED = 0;
    public static final int VSQL_VARCHAR = 1;
    public static final int VSQL_LONGVARCHAR = 2;
    public static final int VSQL_CHAR = 3;
    public static final int VSQL_NUMERIC = 4;
    public static final int VSQL_DECIMAL = 5;
    public static final int VSQL_INTEGER = 6;
    public static final int VSQL_SMALLINT = 7;
    public static final int VSQL_TIMES = 8;

    /**
     * Private categories chosen in bindColumn; they select which ResultSet getter and updater are
     * used.
     */
    private static final int MAP_UNDEFINED = 0;
    private static final int MAP_INT = 1;
    private static final int MAP_STRING = 2;
    private static final int MAP_DATE = 3;
    private static final int MAP_TIME = 4;
    private static final int MAP_TIMESTAMP = 5;

    private int _mappedDataType = 0;
    private int _boundPartType = 0;
    private String	_strAttribute = null;

    /**
     * Saved by bindColumn; bindData and updateData go through this field, not through their
     * argument.
     */
    private ResultSet _rs = null;
    private ResultSetMetaData _rsmd = null;
    public PartObject _poPart = null;

    public BindItem(int colNumber)
    {
        _colNumber = colNumber;
    }

    public void bindColumn(ResultSet rs, ResultSetMetaData rsmd) throws SQLException
    {
        _rs = rs;
        _rsmd = rsmd;

        // Types are classified only when a part is attached. Otherwise the mapping stays
        // MAP_UNDEFINED and bindData returns an empty string.
        if (_poPart != null) {

            _sqlDataType = rsmd.getColumnType(_colNumber);
                // the variable data type is saved in _columnType
            if (_sqlDataType == Types.VARCHAR) {
                _mappedDataType = MAP_STRING;
                _columnType = VSQL_VARCHAR;
            } else if (_sqlDataType == Types.LONGVARCHAR) {
                _mappedDataType = MAP_STRING;
                _columnType = VSQL_LONGVARCHAR;
            } else if (_sqlDataType == Types.CHAR) {
                _mappedDataType = MAP_STRING;
                _columnType = VSQL_CHAR;
            } else if (_sqlDataType == Types.NUMERIC) {
                // Every numeric JDBC type, including the floating types and BIT, uses BigDecimal
                // access under MAP_INT.
                _mappedDataType = MAP_INT;
                _columnType = VSQL_NUMERIC;
            } else if (_sqlDataType == Types.DECIMAL) {
                _mappedDataType = MAP_INT;
                _columnType = VSQL_DECIMAL;
            } else if (_sqlDataType == Types.INTEGER) {
                _mappedDataType = MAP_INT;
                _columnType = VSQL_INTEGER;
            } else if (_sqlDataType == Types.SMALLINT) {
                _mappedDataType = MAP_INT;
                _columnType = VSQL_SMALLINT;
            } else if (_sqlDataType == Types.TIMESTAMP) {
                _mappedDataType = MAP_TIMESTAMP;
                _columnType = VSQL_TIMES;
            } else if (_sqlDataType == Types.DATE) {
                // DATE and TIME have no VSQL code but keep their own read/write category.
                _mappedDataType = MAP_DATE;
                _columnType = VSQL_UNDEFINED;
            } else if (_sqlDataType == Types.TIME) {
                _mappedDataType = MAP_TIME;
                _columnType = VSQL_UNDEFINED;
            } else if (_sqlDataType == Types.BIGINT) {
                _mappedDataType = MAP_INT;
                _columnType = VSQL_UNDEFINED;
            } else if (_sqlDataType == Types.BIT) {
                _mappedDataType = MAP_INT;
                _columnType = VSQL_UNDEFINED;
            } else if (_sqlDataType == Types.FLOAT) {
                _mappedDataType = MAP_INT;
                _columnType = VSQL_UNDEFINED;
            } else if (_sqlDataType == Types.DOUBLE) {
                _mappedDataType = MAP_INT;
                _columnType = VSQL_UNDEFINED;
            } else if (_sqlDataType == Types.REAL) {
                _mappedDataType = MAP_INT;
                _columnType = VSQL_UNDEFINED;
            } else if (_sqlDataType == Types.TINYINT) {
                _mappedDataType = MAP_INT;
                _columnType = VSQL_UNDEFINED;
            } else if (_sqlDataType == Types.VARBINARY) {
                // Binary columns are read and written as strings.
                _mappedDataType = MAP_STRING;
                _columnType = VSQL_UNDEFINED;
            } else if (_sqlDataType == Types.LONGVARBINARY) {
                _mappedDataType = MAP_STRING;
                _columnType = VSQL_UNDEFINED;
            } else if (_sqlDataType == Types.NULL) {
                _mappedDataType = MAP_UNDEFINED;
                _columnType = VSQL_UNDEFINED;
            } else if (_sqlDataType == Types.BINARY) {
                _mappedDataType = MAP_STRING;
                _columnType = VSQL_UNDEFINED;
            } else if (_sqlDataType == Types.OTHER) {
                _mappedDataType = MAP_UNDEFINED;
                _columnType = VSQL_UNDEFINED;
            } else {
                _mappedDataType = MAP_UNDEFINED;
                _columnType = VSQL_UNDEFINED;
            }
        }
    }

    // bind data and return as string
    public String bindData(ResultSet rs) throws SQLException
    {
        String strResult = "";

        switch (_mappedDataType) {
            case MAP_INT:
                BigDecimal decValue = _rs.getBigDecimal(_colNumber);
                // toPlainString avoids exponent notation; for example, a BigDecimal of 1.5E+3 is
                // given as 1500.
                strResult = (decValue == null) ? null : decValue.toPlainString();
                break;
            case MAP_STRING:
                strResult = _rs.getString(_colNumber);
                break;
            case MAP_DATE:
                Date dateValue = _rs.getDate(_colNumber);
                strResult = (dateValue == null) ? null : dateValue.toString();
                break;
            case MAP_TIME:
                Time timeValue = _rs.getTime(_colNumber);
                strResult = (timeValue == null) ? null : timeValue.toString();
                break;
            case MAP_TIMESTAMP:
                Timestamp timestampValue = _rs.getTimestamp(_colNumber);
                strResult = (timestampValue == null) ? null : timestampValue.toString();
                break;
        }

        // SQL NULL returned by any getter becomes an empty string for the part.
        if (strResult == null) {
            strResult = "";
        }
        if (this._poPart != null) {
            OimRC rc = new OimRC();
            // The text goes into the part's LABEL or TEXT attribute as bytes in the platform
            // default charset.
            this._poPart.idc_Part.setByteArrayValue(_strAttribute, strResult.getBytes(), rc);
        }
        return strResult;
    }

    public boolean isBound() {
        return (_poPart != null);
    }

    /**
     * Parts of any other type leave the attribute name null.
     */
    public void setPart(PartObject poPart) {

        this._poPart = poPart;
        if (_poPart.str_PartType.equals("FVDESStaticText")) {
            _strAttribute = "LABEL";
            _boundPartType = 1;
        }
        else if (_poPart.str_PartType.equals("FVDESEntryField")) {
            _strAttribute = "TEXT";
            _boundPartType = 2;
        }
    }

    // writes the part's current value into the bound column of the current row
    public void updateData(ResultSet rs) throws SQLException
    {
        String strResult = null;

        OimRC rc = new OimRC();
        byte [] res_byte = this._poPart.idc_Part.getByteArrayValue(_strAttribute, rc);
        // Decoded with the platform default charset, matching the getBytes call in bindData.
        strResult = new String(res_byte);
        // The column is written only on a zero return code; otherwise it is left unchanged.
        if (rc.rc == 0) {
            // a number, date or time shown as empty text is a null column
            if (strResult.trim().length() == 0 && _mappedDataType != MAP_STRING && _mappedDataType != MAP_UNDEFINED) {
                _rs.updateNull(_colNumber);
                return;
            }
            switch (_mappedDataType) {
                case MAP_INT:
                    try {
                        // The text is trimmed before parsing, so " 42 " stores 42, while "12a"
                        // raises NumberFormatException, which is rethrown as an SQLException
                        // carrying its message.
                        _rs.updateBigDecimal(_colNumber, new BigDecimal(strResult.trim()));
                    }
                    catch (java.lang.NumberFormatException e) {
                        throw new SQLException(e.getMessage());
                    }
                    break;
                case MAP_STRING:
                    _rs.updateString(_colNumber, strResult);
                    break;
                case MAP_DATE:
                    // Date, time and timestamp text is not trimmed. It must match yyyy-[m]m-[d]d,
                    // hh:mm:ss or yyyy-[m]m-[d]d hh:mm:ss[.f...], or valueOf throws
                    // IllegalArgumentException.
                    _rs.updateDate(_colNumber, Date.valueOf(strResult));
                    break;
                case MAP_TIME:
                    _rs.updateTime(_colNumber, Time.valueOf(strResult));
                    break;
                case MAP_TIMESTAMP:
                    _rs.updateTimestamp(_colNumber, Timestamp.valueOf(strResult));
                    break;
            }
        }
    }
}
