/*
 * Runtime routines for graphic (double-byte) data held as char arrays, Strings, arrays of
 * fixed-length char[] elements, or VarLenGraphicFld objects. Most public methods come in overload
 * families that turn String or byte[] arguments into char[] and pass them to one core method. That
 * core method either works directly with String and StringBuffer, or hands the work to the
 * double-byte helpers in RpgLang, with DBCS_BLANK as the pad or trim character. Moves involving
 * arrays go through byte form: the structure is flattened with
 * RpgLang.createByteArrayFromStructure, moved, and then decoded back into the same elements in
 * place. Every byte/char conversion here uses the platform default charset, so results depend on
 * the JVM's setting. All methods are static and the only field is a constant, so calls share no
 * state and need no particular order.
 */
package com.ibm.varpg.rpgruntime;

/**
 * DBCS_BLANK, declared below, is the character these methods use to pad, trim and blank-fill
 * graphic data; its value is U+3000, the Unicode ideographic space.
 */
public class RpgLangGraphic
{
  // This blank graphic constant is used by various methods of this class
  protected final static char DBCS_BLANK = 0x3000;


  /**
  * fillWithPattern()
  *
  * Builds a graphic array of the given length filled with one character.
  **/
  public final static char[] fillWithPattern(int outLen, char fillCharacter)
  {
    // outLen must not be negative, since a negative size makes the array allocation throw
    // NegativeArraySizeException; zero gives an empty array.
    char[] filledPiece = new char[outLen];
    for (int j=0; j<outLen; j++)
      filledPiece[j] = fillCharacter;
    return filledPiece;
  }

  /**
  * fillWithPattern()
  *
  * Fills part of a graphic array with a repeated pattern, or with
  * the fill character when no pattern is given.
  **/
  public final static void fillWithPattern(char[] outTarget, int outOffset, int outLen, char[] inPattern, char fillCharacter)
  {
    // Writes exactly outLen chars starting at outOffset, so outOffset+outLen must fit inside
    // outTarget. A zero-length, non-null pattern reaches the division below and throws
    // ArithmeticException.
    if (inPattern == null)
    {
      // The default piece
      for (int j=outOffset; j<outOffset+outLen; j++)
        outTarget[j] = fillCharacter;
      return;
    }
    else if (inPattern.length > outLen)   // If bigger, just take the first N chars
    {
      // A pattern longer than the span is cut rather than repeated: outLen 3 with pattern ABCDE
      // writes ABC.
      for (int j=0; j<outLen; j++)
        outTarget[outOffset+j] = inPattern[j];
      return;
    }

    // divide the length to be filled by the pattern length:
    int qty = outLen/inPattern.length;
    // qty is the number of whole pattern copies and rem the number of leftover chars: outLen 5
    // with pattern AB gives qty 2 and rem 1, so the span becomes ABABA.
    int rem = outLen%inPattern.length;
    // pos is the number of chars written so far, relative to outOffset; it carries on from the
    // whole copies into the remainder loop.
    int pos = 0;
    for (int j=0; j<qty; j++)
    {
      for (int k=0; k<inPattern.length; k++)
      {
        outTarget[outOffset+pos] = inPattern[k];
        pos++;
      }
    }

    // The remainder always uses the leading rem chars of the pattern, so the repeat stays in phase
    // from the start of the span.
    for (int j=0; j<rem; j++)
    {
      // this will pick up the remainder chars:
      outTarget[outOffset+pos] = inPattern[j];
      pos++;
    }
  }


  /**
  * buildGraphicArrayFromByteArray() splits up a byte array into an
  * object array, consisting of one graphic field (char[]) per
  * array element.  Each element takes 2 bytes per character.
  * Returns the offset following the last byte used.
  **/
  public static int buildGraphicArrayFromByteArray(byte[] inBytes, Object[] outArray, int offset)
       throws RpgException
  {
    // arrayPos is the read cursor into inBytes. It starts at offset and moves forward two bytes
    // for every char of each element that is filled.
    int arrayPos = offset;
    // The loop ends when the elements run out or when no byte is left at the start of an element.
    // Elements that are not reached keep their old contents. The caller must supply enough bytes
    // to fill every element that gets started.
    for (int i=0; i<outArray.length && arrayPos<inBytes.length; i++)
    {
      // Each element must already be a char[]. Its length decides how many bytes it consumes, and
      // it is overwritten in place rather than replaced, so any other reference to the same array
      // sees the new data.
      char[] oldCField = (char[])outArray[i];
      // Create a byte array large enough to accomodate
      // 2 bytes per character for each element of this char[]:
      byte[] byteTempArray = new byte[oldCField.length*2];
      for (int j=0; j<byteTempArray.length; j++)
        byteTempArray[j] = inBytes[arrayPos++];

      // The bytes are decoded with the platform default charset. The copy below assumes the
      // decoded text has at least oldCField.length chars.
      String inputString = new String(byteTempArray);
      char[] charTempArray = inputString.toCharArray();
      for (int j=0; j<oldCField.length; j++)
        oldCField[j] = charTempArray[j];
    }
    // Returns the offset just past the bytes used. For example, two elements of 3 chars read from
    // offset 0 take bytes 0-5 and 6-11, and the method returns 12.
    return arrayPos;
  }


  /**
  * swap() - support function
  **/
  private static void swap(Object[] objectArrayIn, int a, int b)
  {
    // Both quicksorts use this to exchange element references only; the field objects themselves
    // are not touched.
    Object temp = objectArrayIn[a];
    objectArrayIn[a] = objectArrayIn[b];
    objectArrayIn[b] = temp;
  }


  /**
  * quickSortVaryingGraphic
  *
  * An adaption of the Quicksort(tm) algorithm for performing
  * sorts of <array-name> in alphabetic order for a varying
  * Graphic structure.
  **/
  private static void quickSortVaryingGraphic(Object[] inArray, int inHigh, int inLow)
  {

    // Here inHigh is the first index of the range and inLow the last, as sortVaryingGraphicArray
    // passes 0 and length-1. A range of at most five elements (inLow - inHigh <= 4) is left as it
    // is; the insertion pass that runs after the top-level call puts it in order.
    final int CUTOFF = 4;                           // Cutoff for Insertion Sort
    int i,j;
    Object pivot;                                  // The pivot element

    if (inLow - inHigh <= CUTOFF)
      return;

    // A median of three orders the first, center and last elements. For example, with C, A, B in
    // those slots, the first swap gives A, C, B and the third gives A, B, C, leaving the median B
    // at center.
    int center = (inLow + inHigh)/2;

    // Sort to find median:
    if ( graphicCompare( ((VarLenGraphicFld)inArray[inHigh]).getData(),
                       ((VarLenGraphicFld)inArray[center]).getData() ) == 1)
      swap(inArray, inHigh, center);

    if ( graphicCompare( ((VarLenGraphicFld)inArray[inHigh]).getData(),
                        ((VarLenGraphicFld)inArray[inLow]).getData() ) == 1)
      swap(inArray, inHigh, inLow);

    if ( graphicCompare( ((VarLenGraphicFld)inArray[center]).getData(),
                         ((VarLenGraphicFld)inArray[inLow]).getData() ) == 1)
      swap(inArray, center, inLow);
                                  // Find pivot for partitioning.

    swap(inArray, center, inLow-1);
    // The median is now parked at inLow-1, with the first element no greater than it and the last
    // no smaller. The scan from i therefore stops at the pivot slot at the latest, and the scan
    // from j stops at the first element at the latest, so neither runs off the range.
    i = inHigh;
    j = inLow-1;
                                  // Partition.
    pivot = (((VarLenGraphicFld)inArray[inLow-1]).getData());
    // The left scan skips elements that compare -1 against the pivot, and the right scan skips
    // those that compare 1. Elements equal to the pivot stop both scans and get swapped, which
    // keeps the partitions balanced on runs of equal values.
    while (true)
    {
      while (graphicCompare( ((VarLenGraphicFld)inArray[++i]).getData(),
                            ((char[])pivot) ) == -1);

      while (graphicCompare( ((VarLenGraphicFld)inArray[--j]).getData(),
                            ((char[])pivot) ) == 1);

      // Once the scans cross, nothing left of i is greater than the pivot and nothing right of j
      // is smaller.
      if (j < i)
        break;                // All done with partition.

      swap(inArray, i, j);
    }


    // Moving the pivot to i puts it in its final position. The two recursive calls then sort
    // inHigh..j and i+1..inLow with the same first/last convention.
    swap(inArray, i, inLow-1);    // Restore pivot.
                                  // Sort small elements
    quickSortVaryingGraphic(inArray, inHigh, j);
                                  // Sort large elements
    quickSortVaryingGraphic(inArray, i+1, inLow);
  }



