package com.ibm.as400ad.util;

import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;

/**
 * Formats numeric strings with an AS400 edit code or an RPG/COBOL edit word. Inside str_EditWord a
 * blank is one digit position, the first '0' or '*' ends zero suppression, '$' marks the currency
 * position, and ',', '.', '/' and '-' are markers swapped for the current symbols on output. What
 * follows the body is the status ("CR" or '-') and then the literal expansion text.
 */
public class EditWord
{
    // Edit types
    //
    public static final short edit_type_none = 0;     // no edit type specified
    public static final short edit_type_editcode = 1;  // AS400 Edit Code (Edit Word from Edit Code)
    public static final short edit_type_editword = 2;  // RPG or Cobol (AS400) Edit Word

    // Types of parameters that can be supplied to EditWord()
    // in conjunction with AS400 Edit Codes.
    //
    public static final short editcode_parameter_type_none = 0;     // no parameter
    public static final short editcode_parameter_type_asterisk = 1;  // parameter represents
                                                                     // asterisk protection
    public static final short editcode_parameter_type_currency = 2;  // parameter represents
                                                                     // floating currency symbol
    protected boolean b_RpgLanguageMode = false;
    protected boolean b_BlankIfZero = false;
    protected boolean b_FloatingMinus = false;
    protected boolean b_AsteriskProtected = false;
    protected boolean b_DateSeparator = false;
    protected boolean b_ShowNegative = true;
    protected char c_EditCode = 'A';
    protected int i_EditCodeParameterType = editcode_parameter_type_none;
    protected char c_CurrencySymbol = '$';
    protected char c_DateSeparator = '/';
    protected char c_DecimalPoint = '.';
    protected char c_MinusSign = '-';
    protected char c_ThousandSeparator = ',';
    protected int i_EditType = edit_type_none;
    protected int i_EndZeroSuppressionIndex = -1;   // INDEX MARKING end of zero suppression (0 or *)
    protected int i_ExpansionIndex = -1;  // INDEX MARKING start of expansion string
    protected int i_FieldLength = 0;
    protected int i_FieldPrecision = 0;
    protected int i_FloatingCurrency = -1;  // INDEX MARKING floating currency symbol
    protected int i_FormattedLength = -1;
    protected int i_StatusIndex = -1;     // INDEX MARKING start of status (CR or -)
    protected String str_EditWord = null;
    protected String str_OutputCurrencySymbol = new String ("");

    /**
     * With an empty edit word, getFormattedValue prints the padded digits with only a decimal
     * point and sign.
     */
    public EditWord()
    // Use this constructor when you need to call the setEditCode()
    // or setEditWord() method to specify an edit code or edit word.
    {
        str_EditWord = new String();
        getLocalSymbols();
    }

    public EditWord(int i_FieldLength, int i_FieldPrecision)
    // Use this constructor when you need to call the setEditCode()
    // or setEditword() method to specify an edit code or edit word.
    {
        this.i_FieldLength = i_FieldLength;
        this.i_FieldPrecision = i_FieldPrecision;

        str_EditWord = new String();
        getLocalSymbols();
    }

    public EditWord(int i_FieldLength, int i_FieldPrecision, char c_EditCode, int i_EditCodeParameterType)
    // Create an editword from the existing AS400 Edit Code.
    {
        i_EditType = edit_type_editcode;

        this.c_EditCode = c_EditCode;
        this.i_EditCodeParameterType = i_EditCodeParameterType;

        // convertEditCodeToEditWord calls getLocalSymbols itself, so this constructor does not
        // call it separately.
        convertEditCodeToEditWord(i_FieldLength, i_FieldPrecision, c_EditCode, i_EditCodeParameterType);
    }

    public EditWord(int i_FieldLength, int i_FieldPrecision, int i_EditCodeParameterType,
    byte b_Separator, byte b_YearSeparator)
    // Create an editword from the existing AS400 Edit Code.
    // Assuming edit code Y.
    // This is a DateTime Editword
    {
        i_EditType = edit_type_editcode;

        c_EditCode = 'Y';
        this.i_EditCodeParameterType = i_EditCodeParameterType;

        short i_EditCodeParameterType1 = (short) i_EditCodeParameterType;

        getLocalSymbols();

        StringBuffer sb_Buffer = new StringBuffer(i_FieldLength);

        // The '/' markers written below become c_DateSeparator in insertCharacter, so only that
        // field needs to change.
        b_DateSeparator = true;
        // set the separator; an '&' separator stands for a blank
        c_DateSeparator = (char) b_Separator;
        if (b_Separator == 38)
           c_DateSeparator = ' ';

        // position left and set date separator
        int i_FieldCount;
        // Two extra positions hold two separators for fields longer than four digits, one
        // otherwise. Length 8 gives a 10-character word "0 /  /    ": seven blanks plus the '0'
        // make eight digits.
        if (i_FieldLength > 4)
            i_FieldCount = i_FieldLength + 2;
        else
            i_FieldCount = i_FieldLength + 1;
        // first fill the edit word with blank place holders
        for (int i = 1; i <= i_FieldCount; i++)
        {
            sb_Buffer.insert(0, ' ');
        }

        // A year separator of 'Y' falls through to the two-digit-year layout even for eight-digit
        // fields.
        if (i_FieldLength >= 8 && b_YearSeparator != 'Y')
        {  //date is of form 0mm/dd/ccyy  or 0dd/dd/ccyy or 0yy/mm/dd
            int i_BufferLength = sb_Buffer.length() - 1;
            sb_Buffer.setCharAt((i_BufferLength - 4), '/');
            sb_Buffer.setCharAt((i_BufferLength - 7), '/');
            sb_Buffer.setCharAt((i_BufferLength - 9), '0');
        }
        else if (i_FieldLength >= 7)  //only 2 digit year is allowed
        {  //date is of the form 0mm/dd/yy  or 0dd/dd/yy
            //add separators
            int i_BufferLength = sb_Buffer.length() - 1;
            sb_Buffer.setCharAt((i_BufferLength - 2), '/');
            sb_Buffer.setCharAt((i_BufferLength - 5), '/');
            sb_Buffer.setCharAt((i_BufferLength - 7), '0');
        }
        else if (i_FieldLength >= 5)
        {  //date is of the form 0mm/yy or 0dd/yy
            //add first separator
            sb_Buffer.setCharAt(0, '0');
            sb_Buffer.setCharAt(2, '/');  //set date separator

            //add second separator
            sb_Buffer.setCharAt(5, '/');  //set date separator

        }
        else if (i_FieldLength >= 3)
        {//date is of the form 0mm or 0dd
            //add first separator
            sb_Buffer.setCharAt(0, '0');
            sb_Buffer.setCharAt(2, '/');  //set date separator
        }
        // Date words never blank on zero, never float a minus and carry no status, so a negative
        // date prints no sign.
        b_BlankIfZero = false;
        b_FloatingMinus = false;
        i_StatusIndex = -1;

        str_EditWord = sb_Buffer.toString();
        this.i_FieldLength = i_FieldLength;
        this.i_FieldPrecision = i_FieldPrecision;

        // Identify the currency symbol, if an output format currency is requested
        //
        i_FloatingCurrency = str_EditWord.indexOf('$');

        // Identify the end zero suppression indicator.
        //
        int i_AsteriskProtection = str_EditWord.indexOf('*');
        int i_LeadingZeroSuppression = str_EditWord.indexOf('0');
        if (i_AsteriskProtection != -1 && i_LeadingZeroSuppression != -1)
        {
            // The end zero suppression indicator is the first occurrance of the asterisk or 0.
            //
            i_EndZeroSuppressionIndex = (i_LeadingZeroSuppression < i_AsteriskProtection) ?
            i_LeadingZeroSuppression : i_AsteriskProtection;
        }
        else if (i_AsteriskProtection == -1 && i_LeadingZeroSuppression != -1)
            i_EndZeroSuppressionIndex = i_LeadingZeroSuppression;
        else if (i_AsteriskProtection != -1 && i_LeadingZeroSuppression == -1)
            i_EndZeroSuppressionIndex = i_AsteriskProtection;
    }

