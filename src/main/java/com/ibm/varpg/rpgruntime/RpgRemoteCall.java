/*
 * Runs programs and commands on a remote host for the RPG runtime, moving parameter values between
 * Java-side RPG types and host byte layouts. remoteCall and getRemoteTime find the host location
 * in a RemoteServerTable. set400Object then takes an AS400 object from a static cache (one cache
 * for plain, one for secure connections, kept until destroyAS400Objects) and fills in logon
 * credentials. performCall encodes each parameter by its type code, runs the program or command,
 * and decodes the output. Scalars come back as Strings, while arrays and data structures are
 * written into the caller's objects.
 */
package com.ibm.varpg.rpgruntime;

import com.ibm.as400.evarpg.AS400;
import com.ibm.as400.evarpg.AS400Bin2;
import com.ibm.as400.evarpg.AS400Bin4;
import com.ibm.as400.evarpg.AS400Float4;
import com.ibm.as400.evarpg.AS400Float8;
import com.ibm.as400.evarpg.AS400PackedDecimal;
import com.ibm.as400.evarpg.AS400SecurityException;
import com.ibm.as400.evarpg.AS400Text;
import com.ibm.as400.evarpg.AS400UnsignedBin2;
import com.ibm.as400.evarpg.AS400UnsignedBin4;
import com.ibm.as400.evarpg.AS400ZonedDecimal;
import com.ibm.as400.evarpg.CommandCall;
import com.ibm.as400.evarpg.ConnectionDroppedException;
import com.ibm.as400.evarpg.ErrorCompletingRequestException;
import com.ibm.as400.evarpg.ObjectDoesNotExistException;
import com.ibm.as400.evarpg.ProgramCall;
import com.ibm.as400.evarpg.ProgramParameter;
import com.ibm.as400.evarpg.QSYSObjectPathName;
import com.ibm.as400.evarpg.SecureAS400;
import com.ibm.varpg.hostservices.runtime.LogonFile;
import com.ibm.varpg.hostservices.runtime.ProgramElement;
import com.ibm.varpg.hostservices.runtime.RemoteServerTable;
import com.ibm.varpg.hostservices.runtime.ServerElement;

import java.beans.PropertyVetoException;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Class RpgRemoteCall contains methods that call programs and perform
 *  operating system commands on iSeries Systems
 */
public class RpgRemoteCall {
    /**
     * QCMDEXC and QCMDDDM are compared exactly with the first call name in performCall. Either one
     * turns the request from a program call into a command run, and the first parameter's bytes
     * become the command text.
     */
    protected static final String QCMDDDM =             "QCMDDDM";
    protected static final String QCMDEXC =             "QCMDEXC";
    protected static final String SLASH=                "/";
    protected static final String LIBRARY_LIST =        "*LIBL";
    protected static final String PGM =                 "PGM";
    /**
     * When the library is LIBRARY_LIST, performCall builds the program's object path with this
     * token instead. The qualified call name kept for errors still uses LIBRARY_LIST.
     */
    protected static final String PGM_LIB_LIST =        "%LIBL%";
    /**
     * Program name that getRemoteTime calls, in library QSYS_LIB, to read the host clock. It is
     * also the program entry looked up when no server entry matches.
     */
    protected static final String QWCCVTDT =            "QWCCVTDT";
    protected static final String QSYS_LIB =            "QSYS";
    /**
     * CURRENT and YMD are sent as fixed 10-byte character parameters, so their trailing blanks are
     * part of the value. Trimming them would shorten the byte arrays and with them the parameter
     * lengths sent to the host, since type 0 parameters take their length from the byte array.
     */
    protected static final String CURRENT =             "*CURRENT  ";    // 10 bytes long
    protected static final String YMD =                 "*YMD      ";    // 10 bytes long
    /**
     * Parse pattern for the host timestamp after getRemoteTime has expanded its leading century
     * digit. It is a 4-digit year, then month, day, hour, minute, second and three fraction
     * digits, 17 characters in all.
     */
    protected static final String TIMESTAMP_FORMAT =    "yyyyMMddHHmmssSSS";
    /**
     * Written over the last three characters of the expanded timestamp before parsing, so every
     * Date parsed from the host has zero milliseconds.
     */
    protected static final String TRIPLE_ZERO =         "000";

    // cached AS400 objects, plain and secure
    protected static Vector as400Objects;
    /**
     * Each vector holds at most one AS400 object per system name, because getAS400Object adds an
     * entry only after a failed search. The two vectors are kept apart so a plain and a secure
     * object for the same system can exist side by side. Both are created on first use and reset
     * to null by destroyAS400Objects.
     */
    protected static Vector secureAs400s;
/**
 * This is a meathod distroys the AS400 obects
 */
    public static final void destroyAS400Objects() {
        // Each cache is disconnected and then set to null, so the next getAS400Object builds new
        // objects instead of handing back disconnected ones. The null checks make a second call,
        // or a call before any connection, a no-op.
        if ( as400Objects != null ) {
            destroyAS400Vector( as400Objects );
            as400Objects = null;
        }
        if ( secureAs400s != null ) {
            destroyAS400Vector( secureAs400s );
            secureAs400s = null;
        }
    }
    
    /**
     * Disconnects every AS400 object in the vector and empties it. It always works on element 0,
     * so removing an entry never shifts an unvisited one past a loop index. An empty vector does
     * nothing.
     */
    private static final void destroyAS400Vector( Vector v ) {
        while ( v.size() > 0 ) {
            (( AS400 ) v.elementAt( 0 )).disconnectAllServices();
            v.removeElementAt( 0 );
        }
    }
    /**
     * Returns the cached AS400 object for systemName from the plain or secure cache, creating that
     * cache on first use. A miss creates a new SecureAS400 or AS400 for the name and appends it,
     * so later calls with the same name and flag get the same object. No connection or credential
     * work happens here; set400Object does that.
     */
    private static final AS400 getAS400Object(String systemName, boolean secure){
        AS400 result = null;
        Vector currentVector;
        
        if ( secure ) {
            if ( secureAs400s == null ) {
                secureAs400s = new Vector();
            }
            currentVector = secureAs400s;
        }
        else {
            if ( as400Objects == null ) {
                as400Objects = new Vector();
            }
            currentVector = as400Objects;
        }
        // Linear scan by getSystemName with String.equals, so matching is exact and case
        // sensitive. The first match wins, and only one can exist because entries are added only
        // on a miss.
        for ( int i=0; i< currentVector.size() ; i++ ) {
               // if AS/400 already exists
            if ( (( AS400 ) currentVector.elementAt ( i ) ).getSystemName().equals( systemName ))  {
                result = ( AS400 ) currentVector.elementAt ( i );
                break;
            }
        }
        // The new object is cached before it is returned, so destroyAS400Objects will later
        // disconnect it too.
        if ( result == null ) {
            if ( secure ) {
                result = new SecureAS400( systemName );
            }
            else {
                result = new AS400( systemName );
            }
            currentVector.addElement( result );
        }

        return result;
    }