  /**
  * quickSortDescVaryingGraphic
  *
  * An adaption of the Quicksort(tm) algorithm for performing
  * sorts of <array-name> in descending order for a varying
  * Graphic structure.
  **/
  private static void quickSortDescVaryingGraphic(Object[] inArray, int inHigh, int inLow)
  {
    // This mirrors the ascending quicksort with every compare test flipped between 1 and -1, so
    // larger values move to the front. The range convention, cutoff, pivot parking and sentinel
    // argument are the same.
    final int CUTOFF = 4;                           // Cutoff for Insertion Sort
    int i,j;
    Object pivot;                                  // The pivot element

    if (inLow - inHigh <= CUTOFF)
      return;

    // Descending median of three: A, C, B in the first, center and last slots becomes C, A, B
    // after the first swap and C, B, A after the third, so B is at center.
    int center = (inLow + inHigh)/2;

    // Sort to find median:

    if ( graphicCompare( ((VarLenGraphicFld)inArray[inHigh]).getData(),
                       ((VarLenGraphicFld)inArray[center]).getData() ) == -1)
      swap(inArray, inHigh, center);

    if ( graphicCompare( ((VarLenGraphicFld)inArray[inHigh]).getData(),
                        ((VarLenGraphicFld)inArray[inLow]).getData() ) == -1)
      swap(inArray, inHigh, inLow);

    if ( graphicCompare( ((VarLenGraphicFld)inArray[center]).getData(),
                        ((VarLenGraphicFld)inArray[inLow]).getData() ) == -1)
      swap(inArray, center, inLow);
                                  // Find pivot for partitioning.

    swap(inArray, center, inLow-1);
    i = inHigh;
    j = inLow-1;
                                  // Partition.
    pivot = ((VarLenGraphicFld)inArray[inLow-1]).getData();
    // The left scan now skips elements greater than the pivot and the right scan skips smaller
    // ones. Equal elements still stop both scans.
    while (true)
    {
      while (graphicCompare( ((VarLenGraphicFld)inArray[++i]).getData(),
                            ((char[])pivot) ) == 1);


      while (graphicCompare( ((VarLenGraphicFld)inArray[--j]).getData(),
                            ((char[])pivot) ) == -1);

      if (j < i)
        break;                // All done with partition.

      swap(inArray, i, j);
    }


    swap(inArray, i, inLow-1);    // Restore pivot.
                                  // Sort small elements
    quickSortDescVaryingGraphic(inArray, inHigh, j);
                                  // Sort large elements
    quickSortDescVaryingGraphic(inArray, i+1, inLow);
  }

  /**
  * insertionSortVaryingGraphic
  *
  * An insertion sort of <array-name> in alphabetic order for a
  * varying Graphic structure.
  **/
  private static void insertionSortVaryingGraphic(Object[] inArray, int inLow, int inHigh)
  {
    // Sorts inLow..inHigh inclusive. Unlike the quicksorts, the names here read in their usual
    // order. The element reference and its data are saved before shifting, because the first shift
    // overwrites slot i. Shifting stops at the first earlier element that does not compare 1, so
    // equal elements keep their relative order.
    for (int i=inLow; i<=inHigh; i++)
    {
      Object temp = ((VarLenGraphicFld)inArray[i]).getData();
      Object element = inArray[i];
      int n = i;
      while ( n > inLow &&
              graphicCompare( ((VarLenGraphicFld)inArray[n-1]).getData(),
                                          ((char[])temp) ) == 1 )
      {
        inArray[n] = inArray[n-1];
        n--;
      }

      // element is stored, not temp, because temp is only the char data used for comparing.
      inArray[n] = element;
    }
  }

  /**
  * insertionSortDescVaryingGraphic
  *
  * An insertion sort of <array-name> in descending order for a
  * varying Graphic structure.
  **/
  private static void insertionSortDescVaryingGraphic(Object[] inArray, int inLow, int inHigh)
  {
    // Descending counterpart of insertionSortVaryingGraphic. An earlier element moves right only
    // while it compares -1 (smaller) against the saved data, so equal elements also keep their
    // order here.
    for (int i=inLow; i<=inHigh; i++)
    {
      Object element = inArray[i];
      char[] temp = ((VarLenGraphicFld)inArray[i]).getData();
      int n = i;
      while( n > inLow &&
             graphicCompare( ((VarLenGraphicFld)inArray[n-1]).getData(),
                                         temp ) == -1 )
      {
        inArray[n] = inArray[n-1];
        n--;
      }
      inArray[n] = element;
    }
  }


  /**
  * sortGraphicArray()
  *
  * Sorts a graphic array, ascending or descending.
  **/
  public final static void sortGraphicArray(Object[] inArray, boolean ascending)
  {
    // The type of element 0 decides the path, so the array must be non-empty and hold one kind of
    // element. VarLenGraphicFld arrays use the sorts in this class; anything else goes to
    // RpgLang.dbSortArray with the graphic blank as pad.
    if (inArray[0] instanceof VarLenGraphicFld)
    {
      sortVaryingGraphicArray(inArray, ascending);
      return;
    }
    RpgLang.dbSortArray(inArray, ascending, DBCS_BLANK);
  }

  /**
  * sortVaryingGraphicArray()
  *
  * Quicksort down to small partitions, then finish with an insertion sort.
  **/
  public final static void sortVaryingGraphicArray(Object[] inArray, boolean ascending)
  {
    // The quicksort leaves only short unsorted runs, each inside its final partition. The
    // insertion pass over the whole range then finishes the job with short shifts. Both calls in a
    // branch must sort in the same direction.
    if (ascending)
    {
      quickSortVaryingGraphic(inArray, 0, inArray.length-1);
      insertionSortVaryingGraphic(inArray, 0, inArray.length-1);
    }
    else
    {
      quickSortDescVaryingGraphic(inArray, 0, inArray.length-1);
      insertionSortDescVaryingGraphic(inArray, 0, inArray.length-1);
    }
  }