    /**
     * In this constructor c_CurrencySymbol only locates the symbol in the word. The field of the
     * same name keeps its own value for output.
     */
    public EditWord(String str_EditWord, char c_CurrencySymbol)
    // Use this constructor to format a number with an editword that
    // is from the RPG or COBOL (AS400) language
    {
        this.b_RpgLanguageMode = true;
        this.i_EditType = edit_type_editword;

        // Must hold at least one character for the indexes below to be meaningful.
        this.str_EditWord = new String(str_EditWord);
        getLocalSymbols();
        int i_EditWordLength = this.str_EditWord.length();

        // Identify the end zero suppression indicator.
        //
        int i_AsteriskProtection = this.str_EditWord.indexOf('*');
        int i_LeadingZeroSuppression = this.str_EditWord.indexOf('0');
        if (i_AsteriskProtection != -1 && i_LeadingZeroSuppression != -1)
        {
            // The end zero suppression indicator is the first occurrance of the asterisk or 0.
            //
            i_EndZeroSuppressionIndex = (i_LeadingZeroSuppression < i_AsteriskProtection) ?
            i_LeadingZeroSuppression : i_AsteriskProtection;
        }
        else if (i_AsteriskProtection == -1 && i_LeadingZeroSuppression != -1)
            i_EndZeroSuppressionIndex = i_LeadingZeroSuppression;
        else if (i_AsteriskProtection != -1 && i_LeadingZeroSuppression == -1)
            i_EndZeroSuppressionIndex = i_AsteriskProtection;

        // Locate the floating currency symbol and mark it with '$'.
        //
        i_FloatingCurrency = this.str_EditWord.indexOf(c_CurrencySymbol);
        // The symbol is rewritten as '$' so the formatting code only ever looks for '$'.
        if (i_FloatingCurrency != -1)
            this.str_EditWord = this.str_EditWord.substring(0, i_FloatingCurrency) + "$"
                + this.str_EditWord.substring(i_FloatingCurrency + 1);

        // The currency symbol only floats when it directly precedes the end zero suppression indicator.
        if (i_FloatingCurrency > 0 && i_FloatingCurrency != i_EndZeroSuppressionIndex - 1)
            i_FloatingCurrency = -1;

        // The status portion starts after the last blank place holder.
        //
        int i_LastBlank = this.str_EditWord.lastIndexOf(' ');
        // Example "   0.  CR": the last blank is at 6, so the status starts at 7. When the last
        // blank sits just before the marker or the floating symbol, the status starts after the
        // marker instead.
        if (i_LastBlank == i_EndZeroSuppressionIndex - 1)
            i_StatusIndex = i_EndZeroSuppressionIndex + 1;
        else if (i_FloatingCurrency > 0 && i_LastBlank == i_FloatingCurrency - 1)
            i_StatusIndex = i_EndZeroSuppressionIndex + 1;
        else
            i_StatusIndex = i_LastBlank + 1;
        // A marker or currency symbol at or past the status start is no longer part of the body.
        if (i_EndZeroSuppressionIndex >= i_StatusIndex)
            i_EndZeroSuppressionIndex = -1;
        if (i_FloatingCurrency >= i_StatusIndex)
            i_FloatingCurrency = -1;

        // Locate the expansion portion, which follows the status (CR or -).
        //
        if (i_StatusIndex > this.str_EditWord.length())
        {
            i_StatusIndex = -1;
            i_ExpansionIndex = -1;
        }
        else
        {
            // Whichever of '-' or "CR" comes first ends the status, and a missing one (-1) is
            // passed over. For "   0.  CR" the expansion would start at 9, past the end, so it
            // becomes -1.
            int i_MinusIndex = this.str_EditWord.indexOf('-', i_StatusIndex);
            int i_CreditIndex = this.str_EditWord.indexOf("CR", i_StatusIndex);
            // With no sign character, everything after the body is expansion and there is no
            // status.
            if (i_MinusIndex == -1 && i_CreditIndex == -1)
            {
                i_ExpansionIndex = i_StatusIndex;
                i_StatusIndex = -1;
            }
            else if (i_MinusIndex < i_CreditIndex)
                i_ExpansionIndex = (i_MinusIndex == -1) ? i_CreditIndex + 2 : i_MinusIndex + 1;
            else
                i_ExpansionIndex = (i_CreditIndex == -1) ? i_MinusIndex + 1 : i_CreditIndex + 2;
            if (i_ExpansionIndex > this.str_EditWord.length() - 1)
                i_ExpansionIndex = -1;
        }

        // An asterisk marker makes the fill character '*' rather than blank.
        if (i_EndZeroSuppressionIndex != -1 && this.str_EditWord.charAt(i_EndZeroSuppressionIndex) == '*')
            b_AsteriskProtected = true;

        // Each blank place holder, and the end zero suppression indicator, stands for one digit.
        //
        for (int i = 0; i < this.str_EditWord.length(); i++)
        {
            if (this.str_EditWord.charAt(i) == ' ')
                i_FieldLength++;
        }
        if (i_EndZeroSuppressionIndex > -1)
            i_FieldLength++;
    }