     /**
     * Process the somePgmParms Objects for parameters which are
     * array or arrays or data structures
     *
     * @param parmArray byte array of output data returned by the host
     * @param somePgmParms array of Objects
     * @param outBuf offset into parmArray to start reading from
     * @param system system with locale data
     * @return converted byte array
     * @exception RpgException thrown on error
     */
    private static final byte[] getArrayOrDSParm( byte parmArray[], Object somePgmParms[], int outBuf, AS400 system ) throws RpgException {
        // x is the read offset into the host output bytes and z the write offset into the result.
        // Each branch reads one element's host width at x and writes its local form at z. Both
        // offsets must advance by exactly those widths, or every later element in the list is
        // misread.
        int x = outBuf;
        int z = 0;

        // The result size comes from RpgLang.getArrayOrDSParmSize over the same element list. The
        // branches below fill the buffer strictly in element order.
        byte parmBytes[] = new byte[ RpgLang.getArrayOrDSParmSize( somePgmParms ) ];

        for (int j = 0; j < somePgmParms.length ; j++) {
            // Character element. The field's declared number of host bytes is converted to a
            // String with AS400Text, and the String's default-charset bytes are copied. The rest
            // of the field is filled with spaces. Example: a 5-byte field whose converted text is
            // "AB" becomes A, B and three spaces.
            if (somePgmParms[j] instanceof byte[] ) {    // character field
                AS400Text arrText = null;
                int bArrLen = ((byte[])somePgmParms[j]).length;
                arrText = new AS400Text( bArrLen );

                byte outParm[] = new byte[ bArrLen ];
                for (int k = x; k < x + bArrLen; k++)
                    outParm[ k-x ]=  parmArray[ k ];

                String tmpStr = (String)arrText.toObject( outParm );

                byte bytes2Move[] = tmpStr.getBytes();
                int k = 0;
                for ( ; k < bytes2Move.length; k++)
                    parmBytes[ z++ ] = bytes2Move[ k ];

                for ( ; k < bArrLen; k++)           // pad the remainder with spaces
                    parmBytes[ z++ ] = (' ');

                // The read offset moves by the declared field length, not by the converted byte
                // count, because the host field has a fixed width.
                x += bArrLen;
            }
            else if (somePgmParms[j] instanceof RpgZoned) {   // single zoned
                RpgZoned zoned =  (RpgZoned)somePgmParms[j];
                AS400ZonedDecimal zonedConv = new AS400ZonedDecimal( zoned.getDigits(), zoned.getDecimalPlaces() );
                byte zonedBuf[] = new byte[ zoned.getDigits() ];

                for (int k = x; k < x + zonedBuf.length; k++) {
                    zonedBuf[ k-x ] =  parmArray[ k ];
                }

                zoned =  new RpgZoned( (BigDecimal)zonedConv.toObject( zonedBuf ), zoned.getDigits(), zoned.getDecimalPlaces() );
                byte parmByte[] = zoned.zonedValue();

                for (int k = 0; k < parmByte.length; k++)
                    parmBytes[ z++ ] = parmByte[ k ];

                x += parmByte.length;
            }
            else if (somePgmParms[j] instanceof RpgPacked) {  // single packed
                RpgPacked packed =  (RpgPacked)somePgmParms[j];
                AS400PackedDecimal packedConv = new AS400PackedDecimal( packed.getDigits(), packed.getDecimalPlaces() );
                byte packBuf[] = new byte[ packed.getDigits()/2 + 1 ];

                for (int k = x; k < x + packBuf.length; k++) {
                    packBuf[ k-x ] =  parmArray[ k ];
                }

                packed =  new RpgPacked( (BigDecimal)packedConv.toObject( packBuf ), packed.getDigits(), packed.getDecimalPlaces() );
                byte parmByte[] = packed.packedValue();

                for (int k = 0; k < parmByte.length; k++)
                    parmBytes[ z++ ] = parmByte[ k ];

                x += parmByte.length;
            }
            else if (somePgmParms[j] instanceof RpgBinary) {    // single binary
                RpgBinary binary =  (RpgBinary)somePgmParms[j];

                byte binBuf[] ;

                if (binary.getDigits() <= 4) {
                    AS400Bin2 binConv = new AS400Bin2();
                    binBuf = new byte[ 2 ];

                    for (int k = x; k < x + binBuf.length; k++)
                        binBuf[ k-x ] =  parmArray[ k ];

                    binary =  new RpgBinary( new BigDecimal(new Short( binConv.toShort( binBuf ) ).toString() ).movePointLeft( binary.getDecimalPlaces() ),
                                             binary.getDigits(), binary.getDecimalPlaces() );

                    byte parmByte[] = binary.binaryValue();

                    for (int k = 0; k < parmByte.length; k++)
                        parmBytes[ z++ ] = parmByte[ k ];

                    x += parmByte.length;
                }
                else {
                    AS400Bin4 binConv = new AS400Bin4();
                    binBuf = new byte[ 4 ];

                    for (int k = x; k < x + binBuf.length; k++)
                        binBuf[ k-x ] =  parmArray[ k ];

                    binary =  new RpgBinary( new BigDecimal( new Integer( binConv.toInt( binBuf ) ).toString() ).movePointLeft( binary.getDecimalPlaces() ),
                                             binary.getDigits(), binary.getDecimalPlaces() );
                    byte parmByte[] = binary.binaryValue();

                    for (int k = 0; k < parmByte.length; k++)
                        parmBytes[ z++ ] = parmByte[ k ];

                    x += parmByte.length;
                }
            }
            else if ( somePgmParms[j] instanceof RpgUnsigned ) {        // single unsigned
                RpgUnsigned unsigned = (RpgUnsigned)somePgmParms[ j ];

                if (unsigned.getDigits() <= 3) {
                    parmBytes[ z++ ] =  parmArray[ x++ ];
                }
                else if (unsigned.getDigits() <= 5) {
                    AS400UnsignedBin2 unsignedConv = new AS400UnsignedBin2();
                    byte unsignedBuf[] = new byte[ 2 ];

                    for (int k = x; k < x + unsignedBuf.length; k++)
                        unsignedBuf[ k-x ] =  parmArray[ k ];

                    unsigned =  new RpgUnsigned( ( BigDecimal )unsignedConv.toObject( unsignedBuf ), unsigned.getDigits(), 0 );
                    byte parmByte[] = unsigned.unsignedValue();

                    for (int k = 0; k < parmByte.length; k++)
                        parmBytes[ z++ ] = parmByte[ k ];

                    x += parmByte.length;
                }
                else if (unsigned.getDigits() <= 10) {
                    AS400UnsignedBin4 unsignedConv = new AS400UnsignedBin4();
                    byte unsignedBuf[] = new byte[ 4 ];

                    for (int k = x; k < x + unsignedBuf.length; k++)
                        unsignedBuf[ k-x ] =  parmArray[ k ];

                    unsigned =  new RpgUnsigned( ( BigDecimal )unsignedConv.toObject( unsignedBuf ), unsigned.getDigits(), 0 );
                    byte parmByte[] = unsigned.unsignedValue();

                    for (int k = 0; k < parmByte.length; k++)
                        parmBytes[ z++ ] = parmByte[ k ];

                    x += parmByte.length;
                }
                else {
                    for (int k = 0; k < 8; k++)
                        parmBytes[ z++ ] =  parmArray[ x++ ];
                }
            }
            else if (somePgmParms[j] instanceof Byte ) {    // single byte
                parmBytes[ z++ ] = parmArray[ x++ ];
            }
            else if (somePgmParms[j] instanceof Short ) {   // single short
                AS400Bin2 binConv = new AS400Bin2();
                byte binBuf[] = new byte[ 2 ];

                for (int k = x; k < x + binBuf.length; k++)
                    binBuf[ k-x ] =  parmArray[ k ];

                RpgZoned zoned =  new RpgZoned( binConv.toShort( binBuf ), 5, 0  );
                byte parmByte[] = zoned.integerValue();

                for (int k = 0; k < parmByte.length; k++)
                    parmBytes[ z++ ] = parmByte[ k ];

                x += parmByte.length;
            }
            else if (somePgmParms[j] instanceof Integer ) { // single integer
                AS400Bin4 binConv = new AS400Bin4();
                byte binBuf[] = new byte[ 4 ];

                for (int k = x; k < x + binBuf.length; k++)
                    binBuf[ k-x ] =  parmArray[ k ];

                RpgZoned zoned =  new RpgZoned( binConv.toInt( binBuf ), 10, 0 );
                byte parmByte[] = zoned.integerValue();

                for (int k = 0; k < parmByte.length; k++)
                    parmBytes[ z++ ] = parmByte[ k ];

                x += parmByte.length;
            }
            else if (somePgmParms[j] instanceof Long ) {    // single long
                 for (int k = 0; k < 8; k++)
                     parmBytes[ z++ ] =  parmArray[ x++ ];
            }
            else if (somePgmParms[j] instanceof Float ) {   // single float
               AS400Float4 floatConv = new AS400Float4();
               byte floatBuf[] = new byte[ 4 ];

               for (int k = x; k < x + floatBuf.length; k++)
                   floatBuf[ k-x ] =  parmArray[ k ];

               RpgLang.storeIntField( Float.floatToIntBits( floatConv.toFloat( floatBuf ) ), floatBuf, 0, 4 );
               for (int k = 0; k < floatBuf.length; k++)
                   parmBytes[ z++ ] = floatBuf[ k ];

               x += floatBuf.length;
            }
            else if (somePgmParms[j] instanceof Double ) {  // single double
              AS400Float8 doubleConv = new AS400Float8();
              byte doubleBuf[] = new byte[ 8 ];

              for (int k = x; k < x + doubleBuf.length; k++)
                  doubleBuf[ k-x ] =  parmArray[ k ];

              RpgLang.storeLongField( Double.doubleToLongBits( doubleConv.toDouble( doubleBuf ) ), doubleBuf, 0, 8 );
              for (int k = 0; k < doubleBuf.length; k++)
                  parmBytes[ z++ ] = doubleBuf[ k ];

              x += doubleBuf.length;
            }
            else if (somePgmParms[j] instanceof VarLenFld ) {   // single VarLenFld
                AS400UnsignedBin2 binConv = new AS400UnsignedBin2();
                byte binBuf[] = new byte[ 2 ];

                for (int k = x; k < x + binBuf.length; k++)
                    binBuf[ k-x ] =  parmArray[ k ];

                RpgUnsigned unsigned =  new RpgUnsigned( ( BigDecimal )binConv.toObject( binBuf ), 5, 0 );
                byte parmByte[] = unsigned.unsignedValue();
                for (int k = 0; k < parmByte.length; k++)
                    parmBytes[ z++ ] = parmByte[ k ];

                int bArrLen = (( VarLenFld )somePgmParms[j] ).getFullData().length;
                AS400Text arrText = new AS400Text( bArrLen );

                byte outParm[] = new byte[ bArrLen ];
                for (int k = x; k < x + bArrLen; k++)
                    outParm[ k-x ]=  parmArray[ k + binBuf.length ];

                String tmpStr = (String)arrText.toObject( outParm );
                byte bytes2Move[] = tmpStr.getBytes();
                // Exactly bArrLen bytes of the converted text are copied. x then moves past the
                // converted bytes plus the 2-byte prefix.
                for (int k = 0; k < bArrLen; k++)
                    parmBytes[ z++ ] = bytes2Move[ k ];

                x += (bytes2Move.length + binBuf.length);     // the binary buffer bytes are extra
            }
            else if (somePgmParms[j] instanceof VarLenGraphicFld ) {   // single VarLenGraphicFld
                int ccsid = getGraphicCcsid( system );
                AS400UnsignedBin2 binConv = new AS400UnsignedBin2();
                byte binBuf[] = new byte[ 2 ];

                for (int k = x; k < x + binBuf.length; k++)
                    binBuf[ k-x ] =  parmArray[ k ];

                RpgUnsigned unsigned =  new RpgUnsigned( ( BigDecimal )binConv.toObject( binBuf ), 5, 0 );
                byte parmByte[] = unsigned.unsignedValue();
                for (int k = 0; k < parmByte.length; k++)
                    parmBytes[ z++ ] = parmByte[ k ];

                int bArrLen = (( VarLenGraphicFld )somePgmParms[j] ).getFullData().length;
                AS400Text arrText = new AS400Text( bArrLen, ccsid );

                byte outParm[] = new byte[ bArrLen ];
                for (int k = x; k < x + bArrLen; k++)
                    outParm[ k-x ]=  parmArray[ k ];

                String tmpStr = (String)arrText.toObject( outParm );
                byte bytes2Move[] = tmpStr.getBytes();
                for (int k = 0; k < bArrLen; k++)
                    parmBytes[ z++ ] = bytes2Move[ k ];

                x += (bytes2Move.length + binBuf.length);     // the binary buffer bytes are extra
            }
            else if (somePgmParms[j] instanceof VarLenUcs2Fld ) {   // single VarLenUcs2Fld
                AS400UnsignedBin2 binConv = new AS400UnsignedBin2();
                byte binBuf[] = new byte[ 2 ];

                for (int k = x; k < x + binBuf.length; k++)
                    binBuf[ k-x ] =  parmArray[ k ];

                RpgUnsigned unsigned =  new RpgUnsigned( ( BigDecimal )binConv.toObject( binBuf ), 5, 0 );
                byte parmByte[] = unsigned.unsignedValue();
                for (int k = 0; k < parmByte.length; k++) {
                    parmBytes[ z++ ] = parmByte[ k ];
                }

                int bArrLen = (( VarLenUcs2Fld )somePgmParms[j] ).getFullData().length * 2;

                for (int k = x; k < x + bArrLen; k++) {
                    parmBytes[ z++ ] = parmArray[ k + binBuf.length ];
                }

                x += (bArrLen + binBuf.length);     // the binary buffer bytes are extra
            }
            else if ( somePgmParms[j] instanceof RpgDescriptor ) {
                continue;   // descriptor entries carry no data
            }
            else if (somePgmParms[j] instanceof Object[] ) {
                byte outerParm [] =  getArrayOrDSParm( parmArray, ( Object[] )somePgmParms[j], x, system );

                for (int k = 0; k < outerParm.length ; k++) {
                    parmBytes[ z++ ] = outerParm[ k ];
                }
                x += outerParm.length;
            }
            else if (somePgmParms[j] instanceof RpgZoned[] ) { // array of zoned
                RpgZoned zoned[] =  ( RpgZoned[] )somePgmParms[j];

                AS400ZonedDecimal zonedConv = new AS400ZonedDecimal( zoned[0].getDigits(), zoned[0].getDecimalPlaces() );
                byte zonedBuf[] = new byte[ zoned[0].getDigits() ];

                for (int i=0; i<zoned.length ; i++) {
                    for (int k = x; k < x + zonedBuf.length; k++)
                        zonedBuf[ k-x ] =  parmArray[ k ];

                    zonedBuf = new RpgZoned( (BigDecimal)zonedConv.toObject( zonedBuf ), zoned[0].getDigits(), zoned[0].getDecimalPlaces() ).zonedValue();

                    for (int k = 0; k < zonedBuf.length; k++)
                        parmBytes[ z++ ] = zonedBuf[ k ];

                    x += zonedBuf.length;
                 }
            }
            else if ( somePgmParms[j] instanceof RpgPacked [] )  {  // array of packed
                RpgPacked packed[] =  ( RpgPacked[] )somePgmParms[j];

                AS400PackedDecimal packedConv = new AS400PackedDecimal( packed[0].getDigits(), packed[0].getDecimalPlaces() );
                byte packBuf[] = new byte[ packed[0].getDigits()/2 + 1 ];

                for (int i=0; i<packed.length ; i++) {

                    for (int k = x; k < x + packBuf.length; k++)
                        packBuf[ k-x ] =  parmArray[ k ];

                    packBuf = new RpgPacked( (BigDecimal)packedConv.toObject( packBuf ), packed[0].getDigits(), packed[0].getDecimalPlaces() ).packedValue();

                    for (int k = 0; k < packBuf.length; k++)
                        parmBytes[ z++ ] = packBuf[ k ];

                    x += packBuf.length;
                }
            }
            else if (somePgmParms[j] instanceof RpgBinary [] )  {    // array of binary
                RpgBinary binary[] =  ( RpgBinary[] )somePgmParms[j];
                byte binBuf[] ;

                if (binary[0].getDigits() <= 4) {
                    AS400Bin2 binConv = new AS400Bin2();
                    binBuf = new byte[ 2 ];

                    for (int i=0; i<binary.length ; i++) {

                        for (int k = x; k < x + 2; k++)
                            binBuf[ k-x ] =  parmArray[ k ];

                        binBuf = new RpgBinary( new BigDecimal( new Short( binConv.toShort( binBuf ) ).toString() ).movePointLeft( binary[0].getDecimalPlaces() ),
                                                 binary[0].getDigits(), binary[0].getDecimalPlaces() ).binaryValue();

                        for (int k = 0; k < binBuf.length; k++)
                            parmBytes[ z++ ] = binBuf[ k ];

                        x += binBuf.length;
                    }
                }
                else {
                    AS400Bin4 binConv = new AS400Bin4();
                    binBuf = new byte[ 4 ];

                    for (int i=0; i<binary.length ; i++) {
                        for (int k = x; k < x + 4; k++)
                            binBuf[ k-x ] =  parmArray[ k ];

                        binBuf = new RpgBinary( new BigDecimal(new Integer( binConv.toInt( binBuf ) ).toString() ).movePointLeft( binary[0].getDecimalPlaces() ),
                                                 binary[0].getDigits(), binary[0].getDecimalPlaces() ).binaryValue();

                        for (int k = 0; k < binBuf.length; k++)
                            parmBytes[ z++ ] = binBuf[ k ];

                        x += binBuf.length;
                    }
                }
            }
            else if (somePgmParms[j] instanceof RpgUnsigned [] )  {       // array of unsigned
                RpgUnsigned unsigned[] =  ( RpgUnsigned[] )somePgmParms[j];
                if (unsigned[0].getDigits() <= 3) {
                    for (int i=0; i<unsigned.length ; i++) {
                        parmBytes[ z++ ] =  parmArray[ x++ ];
                    }
                }
                else if (unsigned[0].getDigits() <= 5) {
                    AS400UnsignedBin2 unsignedConv = new AS400UnsignedBin2();
                    byte unsignedBuf[] = new byte[ 2 ];

                    for (int i=0; i<unsigned.length ; i++) {
                        for (int k = x; k < x + 2; k++)
                            unsignedBuf[ k-x ] =  parmArray[ k ];

                        unsignedBuf = new RpgUnsigned( ( BigDecimal )unsignedConv.toObject( unsignedBuf ), unsigned[0].getDigits(), 0 ).unsignedValue();

                        for (int k = 0; k < unsignedBuf.length; k++)
                            parmBytes[ z++ ] = unsignedBuf[ k ];

                        x += unsignedBuf.length;
                    }
                }
                else if (unsigned[0].getDigits() <= 10) {
                    AS400UnsignedBin4 unsignedConv = new AS400UnsignedBin4();
                    byte unsignedBuf[] = new byte[ 4 ];

                    for (int i=0; i<unsigned.length ; i++) {
                        for (int k = x; k < x + 4; k++)
                            unsignedBuf[ k-x ] =  parmArray[ k ];

                        unsignedBuf = new RpgUnsigned( ( BigDecimal )unsignedConv.toObject( unsignedBuf ), unsigned[0].getDigits(), 0 ).unsignedValue();

                        for (int k = 0; k < unsignedBuf.length; k++)
                            parmBytes[ z++ ] = unsignedBuf[ k ];

                        x += unsignedBuf.length;
                    }
                }
                else {
                    for (int i=0; i<unsigned.length ; i++) {
                        for (int k = x; k < x + 8; k++)
                            parmBytes[ z++ ] = parmArray[ k ];

                        x += 8;
                    }
                }
            }
            else if (somePgmParms[j] instanceof byte[] ) {  // array of byte
                byte alpha[] =  ( byte[] )somePgmParms[j];

                for (int i=0; i<alpha.length ; i++) {
                    parmBytes[ z++ ] = parmArray[ x++ ];
                }
            }
            else if (somePgmParms[j] instanceof int[] )  {  // array of int
                int integer[] =  ( int[] )somePgmParms[j];
                byte binBuf[] = new byte[ 4 ];

                for (int i=0; i<integer.length ; i++) {

                    for (int k = x; k < x + 4; k++)
                        binBuf[ k-x ] =  parmArray[ k ];

                    int intVal = new AS400Bin4().toInt( binBuf );
                    binBuf = new RpgZoned( intVal, 10, 0 ).integerValue();

                    for (int k = 0; k < binBuf.length; k++)
                        parmBytes[ z++ ] = binBuf[ k ];

                    x += binBuf.length;
                }
            }
            else if (somePgmParms[j] instanceof short[] )  {    // array of short
                short integer[] =  ( short[] )somePgmParms[j];

                AS400Bin2 binConv = new AS400Bin2();
                byte binBuf[] = new byte[ 2 ];

                for (int i=0; i<integer.length ; i++) {
                    for (int k = x; k < x + 2; k++)
                        binBuf[ k-x ] =  parmArray[ k ];

                    binBuf = new RpgZoned( binConv.toShort( binBuf ), 5, 0 ).integerValue();

                    for (int k = 0; k < binBuf.length; k++)
                        parmBytes[ z++ ] = binBuf[ k ];

                  x += binBuf.length;
                }
            }
            else if (somePgmParms[j] instanceof long[] )  {    // array of long
                long aryLong[] =  ( long[] )somePgmParms[j];

                for (int i=0; i<aryLong.length ; i++) {
                    for (int k = x; k < x + 8; k++)
                        parmBytes[ z++ ] = parmArray[ k ];

                    x += 8;
                }
            }
            else if (somePgmParms[j] instanceof float[] )  {    // array of float
                float aryFloat[] =  ( float[] )somePgmParms[j];
                AS400Float4 floatConv = new AS400Float4();
                byte binBuf[] = new byte[ 4 ];

                for (int i=0; i<aryFloat.length ; i++) {
                    for (int k = x; k < x + binBuf.length; k++)
                        binBuf[ k-x ] =  parmArray[ k ];

                    RpgLang.storeIntField( Float.floatToIntBits( floatConv.toFloat( binBuf ) ), binBuf, 0, 4 );
                    for (int k = 0; k < binBuf.length; k++)
                        parmBytes[ z++ ] = binBuf[ k ];

                    x += binBuf.length;
                }
            }
            else if ( somePgmParms[j] instanceof double[] )  {    // array of double
              double aryDouble[] =  ( double[] )somePgmParms[j];
              AS400Float8 doubleConv = new AS400Float8();
              byte binBuf[] = new byte[ 8 ];

              for (int i=0; i<aryDouble.length ; i++) {
                  for (int k = x; k < x + binBuf.length; k++)
                      binBuf[ k-x ] =  parmArray[ k ];

                  RpgLang.storeLongField( Double.doubleToLongBits( doubleConv.toDouble( binBuf ) ), binBuf, 0, 8 );
                  for (int k = 0; k < binBuf.length; k++)
                      parmBytes[ z++ ] = binBuf[ k ];

                  x += binBuf.length;
              }
            }
            else if ( somePgmParms[j] instanceof VarLenFld [] )  {  // array of VarLenFld
                VarLenFld varLenFld[] =  ( VarLenFld[] )somePgmParms[j];

                int bArrLen = varLenFld[0].getFullData().length;
                AS400Text arrText = new AS400Text( bArrLen );
                AS400UnsignedBin2 binConv = new AS400UnsignedBin2();

                for (int i=0; i<varLenFld.length ; i++) {
                    byte binBuf[] = new byte[ 2 ];

                    for (int k = x; k < x + binBuf.length; k++)
                        binBuf[ k-x ] =  parmArray[ k ];

                    RpgUnsigned unsigned =  new RpgUnsigned( ( BigDecimal )binConv.toObject( binBuf ), 5, 0 );
                    byte parmByte[] = unsigned.unsignedValue();

                    for (int k = 0; k < parmByte.length; k++)
                        parmBytes[ z++ ] = parmByte[ k ];

                    byte outParm[] = new byte[ bArrLen ];
                    for (int k = x; k < x + bArrLen; k++)
                        outParm[ k-x ]=  parmArray[ k ];

                    String tmpStr = (String)arrText.toObject( outParm );
                    byte bytes2Move[] = tmpStr.getBytes();
                    for (int k = 0; k < bArrLen; k++)
                        parmBytes[ z++ ] = bytes2Move[ k ];

                    x += ( bytes2Move.length + binBuf.length );   // the binary buffer bytes are extra
                }
            }
            else if (somePgmParms[j] instanceof VarLenGraphicFld [] )  {    // array of VarLenGraphicFld
                VarLenGraphicFld varLenGraphicFld[] =  ( VarLenGraphicFld[] )somePgmParms[j];
                int bArrLen = varLenGraphicFld[0].getFullData().length;
                int ccsid = getGraphicCcsid( system );
                AS400Text arrText = new AS400Text( bArrLen, ccsid );
                AS400UnsignedBin2 binConv = new AS400UnsignedBin2();

                for (int i=0; i<varLenGraphicFld.length ; i++) {
                    byte binBuf[] = new byte[ 2 ];

                    for (int k = x; k < x + binBuf.length; k++)
                        binBuf[ k-x ] =  parmArray[ k ];

                    RpgUnsigned unsigned =  new RpgUnsigned( ( BigDecimal )binConv.toObject( binBuf ), 5, 0 );
                    byte parmByte[] = unsigned.unsignedValue();

                    for (int k = 0; k < parmByte.length; k++) {
                        parmBytes[ z++ ] = parmByte[ k ];
                    }

                    byte outParm[] = new byte[ bArrLen ];
                    for (int k = x; k < x + bArrLen; k++) {
                        outParm[ k-x ]=  parmArray[ k ];
                    }

                    String tmpStr = (String)arrText.toObject( outParm );
                    byte bytes2Move[] = tmpStr.getBytes();
                    for (int k = 0; k < bArrLen; k++) {
                        parmBytes[ z++ ] = bytes2Move[ k ];
                    }

                    x += ( bytes2Move.length + binBuf.length );   // the binary buffer bytes are extra
                }
            }
            else if (somePgmParms[j] instanceof VarLenUcs2Fld [] ) {    // array of VarLenUcs2Fld
                VarLenUcs2Fld varLenUcs2Fld[] =  ( VarLenUcs2Fld[] )somePgmParms[j];

                int bArrLen = varLenUcs2Fld[0].getFullData().length;
                AS400UnsignedBin2 binConv = new AS400UnsignedBin2();

                for (int i=0; i<varLenUcs2Fld.length ; i++) {
                    byte binBuf[] = new byte[ 2 ];

                    for (int k = x; k < x + binBuf.length; k++) {
                        binBuf[ k-x ] =  parmArray[ k ];
                    }

                    RpgUnsigned unsigned =  new RpgUnsigned( ( BigDecimal )binConv.toObject( binBuf ), 5, 0 );
                    byte parmByte[] = unsigned.unsignedValue();

                    for (int k = 0; k < parmByte.length; k++) {
                        parmBytes[ z++ ] = parmByte[ k ];
                    }

                    for (int k = x; k < x + bArrLen; k++) {
                        parmBytes[ z++ ] = parmArray[ k ];
                    }

                    x += ( bArrLen + binBuf.length );
                }

            }
            else if ( somePgmParms[j] instanceof char[] ) {
                if ( ( somePgmParms[ somePgmParms.length - 1 ] instanceof RpgDescriptor ) &&
                    ( ( RpgDescriptor ) somePgmParms[ somePgmParms.length - 1 ] ).isUCS2Fld( j ) ) {
                    int scalarLen = ( ( char[] )somePgmParms[ j ] ).length * 2;
                    for ( int i = 0; i < scalarLen; i++ ) {
                        parmBytes[ z++ ] = parmArray[ x++ ];
                    }
                }
                else {
                    char[] outParm = ( char[] )somePgmParms[ j ];
                    int charLen = outParm.length * 2;
                    byte[] inBuf = new byte[ charLen ];
                    for ( int i = x; i < x + charLen; i++ ) {
                        inBuf[ i - x ] = parmArray[ i ];
                    }
                    String inStr = ( String )new AS400Text( charLen, getGraphicCcsid( system ) ).toObject( inBuf );
                    RpgLang.moveToCharFixed( inStr.getBytes(), z, charLen, parmBytes, true, true );
                    z += charLen;
                    x += charLen;
                }
            }
        }
        // An element whose type matches no branch is passed over without moving either offset.
        return parmBytes;
    }
/**
 * Gets the graphic (double byte) CCSID that matches the CCSID of the system
 *
 * @param system is the AS400 object
 * @return the graphic CCSID
 * @exception RpgException thrown on error
 */
    protected static int getGraphicCcsid( AS400 system ) throws RpgException {
        int ccsid = 0;
        // The mapping depends only on the system's own CCSID, and several system CCSIDs share one
        // graphic CCSID. Any value not listed reaches default and throws RpgException 9999 with
        // that CCSID in its message. So every successful return is one of the listed graphic
        // CCSIDs, never the initial 0.
        int systemCcsid = system.getCcsid();
        switch ( systemCcsid ) {
            case 37:
            case 1043:
            case 904:
            case 28709:
            case 927:
            case 937:
            case 938:
            case 947:
            case 948:
            case 950:
            case 964:
            case 965:
                ccsid = 835;
                break;

            case 290:
                ccsid = 4396;
                break;
            case 833:
            case 891:
            case 1040:
            case 1088:
            case 17354:
            case 25546:
            case 926:
            case 933:
            case 934:
            case 944:
            case 949:
            case 951:
                ccsid = 834;
                break;
            case 836:
            case 903:
            case 1042:
            case 1115:
            case 928:
            case 935:
            case 936:
            case 946:
            case 1380:
            case 1381:
                ccsid = 837;
                break;
            case 897:
            case 932:
            case 301:
            case 1027:
                ccsid = 4396;
                break;
            case 930:
            case 957:
            case 5052:
            case 5054:
            case 5053:
            case 5055:
            case 939:
            case 956:
            case 958:
            case 959:
                ccsid = 300;
                break;
            case 970:
            case 13121:
            case 1126:
                ccsid = 4930;
                break;
            case 1386:
            case 1388:
            case 13124:
                ccsid = 4933;
                break;
            case 942:
            case 943:
            case 5035:
            case 5026:
            case 1041:
                ccsid = 4396;
                break;
            case 33722:
                ccsid = 4366;
                break;
            case 1362:
            case 1363:
            case 1364:
                ccsid = 4930;
                break;
            case 5050:
                ccsid = 300;
                break;
            case 57345:
                ccsid = 300;
                break;
       // unsupported CCSID
            default:
                throw new RpgException( 9999, new String[] { new StringBuffer(" AS400 CCSID ").append( String.valueOf( systemCcsid ) ).append( " CONVERSION " ).toString() } );
        }

        return ccsid;
    }