  /**
  * Compares 2 graphic fields, using the graphic blank as the
  * pad character.
  **/
  public static int graphicCompare(String S1s, String S2s)
  {
    // The String and mixed overloads only convert their operands to char arrays; all of them end
    // in the char[] pair form.
    return graphicCompare(S1s.toCharArray(), S2s.toCharArray());
  }

  public static int graphicCompare(String S1s, char[] S2s)
  {
    return graphicCompare(S1s.toCharArray(), S2s);
  }

  public static int graphicCompare(char[] S1s, String S2s)
  {
    return graphicCompare(S1s, S2s.toCharArray());
  }

  public static int graphicCompare(char[] S1s, char[] S2s)
  {
    // The sorts in this class treat a result of 1 as greater and -1 as less, testing for exactly
    // those values.
    return RpgLang.dbCompare( S1s, S2s, DBCS_BLANK );
  }


  /**
  * loadPattern()
  *
  * Builds a graphic array of the given length filled with the pattern.
  **/
  public final static char[] loadPattern(int fillerLen, String filler)
  {
    // The fill char (char)0 matters only for a null pattern, which toCharArray never returns, so
    // the result is made entirely of repeats of filler. For example, fillerLen 5 and filler XY
    // give XYXYX.
    char[] filledPiece = new char[fillerLen];
    fillWithPattern(filledPiece, 0, fillerLen, filler.toCharArray(), (char)0);
    return filledPiece;
  }

  /**
  * lookup()
  *
  * The support method for the %Lookup( built-in-function over a char. array.
  **/
  public static final int lookup (Object[] searchArray, char[] searchArg,
      int startPos, int arrayItems, byte[] lookupFlags, byte mStart, byte mEnd, byte ascendDir, boolean isVarying)
    throws RpgException
  {
    // All the searching is done in RpgLang.dbLookup. This method adds only DBCS_BLANK as the pad
    // character; flags, match bounds and direction pass through unchanged.
    return RpgLang.dbLookup(searchArray, searchArg, startPos, arrayItems,
                              lookupFlags, mStart, mEnd, ascendDir, isVarying,  DBCS_BLANK);
  }


  /**
  * movea()  - Move Array - Graphic rules
  **/
  public final static void movea(String inSource, int inStart, VarLenGraphicFld outField,
                     int outStart, int inLen, int outLen, int padFlag)
                     throws RpgException
  {
    // In the field-target forms, the field's bytes are fetched, handed to RpgLang.movea as the
    // output, and then given back to setData. padFlag != 0 becomes setData's second argument.
    byte[] outBytes = outField.getByteData();
    RpgLang.movea(inSource, inStart, outBytes, outStart, inLen, outLen, padFlag);
    outField.setData(outBytes, padFlag != 0, true);
  }

  public final static void movea(String inSource, int inStart, Object[] outArray,
                     int outStart, int inLen, int outLen, int padFlag)
                     throws RpgException
  {
    // Converts the String to chars and uses the char[]-to-array form, which also performs the
    // start checks.
    movea(inSource.toCharArray(), inStart, outArray, outStart, inLen, outLen, padFlag);
  }

  public final static void movea(byte[] inBytes, int inStart, VarLenGraphicFld outField,
                     int outStart, int inLen, int outLen, int padFlag)
                     throws RpgException
  {
    byte[] outBytes = outField.getByteData();
    RpgLang.movea(inBytes, inStart, outBytes, outStart, inLen, outLen, padFlag);
    outField.setData(outBytes, padFlag != 0, true);
  }

  public final static void movea(byte[] inBytes, int inStart, Object[] outArray,
                     int outStart, int inLen, int outLen, int padFlag)
                     throws RpgException
  {
    // Both starts are 1-based. inStart must lie in 1..inBytes.length and outStart in
    // 1..outArray.length, counted in elements of outArray; otherwise RpgException 121 is thrown
    // before any conversion.
    if (inStart > inBytes.length || outStart > outArray.length || inStart < 1 || outStart < 1)
      throw new RpgException(121);

    // The whole output array is flattened to bytes and the move works on those bytes. The result
    // is then decoded back into the same char[] elements, starting at byte 0.
    byte[] outBytes = RpgLang.createByteArrayFromStructure(outArray);
    RpgLang.movea(inBytes, inStart, outBytes, outStart, inLen, outLen, padFlag);
    buildGraphicArrayFromByteArray(outBytes, outArray, 0);
  }

  public final static void movea(char[] inGraphic, int inStart, VarLenGraphicFld outField,
                     int outStart, int inLen, int outLen, int padFlag)
                     throws RpgException
  {
    // Same field-target flow as the String form, with the graphic chars as the source.
    byte[] outBytes = outField.getByteData();
    RpgLang.movea(inGraphic, inStart, outBytes, outStart, inLen, outLen, padFlag);
    outField.setData(outBytes, padFlag != 0, true);
  }

  public final static void movea(char[] inGraphic, int inStart, Object[] outArray,
                     int outStart, int inLen, int outLen, int padFlag)
                     throws RpgException
  {
    if (inStart > inGraphic.length || outStart > outArray.length || inStart < 1 || outStart < 1)
      throw new RpgException(121);

    byte[] outBytes = RpgLang.createByteArrayFromStructure(outArray);
    // The source chars are encoded with the platform default charset before the move.
    // RpgLang.movea therefore receives bytes, while the check above compared inStart with the char
    // count.
    RpgLang.movea(new String(inGraphic).getBytes(), inStart, outBytes, outStart, inLen, outLen, padFlag);
    buildGraphicArrayFromByteArray(outBytes, outArray, 0);
  }

  public final static void movea(Object[] inArray, int inStart, VarLenGraphicFld outField,
                     int outStart, int inLen, int outLen, int padFlag)
                     throws RpgException
  {
    byte[] outBytes = outField.getByteData();
    RpgLang.movea(inArray, inStart, outBytes, outStart, inLen, outLen, padFlag);
    outField.setData(outBytes, padFlag != 0, true);
  }

  public final static void movea(Object[] inArray, int inStart, char[] outGraphic,
                     int outStart, int inLen, int outLen, int padFlag)
                     throws RpgException
  {
    if (inStart > inArray.length || outStart > outGraphic.length || inStart < 1 || outStart < 1)
      throw new RpgException(121);

    byte[] inBytes = RpgLang.createByteArrayFromStructure(inArray);
    // outGraphic is encoded so the move can work on bytes. Afterwards the bytes are decoded and
    // copied back into outGraphic in place, which assumes the decoding yields at least
    // outGraphic.length chars.
    byte[] outBytes = new String(outGraphic).getBytes();
    RpgLang.movea(inBytes, inStart, outBytes, outStart, inLen, outLen, padFlag);
    // Copy the moved data back into the caller's graphic field:
    char[] movedChars = new String(outBytes).toCharArray();
    for (int j=0; j<outGraphic.length; j++)
      outGraphic[j] = movedChars[j];
  }