    /**
     * Edit word with explicit symbols. The thousand separator becomes ',' and the decimal point
     * becomes '.', and insertCharacter maps both back to the current symbols on output.
     */
    public EditWord(String str_EditWord, char c_CurrencySymbol,
    char c_DecimalPoint, char c_ThousandSeparator)
    {
        this.i_EditType = edit_type_editword;

        this.str_EditWord = new String(str_EditWord);
        getLocalSymbols();

        // The AS400 supports quoting the editword so that the symbols originally associated with that
        // editword in another language can be used.
        // If the editword does not identify what symbols were used, those of the local language are assumed.
        //
        int i_EditWordLength = this.str_EditWord.length();
        // Surrounding quotes are stripped. The parameter must hold at least one character, because
        // charAt(0) is read directly.
        if (str_EditWord.charAt(0) == '\'' && str_EditWord.charAt(i_EditWordLength - 1) == '\'')
            this.str_EditWord = str_EditWord.substring(1, i_EditWordLength-1);
        else
            this.str_EditWord = new String(str_EditWord);

        // The AS400 substitutes all thousand separators with the symbol ','.
        //
        this.str_EditWord = this.str_EditWord.replace(c_ThousandSeparator, ',');

        // Identify the end zero suppression indicator.
        //
        int i_AsteriskProtection = this.str_EditWord.indexOf('*');
        int i_LeadingZeroSuppression = this.str_EditWord.indexOf('0');
        if (i_AsteriskProtection != -1 && i_LeadingZeroSuppression != -1)
        {
            // The end zero suppression indicator is the first occurrance of the asterisk or 0.
            //
            i_EndZeroSuppressionIndex = (i_LeadingZeroSuppression < i_AsteriskProtection) ?
            i_LeadingZeroSuppression : i_AsteriskProtection;
        }
        else if (i_AsteriskProtection == -1 && i_LeadingZeroSuppression != -1)
            i_EndZeroSuppressionIndex = i_LeadingZeroSuppression;
        else if (i_AsteriskProtection != -1 && i_LeadingZeroSuppression == -1)
            i_EndZeroSuppressionIndex = i_AsteriskProtection;

        // Locate the floating currency symbol and mark it with '$'.
        //
        i_FloatingCurrency = this.str_EditWord.indexOf(c_CurrencySymbol);
        if (i_FloatingCurrency != -1)
            this.str_EditWord = this.str_EditWord.substring(0, i_FloatingCurrency) + "$"
                + this.str_EditWord.substring(i_FloatingCurrency + 1);

        // The currency symbol only floats when it directly precedes the end zero suppression indicator.
        if (i_FloatingCurrency > 0 && i_FloatingCurrency != i_EndZeroSuppressionIndex - 1)
            i_FloatingCurrency = -1;

        // The status portion starts after the last blank place holder.
        //
        int i_LastBlank = this.str_EditWord.lastIndexOf(' ');
        if (i_LastBlank == i_EndZeroSuppressionIndex - 1)
            i_StatusIndex = i_EndZeroSuppressionIndex + 1;
        else if (i_FloatingCurrency > 0 && i_LastBlank == i_FloatingCurrency - 1)
            i_StatusIndex = i_EndZeroSuppressionIndex + 1;
        else
            i_StatusIndex = i_LastBlank + 1;
        if (i_EndZeroSuppressionIndex >= i_StatusIndex)
            i_EndZeroSuppressionIndex = -1;
        if (i_FloatingCurrency >= i_StatusIndex)
            i_FloatingCurrency = -1;

        // Locate the expansion portion, which follows the status (CR or -).
        //
        if (i_StatusIndex > this.str_EditWord.length())
        {
            i_StatusIndex = -1;
            i_ExpansionIndex = -1;
        }
        else
        {
            int i_MinusIndex = this.str_EditWord.indexOf('-', i_StatusIndex);
            int i_CreditIndex = this.str_EditWord.indexOf("CR", i_StatusIndex);
            if (i_MinusIndex == -1 && i_CreditIndex == -1)
            {
                i_ExpansionIndex = i_StatusIndex;
                i_StatusIndex = -1;
            }
            else if (i_MinusIndex < i_CreditIndex)
                i_ExpansionIndex = (i_MinusIndex == -1) ? i_CreditIndex + 2 : i_MinusIndex + 1;
            else
                i_ExpansionIndex = (i_CreditIndex == -1) ? i_MinusIndex + 1 : i_CreditIndex + 2;
            if (i_ExpansionIndex > this.str_EditWord.length() - 1)
                i_ExpansionIndex = -1;
        }

        if (i_EndZeroSuppressionIndex != -1 && this.str_EditWord.charAt(i_EndZeroSuppressionIndex) == '*')
            b_AsteriskProtected = true;

        // Each blank place holder, and the end zero suppression indicator, stands for one digit.
        //
        for (int i = 0; i < this.str_EditWord.length(); i++)
        {
            if (this.str_EditWord.charAt(i) == ' ')
                i_FieldLength++;
        }
        if (i_EndZeroSuppressionIndex > -1)
            i_FieldLength++;

        // The digits after the decimal point make up the field precision.
        //
        int i_DecimalIndex = this.str_EditWord.lastIndexOf(c_DecimalPoint);
        // For "   0.  CR" the decimal is at 4 and two blanks follow it, so the precision is 2 and
        // the field length is 6.
        if (i_DecimalIndex > -1)
        {
            this.str_EditWord = this.str_EditWord.replace(c_DecimalPoint, '.');
            // A marker to the right of the decimal point is itself a fraction digit.
            if (i_EndZeroSuppressionIndex > i_DecimalIndex)
                i_FieldPrecision++;
            for (; i_DecimalIndex < this.str_EditWord.length(); i_DecimalIndex++)
            {
                if (this.str_EditWord.charAt(i_DecimalIndex) == ' ')
                    i_FieldPrecision++;
            }
        }
    }