    /**
     * Gets System Time from iSeries
     *
     * @param remoteServer System Name of iSeries Server
     * @param serverTable RemoteServerTable File
     * @param dateType Output format for date/time
     * @param dateSeparator Character to separate dates with
     * @param length Number of characters used to display date/time
     * @return Date/time in specified format
     * @exception RpgException thrown on error
     * @see com.ibm.varpg.hostservices.runtime.RemoteServerTable
     * @see com.ibm.varpg.hostservices.runtime.ServerElement
     */
    public static String getRemoteTime(String remoteServer, RemoteServerTable serverTable,
                                       byte dateType, byte dateSeparator, int length) throws RpgException {
        // Delegates with useSecure false, so this overload always uses the plain connection cache.
        return(getRemoteTime(remoteServer, serverTable, dateType, dateSeparator, length, false));
    }

    /**
     * Reads the host's current date and time by calling QWCCVTDT, then reformats it locally. The
     * host result's first digit selects the century; it is expanded into a 17-character
     * yyyyMMddHHmmssSSS string, parsed, and formatted with a pattern chosen from dateType,
     * dateSeparator and length. No host call is made unless the table, the location and the output
     * pattern are all found.
     */
    public static String getRemoteTime(String remoteServer, RemoteServerTable serverTable,
                                       byte dateType, byte dateSeparator, int length, boolean useSecure) throws RpgException {
        String [] remoteProgram = new String[] { QWCCVTDT };

        // Without a server table no location can be found, so the call fails at once with 211
        // naming QWCCVTDT.
        if ( serverTable == null ) {
            throw ( new RpgException( 211, remoteProgram ) );
        }
        // get the system object
        String remoteSys = null;
        ServerElement serverElement = serverTable.getServerElement(remoteServer);
        // A server entry for remoteServer comes first. The program entry for QWCCVTDT is used only
        // when no server entry exists. A found entry with a null location still ends in the error
        // below.
        if (serverElement == null) {
            ProgramElement pgmElm = serverTable.getProgramElement(QWCCVTDT);
            if (pgmElm != null)
                remoteSys = pgmElm.str_RemoteLocationName;
        }
        else
            remoteSys = serverElement.str_RemoteLocationName;
        // The code sent with error 940 depends on whether serverTable.fileExists() reports the
        // table file as present.
        if ( remoteSys == null ) {
            String msg = null;
            if ( serverTable.fileExists() ) {
                msg ="0000000F";
            }
            else {
                msg = "00000010";
            }
            throw ( new RpgException( 940, new String[] { msg } ) );
        }
        String javaType = "";
        // A dateType of (byte)255 picks a pattern from the length alone; any other value combines
        // type, separator and length. If either lookup returns null, the request fails with 112
        // before any host call.
        if ( dateType == (byte) 255 ) {
            javaType = RpgDate.getFormatPattern( length );
        }
        else
            javaType = RpgDate.getFormatPattern( dateType, dateSeparator,length );

        if (javaType == null)
            throw ( new RpgException( 112 ) );

        // The same local time zone is set on both the parser and the formatter, so the host's
        // digits are formatted back without a zone shift.
        TimeZone localTimeZone = RpgDate.getLocalTimeZone();

        AS400 remoteObj = null;
        try {
            // A PropertyVetoException raised while set400Object sets credentials is reported as
            // 211 naming the program.
            remoteObj = set400Object( remoteSys, useSecure );
        }
        catch ( PropertyVetoException e ) {
            throw new RpgException( 211, remoteProgram );
        }

        String libName = QSYS_LIB;

        // All five parameters have type 0 (character). performCall therefore sends each byte[] as
        // text of its own length and returns output[3] as a converted String, padded to 16 bytes
        // when shorter.
        Object [] somePgmParms = new Object[5];
        int [] pgmParmTypes = new int[5];
        // inputs: input format, empty input value and output format
        somePgmParms[ 0 ] =  CURRENT.getBytes();
        somePgmParms[ 1 ] =  new byte[ 10 ];
        somePgmParms[ 2 ] =  YMD.getBytes();
        // outputs: result (16 bytes) and error code (1024 bytes)
        somePgmParms[ 3 ] =  new byte[ 16 ];
        somePgmParms[ 4 ] =  new byte[ 1024 ];
        for (int i = 0; i < somePgmParms.length; i++)
            pgmParmTypes[i] = 0;

        // performCall also rewrites remoteProgram[0] to QSYS/QWCCVTDT, and any RpgException it
        // raises carries that name.
        String output[] = performCall( remoteProgram, libName, somePgmParms, pgmParmTypes, remoteObj );

        StringBuffer strBuf = new StringBuffer( output[ 3 ] );
        char ch = strBuf.charAt( 0 );      // check first char for valid date
        if ( ( ch < '0' ) || ( ch > '9' ) ) {
            throw ( new RpgException( 112 ) );
        }

        // century digit: 0 is 19xx, otherwise 20xx and up
        if ( ch == '0' ) {
            // Century expansion: a leading 0 becomes 19, and any other digit d becomes 2 followed
            // by d-1. Example: 1230615 first becomes 0230615 and then 20230615. A leading 2 would
            // give 21.
            strBuf = strBuf.deleteCharAt( 0 ).insert( 0, "19" );
        }
        else  {
            strBuf.setCharAt( 0, ( char ) ( ch - 1 ) );
            strBuf.insert( 0, '2' );
        }

        strBuf.replace( strBuf.length() - 3, strBuf.length(), TRIPLE_ZERO);       // zero the last three digits
        SimpleDateFormat gregCal = new SimpleDateFormat( TIMESTAMP_FORMAT );
        gregCal.setTimeZone(localTimeZone);
        Date remoteDate;
        // A string that SimpleDateFormat cannot parse is reported as 112, the same as a non-digit
        // first character.
        try {
            remoteDate = gregCal.parse( strBuf.toString() );
        }
        catch ( ParseException e ) {
            throw ( new RpgException( 112 ) );
        }
        SimpleDateFormat rpgDate = new SimpleDateFormat( javaType );
        rpgDate.setTimeZone(localTimeZone);
        String rpgDateStr = rpgDate.format(remoteDate);

        // RpgDate.formatTimeLength adjusts the formatted text to the requested dateType and length
        // before it is returned.
        rpgDateStr = RpgDate.formatTimeLength( rpgDateStr, dateType, length );
        return rpgDateStr;
    }