  public final static void movea(Object[] inArray, int inStart, Object[] outArray,
                     int outStart, int inLen, int outLen, int padFlag)
                     throws RpgException
  {
    if (inStart > inArray.length || outStart > outArray.length || inStart < 1 || outStart < 1)
      throw new RpgException(121);

    // Both arrays are flattened to bytes, but only outArray is rebuilt from the moved bytes.
    byte[] inBytes = RpgLang.createByteArrayFromStructure(inArray);
    byte[] outBytes = RpgLang.createByteArrayFromStructure(outArray);
    RpgLang.movea(inBytes, inStart, outBytes, outStart, inLen, outLen, padFlag);
    buildGraphicArrayFromByteArray(outBytes, outArray, 0);
  }


  /**
  * moveGraphicBlanks()
  *
  * Blank fill a graphic array.
  **/

  public static void moveGraphicBlanks(char[] outTarget, int outStart)
  {
    // Blanks from outStart to the end of the array. An outStart at or past the length changes
    // nothing; a negative one throws ArrayIndexOutOfBoundsException.
    for (int i=outStart; i<outTarget.length; i++)
      outTarget[i] = DBCS_BLANK;
  }



  // Move & Assign methods

  public final static void moveToGraphic(
                            String inGraphic,
                            int inpStart, int inpLen,
                            char[] outTarget,
                            boolean waitForEndRecord, boolean presFirstRecord)
  {
    moveToGraphic(inGraphic.toCharArray(), inpStart, inpLen, outTarget,
                          waitForEndRecord, presFirstRecord);
  }

  public final static void moveToGraphic(
                            String inGraphic,
                            char[] outTarget,
                            boolean waitForEndRecord,
                            boolean presFirstRecord)
  {
    // Without explicit bounds, the start is 0 and the length passed is the target's length, not
    // the source's.
    moveToGraphic(inGraphic.toCharArray(), 0, outTarget.length, outTarget,
                          waitForEndRecord, presFirstRecord);
  }

  public final static void moveToGraphic(
                            byte[] inBytes, int inpStart, int inpLen,
                            char[] outTarget,
                            boolean waitForEndRecord,
                            boolean presFirstRecord)
  {
    // The bytes are decoded with the platform default charset first, so inpStart and inpLen count
    // decoded chars.
    String tempStr = new String(inBytes);
    moveToGraphic(tempStr.toCharArray(), inpStart, inpLen, outTarget,
                          waitForEndRecord, presFirstRecord);
  }

  public final static void moveToGraphic(
                            byte[] inBytes,
                            char[] outTarget,
                            boolean waitForEndRecord,
                            boolean presFirstRecord)
  {
    String tempStr = new String(inBytes);
    moveToGraphic(tempStr.toCharArray(), 0, outTarget.length, outTarget,
     waitForEndRecord, presFirstRecord);
  }

  public final static void moveToGraphic(
                            char[] inGraphic, int inpStart,
                            int inpLen, char[] outTarget,
                            boolean waitForEndRecord,
                            boolean presFirstRecord)
  {
    // Every char-level move ends here, with the flags and DBCS_BLANK passed straight to
    // RpgLang.dbMove. outTarget is the only output, so the result reaches the caller only through
    // it.
    RpgLang.dbMove(inGraphic,
                                          inpStart,
                                          inpLen,
                                          outTarget,
                                          waitForEndRecord,
                                          presFirstRecord,
                                          DBCS_BLANK);
    return;
  }

  public final static void moveToGraphic(char[] inGraphic,
                          char[] outTarget,
                          boolean waitForEndRecord, boolean presFirstRecord)
  {
    moveToGraphic(inGraphic, 0, outTarget.length, outTarget,
     waitForEndRecord, presFirstRecord);
  }

  public final static void moveToGraphic(Object[] inArray,
                          char[] outTarget,
                          boolean waitForEndRecord, boolean presFirstRecord)
  {
    // The elements are flattened to bytes, decoded with the default charset, and then moved as
    // chars into the whole target.
    byte[] tempGraphic = RpgLang.createByteArrayFromStructure(inArray);

    moveToGraphic(new String(tempGraphic), 0, outTarget.length, outTarget,
     waitForEndRecord, presFirstRecord);
  }

  public final static void moveToGraphic(Object[] inArray,
                          Object[] outArray,
                          boolean waitForEndRecord, boolean presFirstRecord)
    throws RpgException
  {
    // An array-to-array move stays at byte level. Both structures are flattened, the byte form of
    // RpgLang.dbMove receives tempGraphic.length as the length, and buildStructureFromByteArray
    // rebuilds outArray from tempGraphic.
    byte[] tempBytes = RpgLang.createByteArrayFromStructure(inArray);
    byte[] tempGraphic = RpgLang.createByteArrayFromStructure(outArray);
    // DBBlank is the two-byte pad pattern given to the byte form of dbMove, in place of the char
    // DBCS_BLANK used by the char form.
    byte[] DBBlank = new byte[2];
    DBBlank[0] = 0x30;  DBBlank[1] = 0;
    RpgLang.dbMove(tempBytes, 0, tempGraphic.length, tempGraphic,
                             waitForEndRecord, presFirstRecord, DBBlank);

    RpgLang.buildStructureFromByteArray(tempGraphic, outArray, 0);
  }


  /**
  * substLHSBif() Substring LHS
  **/

  public final static char[] graphicSubstLHSBif(String inStr,
                 char[] inTarget, int inFrom, int inTo, boolean padMode)
                                               throws RpgException
  {
      // The graphicSubstLHSBif overloads only turn the source into a String and default
      // ignoreOverflow to false before calling substLHSBif.
      return substLHSBif(inStr, inTarget, inFrom, inTo, padMode, false);
  }

  public final static char[] graphicSubstLHSBif(String inStr,
                 char[] inTarget, int inFrom, int inTo, boolean padMode,
                 boolean ignoreOverflow)     throws RpgException
  {
      return substLHSBif(inStr, inTarget, inFrom, inTo, padMode,
                         ignoreOverflow);
  }

  public final static char[] graphicSubstLHSBif(char[] inStrC, char[] inTarget,
                          int inFrom, int inTo, boolean padMode)
                                               throws RpgException
  {
    return substLHSBif(new String(inStrC), inTarget, inFrom, inTo,
                       padMode, false);
  }


  public final static char[] graphicSubstLHSBif(char[] inStrC, char[] inTarget,
       int inFrom, int inTo, boolean padMode, boolean ignoreOverflow)
       throws RpgException
  {
    return substLHSBif(new String(inStrC), inTarget, inFrom, inTo, padMode, ignoreOverflow);
  }