  /**
   * Prepends, because the body is built from its last character toward its first. Unknown
   * characters are inserted unchanged.
   */
  private void insertCharacter(char c_Char, StringBuffer sb_Buffer)
  // Insert the character by converting it to the local locale if necessary.
  {
    char c_Symbol = c_Char;
    switch (c_Char)
    {
      case '&':
        c_Symbol = ' ';
        break;
      case ',':
        c_Symbol = this.c_ThousandSeparator;
        break;
      case '.':
        c_Symbol = this.c_DecimalPoint;
        break;
      case '/':
        c_Symbol = c_DateSeparator;
        break;
      case '-':
        c_Symbol = c_MinusSign;
        break;
      case '$':
        c_Symbol = this.c_CurrencySymbol;
        break;
    }
    // A non-empty output currency string replaces the single currency character at every '$'
    // position.
    if (c_Char == '$' && str_OutputCurrencySymbol.length() > 0)
                sb_Buffer.insert(0, this.str_OutputCurrencySymbol);
    else
                sb_Buffer.insert(0, c_Symbol);
  }

  /**
   * Builds the body right to left from the last body character. Digits come from str_WholeNumber,
   * whose last character is the sign from formatNumeric. Positions right of i_ErrorIndex always
   * print; positions at or left of it follow the zero-suppression rules.
   */
  private String formatBody(char c_FillChar, boolean b_Negative, char c_DecimalPoint, String str_WholeNumber)
  // Format the body of the value, that portion consisting of digits and symbols that
  // make up the bulk of an editword.
  {
      FieldPosition fp = new FieldPosition(0);
      // Fields with no integer digits skip this count, except for 'Y', so every fraction digit
      // prints.
      int i_FirstSignificantDigit = 0;

      // Count the leading zeros to find the first significant digit.
      //
      if (i_FieldLength != i_FieldPrecision || c_EditCode == 'Y')
      {
          // The digits at indexes below i_FirstSignificantDigit are the leading zeros, and the
          // main loop stops before them.
          while (i_FirstSignificantDigit < str_WholeNumber.length() &&
          str_WholeNumber.charAt(i_FirstSignificantDigit) == '0')
          {
              i_FirstSignificantDigit = i_FirstSignificantDigit + 1;
          }

          // For an all-zero integer field the count is backed off by one so the loop still emits a
          // single '0'. RPG edit words skip this.
          if (! b_RpgLanguageMode || i_EditType != edit_type_editword)
              if (i_FieldLength == i_FirstSignificantDigit && i_FieldPrecision == 0)
                  --i_FirstSignificantDigit;
      }

      // Format the whole numeric without punctuation inserted as necessary.
      //
      int i_Index = -1;
      // The body ends where the status starts, else where the expansion starts, else at the end of
      // the word.
      if (i_StatusIndex != -1)
          i_Index = i_StatusIndex;
      else if (i_ExpansionIndex != -1)
          i_Index = i_ExpansionIndex;
      else
          i_Index = str_EditWord.length();
      i_Index = i_Index - 1;  // move to the last character

      // Assumes one position per fraction digit after the decimal. With length 7, precision 2 and
      // body end 8, the decimal sits at 5.
      int i_FieldDecimalCharacterIndex = i_Index - i_FieldPrecision - 1;
      int i_ErrorIndex = -1;
      // With no integer digits, everything right of the decimal always prints; otherwise
      // suppression ends at the marker.
      if (i_FieldLength == i_FieldPrecision && c_EditCode != 'Y')
          i_ErrorIndex = i_FieldDecimalCharacterIndex;
      else
          i_ErrorIndex = (i_EndZeroSuppressionIndex != -1) ? i_EndZeroSuppressionIndex : i_Index;

      // Starts at length - 2 to step over the trailing sign character.
      int i_WholeNumberIndex = str_WholeNumber.length() - 2;
      StringBuffer sb_NumericBuffer = new StringBuffer();
      // The padding loop below fills positions down to i_MaxFillCount + 1. -1 pads through index
      // 0, and 0 leaves index 0 for a leading currency symbol.
      int i_MaxFillCount = -1;

      // In RPG mode, a currency symbol floating at the first character is not padded over.
      if (b_RpgLanguageMode && i_FloatingCurrency == 0)
          i_MaxFillCount = 0;

      // Runs out of digits before the word when the value has fewer significant digits; the loop
      // below then finishes the positions that must still print.
      while (i_Index >= 0 && i_WholeNumberIndex >= i_FirstSignificantDigit)
      {
          // Format the whole number using the pattern.
          //
          char c_PlaceHolder = str_EditWord.charAt(i_Index);
          // Right of the suppression point, a blank takes the next digit and anything else is a
          // literal marker.
          if (i_Index > i_ErrorIndex)
          {
              if (c_PlaceHolder == ' ')
              {
                  // Take the next digit.
                  sb_NumericBuffer.insert(0, str_WholeNumber.charAt(i_WholeNumberIndex));
                  --i_WholeNumberIndex;
              }
              else
              {
                  insertCharacter(c_PlaceHolder, sb_NumericBuffer);
              }
          }
          else if (i_Index == i_FloatingCurrency && i_FloatingCurrency > -1)
          {
              // In RPG mode the currency position consumes a digit. Otherwise it emits nothing
              // here and the symbol is inserted after the loop.
              if (b_RpgLanguageMode)
              {
                  sb_NumericBuffer.insert(0, str_WholeNumber.charAt(i_WholeNumberIndex));
                  --i_WholeNumberIndex;
              }
          }
          else if (c_PlaceHolder == ' ' || c_PlaceHolder == '0')
          {
              sb_NumericBuffer.insert(0, str_WholeNumber.charAt(i_WholeNumberIndex));
              --i_WholeNumberIndex;
          }
          else if (c_PlaceHolder == '*')
          {
              // A '*' replaces the digit only when it is zero and every earlier digit was a
              // leading zero.
              if (str_WholeNumber.charAt(i_WholeNumberIndex) == '0'
                  && i_FieldLength == i_FirstSignificantDigit + 1)
              {
                  sb_NumericBuffer.insert(0, '*');
                  --i_WholeNumberIndex;
              }
              else
              {
                  sb_NumericBuffer.insert(0, str_WholeNumber.charAt(i_WholeNumberIndex));
                  --i_WholeNumberIndex;
              }
          }
          else
          {
              insertCharacter(c_PlaceHolder, sb_NumericBuffer);
          }
          --i_Index;
      }

      // Fill the remaining place holders after the end zero suppression indicator,
      // using zeros for the digit positions.
      for (; i_Index > i_ErrorIndex; --i_Index)
      {
          // Blanks become '0' so positions right of the marker keep their width.
          char c_PlaceHolder = str_EditWord.charAt(i_Index);
          if (c_PlaceHolder == ' ')
              sb_NumericBuffer.insert(0, '0');
          else
              insertCharacter(c_PlaceHolder, sb_NumericBuffer);
      }

      // Insert the currency symbol directly in front of the digits when it floats.
      if (sb_NumericBuffer.length() > 0 &&
          (i_FloatingCurrency > 0 ||  // floating symbol exists
          (i_FloatingCurrency == 0 && i_FieldLength - i_FieldPrecision <= 1) ||

          (i_FloatingCurrency == 0 && (str_EditWord.indexOf('0')==1) &&
          i_EditType == edit_type_editcode)))  // if the first digit is a zero
      {
          // The symbol lands directly in front of the digits, ahead of any fill.
          if (this.str_OutputCurrencySymbol.length() > 0)// if the output symbol is defined, use it
              sb_NumericBuffer.insert(0, str_OutputCurrencySymbol);
          else   //else use the default currency symbol for the language
              sb_NumericBuffer.insert(0,c_CurrencySymbol);
          // Bypass uninitialized place holders
          if (b_RpgLanguageMode)
          {
              // RPG mode skips the currency position and pads all the way to index 0.
              --i_Index;
              i_MaxFillCount = -1;
          }
      }

      // If the floating minus is being used, position it immediately in front of
      // the number without regard to the end zero suppression indicator.
      //
      if (b_FloatingMinus)
      {
          // Otherwise a fill character is inserted, so the width is the same for both signs. That
          // is why getFormattedLength adds one for a floating minus.
          if (b_Negative && sb_NumericBuffer.length() > 0)
              // Place the minus sign immediately before the number portion of the value.
              sb_NumericBuffer.insert(0, c_MinusSign);
          else
              // Place the fill character in immediately before the number portion of
              // the value.
              sb_NumericBuffer.insert(0, c_FillChar);
      }

      // Dispose of the currency or place holder for the currency symbol.
      if (! b_RpgLanguageMode)
      {
          // Outside RPG mode, the currency position is taken out of the padding count.
          if (i_FloatingCurrency > -1 && i_FloatingCurrency <= i_Index)
              --i_Index;      // Bypass Optional Currency Symbol Location
          else if (i_FloatingCurrency == 0)
              i_MaxFillCount = 0;
      }

      // Pad the value to the left portion of the mask with the fill character to skip over
      // any unused place holders.
      for (int i = i_Index; i > i_MaxFillCount; --i)
          sb_NumericBuffer.insert(0, c_FillChar);

      // If the currency symbol is at the first character and more than one digit is
      // left of the decimal, put it in front of the padded value, unless the edit code
      // word has a zero as its second character.
      if (i_FloatingCurrency == 0 && i_FieldLength - i_FieldPrecision > 1
          && (i_EditType != edit_type_editcode || (str_EditWord.indexOf('0')!=1)))
      {
          // Here the symbol precedes the fill, so it stays in the first column.
          if (this.str_OutputCurrencySymbol.length() > 0)// if the output symbol is defined, use it
              sb_NumericBuffer.insert(0, str_OutputCurrencySymbol);
          else   //else use the default currency symbol
              sb_NumericBuffer.insert(0, c_CurrencySymbol);
      }
      return sb_NumericBuffer.toString();
  }