    /**
     * Gets System Time from iSeries
     *
     * @param remoteServer System Name of iSeries Server
     * @param serverTable RemoteServerTable File
     * @param dateType Output format for date/time
     * @param dateSeparator Character to separate dates with
     * @param length Number of characters used to display date/time
     * @return Date/time in specified format
     * @exception RpgException thrown on error
     * @see com.ibm.varpg.hostservices.runtime.RemoteServerTable
     * @see com.ibm.varpg.hostservices.runtime.ServerElement
     */
    public static String getRemoteTime(byte remoteServer[], RemoteServerTable serverTable,
                                       byte dateType, byte dateSeparator, int length) throws RpgException {

        // new String(byte[]) decodes the server name in the platform default charset. Trailing
        // blanks stay part of the name used for the table lookup.
        return(getRemoteTime(new String(remoteServer), serverTable, dateType,
                             dateSeparator, length, false));
    }

    public static String getRemoteTime(byte remoteServer[], RemoteServerTable serverTable,
                                       byte dateType, byte dateSeparator, int length, boolean useSecure) throws RpgException {

        // Same decoding as the overload above, but passes useSecure through to choose the plain or
        // secure cache.
        return(getRemoteTime(new String(remoteServer), serverTable, dateType,
                             dateSeparator, length, useSecure));
    }