  public final static char[] substLHSBif(String inStr,
                 char[] inTarget, int inFrom, int inTo, boolean padMode,
                 boolean ignoreOverflow)     throws RpgException
  {
    // With ignoreOverflow, the whole job goes to RpgLang.dbSubstLHSBifRight; the rules below apply
    // only when it is false.
    if (ignoreOverflow)
      return RpgLang.dbSubstLHSBifRight(inStr,
             inTarget, inFrom, inTo, padMode, DBCS_BLANK);

    // The result is built fresh and returned; on this path inTarget is only read.
    StringBuffer workingString = new StringBuffer();

    String incomingString = new String(inTarget);
    // inFrom is 1-based and may be one past the end, which appends after the target. inTo is used
    // as a length and must not be negative. Either failure raises RpgException 100.
    if (inFrom >= 1 && inFrom <= inTarget.length+1)
    {
      if (inTo < 0)
          throw new RpgException(100);

      inFrom--;  // switch to 0-based offset
      if (padMode)
      {
        // padMode keeps the target before inFrom, then writes exactly inTo chars (source chars,
        // then graphic blanks), then keeps the target after that span. For example, target ABCDE,
        // inFrom 2, inTo 3 and inStr XY give A, XY, one blank, then E.
        workingString.append(incomingString.substring(0, inFrom));

        int bounds;
        if (inTo < inStr.length())
          bounds = inTo;
        else
          bounds = inStr.length();

        int i;
        for (i=0; i<bounds; i++)
          workingString.append(inStr.charAt(i));

        // Perhaps we need to append additional graphic blanks:
        if (bounds < inTo)
          for (; i<inTo; i++)
            workingString.append(DBCS_BLANK);

        // The result therefore has max(target length, 0-based inFrom + inTo) chars.
        if (inFrom + inTo < inTarget.length)
          workingString.append(incomingString.substring(inFrom+inTo));
      }
      else
      {
        // Without padMode, the whole source is inserted and the rest of the target is blanked:
        // target ABCDE, inFrom 2 and inStr XY give A, XY and two blanks. A source that runs past
        // the end makes the result longer than the target.
        workingString.append(incomingString.substring(0, inFrom));
        workingString.append(inStr);
                                       // Pad the rest of the target with graphic blanks.
        if (inFrom + inStr.length() < incomingString.length())
          for (int i = inFrom + inStr.length(); i < incomingString.length(); i++)
            workingString.append(DBCS_BLANK);
      }
    }
    else
        throw new RpgException(100);

    return (new String(workingString)).toCharArray();
  }


  /**
  * Return string as Byte Array using existing JVM's native encoding
  */
  public final static byte[] getByteArrayFromGraphic(String cs1)
  {
    // Uses the platform default charset, so the byte count depends on the JVM. The char[] form
    // goes through a String to get the same encoding.
    return cs1.getBytes();
  }

  public final static byte[] getByteArrayFromGraphic(char[] cs1)
  {
    return ((new String(cs1)).getBytes());
  }


  /************ Graphic Simulation routines: **********************/

  /* Routine to simulate %Triml of a graphic value */

  public static char[] graphicTriml(char[] pinput)
  {
    // RpgLang.dbTriml does the work, with DBCS_BLANK passed as the character to strip.
    return RpgLang.dbTriml(pinput, DBCS_BLANK);
  }


  /* Routine to simulate %Trimr of a graphic value */

  public static char[] graphicTrimr(char[] pinput)
  {
    return RpgLang.dbTrimr(pinput, DBCS_BLANK);
  }


  /* Routine to simulate %Trim of a graphic value */

  public static char[] graphicTrimx(char[] pinput)
  {
                    // Trim right first then trim left....
    return graphicTriml(graphicTrimr(pinput));
  }



  /* Graphic Cat */


  public static void graphicCat(String inLt, String inRt,
                   VarLenGraphicFld outTgt, int padLen, boolean RpgRules, boolean moveOp)

  {
    // The String forms wrap their operands and convert them to chars; all of them reach one of the
    // two char[] forms, which differ only in where the result goes.
    String ltStr = new String(inLt);
    String rtStr = new String(inRt);
    graphicCat(ltStr.toCharArray(), rtStr.toCharArray(), outTgt,
                                      padLen, RpgRules, moveOp);
    return;
  }



  public static void graphicCat(String inLt, String inRt,
                                char[] outTgt, int padLen, boolean RpgRules,
                                     boolean moveOp)
  {
    String ltStr= new String(inLt);
    String rtStr= new String(inRt);
    graphicCat(ltStr.toCharArray(), rtStr.toCharArray(), outTgt,
                                      padLen, RpgRules, moveOp);
    return;
  }


  public static void graphicCat(String inLt, char[] inRt,
       VarLenGraphicFld outTgt, int padLen, boolean RpgRules, boolean moveOp)

  {
    String ltStr = new String(inLt);
    graphicCat(ltStr.toCharArray(), inRt, outTgt,
                                      padLen, RpgRules, moveOp);
    return;
  }


  /**
  * Concatenate inLt and inRt into outTgt
  **/
  public static void graphicCat(String inLt, char[] inRt,
                        char[] outTgt, int padLen, boolean RpgRules,
                        boolean moveOp)
  {
    String ltStr= new String(inLt);
    graphicCat(ltStr.toCharArray(), inRt, outTgt, padLen, RpgRules, moveOp);
    return;
  }


  public static void graphicCat(char[] inLt, String inRt,
                       VarLenGraphicFld outTgt,
                       int padLen, boolean RpgRules, boolean moveOp)
  {
    String rtStr= new String(inRt);
    graphicCat(inLt, rtStr.toCharArray(), outTgt,
                                      padLen, RpgRules, moveOp);
    return;
  }


  /**
  * Concatenate inLt and inRt into outTgt
  **/
  public static void graphicCat(char[] inLt, String inRt,
       char[] outTgt, int padLen, boolean RpgRules, boolean moveOp)
  {
    String rtStr= new String(inRt);
    graphicCat(inLt, rtStr.toCharArray(), outTgt,
                                      padLen, RpgRules, moveOp);
    return;
  }


  public static void graphicCat(char[] inLt, char[] inRt,
       VarLenGraphicFld outTgt, int padLen, boolean RpgRules, boolean moveOp)

  {
    // RpgLang.dbDoCat receives the field's length from getLen() along with the pad length and
    // RpgRules. setData then stores the result with moveOp as its second argument.
    char[] ret = RpgLang.dbDoCat(inLt, inRt, padLen, RpgRules,
                                                 outTgt.getLen(), DBCS_BLANK);

    outTgt.setData(ret, moveOp, true);
    return;
  }



  /**
  * Concatenate inLt and inRt into outTgt
  **/
  public static void graphicCat(char[] inLt, char[] inRt,
                        char[] outTgt, int padLen, boolean RpgRules,
                        boolean moveOp)
  {
    // For a plain array the target length is outTgt.length. The result goes through moveToGraphic,
    // with moveOp in its third position and DBCS_BLANK as pad.
    char[] ret = RpgLang.dbDoCat(inLt, inRt, padLen, RpgRules,
                                                 outTgt.length, DBCS_BLANK);
    moveToGraphic(ret, outTgt, moveOp, true);
    return;
  }


  public static char[] graphicCatExpr(String inLt, String inRt)
  {
    return graphicCatExpr(inLt.toCharArray(), inRt.toCharArray());
  }


  public static char[] graphicCatExpr(String inLt, char[] inRt)
  {
    return graphicCatExpr(inLt.toCharArray(), inRt);
  }

  public static char[] graphicCatExpr(char[] inLt, String inRt)
  {
    return graphicCatExpr(inLt, inRt.toCharArray());
  }