    /**
     * Copies the expansion literally, with '&' as a blank. No locale symbols are mapped here.
     */
    private String formatExpansion()
    {
        StringBuffer sb_ExpansionBuffer = new StringBuffer();
    
        if (i_ExpansionIndex != -1)
        {
            int i_LastCharacter = str_EditWord.length() - 1;
            for(int i = i_ExpansionIndex; i <= i_LastCharacter; ++i)
            {
                char c_PlaceHolder = str_EditWord.charAt(i);
                if (c_PlaceHolder == '&') // This symbol represents a blank space
                    c_PlaceHolder = ' ';
                sb_ExpansionBuffer.append(c_PlaceHolder);
            }
        }
        return sb_ExpansionBuffer.toString();
    }

    /**
     * Example: "-12.345" with length 5 and precision 2 loses its sign, drops the excess fraction
     * digit to give "1234", pads to "01234" and returns "01234-". Excess fraction digits are cut
     * off, not rounded.
     */
    private StringBuffer formatNumeric(String str_NumberToFormat, char c_DecimalPoint)
    // Format the numeric and prepare it for combination with a mask as needed.
    // The result holds the digits padded to the field length, followed by the sign.
    {
        int i_FractionDigits = 0;
        int i_SignPosition = 0;
        char c_Sign = '+';
        // The sign may appear anywhere within the value.
        if ((i_SignPosition = str_NumberToFormat.indexOf('-')) != -1)
            c_Sign = '-';
        else
            i_SignPosition = str_NumberToFormat.indexOf('+');

        StringBuffer sb_Buffer;
        // The sign may sit before, after or inside the digits. Only the first '-' found, or
        // failing that the first '+', is removed.
        if (i_SignPosition != -1)
        // Because the sign can occur anywhere within the value, it must be removed
        // and the value reformatted.
        {
            sb_Buffer = new StringBuffer(str_NumberToFormat.length());
            if (i_SignPosition != 0)
                sb_Buffer.append(str_NumberToFormat.substring(0, i_SignPosition));
            if (i_SignPosition != sb_Buffer.length() - 1)
                sb_Buffer.append(str_NumberToFormat.substring(i_SignPosition + 1,
                str_NumberToFormat.length()));
        }
        else
            sb_Buffer = new StringBuffer(str_NumberToFormat);

        // Remove the decimal point, dropping fractional digits beyond the field precision.
        //
        int i_Index = sb_Buffer.toString().indexOf(c_DecimalPoint);
        // c_DecimalPoint is the locale separator passed in, so input written with another
        // separator is treated as all integer digits.
        if (i_Index != -1)
        {
            i_FractionDigits = sb_Buffer.length() - i_Index - 1;
            String str_Number = sb_Buffer.toString();
            sb_Buffer.setLength(0);
            // copy the left hand side of the decimal point
            if (i_Index != 0)
                sb_Buffer.append(str_Number.substring(0, i_Index));
            // copy the right hand side of the decimal point
            if (i_Index != str_Number.length() - 1)
            {
                int i_ExcessDigits = 0;
                // Keeps at most i_FieldPrecision fraction digits.
                if (i_FractionDigits - i_FieldPrecision > 0)
                    i_ExcessDigits = i_FractionDigits - i_FieldPrecision;
                sb_Buffer.append(str_Number.substring(i_Index + 1, str_Number.length() - i_ExcessDigits));
            }
        }

        // Pad the number to the right to the field precision portion.
        //
        if (! b_RpgLanguageMode)
        {
            // RPG mode skips this step, so the fraction digits given in the value are used as they
            // are.
            int i_PrecisionDifference = i_FieldPrecision - i_FractionDigits;
            while (i_PrecisionDifference-- > 0)
                sb_Buffer.append('0');
        }

        // Pad the number to the left to the field length.
        //
        int i_IntegerDifference = i_FieldLength - sb_Buffer.length();
        // Values longer than i_FieldLength are not shortened here.
        while (i_IntegerDifference-- > 0)
            sb_Buffer.insert(0, '0');

        // Append the sign.
        sb_Buffer.append(c_Sign);
        // The result is always the digits followed by exactly one '+' or '-'.
        return sb_Buffer;
    }

