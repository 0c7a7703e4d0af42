package com.ibm.varpg.parts;

import com.ibm.as400ad.util.Trace;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Wraps one JDBC Statement and its latest ResultSet, moving row data through a DataBinder. Each
 * call first clears _database._bSQLError, so the flag reflects only the latest operation.
 */
class DBStatement
{
	public String _strSQL = null;
	public boolean _bPreparedStmt = false;
	public boolean _bIsData = false;
	private boolean _bColBound = false;
	private Statement _stmt = null;
	private ResultSet _rs = null;
	private DataBinder _binder = null;
	private int _iUpdateCount = 0;
	private Connection _connection = null;
	private DatabaseAccess _database = null;
	/** Constructor for the DBStatement
	 */
	public DBStatement(DataBinder dBinder, DatabaseAccess dbAccess)
	{
		_binder = dBinder;
		_database = dbAccess;
	}

	/** Return the Current Row
	 */
	public int currentRow()
	{
		int iRetVal = 0;
		_database._bSQLError = false;
		
		if (_rs != null)
		{
			try
			{
				// If the driver cannot report the row, 0 is returned, the same as when no result
				// set exists.
				iRetVal = _rs.getRow();
			}
			catch (SQLException e)
			{
				_database.handleSQLError(e); 
			}
			catch (UnsupportedOperationException e)
			{
			}
		}
		
		return iRetVal;
	}

	/** Delete Row.
	*/
	public void deleteRow(int iRowIdx)
	{
		_database._bSQLError = false;
		
		if (_rs != null)
		{
			try
			{
				// iRowIdx is a JDBC absolute row: 1 is the first row, and negative values count
				// from the end.
				_rs.absolute(iRowIdx);
				_rs.deleteRow();
			}
			catch (SQLException e)
			{
				_database.handleSQLError(e);
				Trace.stringValue(" Error in deleteRow :", e.getMessage() );
			}
			catch (UnsupportedOperationException e)
			{
				Trace.stringValue(" Error: The operation is not supported!", e.getMessage() );
			}
		}
	}

	/** Execute the current SQL statement.
	*/
	public void executeSQL()
	{
		_database._bSQLError = false;
		
		if (_stmt != null)
		{
			try
			{
				//*-- Execute the statement.
				
				boolean bRet = _stmt.execute(_strSQL);
				
				// execute returns true only when the first result is a ResultSet. Otherwise the
				// update count is kept and _rs keeps its earlier value.
				if (bRet)
				{
					//*--  There is a set of rows from a select statement, take its ResultSet.
					
					_rs = _stmt.getResultSet();
					
					//*-- Bind the data with the columns.
					
					_binder.bindColumn(_rs);
					_bColBound = true;
				}
				else
				{
					//*-- No data to be returned.

					_iUpdateCount = _stmt.getUpdateCount();
				}
			}
			catch (SQLException e)
			{
				_database.handleSQLError(e);
			}
		}
	}

	/** Fetch the specified row
	*/
	public void fetch(int iRowIdx)
	{
		_database._bSQLError = false;
		
		if (_rs != null)
		{
			try
			{
				boolean bRet = _rs.absolute(iRowIdx);
				
				// _bIsData is false past either end of the result. bindData is then skipped, so
				// bound variables keep their previous values.
				_bIsData = bRet;

				if (bRet)
				{
					_binder.bindData(_rs);
				}
			}
			catch (SQLException e)
			{
				_database.handleSQLError(e);
			}
		}
	}

	/** Fetch the Next Row.
	*/
	public void fetchNext()
	{
		_database._bSQLError = false;
		
		if (_rs != null)
		{
			try
			{
				boolean bRet = _rs.next();
				
				_bIsData = bRet;

				if (bRet)
				{
					_binder.bindData(_rs);
				}
			}
			catch (SQLException e)
			{
				_database.handleSQLError(e);
			}
		}
	}

	/** Fetch the Previous Row.
	*/
	public void fetchPrior()
	{
		_database._bSQLError = false;
		
		if (_rs != null)
		{
			try
			{
				boolean bRet = _rs.previous();

				_bIsData = bRet;

				if (bRet)
				{
					_binder.bindData(_rs);
				}
			}
			catch (SQLException e)
			{
				_database.handleSQLError(e);
			}
		}
	}

	/** Return the character data including the value.
	*/
	public String getCharData()
	{
	String strRetVal = _binder.getCharData();
	
		return(strRetVal);
	}

	/** Returns the Column Count
	*/
	public int getColumnCount()
	{
		return (_binder._resultsetColCount);
	}

	/** Return the Column Decimal
	*/
	public int getColumnDec()
	{
		_database._bSQLError = false;
		
	int iRetVal = 0;
	ResultSetMetaData rsmd = _binder._rsmd;
	
		if (rsmd != null)
		{
			try
			{
				int iCols = _binder._resultsetColCount;
				int iColIdx = _binder.getColumn();
				
				// Column numbers are 1-based. An out-of-range column gives 0 without raising an
				// error.
				if ((iColIdx > 0)
					&& (iColIdx <= iCols))
				{
					iRetVal = rsmd.getScale(iColIdx);
				}
			}
			catch (SQLException e)
			{
				_database.handleSQLError(e);
			}
		}
		
		return(iRetVal);
	}