  public static char[] graphicCatExpr(char[] inLt, char[] inRt)
  {

    // Unlike graphicCat, there is no target, so both operands are joined in full.
    String leftStr = new String(inLt);
    String rightStr = new String(inRt);

    StringBuffer workingString = new StringBuffer(leftStr);
    workingString.append(rightStr);

    // The result is capped at 16383 chars by dropping the right end. Operands of 10000 and 8000
    // chars give 16383, keeping only the first 6383 chars of the right operand.
    if (workingString.length() > 16383)
      workingString.setLength(16383);

    return (new String(workingString)).toCharArray();
  }



  public final static int[] graphicCheck(String inCharSet, String inString, int start, int max, boolean scandir)
                                   throws RpgException
  {
    return graphicCheck(inCharSet.toCharArray(), inString.toCharArray(), start, max, scandir);
  }

  public final static int[] graphicCheck(String inCharSet, char[] inString, int start, int max, boolean scandir)
                                   throws RpgException
  {
    return graphicCheck(inCharSet.toCharArray(), inString, start, max, scandir);
  }

  public final static int[] graphicCheck(char[] inCharSet, String inString, int start, int max, boolean scandir)
                                   throws RpgException
  {
    return graphicCheck(inCharSet, inString.toCharArray(), start, max, scandir);
  }

  public final static int[] graphicCheck(char[] inCharSet, char[] inString, int start, int resultSize, boolean cScanFlag)
                                   throws RpgException
  {
    // Returns resultSize 1-based positions of chars that are not in inCharSet, zero-filled after
    // the last hit.
    int[] indexes = new int[resultSize];
    int foundCtr = 0;

    for (int i=0; i<resultSize; i++)
      indexes[i] = 0;

    // Is inString blank?
    if (inString.length == 0)
      return indexes;

    // start must be in 1..length, or RpgException 100 is thrown. An empty inString has already
    // returned all zeros above, whatever start was.
    if (start <= 0 || start > inString.length)
      throw new RpgException(100);

    // This puts us in rpg-index position that matches dbcs-string-length:
    start--;

    String workTarget = new String(inString);
    String workCharSet = new String( inCharSet);

    boolean done = false;
    // Each position whose char does not occur in inCharSet is recorded 1-based. Scanning ends when
    // resultSize hits are stored or the string ends. For example, inCharSet A, inString ABAB,
    // start 1 and resultSize 3 give 2, 4, 0.
    if (cScanFlag) // search left to right
    {
      while (start < inString.length && done == false)
      {
        if ( workCharSet.indexOf(workTarget.charAt(start)) == -1)  // Found success!
        {
            indexes[foundCtr++] = start+1;
            if (foundCtr == indexes.length)
            {
              done = true;
              break;
            }
        }
        start++;
      }
    }
    else           // search right to left
    {
      // A right-to-left scan runs from start down to the first char, so hits are stored in
      // descending order: the same example with start 4 gives 4, 2, 0.
      while (start >= 0 && done==false)
      {
        if ( workCharSet.indexOf(workTarget.charAt(start)) == -1)  // Found success!
        {
            indexes[foundCtr++] = start+1;
            if (foundCtr == indexes.length)
            {
              done = true;
              break;
            }
        }
        start--;
      }
    }

    return indexes;
  }



  public final static char[] graphicReplaceBif( String ptTarget, String inString, int inFrom, int inLen, boolean repMode)  throws RpgException
  {
    // ptTarget is the text being put in and inString the text it goes into; the String overloads
    // convert and forward.
    return graphicReplaceBif(ptTarget, inString.toCharArray(), inFrom, inLen, repMode);
  }

  public final static char[] graphicReplaceBif( String ptTarget, char[] inString, int inFrom, int inLen, boolean repMode)  throws RpgException
  {
    StringBuffer workingString = new StringBuffer();

    String incomingString = new String(inString);
    // inFrom must be in 1..length+1, where one past the end appends. inLen must be in 0..length,
    // checked against the whole length rather than what remains after inFrom. Otherwise
    // RpgException 100 is thrown.
    if (inFrom < 1 || inFrom > inString.length+1)
      throw new RpgException(100);

    if (inLen < 0 || inLen > inString.length)
      throw new RpgException(100);

    inFrom--;  // switch to 0-based offset
    // In repMode, inLen chars are removed and the whole replacement is inserted: source ABCDE,
    // ptTarget XY, inFrom 2, inLen 1 gives AXYCDE. An inLen of 0 only inserts, giving AXYBCDE.
    if (repMode)
    {
      workingString.append(incomingString.substring(0,inFrom));
      if (inLen == 0)
      {
        workingString.append(ptTarget);
        if (inFrom < inString.length)
          workingString.append(incomingString.substring(inFrom));
      }
      else
      {
        workingString.append(ptTarget);
        if (inFrom+inLen < inString.length)
          workingString.append(incomingString.substring(inFrom+inLen));
      }
    }
    else
    {
      // Otherwise the replacement overwrites as many chars as it has: the same inputs give AXYDE,
      // and a replacement running past the end lengthens the result.
      workingString.append(incomingString.substring(0,inFrom));
      workingString.append(ptTarget);
      if (inFrom+ptTarget.length() < inString.length)
        workingString.append(incomingString.substring(inFrom+ptTarget.length()));
    }

    // The result is capped at 16383 chars by dropping the right end, as in graphicCatExpr.
    if (workingString.length() > 16383)
      workingString.setLength(16383);

    return (new String(workingString)).toCharArray();
  }

  public final static char[] graphicReplaceBif(char[] pdTarget, String inString, int inFrom, int inLen,
                                        boolean repMode) throws RpgException
  {
    // The char[] target forms turn the replacement into a String and reuse the core method.
    return graphicReplaceBif(new String(pdTarget), inString.toCharArray(), inFrom, inLen, repMode);
  }

  public final static char[] graphicReplaceBif( char[] ptTarget, char[] inString, int inFrom,
                                        int inLen, boolean repMode) throws RpgException
  {
    return graphicReplaceBif(new String(ptTarget), inString, inFrom, inLen, repMode);
  }



  public final static void graphicSubst(int inFrom, int inLen, boolean sMode, String inStr, VarLenGraphicFld outTgt, boolean squeeze)
                       throws RpgException
  {
    // The String overloads convert the source and forward; squeeze becomes the padTgt argument of
    // the core form.
    graphicSubst(inFrom, inLen, sMode, inStr.toCharArray(), outTgt, squeeze);
  }

  public final static void graphicSubst(int inFrom, int inLen, boolean sMode, String inStr, char[] outTgt, boolean squeeze)
                       throws RpgException
  {
    graphicSubst(inFrom, inLen, sMode, inStr.toCharArray(), outTgt, squeeze);
  }