    private String formatStatus(boolean b_Negative)
    // Format the status place holders; they are shown only when the value is negative
    // and blanked otherwise.
    {
        StringBuffer sb_StatusBuffer = new StringBuffer();

        if (i_StatusIndex != -1)
        {
            int i_LastCharacter = -1;
            // The status ends where the expansion starts, else at the end of the word.
            if (i_ExpansionIndex == -1)
                i_LastCharacter = str_EditWord.length() - 1;
            else
                i_LastCharacter = i_ExpansionIndex - 1;
            if (b_Negative)
            {
                for(int i = i_StatusIndex; i <= i_LastCharacter; ++i)
                {
                    char c_PlaceHolder = str_EditWord.charAt(i);
                    if (c_PlaceHolder == '&') // This symbol represents a blank space
                        c_PlaceHolder = ' ';
                    sb_StatusBuffer.append(c_PlaceHolder);
                }
            }
            else
            {
                // A positive value gets one blank per status position, so the output width does
                // not depend on the sign.
                for (int i = i_StatusIndex; i <= i_LastCharacter; ++i)
                   sb_StatusBuffer.append(' ');
            }
        }
        return sb_StatusBuffer.toString();
    }

    public String getEditWord()
    {
        return this.str_EditWord;
    }

    public int getFieldLength()
    {
        return this.i_FieldLength;
    }

    public int getFieldPrecision()
    {
        return this.i_FieldPrecision;
    }

    public int getFormattedLength()
    {
        int i_Length = 0;
        // With no edit word, the width is the digits plus the sign plus a decimal point when there
        // is a fraction. Length 7 with precision 2 gives 9.
        if (this.i_FormattedLength != -1)
          i_Length = this.i_FormattedLength;
        else if (str_EditWord.length() == 0)
            i_Length = this.i_FieldLength + 1 + ((this.i_FieldPrecision > 0) ? 1 : 0);
        else
            i_Length = str_EditWord.length() + ((b_FloatingMinus) ? 1 : 0);

        return i_Length;
    }

