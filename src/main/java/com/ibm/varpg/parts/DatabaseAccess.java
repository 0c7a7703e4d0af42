/*
 * Provides a database part that owns one JDBC connection together with a DataBinder and a
 * DBStatement, both built with a reference back to it. A caller sets the connect string, then
 * calls connect, which opens the connection through DriverManager and hands it to the statement.
 * The binder and statement report SQL exceptions to handleSQLError, which sets a shared error flag
 * and may show a message box; isSQLError reads and clears that flag. The component paints an icon
 * that is loaded from the class path when it is built.
 */
package com.ibm.varpg.parts;

import com.ibm.as400ad.util.Trace;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.swing.JComponent;

public class DatabaseAccess extends JComponent {
    public DBStatement _dbStmt = null;
    public DataBinder _dataBinder = null;
    /**
     * Set by handleSQLError; cleared at the start of DataBinder calls and by isSQLError.
     */
    public boolean _bSQLError = false;

    private String _strConnect = null;
    private String _strJDBCDriver = "sun.jdbc.odbc.JdbcOdbcDriver";
    private String _strJDBCDriverDB2AS400 =
        "com.ibm.as400.evarpg.AS400JDBCDriver";

    private Connection _connection = null;
    private PartObject _dbasePartObject = null;
    /**
     * When false, errors only set _bSQLError and no message box appears.
     */
    private boolean _bAllowSQLErrorMsgBox = true;
    private Image imgIcon = null;
    private static final String strIconName = "com/ibm/varpg/parts/sodbc.gif";

    /**
    * Constructor for DatabaseAccess.
    */
    public DatabaseAccess(PartObject po) {

        // The icon is loaded first and waited for, so the constructor blocks until the image is
        // ready or has failed.
        loadIcon();

        _dbasePartObject = po;
        /*
         * Load the JDBC drivers
         */
        try {
            // Loading a driver class by name lets its static initializer register it with
            // DriverManager. A missing class is only logged, so the part is still built.
            Class.forName(_strJDBCDriver).newInstance();
        } catch (Exception ex) {
            ex.printStackTrace();
            Trace.stringValue(" Error in registering driver ", _strJDBCDriver);
        }

        try {
            Class.forName(_strJDBCDriverDB2AS400).newInstance();
        } catch (Exception ex) {
            ex.printStackTrace();
            Trace.stringValue(" Error in registering driver ", _strJDBCDriverDB2AS400);
        }

        // The binder is created first because the statement is given it.
        _dataBinder = new DataBinder(_dbasePartObject, this);
        _dbStmt = new DBStatement(_dataBinder, this);

    }

    public void allowSQLErrorMsgBox(boolean bAllow) {
        _bAllowSQLErrorMsgBox = bAllow;
    }

    /**
     * Repeats the driver registration, so a driver that failed in the constructor is tried again.
     */
    public void connect() {

        /*
         * Load the JDBC drivers
         */
        try {
            Class.forName(_strJDBCDriver).newInstance();
        } catch (Exception ex) {
            ex.printStackTrace();
            Trace.stringValue(" Error in registering driver ", _strJDBCDriver);
        }
        try {
            Class.forName(_strJDBCDriverDB2AS400).newInstance();
        } catch (Exception ex) {
            ex.printStackTrace();
            Trace.stringValue(
                " Error in registering driver ",
                _strJDBCDriverDB2AS400);
        }

        /*
         * Get a Connection from the DriverManager. If params are wrong
         * will get Exception here, so simply give up.
         */
        Trace.string("Trying DriverManager.getConnection ");
        try {
            // Any failure, including a null or malformed connect string, leaves _connection null,
            // skips setConnection and makes isConnected return false.
            _connection =
                DriverManager.getConnection(_strConnect);
            Trace.string("setConnection done.");
        } catch (Exception e) {
            _connection = null;

            e.printStackTrace();
            Trace.string(" Error in getConnection!");
            return;
        }

        _dbStmt.setConnection(_connection);
    }

    public String getConnectString() {
        return _strConnect;
    }

    public void handleSQLError(SQLException e) {
        _bSQLError = true;
        // The message is the SQL state and vendor code; for example, state 42S02 with code -204
        // gives "42S02 : -204".
        String strMsg =
            e.getSQLState() + " : " + String.valueOf(e.getErrorCode());

        if (_bAllowSQLErrorMsgBox) {
            OimRC rc = new OimRC();
            rc.rc = 39;

            // Shows the message through the part's component using a fresh rc; nothing from the
            // call is checked afterwards.
            _dbasePartObject.v_Component.processMessageBox(
                "0",
                0,
                0,
                strMsg,
                null,
                null,
                rc);
        }
    }

    public boolean isConnected() {
        if (_connection == null)
            return false;
        else
            return true;
    }

    public boolean isSQLError() {
        // Reading the flag clears it, so a second call returns false unless another error has
        // occurred in between.
        boolean bError = _bSQLError;
        _bSQLError = false;
        return bError;
    }

    private void loadIcon() {
        MediaTracker mediaTracker = new MediaTracker(this);
        try {
            URL u = null;
            Class cl = getClass();
            if (cl != null) {
                Trace.string(" getClass ok.");
                // The leading slash makes the lookup absolute on the class path rather than
                // relative to this class's package.
                u = cl.getResource("/" + strIconName);

                if (u != null) {
                    Trace.string(" url = " + u.toString());

                    imgIcon =
                        java.awt.Toolkit.getDefaultToolkit().createImage(u);
                    Trace.object(" imgIcon = ", imgIcon);
                }
            };
        } catch (Exception ex) {
        }

        // If the resource was missing, imgIcon stays null and no wait happens. An interrupted wait
        // is ignored, and the image may be only partly loaded.
        if (imgIcon != null) {
            // Wait for the icon to load.
            mediaTracker.addImage(imgIcon, 0);
            try {
                mediaTracker.waitForID(0);
            } catch (InterruptedException ie) {
            }
        }
    }

    /* (non-Javadoc)
     * @see java.awt.Component#paint(java.awt.Graphics)
     */
    public void paint(Graphics g) {
        super.paint(g);
        // Draws the icon at the top-left corner only when it has loaded and the part is visible.
        if ((imgIcon != null) && isVisible()) {
            g.drawImage(imgIcon, 0, 0, this);
        }
    }

    public void setConnectString(String strConnect) {
        // Only stored here; it takes effect at the next connect call.
        _strConnect = strConnect;
    }

}