  public final static void graphicSubst(int inFrom, int inLen, boolean sMode, char[] inString,
                            VarLenGraphicFld outField, boolean padTgt)
                            throws RpgException
  {
    // RULE: if truncating on left, then the LEN param must be present.

    if (sMode && inLen <= 0)
      throw new RpgException(100);

    // An empty source with padTgt false leaves the field untouched. With padTgt true the method
    // carries on, and with inFrom 1 and sMode false the field is set from the empty array with
    // padding on.
    if (inString.length == 0 && !padTgt)
      return;

    // inFrom must be at least 1 and, for a non-empty source, at most its length.
    if (inFrom < 1 || (inFrom > inString.length && inString.length > 0) )
      throw new RpgException(100);

    int newLen;

    // sMode means a length was supplied, so inLen must fit in what remains from inFrom. Source
    // ABCDE, inFrom 2, inLen 3 gives BCD, while inLen 5 raises RpgException 100.
    if (sMode)
    {
      if (inLen > inString.length - inFrom + 1)  // 1-based length
        throw new RpgException(100);

      newLen = inLen;
    }
    else
    {
      // Without a length, the substring runs to the end: source ABCDE with inFrom 2 gives newLen
      // 4, which is BCDE.
      newLen = inString.length - inFrom + 1;
      if (newLen < 0)
        throw new RpgException(100);
    }

    // A substring longer than the field is cut to the field length and padding is switched off.
    // BCDE into a 3-char field becomes BCD. The cut applies only to the substring branch below;
    // the whole-source branch passes inString uncut.
    if (newLen > outField.getLen())
    {
      newLen = outField.getLen();
      padTgt = false;
    }

    if (inFrom == 1 && !sMode)
        outField.setData(inString, padTgt, true);
    else
        outField.setData((new String(inString).substring(inFrom-1, inFrom+newLen-1)),
                                         padTgt, true);
    return;
  }



  public final static void graphicSubst(int inFrom, int inLen, boolean sMode, char[] inString,
                            char[] outField, boolean padTgt)
                            throws RpgException
  {
    // RULE: if truncating on left, then the LEN param must be present.

    if (sMode && inLen <= 0)
      throw new RpgException(100);

    // Same rules as the field form. The result is moved into outField with padTgt in
    // moveToGraphic's third position.
    if (inString.length == 0 && !padTgt)
      return;

    if (inFrom < 1 || (inFrom > inString.length && inString.length > 0))
      throw new RpgException(100);

    int newLen;
    if (sMode)
    {
      if (inLen > inString.length - inFrom + 1)  // 1-based length
        throw new RpgException(100);

      newLen = inLen;
    }
    else
    {
      newLen = inString.length - inFrom + 1;
      if (newLen < 0)
        throw new RpgException(100);
    }

    if (newLen > outField.length)
    {
      newLen = outField.length;
      padTgt = false;
    }

    if (inFrom == 1 && !sMode)
      moveToGraphic(inString, outField, padTgt, true);
    else
      moveToGraphic( (new String(inString)).substring(inFrom-1, inFrom+newLen-1),
                   outField, padTgt, true);
    return;
  }



  /**
  * graphicSubstBif() - %Subst built-in-function for graphic data
  *
  * Returns a new array holding the substring.
  **/

  public static char[] graphicSubstBif(int inFrom, int inLen, boolean sMode,
                                       String inString) throws RpgException
  {
    return graphicSubstBif(inFrom, inLen, sMode, inString.toCharArray());
  }

  public static char[] graphicSubstBif(int inFrom, int inLen, boolean sMode, char[] inString)
                              throws RpgException
  {
    char[] tmpPtr = null;

    // Unlike graphicSubst, inLen is checked even when sMode is false, so callers without a length
    // must still pass a non-negative value.
    if (inLen < 0)
      throw new RpgException(100);

    if (inFrom < 1)
      throw new RpgException(100);

    int newLen;
    if (sMode)
    {
      if (inLen > inString.length - inFrom + 1)  // 1-based length
        throw new RpgException(100);

      newLen = inLen;
    }
    else
    {
      // With inFrom one past the end, newLen is 0 and an empty array is returned. Anything further
      // gives a negative newLen and RpgException 100.
      newLen = inString.length - inFrom + 1;
      if (newLen < 0)
        throw new RpgException(100);
    }

    // The returned array has exactly newLen chars. moveToGraphic fills it with false in its third
    // position.
    char[] shortArray = new char[newLen];

    if (inFrom == 1 && sMode == false)
    {
      moveToGraphic(inString, shortArray, false, true);
    }
    else
    {
      String shortened = (new String(inString)).substring(inFrom-1, inFrom+newLen-1);
      moveToGraphic(shortened.toCharArray(), shortArray, false, true);
    }

    return shortArray;
  }



  public static void graphicXlate(String from, String to, int start,
                         String eval, VarLenGraphicFld outTarget,
                         boolean updateOutTarget) throws RpgException
  {
    // The String overloads only convert and pass arguments by position: the second argument lands
    // in the core's eval slot and the fourth in its to slot, whatever they are called in the
    // overload.
    graphicXlate(from.toCharArray(), to.toCharArray(), start,
                                   eval.toCharArray(), outTarget, updateOutTarget);
  }

  public static void graphicXlate(String from, String to, int start,
                         String eval, char[] outTarget,
                         boolean updateOutTarget) throws RpgException
  {
    graphicXlate(from.toCharArray(), to.toCharArray(), start,
                                   eval.toCharArray(), outTarget, updateOutTarget);
  }

  public static void graphicXlate(String from, String to, int start,
                         char[] inXlateChar, VarLenGraphicFld outTarget,
                         boolean updateOutTarget) throws RpgException
  {
    graphicXlate(from.toCharArray(), to.toCharArray(), start, inXlateChar,
                                   outTarget, updateOutTarget);
    return;
  }

  public static void graphicXlate(String from, String to, int start,
                         char[] inXlateChar, char[] outTarget,
                         boolean updateOutTarget) throws RpgException
  {
    graphicXlate(from.toCharArray(), to.toCharArray(), start, inXlateChar,
                                   outTarget, updateOutTarget);
    return;
  }



  public static void graphicXlate(String from, char[] eval, int start,
                         String to, VarLenGraphicFld outTarget,
                         boolean updateOutTarget) throws RpgException
  {
    graphicXlate(from.toCharArray(), eval, start, to.toCharArray(),
                                   outTarget, updateOutTarget);
    return;
  }

  public static void graphicXlate(String from, char[] eval, int start,
                         String to, char[] outTarget,
                         boolean updateOutTarget) throws RpgException
  {
    graphicXlate(from.toCharArray(), eval, start, to.toCharArray(),
                                   outTarget, updateOutTarget);
    return;
  }

  public static void graphicXlate(String from, char[] eval, int start,
                         char[] to, VarLenGraphicFld outTarget,
                         boolean updateOutTarget) throws RpgException
  {
    graphicXlate(from.toCharArray(), eval, start, to, outTarget, updateOutTarget);
    return;
  }

  public static void graphicXlate(String from, char[] eval, int start,
                         char[] to, char[] outTarget, boolean updateOutTarget)
                                                    throws RpgException
  {
    graphicXlate(from.toCharArray(), eval, start, to, outTarget, updateOutTarget);
    return;
  }



  public static void graphicXlate(char[] from, String to, int start,
                         String eval, VarLenGraphicFld outTarget,
                         boolean updateOutTarget) throws RpgException
  {
    graphicXlate(from, to.toCharArray(), start, eval.toCharArray(),
                                   outTarget, updateOutTarget);
    return;
  }

  public static void graphicXlate(char[] from, String to, int start,
                         String eval, char[] outTarget,
                         boolean updateOutTarget) throws RpgException
  {
    graphicXlate(from, to.toCharArray(), start, eval.toCharArray(),
                                   outTarget, updateOutTarget);
    return;
  }