    /**
     * str_Value is a decimal string using the default locale's decimal separator, with an optional
     * sign anywhere in it.
     */
    public String getFormattedValue(String str_Value)
    // Format the value using the edit code or edit word.
    {
        // The same separator is used to read the input and, on the plain path, to write it.
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        char c_DecimalPointToUse = dfs.getDecimalSeparator();
        StringBuffer sb_NumericBuffer = formatNumeric(str_Value, c_DecimalPointToUse);
                
        if (str_EditWord.length() == 0) // true if there is no edit code or word
        {
            // The offset counts back past the sign. "0012345-" with precision 2 becomes
            // "00123.45-".
            if (i_FieldPrecision > 0  && (b_ShowNegative))// Z edit code leaves out the decimal point
            {
              // Put the decimal in the position as called for by the field precision
              sb_NumericBuffer.insert(sb_NumericBuffer.length() - i_FieldPrecision - 1,
              c_DecimalPointToUse);
            }
            // A plus sign is never printed; a minus is kept unless b_ShowNegative is false.
            if (sb_NumericBuffer.charAt(sb_NumericBuffer.length()-1) == '+' )
            {
              sb_NumericBuffer.setLength(sb_NumericBuffer.length()-1); // get rid of the +
            }
            else if (!b_ShowNegative && sb_NumericBuffer.charAt(sb_NumericBuffer.length()-1) == '-') // Z edit code
            {
              sb_NumericBuffer.setLength(sb_NumericBuffer.length()-1); // get rid of the -
            }
            // Only the leading run of zeros is blanked, so a zero value becomes all blanks.
            if (!b_ShowNegative) // Z edit code
            {
              // REPLACE all leading zeros with spaces
              int k=0;
              while((k<sb_NumericBuffer.length()) && (sb_NumericBuffer.charAt(k)=='0'))
              {
                sb_NumericBuffer.setCharAt(k, ' ');
                k++;
              }
            }
            return sb_NumericBuffer.toString();
        }

        // Handle the minus sign
        //
        char c_Sign = sb_NumericBuffer.charAt(sb_NumericBuffer.length() - 1);
        // formatNumeric guarantees that the last character is the sign.
        boolean b_Negative = (c_Sign == '-');

        //pre-pend the body, which should now be a string
        //
        int i_FillCharacter = ' ';      // asterisk protection fills with '*' instead
        String str_Body;
        if (b_AsteriskProtected)
         i_FillCharacter = '*';

         str_Body = formatBody((char)i_FillCharacter, b_Negative, c_DecimalPointToUse, sb_NumericBuffer.toString());

        // Now format the status and expansion appropriately
        String str_Status = formatStatus(b_Negative);
        String str_Expansion = formatExpansion();

        // FINALLY, CONCATENATE THE PIECES
        StringBuffer sb_ResultBuffer = new StringBuffer(str_Body + str_Status + str_Expansion );
        // The status and expansion are kept; only the body is overwritten.
        if (b_BlankIfZero)
        {
            // Fill the body when every digit of the value is zero.
            int i_BlankIndex = -1;
            int i_ZeroCount = -1;
            String str_FormattedValue = sb_NumericBuffer.toString();
            do
            {
                ++i_ZeroCount;
                i_BlankIndex = str_FormattedValue.indexOf('0', i_BlankIndex + 1);
            } while (i_BlankIndex != -1);
            // The buffer length minus one is the number of digits, excluding the sign.
            if (i_ZeroCount == sb_NumericBuffer.length() - 1)
                for(int i = 0; i < str_Body.length(); ++ i)
                    sb_ResultBuffer.setCharAt(i, (char)i_FillCharacter);
        }
        return sb_ResultBuffer.toString();
    }

    private void getLocalSymbols()
    // Retrieve the symbol constants used for editword output.  They may change for individual runs
    // of a program that supports multiple locales or by a single user who requests multiple locales.
    {
        // Only the grouping separator, decimal point and minus sign come from the default locale.
        // The currency and date separators keep their own values.
        DecimalFormatSymbols dfs_Symbols = new DecimalFormatSymbols();
        this.c_ThousandSeparator = dfs_Symbols.getGroupingSeparator();
        this.c_DecimalPoint = dfs_Symbols.getDecimalSeparator();
        this.c_MinusSign = dfs_Symbols.getMinusSign();
    }

    /**
     * Compares only the length and precision, not the edit word or the symbols.
     */
    public boolean isValid(int i_FieldLength, int i_FieldPrecision)
    // Used for easily determining if the editword is still valid for the given length and precision.
    {
        boolean b_IsValid = true;
        if (i_FieldLength != this.i_FieldLength || i_FieldPrecision != this.i_FieldPrecision)
            b_IsValid = false;
        return b_IsValid;
    }

    public void setEditCode(char c_EditCode, int i_EditCodeParameterIndicator)
    {
        // The edit word is rebuilt only when a field length is already set, so call setFieldLength
        // first.
        i_EditType = edit_type_editcode;

        // Recreate the editword, if need be.
        //
        if (i_FieldLength != 0)
            convertEditCodeToEditWord(i_FieldLength, i_FieldPrecision, c_EditCode, i_EditCodeParameterIndicator);
        return;
    }

    public void setEditWord(String str_EditWord)
    {
        i_EditType = edit_type_editword;
        this.str_EditWord = str_EditWord;
    }

    public void setFieldLength(int i_FieldLength)
    {
        this.i_FieldLength = i_FieldLength;
    }

    public void setFieldPrecision(int i_FieldPrecision)
    {
        this.i_FieldPrecision = i_FieldPrecision;
    }

     public void setFormattingSymbols(char c_CurrencySymbol, char c_DecimalPoint, char c_ThousandSeparator)
    // Reset the currency symbol, decimal point, and thousand separators to new values instead
    // of system defined values.  These symbols replace symbols in the editword if need be.
    {
        // Changes only the symbols printed for ',', '.' and '$'. A word that was already parsed
        // keeps its markers and indexes.
        this.c_CurrencySymbol = c_CurrencySymbol;
        this.c_DecimalPoint = c_DecimalPoint;
        this.c_ThousandSeparator = c_ThousandSeparator;
    }

      public void setOutputCurrencySymbol(String str_CurrencySymbol)
  // Reset the currency symbol to an implementor specified value.
  {
    // Must not be null, because its length is read during formatting. An empty string falls back
    // to c_CurrencySymbol.
    str_OutputCurrencySymbol = str_CurrencySymbol;
  }

