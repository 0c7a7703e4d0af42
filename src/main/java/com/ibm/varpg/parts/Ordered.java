package com.ibm.varpg.parts;

/**
 * Strict less-than test; MyInt casts its argument, MyString compares its toString text.
 */
public interface Ordered
{
   boolean less(Object o); // Is "this" object less than "o"?
}