    /**
     * Performs iSeries program call, or runs a command for QCMDEXC and QCMDDDM.
     *
     * @param callNames String array whose first element is the program name; it is replaced by the library qualified name
     * @param library Name of calling library
     * @param somePgmParms Program parameters
     * @param pgmParmTypes Program parameter types to determine how program parameter data is handled
     * @param system iSeries system
     * @return output values of the parameters
     * @exception RpgException thrown on error
     */
    public static final String[] performCall(String callNames[], String library, Object[] somePgmParms, int[] pgmParmTypes, AS400 system) throws RpgException {
        // QCMDEXC is not called as a program. The first parameter's bytes, decoded in the default
        // charset, are run as a command through CommandCall. A false return from run, or any of
        // the listed exceptions, becomes RpgException 202 with the qualified name. On success an
        // array of nulls, one per parameter, is returned.
        if ( callNames[0].equals(QCMDEXC) ) {
            try {   // run system command
                // callNames is the caller's own array. Element 0 is overwritten with library/name,
                // e.g. QSYS/QCMDEXC, before anything can fail, so the caller sees the qualified
                // name afterwards.
                callNames[0] = new StringBuffer( String.valueOf( library ) ).append( SLASH ).append( callNames[0] ).toString();
                CommandCall cmd = new CommandCall( system );

                // With no parameters there is no command text, so the call fails with 211.
                if ( somePgmParms.length < 1 )
                        throw ( new RpgException( 211 ) ) ;
                String cmdStr = new String( ( byte[] )somePgmParms[0] );
                if ( !cmd.run( cmdStr) )
                    throw ( new RpgException( 202, callNames ) ) ;
            }
            catch( AS400SecurityException acme ) {
                throw ( new RpgException( 202, callNames ) ) ;
            }
            catch( ConnectionDroppedException cdrx ) {
                throw ( new RpgException( 202, callNames ) ) ;
            }
            catch( ErrorCompletingRequestException ecrex ) {
                throw ( new RpgException( 202, callNames ) ) ;
            }
            catch( InterruptedException irx ) {
                throw ( new RpgException( 202, callNames ) ) ;
            }
            catch( IOException ioex ) {
                throw ( new RpgException( 202, callNames ) ) ;
            }
            catch ( PropertyVetoException pvex ) {
                throw ( new RpgException( 202, callNames ) ) ;
            }

            String [] outputs = new String[ somePgmParms.length ];
            for (int i = 0; i < somePgmParms.length; i++)
               outputs[i] = null;

            return outputs;
        }
        // runs DDM command
        if ( callNames[0].equals(QCMDDDM) ) {
            // DDM path. runDDMCmd receives the command text from the first parameter, decoded in
            // the default charset. Any non-null return from it counts as failure and is reported
            // as 202, and success returns one null per parameter.
            try {
                callNames[0] = new StringBuffer( String.valueOf( library ) ).append( SLASH ).append( callNames[0] ).toString();
                if ( somePgmParms.length < 1 )
                    throw ( new RpgException( 211 ) ) ;

                String cmdStr = new String( ( byte[] )somePgmParms[0] );
                if ( system.runDDMCmd( cmdStr ) != null )
                    throw ( new RpgException( 202, callNames ) ) ;
            }
            catch( AS400SecurityException acme ) {
                throw ( new RpgException( 202, callNames ) ) ;
            }
            catch( ConnectionDroppedException cdrx ) {
                throw ( new RpgException( 202, callNames ) ) ;
            }
            catch( InterruptedException irx ) {
                throw ( new RpgException( 202, callNames ) ) ;
            }
            catch( IOException ioex ) {
                throw ( new RpgException( 202, callNames ) ) ;
            }

            String [] outputs = new String[ somePgmParms.length ];
            for (int i = 0; i < somePgmParms.length; i++)
               outputs[i] = null;

            return outputs;
        }
        // Regular program call. The program's object path comes from QSYSObjectPathName, using the
        // library, program name and object type PGM.
        String [] outputs = null;
        ProgramParameter[] parmObjects = null;
        String progLib = null;
        // The path is built from the unqualified name before callNames[0] is rewritten to
        // library/name below. Reversing those steps would put the qualified name into the path.
        if ( library.equals(LIBRARY_LIST) )
            progLib = new QSYSObjectPathName( PGM_LIB_LIST, callNames[0], PGM).getPath();
        else
            progLib = new QSYSObjectPathName( library, callNames[0], PGM).getPath();
        // fullyQualify the call name
        callNames[0] = new StringBuffer( String.valueOf( library ) ).append( SLASH ).append( callNames[0] ).toString();

        // if parmaters passed in develop conversion
        if (somePgmParms != null) {
            // Each parameter is encoded according to its code in pgmParmTypes, which needs at
            // least as many entries as somePgmParms. The resulting ProgramParameter pairs the
            // encoded input bytes with an output length equal to the encoded width.
            parmObjects = new ProgramParameter[ somePgmParms.length ];
            for (int j = 0; j < somePgmParms.length; j++) {

                switch( pgmParmTypes[j] ) {

                    // Type 0: arrays and data structures are flattened by setArrayOrDSParm. A
                    // plain byte[] is decoded in the default charset and re-encoded with AS400Text
                    // at the same byte length.
                    case 0 :    // character
                        if (( somePgmParms[j] instanceof Object[] ) || ( somePgmParms[j] instanceof Object[][] )) {
                            byte parmBytes[] = setArrayOrDSParm((Object[])somePgmParms[j], system );
                            parmObjects[j] = new ProgramParameter( parmBytes, parmBytes.length );
                        }
                        else {
                            int bArrLen = ((byte[])somePgmParms[j]).length;
                            String tmpStr = new String( ( byte[] ) somePgmParms[j] );
                            AS400Text arrText = new AS400Text( bArrLen );
                            parmObjects[j] = new ProgramParameter(arrText.toBytes(tmpStr),bArrLen);
                        }
                        break;

                    // Zoned arrays are laid end to end, each element taking element 0's digit
                    // count in bytes. For example, three 5-digit elements make a 15-byte
                    // parameter.
                    case 1 :    // zoned
                        if ( somePgmParms[j] instanceof RpgZoned [] )  {

                            RpgZoned zoned[] =  ( RpgZoned[] )somePgmParms[j];

                            AS400ZonedDecimal zonedConv = new AS400ZonedDecimal( zoned[0].getDigits(), zoned[0].getDecimalPlaces() );
                            byte parmBytes[] = new byte[ zoned[0].getDigits() * zoned.length ];
                            int x = 0;

                            for (int i=0; i<zoned.length ; i++) {
                                byte bytes2Move[] = zonedConv.toBytes( zoned[i].getValue() );

                                // Only the first getDigits() bytes of each encoded value are
                                // copied, so every slot has the same width.
                                for (int k = 0; k < zoned[0].getDigits(); k++)
                                    parmBytes[ x++ ] = bytes2Move[ k ];
                             }
                             parmObjects[j] = new ProgramParameter( parmBytes, parmBytes.length );
                        }
                        else {
                            RpgZoned zoned =  ( RpgZoned )somePgmParms[j];
                            AS400ZonedDecimal zonedConv = new AS400ZonedDecimal( zoned.getDigits(), zoned.getDecimalPlaces() );
                            // A scalar zoned value is sent with a length equal to its digit count.
                            parmObjects[j] = new ProgramParameter(zonedConv.toBytes(zoned.getValue()),zoned.getDigits());
                        }
                        break;

                    // Packed arrays use digits/2+1 bytes per element. For example, three 7-digit
                    // elements take (7/2+1)*3 = 12 bytes.
                    case 2 :    // packed
                        if ( somePgmParms[j] instanceof RpgPacked [] )  {

                            RpgPacked packed[] =  ( RpgPacked[] )somePgmParms[j];

                            AS400PackedDecimal packedConv = new AS400PackedDecimal( packed[0].getDigits(), packed[0].getDecimalPlaces() );
                            byte parmBytes[] = new byte[ ( packed[0].getDigits()/2 + 1 ) * packed.length ];
                            int x = 0;

                            for (int i=0; i<packed.length ; i++) {
                                byte bytes2Move[] = packedConv.toBytes( packed[i].getValue() );

                                for (int k = 0; k < packed[0].getDigits()/2 + 1; k++)
                                    parmBytes[ x++ ] = bytes2Move[ k ];
                            }
                            parmObjects[j] = new ProgramParameter( parmBytes, parmBytes.length );
                        }
                        else {
                            RpgPacked packed =  ( RpgPacked )somePgmParms[j];
                            AS400PackedDecimal binConv = new AS400PackedDecimal( packed.getDigits(), packed.getDecimalPlaces() );
                            parmObjects[j] = new ProgramParameter(binConv.toBytes(packed.getValue()),packed.getDigits()/2 + 1);
                        }
                        break;

                    // The BigDecimal is shifted right by its decimal places and truncated by
                    // intValue; for example, 12.34 with 2 places is sent as 1234. Up to 4 digits
                    // it is cast to short and sent in 2 bytes, otherwise in 4. Arrays use element
                    // 0's digits and scale for every element.
                    case 3 :      // scalar and array of binary

                        if ( somePgmParms[j] instanceof RpgBinary [] )  {

                            RpgBinary binary[] =  ( RpgBinary[] )somePgmParms[j];
                            int x = 0;
                            byte parmBytes[];

                            if (binary[0].getDigits() <= 4) {
                                AS400Bin2 binConv = new AS400Bin2();

                                parmBytes = new byte[ 2 * binary.length ];

                                for (int i=0; i<binary.length ; i++) {
                                    byte bytes2Move[] = binConv.toBytes( (short)binary[i].getValue().movePointRight( binary[0].getDecimalPlaces()).intValue() );

                                    for (int k = 0; k < 2; k++)
                                        parmBytes[ x++ ] = bytes2Move[ k ];
                                }
                            }
                            else {
                                AS400Bin4 binConv = new AS400Bin4();
                                parmBytes = new byte[ 4 * binary.length ];

                                for (int i=0; i<binary.length ; i++) {
                                    byte bytes2Move[] = binConv.toBytes( binary[i].getValue().movePointRight( binary[0].getDecimalPlaces()).intValue() );
                                    for (int k = 0; k < 4; k++)
                                        parmBytes[ x++ ] = bytes2Move[ k ];
                                }
                            }
                            parmObjects[j] = new ProgramParameter( parmBytes, parmBytes.length );
                        }
                        else {  // scalar binary
                            RpgBinary binary =  ( RpgBinary )somePgmParms[j];
                            if (binary.getDigits() <= 4) {
                                AS400Bin2 binConv = new AS400Bin2();
                                // The (short) cast keeps only the low 16 bits of the scaled
                                // integer.
                                short bin2 = (short)binary.getValue().movePointRight( binary.getDecimalPlaces()).intValue();
                                parmObjects[j] = new ProgramParameter(binConv.toBytes( bin2 ),2);
                            }
                            else {
                                AS400Bin4 binConv = new AS400Bin4();
                                int bin4 = binary.getValue().movePointRight( binary.getDecimalPlaces()).intValue();
                                parmObjects[j] = new ProgramParameter(binConv.toBytes( bin4 ),4);
                            }
                        }
                    break;

                    case 4 :    // byte, short, int and long values and arrays
                        // Under type 4 a byte[] is sent as raw bytes with no text conversion,
                        // unlike type 0.
                        if ( somePgmParms[j] instanceof byte[] )  {     // array of alpha
                            byte alpha[] =  ( byte[] )somePgmParms[j];
                            byte parmBytes[] = new byte[ alpha.length ];

                            for (int i=0; i<alpha.length ; i++) {
                                parmBytes[ i ] = alpha[ i ];
                            }

                            parmObjects[j] = new ProgramParameter( parmBytes, parmBytes.length );
                        }
                        else if ( somePgmParms[j] instanceof int[] )  { // array of int
                            int integer[] =  ( int[] )somePgmParms[j];
                            byte parmBytes[] = new byte[ 4 * integer.length ];
                            int x = 0;
                            AS400Bin4 binConv = new AS400Bin4();

                            for (int i=0; i<integer.length ; i++) {
                                byte bytes2Move[] = binConv.toBytes( integer[ i ] );
                                for (int k = 0; k < 4; k++) {
                                    parmBytes[ x++ ] = bytes2Move[ k ];
                                }
                            }
                            parmObjects[j] = new ProgramParameter( parmBytes, parmBytes.length );
                        }
                        else if ( somePgmParms[j] instanceof short[] )  {   // array of short
                            short integer[] =  ( short[] )somePgmParms[j];

                            byte parmBytes[] = new byte[ 2 * integer.length ];
                            int x = 0;
                            AS400Bin2 binConv = new AS400Bin2();

                            for (int i=0; i<integer.length ; i++) {
                                byte bytes2Move[] = binConv.toBytes( integer[ i ] );
                                for (int k = 0; k < 2; k++)
                                    parmBytes[ x++ ] = bytes2Move[ k ];
                            }

                            parmObjects[j] = new ProgramParameter( parmBytes, parmBytes.length );
                        }
                        else if ( somePgmParms[j] instanceof long[] )  {    // array of long
                            long aryLong[] =  ( long[] )somePgmParms[j];
                            byte parmBytes[] = new byte[ 8 * aryLong.length ];
                            int x = 0;

                            for (int i=0; i<aryLong.length ; i++) {
                                byte bytes2Move[] = new byte[ 8 ];
                                RpgLang.storeLongField(aryLong[i],bytes2Move,0,8);

                                for (int k = 0; k < 8; k++)
                                    parmBytes[ x++ ] = bytes2Move[ k ];
                            }
                            parmObjects[j] = new ProgramParameter( parmBytes, parmBytes.length );
                        }
                        else if ( somePgmParms[j] instanceof Byte )  {
                            byte byte8[] = new byte[1];
                            byte8[0] = ( ( Byte )somePgmParms[j] ).byteValue();
                            parmObjects[j] = new ProgramParameter( byte8, 1 );
                        }
                        else if ( somePgmParms[j] instanceof Short )  {
                            AS400Bin2 binConv = new AS400Bin2();
                            short bin2 = ( ( Short )somePgmParms[j] ).shortValue();
                            parmObjects[j] = new ProgramParameter(binConv.toBytes( bin2 ),2);
                        }
                        else if ( somePgmParms[j] instanceof Integer )  {
                            AS400Bin4 binConv = new AS400Bin4();
                            int bin4 = ( ( Integer )somePgmParms[j] ).intValue();
                            parmObjects[j] = new ProgramParameter(binConv.toBytes( bin4 ),4);
                        }
                        else {  // single long
                            byte long8[] = new byte[8];
                            RpgLang.storeLongField( ( Long )somePgmParms[j], long8, 0, 8);
                            parmObjects[j] = new ProgramParameter( long8, 8 );
                        }
                        break;

                    // Unsigned widths follow the digit count: 1, 2, 4 or 8 bytes. The 1-byte form
                    // takes byte 0 of unsignedValue and the 8-byte form takes 8 bytes of it. The
                    // 2- and 4-byte forms go through the unsigned converters using intValue and
                    // longValue. Arrays use element 0's digit count.
                    case 5 :    // unsigned
                        if ( somePgmParms[j] instanceof RpgUnsigned [] )  {     // array of unsigned
                            RpgUnsigned unsigned[] =  ( RpgUnsigned[] )somePgmParms[j];
                            byte parmBytes[];
                            int x = 0;

                            if (unsigned[0].getDigits() <= 3) {

                                parmBytes = new byte[ unsigned.length ];

                                for (int i=0; i<unsigned.length ; i++)
                                    parmBytes[ i ] = unsigned[ i ].unsignedValue()[ 0 ];

                            }
                            else if (unsigned[0].getDigits() <= 5) {
                                AS400UnsignedBin2 unsignedConv = new AS400UnsignedBin2();
                                parmBytes = new byte[ 2 * unsigned.length ];

                                for (int i=0; i<unsigned.length ; i++) {
                                    byte bytes2Move[] = unsignedConv.toBytes( unsigned[i].intValue() );

                                     for (int k = 0; k < 2; k++)
                                            parmBytes[ x++ ] = bytes2Move[ k ];
                                }

                            }
                            else if (unsigned[0].getDigits() <= 10) {
                                AS400UnsignedBin4 unsignedConv = new AS400UnsignedBin4();
                                parmBytes = new byte[ 4 * unsigned.length ];

                                for (int i=0; i<unsigned.length ; i++) {
                                    byte bytes2Move[] = unsignedConv.toBytes( unsigned[i].longValue() );

                                    for (int k = 0; k < 4; k++)
                                        parmBytes[ x++ ] = bytes2Move[ k ];
                                }
                            }
                            else {
                                parmBytes = new byte[ unsigned.length * 8 ];
                                for (int i=0; i<unsigned.length ; i++) {
                                   byte bytes2Move[] = unsigned[i].unsignedValue();
                                   for (int k = 0; k < 8; k++)
                                       parmBytes[ x++ ] = bytes2Move[ k ];
                                }
                            }
                            parmObjects[j] = new ProgramParameter( parmBytes, parmBytes.length );
                        }
                        else {                                      // scalar unsigned
                            RpgUnsigned unsigned =  ( RpgUnsigned )somePgmParms[j];

                            if (unsigned.getDigits() <= 3) {
                                parmObjects[j] = new ProgramParameter(unsigned.unsignedValue(),1);
                            }
                            else if (unsigned.getDigits() <= 5) {
                                AS400UnsignedBin2 unsignedConv = new AS400UnsignedBin2();
                                parmObjects[j] = new ProgramParameter(unsignedConv.toBytes(unsigned.intValue()),2);
                            }
                            else if (unsigned.getDigits() <= 10) {
                                AS400UnsignedBin4 unsignedConv = new AS400UnsignedBin4();
                                parmObjects[j] = new ProgramParameter(unsignedConv.toBytes(unsigned.longValue()),4);
                            }
                            else  {
                                parmObjects[j] = new ProgramParameter(unsigned.unsignedValue(),8);
                            }
                        }
                        break;

                    // Floats are encoded in 4 bytes by AS400Float4, element by element for a
                    // float[]. A scalar must be a Float.
                    case 6 :    // float
                        if ( somePgmParms[j] instanceof float[] )  {   // array of float
                            float aryFloat[] =  ( float[] )somePgmParms[j];
                            byte parmBytes[] = new byte[ 4 * aryFloat.length ];
                            int x = 0;
                            AS400Float4 floatConv = new AS400Float4();


                            for (int i=0; i<aryFloat.length ; i++) {
                              byte bytes2Move[] = floatConv.toBytes( aryFloat[ i ] );
                                for (int k = 0; k < 4; k++)
                                    parmBytes[ x++ ] = bytes2Move[ k ];
                            }
                            parmObjects[j] = new ProgramParameter( parmBytes, parmBytes.length );
                        }
                        else {  // convert float
                            AS400Float4 floatConv = new AS400Float4();
                            parmObjects[j] = new ProgramParameter(floatConv.toBytes((( Float )somePgmParms[j]).floatValue()),4);
                        }
                        break;

                    // Doubles are encoded in 8 bytes by AS400Float8, element by element for a
                    // double[]. A scalar must be a Double.
                    case 7 :    // double
                        if ( somePgmParms[j] instanceof double[] )  {   // array of double
                            double aryDouble[] =  ( double[] )somePgmParms[j];
                            byte parmBytes[] = new byte[ 8 * aryDouble.length ];
                            int x = 0;
                            AS400Float8 doubleConv = new AS400Float8();


                            for (int i=0; i<aryDouble.length ; i++) {
                                byte bytes2Move[] = doubleConv.toBytes( aryDouble[ i ] );
                                for (int k = 0; k < 8; k++)
                                    parmBytes[ x++ ] = bytes2Move[ k ];
                            }
                            parmObjects[j] = new ProgramParameter( parmBytes, parmBytes.length );
                        }
                        else {  // convert double
                            AS400Float8 doubleConv = new AS400Float8();
                            parmObjects[j] = new ProgramParameter(doubleConv.toBytes((( Double )somePgmParms[j]).doubleValue()),8);
                        }
                        break;

                    // Type 8 graphic: a char[] becomes a String whose default-charset byte count
                    // sets the field length for the graphic AS400Text conversion. getGraphicCcsid
                    // may throw for an unmapped system CCSID.
                    case 8 :    // graphic
                        if (( somePgmParms[j] instanceof Object[] ) || ( somePgmParms[j] instanceof Object[][] )) {
                            byte parmBytes[] = setArrayOrDSParm((Object[])somePgmParms[j],system);
                            parmObjects[j] = new ProgramParameter( parmBytes, parmBytes.length );
                        }
                        else {
                            String inBuf  = new String( ( char[] )somePgmParms[ j ] );
                            int charLen = inBuf.getBytes().length;
                            AS400Text arrText = new AS400Text( charLen, getGraphicCcsid( system ) );
                            parmObjects[j] = new ProgramParameter( arrText.toBytes( inBuf ), charLen );
                        }
                        break;

                    // Type 12 UCS-2: two bytes per char, laid out by RpgLangUcs2.moveToBuffer with
                    // no CCSID conversion.
                    case 12 :   // UCS-2
                        if (( somePgmParms[j] instanceof Object[] ) || ( somePgmParms[j] instanceof Object[][] )) {
                            byte parmBytes[] = setArrayOrDSParm((Object[])somePgmParms[j],system);
                            parmObjects[j] = new ProgramParameter( parmBytes, parmBytes.length );
                        }
                        else {
                            char inBuf[]  = ( char[] )somePgmParms[ j ];
                            byte parmBytes[] = new byte[ inBuf.length * 2 ];
                            int charLen = parmBytes.length;
                            RpgLangUcs2.moveToBuffer( inBuf, 0, charLen, parmBytes );
                            parmObjects[j] = new ProgramParameter( parmBytes, charLen );
                        }
                        break;

                    // Layout is a 2-byte unsigned current length, then a data area sized to the
                    // full data length. Only the current data, converted at its own String length,
                    // is written from offset 2, and the rest stays zero. Example: capacity 10
                    // holding 3 chars gives a 12-byte parameter with prefix 3.
                    case 14 :   // VarLenFld
                        if (( somePgmParms[j] instanceof Object[] ) || ( somePgmParms[j] instanceof Object[][] )) {
                            byte parmBytes[] = setArrayOrDSParm((Object[])somePgmParms[j],system);
                            parmObjects[j] = new ProgramParameter( parmBytes, parmBytes.length );
                        }
                        else {
                            VarLenFld varLenFld =  ( VarLenFld )somePgmParms[j];
                            int bArrLen = varLenFld.getFullData().length;
                            String tmpStr = new String( varLenFld.getData() );
                            AS400UnsignedBin2 binConv = new AS400UnsignedBin2();
                            AS400Text arrText = new AS400Text( tmpStr.length() );
                            byte parmBytes[] = new byte[ bArrLen + 2 ];

                            binConv.toBytes( varLenFld.getLen(), parmBytes,  0 );
                            arrText.toBytes( tmpStr, parmBytes, 2 );
                            parmObjects[j] = new ProgramParameter( parmBytes, parmBytes.length );
                        }
                        break;

                   // Here the data area holds the whole full data converted with the graphic
                   // CCSID. Its size is that text's default-charset byte count, plus 2 for the
                   // length prefix.
                   case 15 :    // VarLenGraphicFld
                        if (( somePgmParms[j] instanceof Object[] ) || ( somePgmParms[j] instanceof Object[][] )) {
                            byte parmBytes[] = setArrayOrDSParm((Object[])somePgmParms[j],system);
                            parmObjects[j] = new ProgramParameter( parmBytes, parmBytes.length );
                        }
                        else {
                            AS400UnsignedBin2 binConv = new AS400UnsignedBin2();
                            VarLenGraphicFld varLenFld =  ( VarLenGraphicFld )somePgmParms[j];
                            char dataChar[] = varLenFld.getFullData();
                            String tmpStr = new String( dataChar );
                            int bArrLen = tmpStr.getBytes().length;
                            AS400Text arrText = new AS400Text( bArrLen, getGraphicCcsid( system ) );
                            byte parmBytes[] = new byte[ bArrLen + 2 ];

                            binConv.toBytes( varLenFld.getLen(), parmBytes,  0 );
                            arrText.toBytes( tmpStr, parmBytes, 2 );
                            parmObjects[j] = new ProgramParameter( parmBytes, parmBytes.length );

                        }
                        break;

                    // The 2-byte length prefix is followed by two bytes per char of the full data,
                    // which RpgLangUcs2.moveToBuffer writes at offset 2.
                    case 16 :   // VarLenUcs2Fld
                        if (( somePgmParms[j] instanceof Object[] ) || ( somePgmParms[j] instanceof Object[][] )) {
                            byte parmBytes[] = setArrayOrDSParm((Object[])somePgmParms[j],system);
                            parmObjects[j] = new ProgramParameter( parmBytes, parmBytes.length );
                        }
                        else {
                            AS400UnsignedBin2 binConv = new AS400UnsignedBin2();
                            VarLenUcs2Fld varLenFld =  ( VarLenUcs2Fld )somePgmParms[j];
                            char dataChar[] = varLenFld.getFullData();
                            int bArrLen = dataChar.length * 2;
                            byte parmBytes[] = new byte[ bArrLen + 2 ];

                            binConv.toBytes( varLenFld.getLen(), parmBytes,  0 );
                            RpgLangUcs2.moveToBuffer( dataChar, 2, bArrLen, parmBytes );
                            parmObjects[j] = new ProgramParameter( parmBytes, parmBytes.length );

                        }
                        break;

                    default :
                        break;
                }
            }
        }
        // call the AS400 program
        try {
            // get a ProgramCall object
            ProgramCall pgm = new ProgramCall( system );
            // With no parameter array the program is set without parameters and the method returns
            // null. Otherwise the encoded parameters are attached in their original order.
            if ( somePgmParms == null )
                pgm.setProgram( progLib );
            else
                pgm.setProgram( progLib, parmObjects );

            // run the program
           if ( ! pgm.run()  )
               throw ( new RpgException( 202, callNames ) ) ;

            // process the output parameters
           if ( somePgmParms !=  null ) {
               // Outputs are read in parameter order. A scalar yields a String in outputs[j].
               // Arrays and data structures are written into the caller's objects and leave
               // outputs[j] null. So does any parameter whose getOutputData is null, because the
               // switch is then skipped.
               outputs = new String[ somePgmParms.length ];

               for (int j = 0; j < somePgmParms.length; j++) {
                   byte[] data = parmObjects[j].getOutputData();
                   if ( data != null )
                       switch( pgmParmTypes[j] ) {

                       // Arrays and data structures are decoded to local layout by
                       // getArrayOrDSParm from offset 0. The result goes to
                       // RpgLang.moveToCharFixed together with the caller's structure.
                       case 0 :    // character
                           if (( somePgmParms[j] instanceof Object[] ) || ( somePgmParms[j] instanceof Object[][] )) {
                               RpgLang.moveToCharFixed( getArrayOrDSParm( data, ( Object[] ) somePgmParms[j], 0, system ), ( Object[] )somePgmParms[j], false, true );
                               outputs[ j ] = null;
                           }
                           else {
                               // Scalar text is converted at the declared field size. If its
                               // default-charset bytes are shorter than the field, moveToCharFixed
                               // moves them into a field-size buffer, so the returned String has
                               // the field's width.
                               int fieldSize = ((byte[])somePgmParms[j]).length;
                               AS400Text arrText = new AS400Text( fieldSize );
                               outputs[ j ] = ( String ) arrText.toObject( data );
                               int newSize = (outputs[ j ].getBytes()).length;

                               if ( newSize < fieldSize) {
                                   byte byteLen[] = new byte[ fieldSize ];
                                   RpgLang.moveToCharFixed(outputs[ j ].getBytes(),byteLen,true,true);
                                   outputs[ j ] = new String( byteLen );
                               }
                           }
                           break;

                       // Zoned array elements are updated with assign. Each value is read at
                       // offset x, which advances by element 0's digit count. A scalar returns
                       // BigDecimal.toString of the decoded value; for example, 00123 with 2
                       // places reads as 1.23.
                       case 1 :    // zoned
                           if ( somePgmParms[j] instanceof RpgZoned [] )  {
                               RpgZoned zoned[] =  ( RpgZoned[] )somePgmParms[j];
                               AS400ZonedDecimal zonedConv = new AS400ZonedDecimal( zoned[0].getDigits(), zoned[0].getDecimalPlaces() );

                               int x = 0;
                               for (int i=0; i<zoned.length ; i++) {
                                   BigDecimal value = ( BigDecimal )zonedConv.toObject( data, x );
                                   zoned[i].assign( value, false );
                                   x += zoned[0].getDigits();
                               }
                               outputs[ j ] = null;
                           }
                           else {
                               RpgZoned zoned =  ( RpgZoned )somePgmParms[j];
                               AS400ZonedDecimal zonedConv = new AS400ZonedDecimal( zoned.getDigits(), zoned.getDecimalPlaces() );
                               outputs[ j ] = zonedConv.toObject( data ).toString();
                           }
                           break;

                       // Packed output mirrors the zoned case. Array offsets advance by digits/2+1
                       // bytes per element, and a scalar returns the decoded BigDecimal as text.
                       case 2 :    // packed
                           if ( somePgmParms[j] instanceof RpgPacked [] )  {
                               RpgPacked packed[] =  ( RpgPacked[] )somePgmParms[j];
                               AS400PackedDecimal packedConv = new AS400PackedDecimal( packed[0].getDigits(), packed[0].getDecimalPlaces() );

                               int x = 0;
                               for (int i=0; i<packed.length ; i++) {
                                   BigDecimal value = ( BigDecimal )packedConv.toObject( data, x );
                                   packed[i].assign( value, false );
                                   x += ( packed[0].getDigits() / 2 + 1 );
                               }
                               outputs[ j ] = null;
                           }
                           else {
                               RpgPacked packed =  ( RpgPacked )somePgmParms[j];
                               AS400PackedDecimal packedConv = new AS400PackedDecimal( packed.getDigits(), packed.getDecimalPlaces() );
                               outputs[ j ] = packedConv.toObject( data ).toString();
                           }
                           break;

                       // Values read back are shifted left by the decimal places. For example, a
                       // stored 2-byte 1234 with 2 places gives 12.34, assigned into an array
                       // element or returned as text for a scalar.
                       case 3 :      // scalar and array of binary
                           if ( somePgmParms[j] instanceof RpgBinary [] )  {

                               RpgBinary binary[] =  ( RpgBinary[] )somePgmParms[j];
                               int x = 0;
                               BigDecimal value;

                               if (binary[0].getDigits() <= 4) {
                                   AS400Bin2 binConv = new AS400Bin2();

                                   for (int i=0; i<binary.length ; i++) {
                                       Short sval = new Short( binConv.toShort( data, x ) );
                                       value =  new BigDecimal( sval.toString() );
                                       binary[i].assign( value.movePointLeft( binary[0].getDecimalPlaces()), false );
                                       x += 2;
                                   }
                               }
                               else {
                                   AS400Bin4 binConv = new AS400Bin4();

                                   for (int i=0; i<binary.length ; i++) {
                                       Integer ival = new Integer( binConv.toInt( data, x ) );
                                       value =  new BigDecimal( ival.toString() );
                                       binary[i].assign( value.movePointLeft( binary[0].getDecimalPlaces()), false );
                                       x += 4;
                                   }
                               }
                               outputs[ j ] = null;
                           }
                           else {  // scalar binary
                               RpgBinary binary =  ( RpgBinary )somePgmParms[j];
                               if (binary.getDigits() <= 4) {
                                   AS400Bin2 binConv = new AS400Bin2();
                                   Short sval = new Short( binConv.toShort( data ) );
                                   BigDecimal value =  new BigDecimal( sval.toString() );
                                   outputs[ j ] = value.movePointLeft( binary.getDecimalPlaces()).toString();
                               }
                               else {
                                   AS400Bin4 binConv = new AS400Bin4();
                                   Integer val = new Integer( binConv.toInt( data ) );
                                   BigDecimal value =  new BigDecimal( val.toString() );
                                   outputs[ j ] = value.movePointLeft( binary.getDecimalPlaces()).toString();
                               }
                           }
                           break;

                       // A byte[] is overwritten byte by byte from the host data. int[], short[]
                       // and long[] elements are read at 4-, 2- and 8-byte steps into the caller's
                       // array, and scalars come back as decimal text.
                       case 4 :    // byte, short, int and long values and arrays
                           if ( somePgmParms[j] instanceof byte[] )  {     // array of alpha
                               byte alpha[] =  ( byte[] )somePgmParms[j];

                               for (int i=0; i<alpha.length ; i++) {
                                   alpha[ i ] = data[ i ];
                               }
                               outputs[ j ] = null;
                           }
                           else if ( somePgmParms[j] instanceof int[] )  { // array of int
                               AS400Bin4 binConv = new AS400Bin4();
                               int integer[] =  ( int[] )somePgmParms[j];

                               int x = 0;
                               for (int i=0; i<integer.length ; i++) {
                                   integer[ i ] = binConv.toInt( data, x  );
                                   x += 4;
                               }
                               outputs[ j ] = null;
                           }
                           else if ( somePgmParms[j] instanceof short[] ){    // array of short
                               AS400Bin2 binConv = new AS400Bin2();
                               short integer[] =  ( short[] )somePgmParms[j];

                               int x = 0;
                               for (int i=0; i<integer.length ; i++) {
                                   integer[ i ] = binConv.toShort( data, x  );
                                   x += 2;
                               }
                               outputs[ j ] = null;
                           }
                           else if ( somePgmParms[j] instanceof long[] )  {   // array of long
                               long aryLong[] =  ( long[] )somePgmParms[j];

                               int x = 0;
                               for (int i=0; i<aryLong.length ; i++) {
                                   aryLong[i] = RpgLang.getLongField( data, x );
                                   x += 8;
                               }
                               outputs[ j ] = null;
                           }
                           else if ( somePgmParms[j] instanceof Byte ) {
                               // Byte is signed, so a host byte 0xFF comes back as -1.
                               Byte enjoyPlaces = new Byte( data[ 0 ] );
                               outputs[ j ] = enjoyPlaces.toString();
                           }
                           else if ( somePgmParms[j] instanceof Short ) {
                               AS400Bin2 binConv = new AS400Bin2();
                               Short enjoyPlaces = new Short( binConv.toShort( data ) );
                               outputs[ j ] = enjoyPlaces.toString();
                           }
                           else if ( somePgmParms[j] instanceof Integer ) {
                               AS400Bin4 binConv = new AS400Bin4();
                               Integer idx = new Integer( binConv.toInt( data ) );
                               outputs[ j ] = idx.toString();
                           }
                           else {  // single long
                               long enjoyPlaces = RpgLang.getLongField( data, 0 );
                               outputs[ j ] = ( new Long ( enjoyPlaces ) ).toString();
                           }
                           break;

                       // Array elements use assignFromNative for the 1- and 8-byte forms and the
                       // unsigned converters with assign for the 2- and 4-byte forms. For scalars,
                       // the 2- and 4-byte forms return converter text and leave the caller's
                       // RpgUnsigned unchanged. The 1- and 8-byte forms are assigned into it first
                       // and returned through its toString.
                       case 5 :    // unsigned
                           if ( somePgmParms[j] instanceof RpgUnsigned [] ) {     // array of unsigned
                               RpgUnsigned unsigned[] =  ( RpgUnsigned[] )somePgmParms[j];

                               if (unsigned[0].getDigits() <= 3) {
                                   byte byte1[] = new byte[ 1 ];
                                   for (int i=0; i<unsigned.length ; i++) {
                                       byte1[ 0 ] = data[ i ];
                                       unsigned[ i ].assignFromNative( byte1, 5, unsigned[0].getDigits() );
                                   }
                               }
                               else if (unsigned[0].getDigits() <= 5) {
                                   AS400UnsignedBin2 unsignedConv = new AS400UnsignedBin2();
                                   int idx = 0;
                                   for (int i=0; i<unsigned.length ; i++) {
                                       unsigned[i].assign( unsignedConv.toInt( data, idx ), false );
                                       idx += 2;
                                   }
                               }
                               else if (unsigned[0].getDigits() <= 10) {
                                   AS400UnsignedBin4 unsignedConv = new AS400UnsignedBin4();
                                   int idx = 0;

                                   for (int i=0; i<unsigned.length ; i++) {
                                       unsigned[i].assign( unsignedConv.toLong( data, idx ), false );
                                       idx += 4;
                                   }
                               }
                               else {
                                   // One 8-byte scratch buffer is reused. Each element copies its
                                   // 8 bytes from offset idx before idx moves on.
                                   byte byte8[] = new byte[ 8 ];
                                   int idx = 0;
                                   for (int i=0; i<unsigned.length ; i++) {
                                       for (int k=0; k < 8; k++)
                                           byte8[ k ] = data[ k + idx ];
                                       idx += 8;
                                       unsigned[ i ].assignFromNative( byte8, 5, unsigned[0].getDigits() );
                                   }
                               }
                               outputs[ j ] = null;
                           }
                           else {
                               RpgUnsigned unsigned =  ( RpgUnsigned )somePgmParms[j];

                               if (unsigned.getDigits() <= 3) {
                                   unsigned.assignFromNative( data, 5, unsigned.getDigits() );
                                   outputs[ j ] = unsigned.toString();
                               }
                               else if (unsigned.getDigits() <= 5) {
                                   AS400UnsignedBin2 unsignedConv = new AS400UnsignedBin2();

                                   outputs[ j ] = unsignedConv.toObject( data ).toString();
                               }
                               else if (unsigned.getDigits() <= 10) {
                                   AS400UnsignedBin4 unsignedConv = new AS400UnsignedBin4();

                                   outputs[ j ] = unsignedConv.toObject( data ).toString();
                               }
                               else  {
                                   unsigned.assignFromNative( data, 5, unsigned.getDigits() );

                                   outputs[ j ] = unsigned.toString();
                               }
                           }
                           break;

                       // A float[] is filled in place 4 bytes per element. A scalar float is
                       // returned as Float.toString of the decoded value.
                       case 6 :    // float
                           if ( somePgmParms[j] instanceof float[] )  {   // array of float
                               AS400Float4 floatConv = new AS400Float4();
                               float aryFloat[] =  ( float[] )somePgmParms[j];

                               int x = 0;
                               for (int i=0; i<aryFloat.length ; i++) {
                                 aryFloat[ i ] = floatConv.toFloat( data, x );
                                 x += 4;
                               }
                               outputs[ j ] = null;
                           }
                           else {  // convert float
                               AS400Float4 floatConv = new AS400Float4();
                               Float floatVal = new Float( floatConv.toFloat( data ) );
                               outputs[ j ] = floatVal.toString();
                           }
                           break;

                       // A double[] is filled in place 8 bytes per element. A scalar double is
                       // returned as Double.toString.
                       case 7 :    // double
                           if ( somePgmParms[j] instanceof double[] )  {   // array of double
                               AS400Float8 doubleConv = new AS400Float8();
                               double aryDouble[] =  ( double[] )somePgmParms[j];

                               int x = 0;
                               for (int i=0; i<aryDouble.length ; i++) {
                                 aryDouble[ i ] = doubleConv.toDouble( data, x );
                                 x += 8;
                               }
                               outputs[ j ] = null;
                           }
                           else {  // convert double
                               AS400Float8 doubleConv = new AS400Float8();
                               Double doubleVal = new Double( doubleConv.toDouble( data ) );
                               outputs[ j ] = doubleVal.toString();
                           }
                           break;

                       // Scalar graphic text is converted over the whole output length with the
                       // system's graphic CCSID.
                       case 8 :    // graphic
                           if (( somePgmParms[j] instanceof Object[] ) || ( somePgmParms[j] instanceof Object[][] )) {
                               RpgLang.moveToCharFixed( getArrayOrDSParm( data, ( Object[] ) somePgmParms[j], 0, system ), ( Object[] )somePgmParms[j], false, true );
                               outputs[ j ] = null;
                           }
                           else {
                               AS400Text arrText = new AS400Text( data.length, getGraphicCcsid( system ) );
                               outputs[ j ] = ( String ) arrText.toObject( data );
                           }
                           break;

                       case 12 :   // UCS-2
                           if ( ( somePgmParms[j] instanceof Object[] ) || ( somePgmParms[j] instanceof Object[][] ) ) {
                               RpgLang.moveToCharFixed( getArrayOrDSParm( data, ( Object[] )somePgmParms[j], 0, system ), ( Object[] )somePgmParms[j], false, true );
                               outputs[ j ] = null;
                           }
                           else {
                               // Each byte pair is combined big-endian into one char, so 0x00 0x41
                               // gives 'A'. The low byte is masked with 0xff against sign
                               // extension. The high byte is sign extended by its cast, but the
                               // final char cast keeps only the low 16 bits, so 0x80 0x00 still
                               // yields U+8000.
                               StringBuffer sb = new StringBuffer( ( data.length + 1 ) / 2 );
                               for ( int i = 0; i < data.length; ) {
                                   char cHigh = ( char )data[i++];
                                   char cLow = ( char )( data[i++] & 0xff );
                                   char result = ( char )( ( cHigh << 8 ) + cLow );
                                   sb.append( result );
                               }
                               outputs[ j ] = sb.toString();
                           }
                           break;

                       case 14 :   // VarLenFld
                           if ( ( somePgmParms[j] instanceof Object[] ) || ( somePgmParms[j] instanceof Object[][] ) ) {
                               RpgLang.moveToCharFixed( getArrayOrDSParm( data, ( Object[] )somePgmParms[j], 0, system ), ( Object[] )somePgmParms[j], false, true );
                               outputs[ j ] = null;
                           }
                           else {
                               // The first two bytes give the current length. The String starts
                               // with RpgUnsigned's 2-byte form of that length, decoded in the
                               // default charset, followed by that many bytes converted from
                               // offset 2. It is padded with zero chars to the full data length
                               // when shorter. Example: capacity 10, length 3, a two-char prefix
                               // gives 5 chars plus 5 zero chars.
                               AS400UnsignedBin2 binConv = new AS400UnsignedBin2();
                               int bArrLen = binConv.toInt( data );
                               VarLenFld varLenFld =  ( VarLenFld )somePgmParms[j];
                               int maxLen = varLenFld.getFullData().length;
                               AS400Text arrText = new AS400Text( bArrLen );

                               outputs[ j ] = new StringBuffer( new String( new RpgUnsigned( bArrLen, 5, 0 ).unsignedValue() ) ).append( ( String )arrText.toObject( data, 2 ) ).toString();

                               if ( maxLen > outputs[ j ].length() ) {
                                   outputs[j] = new StringBuffer( outputs[j] ).append( new String( new byte[ maxLen - outputs[j].length() ] ) ).toString();
                               }
                           }
                           break;

                      case 15 :    // VarLenGraphicFld
                           if ( ( somePgmParms[j] instanceof Object[] ) || ( somePgmParms[j] instanceof Object[][] ) ) {
                               RpgLang.moveToCharFixed( getArrayOrDSParm( data, ( Object[] )somePgmParms[j], 0, system ), ( Object[] )somePgmParms[j], false, true );
                               outputs[ j ] = null;
                           }
                           else {
                               // The prefix counts characters, and twice that many bytes are
                               // converted from offset 2 with the graphic CCSID; a zero length
                               // returns only the prefix text. A result no longer than maxLen is
                               // space padded to maxLen+1 characters. Example: maxLen 10 and a
                               // 6-character result get 5 spaces.
                               AS400UnsignedBin2 binConv = new AS400UnsignedBin2();
                               int bArrLen = binConv.toInt( data );
                               VarLenGraphicFld varLenFld =  ( VarLenGraphicFld )somePgmParms[j];
                               int maxLen = varLenFld.getFullData().length;
                               AS400Text arrText = new AS400Text( bArrLen * 2, getGraphicCcsid( system ) );
                               if ( bArrLen != 0 ) {
                                   outputs[ j ] = new StringBuffer( new String( new RpgUnsigned( bArrLen, 5, 0 ).unsignedValue() ) ).append( ( String )arrText.toObject( data, 2 ) ).toString();
                               }
                               else {
                                   outputs[ j ] = new String( new RpgUnsigned( bArrLen, 5, 0 ).unsignedValue() );
                               }

                               if ( (maxLen) > (outputs[ j ].length() - 1) ) {
                                   byte byteList[] = new byte[ maxLen + 1 - outputs[ j ].length() ];

                                   for (int i = 0; i < byteList.length; i++) {
                                       byteList[i] = (byte)' ';
                                   }
                                   outputs[j] = new StringBuffer( outputs[j] ).append( new String( byteList ) ).toString();
                               }
                           }
                           break;

                      case 16 :    // VarLenUcs2Fld
                          if ( ( somePgmParms[j] instanceof Object[] ) || ( somePgmParms[j] instanceof Object[][] ) ) {
                              RpgLang.moveToCharFixed( getArrayOrDSParm( data, ( Object[] )somePgmParms[j], 0, system ), ( Object[] )somePgmParms[j], false, true );
                              outputs[ j ] = null;
                           }
                          else {
                              // The data after the 2-byte prefix is decoded big-endian, one char
                              // per byte pair, into the array returned by getFullData. setLen then
                              // records the host's length. The loop runs to the end of the host
                              // data, so it writes (data.length-2)/2 chars.
                              AS400UnsignedBin2 binConv = new AS400UnsignedBin2();
                              int bArrLen = binConv.toInt( data );
                              VarLenUcs2Fld varLenFld =  ( VarLenUcs2Fld )somePgmParms[j];
                              char[] dataChars = varLenFld.getFullData();
                              int y = 0;
                              for ( int x = 2; x < data.length; y++ ) {
                                  dataChars[ y ] = ( char )data[ x++ ];
                                  dataChars[ y ] = ( char )( ( dataChars[ y ] << 8 ) + ( data[ x ] & 0xff ) );
                                  x++;
                              }
                              varLenFld.setLen( bArrLen, false );
                              outputs[ j ] = null;
                          }
                          break;

                      default :
                          break;
                    }
               }
           }
           else
               outputs = null;     //  - no output parameters needed for output
            // outputs is null when no parameters were passed; otherwise it has one slot per
            // parameter.
            return outputs;

        }
        catch( AS400SecurityException acme ) {
            throw ( new RpgException( 202, callNames ) ) ;
        }
        catch( ConnectionDroppedException cdrx ) {
            throw ( new RpgException( 202, callNames ) ) ;
        }
        catch( ErrorCompletingRequestException ecrex ) {
            throw ( new RpgException( 202, callNames ) ) ;
        }
        catch( InterruptedException irx ) {
            throw ( new RpgException( 202, callNames ) ) ;
        }
        catch( IOException ioex ) {
            throw ( new RpgException( 202, callNames ) ) ;
        }
        catch ( ObjectDoesNotExistException odex ) {
            throw ( new RpgException( 202, callNames ) ) ;
        }
        catch ( PropertyVetoException pvex ) {
            throw ( new RpgException( 202, callNames ) ) ;
        }
    }