    /**
     * Example: 'J' with length 7 and precision 2 builds "  ,  0.  -", with the marker at 5 and the
     * status at 9.
     */
    private void convertEditCodeToEditWord(int i_FieldLength, int i_FieldPrecision, char c_EditCode, int i_EditCodeParameterType)
    // Build an editword from an AS400 edit code.
    {
        short i_EditCodeParameterType1 = (short) i_EditCodeParameterType;

        getLocalSymbols();

        StringBuffer sb_Buffer = new StringBuffer(i_FieldLength);
        int i_FieldCount = i_FieldLength;
        // Date words reserve room for the separators. Numeric words build only the integer part
        // here, and the fraction is appended later.
        if(c_EditCode == 'Y') // DateTime Editword
        {
            b_DateSeparator = true;

            // position left and leave room for the date separators
            if (i_FieldLength > 4)
              i_FieldCount = i_FieldLength + 2;
            else
              i_FieldCount = i_FieldLength + 1;
        }
        else
            i_FieldCount = i_FieldLength - i_FieldPrecision;

        for (int i = 1; i <= i_FieldCount; i++)
        {
            sb_Buffer.insert(0, ' ');
            // A separator goes before every third digit counted from the right, but never in front
            // of the leftmost digit.
            if (i % 3 == 0 && i != i_FieldCount)
                if (c_EditCode == '1' || c_EditCode == '2' || c_EditCode == 'A' ||
                    c_EditCode == 'B' || c_EditCode == 'J' || c_EditCode == 'K' ||
                    c_EditCode == 'N' || c_EditCode == 'O')
                    sb_Buffer.insert(0, ',');
        }

        if (c_EditCode == 'Y')
        {
          // Length 7 gives "  0 /  /  ": the separators are placed three and six positions from
          // the end.
          if(i_FieldLength >= 7)
          {  //date is of the form 0mm/dd/yy  or 0dd/dd/yy
            //add separators
            sb_Buffer.setCharAt(2, '0');
            int i_BufferLength = sb_Buffer.length() - 1;
            sb_Buffer.setCharAt((i_BufferLength-2), '/');
            sb_Buffer.setCharAt((i_BufferLength - 5), '/');
          }
          else if(i_FieldLength >= 3)
          {
              // Reversing lets a '/' go at every third position counted from the right, which
              // overwrites the blank there.
              sb_Buffer.setCharAt(0, '0');
              //calculate separator positions by counting backwards
              //add separators every 3 characters starting from the end
              sb_Buffer.reverse();  // reverse the string
              for (int j = 1; j <= sb_Buffer.length(); j++)  //now start from the back
              {
                if (j % 3 == 0)
                {
                  sb_Buffer.setCharAt(j-1, '/');
                }
              }
              sb_Buffer.reverse();// re-reverse the string
          }
        }
        else // continue with numeric format
        {
            // With no fraction, the marker moves one place left, so the units digit always prints.
            int i_Index = sb_Buffer.length() - 1;
            if (i_FieldPrecision == 0)
                i_Index --;

            // An index of -1 means there is no integer position for a marker; 0 is then used as
            // the currency position.
            if(i_Index != -1)
              if (i_EditCodeParameterType1 == editcode_parameter_type_asterisk)
                  sb_Buffer.setCharAt(i_Index, '*');
              else
                  sb_Buffer.setCharAt(i_Index, '0');
            else
              i_Index = 0;

            // Now, insert the currency symbol if it is a floating symbol
            if (i_EditCodeParameterType1 == editcode_parameter_type_currency)  //floating currency symbol
            {
              // In RPG mode the '$' replaces the position before the marker, and a blank is
              // prepended to keep the digit count.
              if (b_RpgLanguageMode)
              {
                 if (i_Index  > 0)
                 {
                    sb_Buffer.setCharAt(i_Index-1,'$');
                    sb_Buffer.insert(0,' ');
                 }
                 else
                     sb_Buffer.insert(i_Index,'$');
              }
              else
                 sb_Buffer.insert((i_Index),'$');
            }
            else if (i_EditCodeParameterType1 == editcode_parameter_type_asterisk)  //asterisks
            {
                b_AsteriskProtected = true;
            }
            // Blanks after the '.' are the fraction digit positions.
            if (i_FieldPrecision > 0) // add the decimal point & fractional digits
            {
              sb_Buffer.append('.');
              for(int i = 0; i < i_FieldPrecision; ++i)
                sb_Buffer.append(' ');
            }
        }
        // now set the blankifzero flag based on the editcode supplied
        switch (c_EditCode)
        {
            // These codes blank the body when the value is zero.
            case 'M':
            case 'O':
            case 'K':
            case 'B':
            case 'D':
            case 'Q':
            case 'Z':
            case '4':
            case '2':
                b_BlankIfZero = true;
                break;
            default:
                b_BlankIfZero = false;
        }
        b_FloatingMinus = false;   //default to false,change if necessary by case
        switch (c_EditCode)
        {
            case 'A':
            case 'B':
            case 'C':
            case 'D':
                // The status index is the length before the sign text is appended, so it points at
                // the sign's first character.
                i_StatusIndex = sb_Buffer.length();
                sb_Buffer.append("CR");
                break;
            case 'J':
            case 'K':
            case 'L':
            case 'M':
                i_StatusIndex = sb_Buffer.length();
                sb_Buffer.append('-');
                break;
            case 'N':   // floating minus signs
            case 'O':
            case 'P':
            case 'Q':
                // No status positions; formatBody places the minus in front of the digits instead.
                b_FloatingMinus = true;
                i_StatusIndex = -1;
                break;
            case '1':   // in effect, suppresses sign
            case '2':
            case '3':
            case '4':
            case 'Y':   //date or time field edit code
                // no status is needed
                i_StatusIndex = -1;
                break;
            case 'Z':
                // An empty word sends getFormattedValue down the plain path, where b_ShowNegative
                // false drops the minus, the decimal point and the leading zeros.
                sb_Buffer = new StringBuffer(0); // no edit word needed
                b_ShowNegative = false;
                break;
            default:
                // Codes not listed here produce no edit word and are printed with the plain
                // formatting.
                sb_Buffer = new StringBuffer(0);    // default to no edit code
        }
        str_EditWord = sb_Buffer.toString();  // input the edit word
        this.i_FieldLength = i_FieldLength;   // used for processing of editword
        this.i_FieldPrecision = i_FieldPrecision;
        // The indexes are recomputed from the finished word because the inserted ',' and '$' shift
        // positions.
        i_FloatingCurrency = str_EditWord.indexOf('$');
        int i_AsteriskProtection = str_EditWord.indexOf('*');
        int i_LeadingZeroSuppression = str_EditWord.indexOf('0');

        if (i_AsteriskProtection != -1 && i_LeadingZeroSuppression != -1)
        {
            // The end zero suppression indicator is the first occurrance of the asterisk or 0.
            //
            i_EndZeroSuppressionIndex = (i_LeadingZeroSuppression < i_AsteriskProtection) ?
            i_LeadingZeroSuppression : i_AsteriskProtection;
        }
        else if (i_AsteriskProtection == -1 && i_LeadingZeroSuppression != -1)
            i_EndZeroSuppressionIndex = i_LeadingZeroSuppression;
        else if (i_AsteriskProtection != -1 && i_LeadingZeroSuppression == -1)
            i_EndZeroSuppressionIndex = i_AsteriskProtection;
    }
}