  public static void graphicXlate(char[] from, String to, int start,
                         char[] inXlateChar, VarLenGraphicFld outTarget,
                         boolean updateOutTarget) throws RpgException
  {
    graphicXlate(from, to.toCharArray(), start, inXlateChar,
                                   outTarget, updateOutTarget);
    return;
  }

  public static void graphicXlate(char[] from, String to, int start,
                         char[] inXlateChar, char[] outTarget,
                         boolean updateOutTarget) throws RpgException
  {
    graphicXlate(from, to.toCharArray(), start, inXlateChar,
                                   outTarget, updateOutTarget);
    return;
  }



  public static void graphicXlate(char[] from, char[] eval, int start,
                         String to, VarLenGraphicFld outTarget,
                         boolean updateOutTarget) throws RpgException
  {
    graphicXlate(from, eval, start, to.toCharArray(), outTarget,
                                   updateOutTarget);
    return;
  }

  public static void graphicXlate(char[] from, char[] eval, int start,
                         String to, char[] outTarget,
                         boolean updateOutTarget) throws RpgException
  {
    graphicXlate(from, eval, start, to.toCharArray(), outTarget,
                                   updateOutTarget);
    return;
  }



  public static void graphicXlate(char[] from, char[] eval, int start,
                         char[] to, VarLenGraphicFld outTarget,
                         boolean updateOutTarget) throws RpgException
  {
    // start is 1-based and, when to is non-empty, must not exceed to's length. The translation
    // itself is done by RpgLang.dbXlate.
    if (start < 1)
      throw new RpgException(100);

    // An empty to array skips translation entirely. setToBlanks is called only when
    // updateOutTarget is true; otherwise the field is left alone.
    if (to.length == 0)
    {
      if (updateOutTarget)
        outTarget.setToBlanks();

        return;
    }
    else if (start > to.length)
      throw new RpgException(100);

    char[] outString = RpgLang.dbXlate(from, eval, start, to);

    // updateOutTarget becomes setData's second argument.
    outTarget.setData(outString, updateOutTarget, true);
    return;
  }



  public static void graphicXlate(char[] from, char[] eval, int start,
                       char[] to, char[] outTarget, boolean updateOutTarget)
                                                 throws RpgException
  {
    if (start < 1)
      throw new RpgException(100);

    if (to.length == 0)
    {
      // For a plain array, blanking starts at index 0, so the whole target is filled with
      // DBCS_BLANK.
      if (updateOutTarget)
        moveGraphicBlanks(outTarget, 0);
        return;
    }
    else if (start > to.length)
      throw new RpgException(100);

    char[] outString = RpgLang.dbXlate(from, eval, start, to);

    // The translated chars are moved into outTarget with updateOutTarget in moveToGraphic's third
    // position.
    moveToGraphic(outString, outTarget, updateOutTarget, true);
    return;
  }



  public final static int[] graphicScan(String searchFor, int fromStart,
     String target, int findNum, int maxFound)  throws RpgException
  {
    // The String overloads convert and forward to the char[] form, which does all the checking.
    return graphicScan(searchFor.toCharArray(), fromStart,
                                   target.toCharArray(), findNum, maxFound);
  }


  public final static int[] graphicScan(String searchFor,
             int fromStart, char[] targetD1, int findNum, int maxFound)
                                    throws RpgException
  {
    return graphicScan(searchFor.toCharArray(), fromStart,
                                       targetD1, findNum, maxFound);
  }


  public final static int[] graphicScan(char[] searchFor, int fromStart,
                  String target, int findNum, int maxFound) throws RpgException
  {
    return graphicScan(searchFor, fromStart, target.toCharArray(),
                                     findNum, maxFound);
  }


  public final static int[] graphicScan(char[] searchFor, int fromStart,
       char[] targetD1, int findNum, int maxFound) throws RpgException
  {
    // Only the first fromStart characters of searchFor are searched for,
    // starting at position findNum of the target.
    int[] indexes = new int[maxFound];
    // Returns maxFound 1-based match positions, zero-filled after the last match. An empty target
    // returns all zeros before any argument is checked.
    int scanCtr = 0;

    for (int j=0; j<maxFound; j++)
      indexes[j] = 0;

    if (targetD1.length==0)
      return indexes;

    // The search argument must fit: with fromStart chars searched, findNum may be at most target
    // length + 1 - fromStart, for example 3 for a 5-char target and a 3-char argument. This check
    // runs before the separate findNum and fromStart range checks.
    if (targetD1.length + 1 - fromStart < findNum)
      throw new RpgException(100);

    if (targetD1.length == 0)
      return indexes;

    if (findNum <= 0 || findNum > targetD1.length)
        throw new RpgException(100);

    if (fromStart <= 0 || fromStart > searchFor.length)
         throw new RpgException(100);

    // findNum becomes the 0-based index where indexOf starts.
    findNum--;
    int foundCtr = 0;

    String tempString;
    // When fromStart equals searchFor.length the whole argument is used; otherwise only its first
    // fromStart chars are used.
    if (fromStart == searchFor.length)
      tempString = new String(searchFor);
    else
      tempString = new String(searchFor, 0, fromStart);


    String workTarget = new String(targetD1);

    boolean done = false;
    while (done == false)
    {
      // After a hit, the next search starts one char past the hit's start, so overlapping matches
      // count: target AAA, argument AA, findNum 1 and maxFound 3 give 1, 2, 0.
      scanCtr = workTarget.indexOf(tempString, findNum);
      if (scanCtr == -1)
        done = true;
      else
      {
        indexes[foundCtr++] = scanCtr+1;
        if (foundCtr == indexes.length)
          done = true;
        else
          findNum = scanCtr+1;
      }
    }

    return indexes;
  }



  public final static int graphicScanBif(char[] searchFor, String target, int fromStart)
                                  throws RpgException
  {
    // The mixed overloads convert the String side and forward.
    return graphicScanBif(searchFor, target.toCharArray(), fromStart);
  }

  public final static int graphicScanBif(String searchFor, char[] target, int fromStart)
                                  throws RpgException
  {
    return graphicScanBif(searchFor.toCharArray(), target, fromStart);
  }

  public final static int graphicScanBif(char[] searchFor, char[] target, int fromStart)
                                    throws RpgException
  {
    if (searchFor.length < 1)
      throw new RpgException(100);

    if (target.length < 1)
      throw new RpgException(100);

    // Both strings must be non-empty, and the argument must fit starting at fromStart. A 5-char
    // target and a 3-char argument allow fromStart 1 to 3; fromStart 4 raises RpgException 100.
    if (fromStart<1 || fromStart > target.length || target.length < fromStart + searchFor.length-1)
       throw new RpgException(100);

    int foundCtr = 0;
    int scanCtr = 0;
    String workTarget = new String(target);
    String tempString = new String(searchFor);

    // indexOf takes a 0-based start, hence fromStart-1. A hit at index 2 is returned as 3, and no
    // hit leaves the result at 0.
    scanCtr = workTarget.indexOf(tempString, fromStart-1);
    if (scanCtr != -1)
      foundCtr = scanCtr+1;
    return foundCtr;
  }


}