    /**
     * Calls program by name passed in at runtime. Routine looks up program in
     * in RemoteServerTable file to determine appropriate system for program.
     *
     * @param runProgram Name of iSeries program to executed
     * @param somePgmParms Program parameters
     * @param pgmParmTypes Program parameter types to determine how program parameter data is handled
     * @param serverTable RemoteServerTable file
     * @return Parameters passed by reference
     * @exception RpgException thrown on error
     * @see com.ibm.varpg.hostservices.runtime.RemoteServerTable
     * @see com.ibm.varpg.hostservices.runtime.ProgramElement
     */
    public static final String[] remoteCall(String runProgram, Object[] somePgmParms, int[] pgmParmTypes, RemoteServerTable serverTable  ) throws RpgException {
        // Delegates with useSecure false, so the plain connection cache is used.
        return(remoteCall(runProgram, somePgmParms, pgmParmTypes, serverTable, false));
    }

    /**
     * Finds the library, program and host location, then connects and calls. A plain name is
     * looked up in the table for all three. A qualified name LIB/PGM supplies the library and
     * program itself and uses the table only for the location of PGM. Example: MYLIB/PAYROLL gives
     * library MYLIB and program PAYROLL.
     */
    public static final String[] remoteCall(String runProgram, Object[] somePgmParms, int[] pgmParmTypes, RemoteServerTable serverTable, boolean useSecure ) throws RpgException {
        String libName;
        String pgmName;

        // Trimming removes a fixed-length name's blanks before lookup and splitting. Only the
        // first '/' is used to split.
        runProgram = runProgram.trim();
        if ( serverTable == null ) {
            throw ( new RpgException( 211, new String[] { runProgram } ) );
        }

        int i = runProgram.indexOf( '/' );
        String remoteSys = null;
        if (i == -1) {
            ProgramElement pgmElm = serverTable.getProgramElement( runProgram );
            if ( pgmElm == null ) {
                // An unknown program fails with 940 before any connection object is fetched.
                throw ( new RpgException( 940, new String[] { "00000010" } ) );
            }
            pgmName = pgmElm.str_RemoteProgramName;
            libName = pgmElm.str_RemoteLibraryName;
            remoteSys = pgmElm.str_RemoteLocationName;
        }
        else {
            pgmName = runProgram.substring( i+1 );
            libName = runProgram.substring( 0,i );
            ProgramElement pgmElm = serverTable.getProgramElement( pgmName );
            if ( pgmElm == null ) {
                throw ( new RpgException( 940, new String[] { "00000010" } ) );
            }
            remoteSys = pgmElm.str_RemoteLocationName;
        }

        // remoteProgram holds the program name and the name as given. performCall rewrites element
        // 0 to library/program.
        String [] remoteProgram = new String[] { pgmName, runProgram };
        AS400 remoteObj = null;
        try {
            remoteObj = set400Object( remoteSys, useSecure );
        }
        catch ( PropertyVetoException e ) {
            throw new RpgException( 211, remoteProgram );
        }

        String [] outputs = performCall( remoteProgram, libName, somePgmParms, pgmParmTypes, remoteObj );
        return outputs;

    }