	/** Return the Column Length
	*/
	public int getColumnLen()
	{
		_database._bSQLError = false;
		
	int iRetVal = 0;
	ResultSetMetaData rsmd = _binder._rsmd;
	
		if (rsmd != null)
		{
			try
			{
				int iCols = _binder._resultsetColCount;
				int iColIdx = _binder.getColumn();
				
				if ((iColIdx > 0)
					&& (iColIdx <= iCols))
				{
					iRetVal = rsmd.getColumnDisplaySize(iColIdx);
				}
			}
			catch (SQLException e)
			{
				_database.handleSQLError(e);
			}
		}
		
		return(iRetVal);
	}

	/** Return the Column Name
	*/
	public String getColumnName()
	{
		_database._bSQLError = false;
		
	String strRetVal = null;
	ResultSetMetaData rsmd = _binder._rsmd;
	
		if (rsmd != null)
		{
			try
			{
				int iCols = _binder._resultsetColCount;
				int iColIdx = _binder.getColumn();
				
				if ((iColIdx > 0)
					&& (iColIdx <= iCols))
				{
					// An out-of-range column leaves the name null.
					strRetVal = rsmd.getColumnName(iColIdx);
				}
			}
			catch (SQLException e)
			{
				_database.handleSQLError(e);
			}
		}
		
		return(strRetVal);
	}

	/** Return the Column Type
	*/
	public int getColumnType()
	{
	int iRetVal = _binder.getColumnType();
	
		return(iRetVal);
	}

	/** Return the SQL statement string.
	 */
	public String getSQLString()
	{
		return _strSQL;
	}

	/** Get the Tables for the given connection.
	*/
	public void getTables()
	{
		_database._bSQLError = false;
		
		if (_connection != null)
		{
			try
			{
				DatabaseMetaData dbmd = _connection.getMetaData();
				// All-null filters list every table the driver reports. The listing replaces _rs,
				// so later fetches walk the tables.
				_rs = dbmd.getTables(null, null, null, null);
				if( null != _rs )
				{
					_binder.bindColumn(_rs);
				}				
			}
			catch (Exception e)
			{
				// Only SQLExceptions are reported. Other failures leave the error flag clear.
				if (e instanceof SQLException)
					_database.handleSQLError((SQLException) e);
			}
		}
	}


	/** Insert Row
	*/
	public void insertRow()
	{
		_database._bSQLError = false;
		
		if (_rs != null)
		{
			try
			{
				// Order matters: the insert row is filled by updateData before insertRow, and
				// moveToCurrentRow returns the cursor to its previous row.
				_rs.moveToInsertRow();
				
				//*-- We must bind all data variables to the columns and update the row.
			
				_binder.updateData(_rs);
			
				//*-- Insert the data.

				_rs.insertRow();

				//*-- Move back to the current row.

				_rs.moveToCurrentRow();
			}
			catch (SQLException e)
			{
				_database.handleSQLError(e);
				Trace.stringValue(" Error in insertRow :", e.getMessage() );
			}
			catch (UnsupportedOperationException e)
			{
				Trace.stringValue(" Error: The operation is not supported!", e.getMessage() );
			}
		}
	}

	/** Row count is not determined; always returns 0.
	*/
	public int rows()
	{
	int iRetVal = 0;
	
		return(iRetVal);
	}

	/** set Connection
	*/
	public void setConnection(Connection con)
	{
		_database._bSQLError = false;
		
		_connection = con;
		
		try
		{
			// Tries a scrollable updatable statement first, then scrollable read-only, then a
			// default statement. If all fail, _stmt is null and executeSQL does nothing.
			_stmt = con.createStatement
				(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
		}
		catch (SQLException e)
		{
			
			try
			{
				_stmt = con.createStatement
					(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			}
			catch (SQLException e1)
			{
				try
				{
					_stmt = con.createStatement();
				}
				catch (SQLException e3)
				{
					_stmt = null;
				}
			}
		}
		catch (UnsupportedOperationException e)
		{
			try
			{
				_stmt = con.createStatement();
			}
			catch (SQLException e2)
			{
				_database.handleSQLError(e2);
				_stmt = null;
			}
			catch (UnsupportedOperationException e2)
			{
				_stmt = null;
			}
		}
	}

	/** Sets the SQL statement.
		 * @param strSQL String
		 */
	public void setSQLString(String strSQL)
	{
		//*-- Reset the data binding flag.

		_bColBound = false;
		
		//*-- We will use a String for ExecuteSQL command argument.
		
		_strSQL = strSQL;
	}

	/** Set the data for the row.
	*/
	public void updateRow(int iRowIdx)
	{
		_database._bSQLError = false;
		
		if (_rs != null)
		{
			try
			{
				Trace.value("iRowIdx  = ", iRowIdx);
				// The cursor must be on iRowIdx before updateData writes the bound values into it
				// and updateRow sends them.
				_rs.absolute(iRowIdx);
						
				//*-- We must bind all data variables to the columns and update the row.
						
				_binder.updateData(_rs);
					
				//*-- Update the row.
			
				_rs.updateRow();
			}
			catch (SQLException e)
			{
				_database.handleSQLError(e);
				Trace.stringValue(" Error in updateRow : ", e.getMessage());
			}
			catch (UnsupportedOperationException e)
			{
				Trace.stringValue(" Error: The operation is not supported!", e.getMessage());
			}
		}
	}
}
