package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.PartObject;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringReader;

/**
 * Tokenizes one persisted property string. Each read consumes one token with no pushback, so
 * callers must read fields in stream order.
 */
public class PParser
{
	StringReader string_Reader		= null;
	StreamTokenizer stream_Tokenizer	= null;
	
	// stands in for double quotes of the source text while tokenizing
	private static char quoteSubs = (char) 0x1234;
/**
 * PParser constructor.
 */
public PParser(String bufArg) 
{
	super();
    // Real quotes are hidden first so that only the %& &% markers act as quote delimiters and
    // quotes inside a variant survive. stringValue restores them. bufArg must not be null.
    String variable_text = bufArg.replace('\"',quoteSubs);
    StringBuffer buffer = new StringBuffer(variable_text); // "e.g. bv10123 %&..&% hl99"
    int start_idx =  0;
    // turn off quotes within the variant region
    while (true) {
      // Example: bv10123 %&a"b&% hl99 becomes bv10123  "a?b"  hl99, with ? the substitute, so the
      // variant is one quoted token. Indexes into variable_text fit buffer because each change
      // swaps one char for one.
      start_idx = variable_text.indexOf("%&",start_idx);
      if (start_idx == -1) break;;
      buffer.setCharAt(start_idx++,' ');//e.g. bv10123 begin_variant( 
      buffer.setCharAt(start_idx++,'\"');//e.g. bv10123 begin_variant("

      int end_idx = variable_text.indexOf("&%",start_idx);
      if (end_idx == -1) break;
      buffer.setCharAt(end_idx++,'\"');//e.g. bv10123 "end_variant("
      buffer.setCharAt(end_idx++,' ');//e.g. bv10123 "end_variant )
      start_idx = end_idx;
    }
    
    int i = 0;
    int buffLen = variable_text.length();
    
    // Backslash is an escape inside StreamTokenizer quoted strings, so rewriting it to / keeps
    // such values from being altered.
    for (i=0;i < buffLen; i++){
      if (buffer.charAt(i) == '\\'){
      buffer.setCharAt(i,'/');
      }
    }//for

    string_Reader = new StringReader(buffer.toString());
    stream_Tokenizer = new StreamTokenizer(string_Reader);

        // Without these, each such char comes back as its own token, splitting one name into
        // several reads.
        stream_Tokenizer.wordChars(43,43);        // '+'
        stream_Tokenizer.wordChars(95,95);        // '_'
        // ascii 95 _  makes sure its treated as part of token without it
        // partname cannot have a space
    
    //this is to make sure reading variants work properly
    //these are custom-colors
    stream_Tokenizer.wordChars('$','$');
    stream_Tokenizer.wordChars('#','#');
    //and this is for spbCustomToolbar.v3br toolbar
    stream_Tokenizer.wordChars('@','@');

}
/**
 * Reads the next token as a boolean; only the number 1 is true.
 */
public boolean booleanValue() {
  int int_value       = 0;
  boolean b_value       = false;

  try{
	stream_Tokenizer.nextToken();
  }catch (IOException ioe){
	return b_value;
  }

  int_value = (int)stream_Tokenizer.nval;
  if (int_value == 1)
	b_value = true;

  return b_value;
}
public void ignoreNumber(boolean numberState) {
  // numberState == true -> number shall be ignored
  if (numberState){
	// Clearing first is needed because digits otherwise keep their numeric flag and still start a
	// number.
	stream_Tokenizer.ordinaryChars('0','9');
	stream_Tokenizer.wordChars('0','9');
  }else{
	stream_Tokenizer.parseNumbers();
  }
}
/**
 * Reads the next token as an int.
 */
public int intValue() {
  int int_value       = 0;

  try{
	stream_Tokenizer.nextToken();
  }catch (IOException ioe){
	return int_value;
  }

  // Fractions truncate toward zero, and values beyond int range saturate, e.g. 4294967295 gives
  // 2147483647.
  int_value = (int)stream_Tokenizer.nval;

  return int_value;
}
/**
 * Reads the action links and adds them to the part object.
 */
public int restoreActionLinks( PartObject po ) {
	// first count is actionlink count
	int link_count   = intValue();
	String link_category = null;
	String connectName = null;
	int link_type   = -1;
	// Each link is four tokens: category, an ignored int, connect name, type. A zero or negative
	// count reads nothing more and is returned as read.
	if ( link_count > 0 ) {
		po.createActionLinkArray( link_count );
	for ( int i=0;i < link_count; i++ ) {
			//first quoted string is the actionlink category
			link_category = wordValue();
			//skipped value
			intValue();
			connectName = wordValue();
			link_type = intValue();
			po.addActionLink( link_category,connectName,link_type );                        
	
	}//for
	}
	return link_count;
}
public String stringValue() 
{
  String word      = null;
  try 
  {
	stream_Tokenizer.nextToken();
  }
  catch (IOException ioe)
  {
	  return word;
  }
  
  // sval is null for number and single-character tokens, so those return null.
  if (stream_Tokenizer.sval != null)
  {
	  word =  stream_Tokenizer.sval.replace(quoteSubs,'\"');
  }
  else
  {
	 word =  stream_Tokenizer.sval;
  }
  
	return word;
}
/**
 * Reads the next token as a word.
 */
public String wordValue() {
  String word      = null;
  try {
	stream_Tokenizer.nextToken();
  }
  catch (IOException ioe)
  {
	return word;
  }
  
  // Numbers come back as text: 1000 gives "1000", 1.5 gives "1.5".
  if (stream_Tokenizer.ttype == StreamTokenizer.TT_NUMBER)
  {
	double num = stream_Tokenizer.nval;
	return (num == (long) num) ? Long.toString((long) num) : Double.toString(num);// numeric token
  }
  word = stream_Tokenizer.sval;
  return word;
}
}