    /**
     * Calls program by name passed in at runtime. Routine looks up program in
     * in RemoteServerTable file to determine appropriate system for program.
     *
     * @param runProgram Name of iSeries program to executed
     * @param somePgmParms Program parameters
     * @param pgmParmTypes Program parameter types to determine how program parameter data is handled
     * @param serverTable RemoteServerTable file
     * @return Parameters passed by reference
     * @exception RpgException thrown on error
     * @see com.ibm.varpg.hostservices.runtime.RemoteServerTable
     * @see com.ibm.varpg.hostservices.runtime.ProgramElement
     */
    public static final String[] remoteCall( byte runProgram[], Object[] somePgmParms, int[] pgmParmTypes, RemoteServerTable serverTable ) throws RpgException {
        // Decodes the name in the platform default charset and uses the plain cache.
        return(remoteCall( new String( runProgram ), somePgmParms, pgmParmTypes, serverTable ));
    }

    /**
     * Decodes the name in the platform default charset and passes useSecure through.
     */
    public static final String[] remoteCall( byte runProgram[], Object[] somePgmParms, int[] pgmParmTypes, RemoteServerTable serverTable, boolean useSecure ) throws RpgException {
        return(remoteCall( new String( runProgram ), somePgmParms, pgmParmTypes, serverTable, useSecure ));
    }

/**
 * Gets the AS400 object by a given system name
 *
 * @param systemName the name of the AS400 system
 * @param useSecure whether a secure connection is used
 * @return the AS400 object
 * @exception PropertyVetoException thrown on error
 */
    protected static final AS400 set400Object( String systemName, boolean useSecure ) throws PropertyVetoException {
        // Credentials are looked up only when the cached object is not connected, so a connected
        // object keeps the user it already has. The password is set only when a user ID was found,
        // and an empty ID leaves both unset.
        AS400 system = getAS400Object( systemName, useSecure );
        if ( ! system.isConnected() ) {
            String [] logon = LogonFile.getIDandPassword( systemName );
            if ( logon[0].length() != 0 ) {
                system.setUserId( logon[0] );
                if ( logon[1].length() != 0 ) {
                    system.setPassword( logon[1] );
                }
            }
        }
        return system;
    }

