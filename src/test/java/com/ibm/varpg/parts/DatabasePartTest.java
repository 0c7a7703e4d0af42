/*
 * Tests the database part ODB0001 of BEANS against an in-memory H2 database shared by name. The
 * setup creates and fills ITEMS and PRICES through a direct JDBC connection, opens BEANS and sets
 * SQLMSGBOX to 0. Each test connects the part with the same URL and binds result columns by number
 * to ENT0001 and STT0001. It then runs a query and fetches, and checks either the bound parts or
 * the table through the direct connection.
 */
package com.ibm.varpg.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.varpg.guiruntime.engine.PartObject;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The database part of BEANS (ODB0001) against H2 in this process: RPG connects with
 * CONNECTSTR and CONNECT, binds columns to the entry field and the static text
 * (COLUMN, BINDPART), runs a query (SQLQUERY, EXECUTESQL), fetches rows into the
 * bound parts and updates a row from them (UPDATEROW).
 */
public class DatabasePartTest
{
	/**
	 * DB_CLOSE_DELAY=-1 keeps the named in-memory database alive between connections, so the
	 * part's own connection sees the same tables as this one.
	 */
	private static final String URL = "jdbc:h2:mem:beans;DB_CLOSE_DELAY=-1";
	/**
	 * Kept open for the whole run so tests can read back through it what UPDATEROW wrote.
	 */
	private static Connection connection;
	private static PartObject po_Db;

	@BeforeClass
	public static void open() throws Exception {
		connection = DriverManager.getConnection(URL);
		Statement s = connection.createStatement();
		s.execute("CREATE TABLE ITEMS (ID INT PRIMARY KEY, NAME VARCHAR(20), QTY INT)");
		s.execute("INSERT INTO ITEMS VALUES (1, 'Bolt', 10), (2, 'Nut', 20)");
		s.execute("CREATE TABLE PRICES (ID INT PRIMARY KEY, PRICE DECIMAL(7,2), DUE DATE)");
		s.execute("INSERT INTO PRICES VALUES (1, 12.50, NULL)");
		BeansComponent.open();
		po_Db = BeansComponent.part("ODB0001");
		// Set once before any test; badStatementSetsSqlError reads the failure only from SQLERROR.
		BeansComponent.setInt(po_Db, "SQLMSGBOX", 0);
	}

	@Test
	public void fetchRowsIntoBoundPartsAndUpdate() throws Exception {
		BeansComponent.setString(po_Db, "CONNECTSTR", URL);
		BeansComponent.setInt(po_Db, "CONNECT", 1);
		assertEquals(1, BeansComponent.getInt(po_Db, "CONNECTED"));

		// COLUMN selects the result column that the next BINDPART binds, named as window|part.
		// Column 1 goes to the entry field's TEXT and column 2 to the static text's LABEL. Column
		// 3 (ID) is left unbound.
		BeansComponent.setInt(po_Db, "COLUMN", 1);
		BeansComponent.setString(po_Db, "BINDPART", "FRA0001|ENT0001");
		BeansComponent.setInt(po_Db, "COLUMN", 2);
		BeansComponent.setString(po_Db, "BINDPART", "FRA0001|STT0001");
		BeansComponent.setString(po_Db, "SQLQUERY", "SELECT NAME, QTY, ID FROM ITEMS ORDER BY ID");
		BeansComponent.setInt(po_Db, "EXECUTESQL", 1);
		assertEquals(0, BeansComponent.getInt(po_Db, "SQLERROR"));
		// The query returns three columns: NAME, QTY and ID.
		assertEquals(3, BeansComponent.getInt(po_Db, "COLUMNS"));

		BeansComponent.setInt(po_Db, "FETCHNEXT", 1);
		// Two FETCHNEXT calls land on row 2 (Nut, 20); FETCHPRIOR then steps back to row 1 (Bolt).
		BeansComponent.setInt(po_Db, "FETCHNEXT", 1);
		assertEquals(1, BeansComponent.getInt(po_Db, "ISDATA"));
		assertEquals("Nut", BeansComponent.getBytes(BeansComponent.part("ENT0001"), "TEXT"));
		assertEquals("20", BeansComponent.getBytes(BeansComponent.part("STT0001"), "LABEL"));
		BeansComponent.setInt(po_Db, "FETCHPRIOR", 1);
		assertEquals("Bolt", BeansComponent.getBytes(BeansComponent.part("ENT0001"), "TEXT"));

		// the user types a new name; RPG writes it back to row 1
		BeansComponent.setBytes(BeansComponent.part("ENT0001"), "TEXT", "Screw");
		// The current row is ID 1, and its NAME is expected to take the edited entry field text.
		BeansComponent.setInt(po_Db, "UPDATEROW", 1);
		assertEquals(0, BeansComponent.getInt(po_Db, "SQLERROR"));
		ResultSet rs = connection.createStatement().executeQuery("SELECT NAME FROM ITEMS WHERE ID = 1");
		rs.next();
		assertEquals("Screw", rs.getString(1));
	}

	@Test
	public void decimalAndNullDateKeptByUpdate() throws Exception {
		BeansComponent.setString(po_Db, "CONNECTSTR", URL);
		BeansComponent.setInt(po_Db, "CONNECT", 1);
		BeansComponent.setInt(po_Db, "COLUMN", 1);
		BeansComponent.setString(po_Db, "BINDPART", "FRA0001|ENT0001");
		BeansComponent.setInt(po_Db, "COLUMN", 2);
		BeansComponent.setString(po_Db, "BINDPART", "FRA0001|STT0001");
		BeansComponent.setString(po_Db, "SQLQUERY", "SELECT PRICE, DUE, ID FROM PRICES");
		BeansComponent.setInt(po_Db, "EXECUTESQL", 1);
		BeansComponent.setInt(po_Db, "FETCHNEXT", 1);
		// PRICE 12.50 shows with both decimals, and the null DUE shows as an empty label after
		// trim.
		assertEquals("12.50", BeansComponent.getBytes(BeansComponent.part("ENT0001"), "TEXT"));
		assertEquals("", BeansComponent.getBytes(BeansComponent.part("STT0001"), "LABEL"));

		// the fraction and the null date are written back unchanged
		BeansComponent.setInt(po_Db, "UPDATEROW", 1);
		assertEquals(0, BeansComponent.getInt(po_Db, "SQLERROR"));
		ResultSet rs = connection.createStatement().executeQuery("SELECT PRICE, DUE FROM PRICES");
		rs.next();
		// toPlainString keeps the scale, so a value written back as 12.5 would fail this check.
		assertEquals("12.50", rs.getBigDecimal(1).toPlainString());
		assertNull(rs.getDate(2));
	}

	@Test
	public void badStatementSetsSqlError() {
		BeansComponent.setString(po_Db, "CONNECTSTR", URL);
		BeansComponent.setInt(po_Db, "CONNECT", 1);
		BeansComponent.setString(po_Db, "SQLQUERY", "SELECT NOTHING FROM NOWHERE");
		BeansComponent.setInt(po_Db, "EXECUTESQL", 1);
		// The first read gives 1 after the failed statement and the next gives 0, so reading
		// SQLERROR is expected to reset it.
		assertEquals(1, BeansComponent.getInt(po_Db, "SQLERROR"));
		assertEquals(0, BeansComponent.getInt(po_Db, "SQLERROR"));
	}
}