    /**
     * Sets up the paramter for array or array of data structure passed to iSeries
     *
     * @param somePgmParms Object array of values in the array or the
     *              data structure
     * @param system AS400 object
     * @return the byte array of parameters
     * @exception RpgException thrown on error
     */
    private static final byte[] setArrayOrDSParm( Object somePgmParms[], AS400 system ) throws RpgException {

        // z is the write offset. Elements are written in order, and their encoded widths must fit
        // the buffer sized by RpgLang.getArrayOrDSParmSize.
        int z = 0;

        byte parmBytes[] = new byte[ RpgLang.getArrayOrDSParmSize( somePgmParms ) ];

        for (int j = 0; j < somePgmParms.length ; j++) {

            // Character element: decoded in the default charset and re-encoded with AS400Text at
            // the element's byte length.
            if (somePgmParms[j] instanceof byte[] ) {
                String tmpStr = new String( ( byte[] ) somePgmParms[j] );
                int bArrLen = ((byte[])somePgmParms[j]).length;
                AS400Text arrText = new AS400Text( bArrLen );
                byte bytes2Move[] = arrText.toBytes( tmpStr );

                for (int k = 0; k < bytes2Move.length; k++)
                    parmBytes[ z++ ] = bytes2Move[ k ];
            }
            else if (somePgmParms[j] instanceof RpgZoned ) {
                RpgNumeric zoned =  ( RpgZoned )somePgmParms[j];
                AS400ZonedDecimal zonedConv = new AS400ZonedDecimal( zoned.getDigits(), zoned.getDecimalPlaces() );
                byte bytes2Move[] = zonedConv.toBytes( zoned.getValue() );

                for (int k = 0; k < bytes2Move.length; k++)
                    parmBytes[ z++ ] = bytes2Move[ k ];
            }
            else if (somePgmParms[j] instanceof RpgPacked ) {
                RpgNumeric packed =  ( RpgPacked )somePgmParms[j];
                AS400PackedDecimal packedConv = new AS400PackedDecimal( packed.getDigits(), packed.getDecimalPlaces() );
                byte bytes2Move[] = packedConv.toBytes( packed.getValue() );

                for (int k = 0; k < bytes2Move.length; k++)
                    parmBytes[ z++ ] = bytes2Move[ k ];
            }
            else if (somePgmParms[j] instanceof RpgBinary ) {
                RpgNumeric binary =  ( RpgBinary )somePgmParms[j];
                if (binary.getDigits() <= 4) {
                    AS400Bin2 binaryConv = new AS400Bin2();
                    short bin2 = (short)binary.getValue().movePointRight( binary.getDecimalPlaces()).intValue();
                    byte bytes2Move[] = binaryConv.toBytes( bin2 );

                    for (int k = 0; k < bytes2Move.length; k++)
                        parmBytes[ z++ ] = bytes2Move[ k ];
                }
                else {
                    AS400Bin4 binaryConv = new AS400Bin4();
                    int bin4 = binary.getValue().movePointRight( binary.getDecimalPlaces()).intValue();
                    byte bytes2Move[] = binaryConv.toBytes( bin4 );

                    for (int k = 0; k < bytes2Move.length; k++)
                        parmBytes[ z++ ] = bytes2Move[ k ];
                }
            }
            else if (somePgmParms[j] instanceof RpgUnsigned ) {
                RpgNumeric unsigned =  ( RpgUnsigned )somePgmParms[j];

                if (unsigned.getDigits() <= 3) {
                    parmBytes[ z++ ] = unsigned.unsignedValue()[0];  // single byte for 1-3 digit values

                }
                else if (unsigned.getDigits() <= 5) {
                    AS400UnsignedBin2 unsignedConv = new AS400UnsignedBin2();
                    byte bytes2Move[] = unsignedConv.toBytes( unsigned.intValue());

                    for (int k = 0; k < bytes2Move.length; k++)
                        parmBytes[ z++ ] = bytes2Move[ k ];

                }
                else if (unsigned.getDigits() <= 10) {
                    AS400UnsignedBin4 unsignedConv = new AS400UnsignedBin4();
                    byte bytes2Move[] = unsignedConv.toBytes( unsigned.longValue() );

                    for (int k = 0; k < bytes2Move.length; k++)
                        parmBytes[ z++ ] = bytes2Move[ k ];
                }
                else {
                    byte bytes2Move[] = unsigned.unsignedValue();

                    for (int k = 0; k < 8; k++)
                        parmBytes[ z++ ] = bytes2Move[ k ];
                }
            }
            else if (somePgmParms[j] instanceof Byte ) {    // single byte
                parmBytes[ z++ ] =  ( ( Byte )somePgmParms[j] ).byteValue();
            }
            else if (somePgmParms[j] instanceof Integer ) { // single integer
               AS400Bin4 binConv = new AS400Bin4();
               byte binBuf[] = binConv.toBytes( ( ( Integer )somePgmParms[j] ).intValue() );

               for (int k = 0; k < binBuf.length; k++)
                   parmBytes[ z++ ] = binBuf[ k ];
            }
            else if (somePgmParms[j] instanceof Short ) {   // single short
               AS400Bin2 binConv = new AS400Bin2();
               byte binBuf[] = binConv.toBytes( ( ( Short )somePgmParms[j] ).shortValue() );

               for (int k = 0; k < binBuf.length; k++)
                   parmBytes[ z++ ] = binBuf[ k ];
            }
            else if (somePgmParms[j] instanceof Long ) {    // single long
               RpgLang.storeLongField(( ( Long )somePgmParms[j] ).longValue(), parmBytes, z, 8);
               z+=8;
            }
            else if (somePgmParms[j] instanceof Float ) {   // single float
               AS400Float4 floatConv = new AS400Float4();
               byte floatBuf[] = floatConv.toBytes( (( Float )somePgmParms[j]).floatValue() );

               for (int k = 0; k < floatBuf.length; k++)
                   parmBytes[ z++ ] = floatBuf[ k ];
            }
            else if (somePgmParms[j] instanceof Double ) {  // single double
              AS400Float8 floatConv = new AS400Float8();
              byte floatBuf[] = floatConv.toBytes( (( Double )somePgmParms[j]).doubleValue() );
              for (int k = 0; k < floatBuf.length; k++)
                  parmBytes[ z++ ] = floatBuf[ k ];
            }
            else if (somePgmParms[j] instanceof Object[]) { // data structure or array
               byte dsBytes[] = setArrayOrDSParm( ( Object[] )(somePgmParms[j]), system);

               for (int k = 0; k < dsBytes.length; k++)
                   parmBytes[ z++ ] = dsBytes[ k ];
            }
            else if (somePgmParms[j] instanceof VarLenFld ) {   // single VarLenFld
                AS400UnsignedBin2 binConv = new AS400UnsignedBin2();  // converter
                byte converted[] = binConv.toBytes( ( new RpgUnsigned( ( ( VarLenFld )somePgmParms[j] ).getLen() , 5, 0) ).intValue() );

                for (int k = 0; k < converted.length; k++)           // get binary number of characters
                    parmBytes[ z++ ] = converted[ k ];

                String tmpStr = new String( ( ( VarLenFld )somePgmParms[j] ).getFullData() );   // full data string
                AS400Text arrText = new AS400Text( tmpStr.length() );
                byte bytes2Move[] = arrText.toBytes( tmpStr );

                for (int k = 0; k < bytes2Move.length; k++)         // move in the data given the binary field
                    parmBytes[ z++ ] = bytes2Move[ k ];
            }
            else if (somePgmParms[j] instanceof VarLenGraphicFld ) {   // single VarLenGraphicFld
                AS400UnsignedBin2 binConv = new AS400UnsignedBin2();
                byte converted[] = binConv.toBytes( ( new RpgUnsigned( ( ( VarLenGraphicFld )somePgmParms[j] ).getLen() , 5, 0) ).intValue() );

                for (int k = 0; k < converted.length; k++)
                    parmBytes[ z++ ] = converted[ k ];

                String tmpStr = new String( ( ( VarLenGraphicFld )somePgmParms[j] ).getFullData() );
                AS400Text arrText = new AS400Text( tmpStr.length(), getGraphicCcsid( system ) );
                byte bytes2Move[] = arrText.toBytes( tmpStr );

                for (int k = 0; k < bytes2Move.length; k++)
                    parmBytes[ z++ ] = bytes2Move[ k ];
            }
            else if (somePgmParms[j] instanceof VarLenUcs2Fld ) {   // single VarLenUcs2Fld
                AS400UnsignedBin2 binConv = new AS400UnsignedBin2();
                byte converted[] = binConv.toBytes( ( new RpgUnsigned( ( ( VarLenUcs2Fld )somePgmParms[j] ).getLen() , 5, 0) ).intValue() );

                for (int k = 0; k < converted.length; k++)           // get binary number of characters
                    parmBytes[ z++ ] = converted[ k ];

                char[] tmpStr = ( ( VarLenUcs2Fld )somePgmParms[j] ).getFullData();
                RpgLangUcs2.moveToBuffer( tmpStr, z, tmpStr.length * 2, parmBytes );
                z += ( tmpStr.length * 2 );
            }
            else if ( somePgmParms[j] instanceof RpgDescriptor ) {
                continue;
            }
            else if (somePgmParms[j] instanceof RpgZoned [] )   { // array of zoned
                RpgZoned zoned[] =  ( RpgZoned[] )somePgmParms[j];
                AS400ZonedDecimal zonedConv = new AS400ZonedDecimal( zoned[0].getDigits(), zoned[0].getDecimalPlaces() );

                for (int i=0; i<zoned.length ; i++) {
                    byte bytes2Move[] = zonedConv.toBytes( zoned[i].getValue() );

                    for (int k = 0; k < bytes2Move.length; k++)
                        parmBytes[ z++ ] = bytes2Move[ k ];

                 }
            }
            else if ( somePgmParms[j] instanceof RpgPacked [] )  { // array of packed
                RpgPacked packed[] =  ( RpgPacked[] )somePgmParms[j];
                AS400PackedDecimal packedConv = new AS400PackedDecimal( packed[0].getDigits(), packed[0].getDecimalPlaces() );

                for (int i=0; i<packed.length ; i++) {
                    byte bytes2Move[] = packedConv.toBytes( packed[i].getValue() );

                    for (int k = 0; k < bytes2Move.length; k++)
                        parmBytes[ z++ ] = bytes2Move[ k ];
                }
            }
            else if (somePgmParms[j] instanceof RpgBinary [] )  {    // array of binary
                RpgBinary binary[] =  ( RpgBinary[] )somePgmParms[j];

                if (binary[0].getDigits() <= 4) {
                    AS400Bin2 binConv = new AS400Bin2();

                    for (int i=0; i<binary.length ; i++) {
                        byte bytes2Move[] = binConv.toBytes( (short)binary[i].getValue().movePointRight( binary[0].getDecimalPlaces()).intValue() );

                        for (int k = 0; k < bytes2Move.length; k++)
                            parmBytes[ z++ ] = bytes2Move[ k ];
                    }
                }
                else {
                    AS400Bin4 binConv = new AS400Bin4();

                    for (int i=0; i<binary.length ; i++) {
                        byte bytes2Move[] = binConv.toBytes( binary[i].getValue().movePointRight( binary[0].getDecimalPlaces()).intValue() );

                        for (int k = 0; k < bytes2Move.length; k++)
                            parmBytes[ z++ ] = bytes2Move[ k ];
                    }
                }
            }
            else if (somePgmParms[j] instanceof RpgUnsigned [] )  {       // array of unsigned
                RpgUnsigned unsigned[] =  ( RpgUnsigned[] )somePgmParms[j];
                if (unsigned[0].getDigits() <= 3) {

                    for (int i=0; i<unsigned.length ; i++) {
                        byte bytes2Move[] = unsigned[i].unsignedValue();

                        parmBytes[ z++ ] = bytes2Move[0];
                    }
                }
                else if (unsigned[0].getDigits() <= 5) {
                    AS400UnsignedBin2 unsignedConv = new AS400UnsignedBin2();

                    for (int i=0; i<unsigned.length ; i++) {
                        byte bytes2Move[] = unsignedConv.toBytes( unsigned[i].intValue() );

                        for (int k = 0; k < bytes2Move.length; k++)
                            parmBytes[ z++ ] = bytes2Move[ k ];
                    }
                }
                else if (unsigned[0].getDigits() <= 10) {
                    AS400UnsignedBin4 unsignedConv = new AS400UnsignedBin4();

                    for (int i=0; i<unsigned.length ; i++) {
                        byte bytes2Move[] = unsignedConv.toBytes( unsigned[i].longValue() );

                        for (int k = 0; k < bytes2Move.length; k++)
                            parmBytes[ z++ ] = bytes2Move[ k ];
                    }
                }
                else {
                    for (int i=0; i<unsigned.length ; i++) {

                        byte bytes2Move[] = unsigned[i].unsignedValue();
                        for (int k = 0; k < bytes2Move.length; k++)
                            parmBytes[ z++ ] = bytes2Move[ k ];
                    }
                }
            }
            else if (somePgmParms[j] instanceof byte[] )  {  // this is another array of alpha
                byte alpha[] =  ( byte[] )somePgmParms[j];

                for (int i=0; i<alpha.length ; i++) {
                    parmBytes[ z++ ] = alpha[ i ];
                }
            }
            else if (somePgmParms[j] instanceof int[] )  {  // this is an array of int
                int intVal[] =  ( int[] )somePgmParms[j];
                AS400Bin4 binConv = new AS400Bin4();

                for (int i=0; i<intVal.length ; i++) {

                    byte bytes2Move[] = binConv.toBytes( intVal[i] );
                    for (int k = 0; k < bytes2Move.length; k++)
                        parmBytes[ z++ ] = bytes2Move[ k ];
                }
            }
            else if (somePgmParms[j] instanceof short[] )  {    // this is an array of short
                short shortVal[] =  ( short[] )somePgmParms[j];
                AS400Bin2 binConv = new AS400Bin2();

                for (int i=0; i<shortVal.length ; i++) {

                    byte bytes2Move[] = binConv.toBytes( shortVal[i] );
                    for (int k = 0; k < bytes2Move.length; k++)
                        parmBytes[ z++ ] = bytes2Move[ k ];
                 }
            }
            else if (somePgmParms[j] instanceof long[] )  {    // this is an array of long
                long longVal[] =  ( long[] )somePgmParms[j];

                for (int i=0; i<longVal.length ; i++) {
                    RpgLang.storeLongField( longVal[ i ], parmBytes, z, 8);
                    z += 8;
                }
            }
            else if (somePgmParms[j] instanceof float[] )  {    // this is an array of float
                float floatVal[] =  (float[] )somePgmParms[j];
                AS400Float4 floatConv = new AS400Float4();

                for (int i=0; i<floatVal.length ; i++) {

                    byte bytes2Move[] = floatConv.toBytes( floatVal[i] );
                    for (int k = 0; k < bytes2Move.length; k++)
                        parmBytes[ z++ ] = bytes2Move[ k ];
                }
            }
            else if (somePgmParms[j] instanceof double[] )  {    // this is an array of double
                double doubleVal[] =  ( double[] )somePgmParms[j];
                AS400Float8 doubleConv = new AS400Float8();

                for (int i=0; i<doubleVal.length ; i++) {

                    byte bytes2Move[] = doubleConv.toBytes( doubleVal[i] );
                    for (int k = 0; k < bytes2Move.length; k++)
                        parmBytes[ z++ ] = bytes2Move[ k ];
                }
            }
            else if (somePgmParms[j] instanceof VarLenFld [] )  {    // array of VarLenFld
                VarLenFld varLenFld[] =  ( VarLenFld[] )somePgmParms[j];

                AS400UnsignedBin2 binConv = new AS400UnsignedBin2();

                for (int i=0; i<varLenFld.length ; i++) {
                    VarLenFld var = varLenFld[i];
                    byte converted[] = binConv.toBytes( (new RpgUnsigned( var.getLen(), 5, 0) ).intValue() );

                    for (int k = 0; k < converted.length; k++)
                        parmBytes[ z++ ] = converted[ k ];

                    String tmpStr = new String( var.getFullData() );
                    AS400Text arrText = new AS400Text( tmpStr.length() );
                    byte bytes2Move[] = arrText.toBytes( tmpStr );

                    for (int k = 0; k < bytes2Move.length; k++)
                        parmBytes[ z++ ] = bytes2Move[ k ];
                }
            }
            else if (somePgmParms[j] instanceof VarLenGraphicFld [] )  {    // array of VarLenGraphicFld
                VarLenGraphicFld varLenGraphicFld[] =  ( VarLenGraphicFld[] )somePgmParms[j];

                AS400UnsignedBin2 binConv = new AS400UnsignedBin2();

                for (int i=0; i<varLenGraphicFld.length ; i++) {
                    VarLenGraphicFld var = varLenGraphicFld[i];
                    byte converted[] = binConv.toBytes( (new RpgUnsigned( var.getLen(), 5, 0) ).intValue() );

                    for (int k = 0; k < converted.length; k++)
                        parmBytes[ z++ ] = converted[ k ];

                    String tmpStr = new String( var.getFullData() );
                    AS400Text arrText = new AS400Text( tmpStr.length(), getGraphicCcsid( system ) );
                    byte bytes2Move[] = arrText.toBytes( tmpStr );

                    for (int k = 0; k < bytes2Move.length; k++)
                        parmBytes[ z++ ] = bytes2Move[ k ];
                }
            }
            else if ( somePgmParms[j] instanceof VarLenUcs2Fld [] ) {    // array of VarLenUcs2Fld
                VarLenUcs2Fld varLenUcs2Fld[] =  ( VarLenUcs2Fld[] )somePgmParms[j];

                AS400UnsignedBin2 binConv = new AS400UnsignedBin2();

                for (int i=0; i<varLenUcs2Fld.length ; i++) {
                    VarLenUcs2Fld var = varLenUcs2Fld[i];
                    byte converted[] = binConv.toBytes( (new RpgUnsigned( var.getLen(), 5, 0) ).intValue() );

                    for (int k = 0; k < converted.length; k++)
                        parmBytes[ z++ ] = converted[ k ];

                    char[] tmpStr = var.getFullData();
                    RpgLangUcs2.moveToBuffer( tmpStr, z, tmpStr.length * 2, parmBytes );
                    z += ( tmpStr.length * 2 );
                }
            }
            else if ( somePgmParms[j] instanceof char[] ) {
                if ( ( somePgmParms[ somePgmParms.length -1 ] instanceof RpgDescriptor ) &&
                    ( ( RpgDescriptor ) somePgmParms[ somePgmParms.length -1 ] ).isUCS2Fld( j ) ) {
                    char[] inChar = ( char[] )somePgmParms[j];
                    for ( int i = 0; i < inChar.length; i++ ) {
                        parmBytes[ z++ ] = ( byte )( ( inChar[ i ] >>> 8 ) & 0xff );
                        parmBytes[ z++ ] = ( byte )( inChar[ i ] & 0xff );
                    }
                }
                else {
                    String tmpStr = new String( ( char[] )somePgmParms[j] );
                    AS400Text arrText = new AS400Text( ( ( char[] )somePgmParms[j] ).length * 2 , getGraphicCcsid( system ) );
                    byte bytes2Move[] = arrText.toBytes( tmpStr );

                    for (int k = 0; k < bytes2Move.length; k++)
                        parmBytes[ z++ ] = bytes2Move[ k ];
                }
            }
        }
        // Elements of types not tested above add no bytes.
        return parmBytes;
    }
}
